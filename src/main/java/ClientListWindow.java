/*
 * A frame for editing a list of client names typed into a field. Add appends the trimmed name and
 * Remove drops the selected row; each warns on empty input or when nothing is selected. The names
 * live only in the AWT List. The title also decides which WindowManager close method runs.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A list of client names, "Ignored clients" or "Privileged clients" by its title.
 */
public class ClientListWindow extends Frame implements ActionListener
{
	private List nameList;
	private TextField nameField;
	private RoundButton addButton, removeButton;

	ClientListWindow(final String title)
	{
		setTitle(title);
		setIconImage(IconLoader.getIcon());
		setSize(280, 260);
		setLayout(new BorderLayout());
		nameList = new List(8);
		add(nameList, BorderLayout.CENTER);

		nameField = new TextField(12);
		addButton = DialogUtil.createButton("Add", this);
		removeButton = DialogUtil.createButton("Remove", this);
		Panel controls = new Panel(new FlowLayout());
		controls.add(nameField);
		controls.add(addButton);
		controls.add(removeButton);
		add(controls, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// Any title other than exactly "Ignored clients" is closed as the privileged
				// window.
				if(title.equals("Ignored clients")) WindowManager.closeIgnoredWindow();
				else WindowManager.closePrivilegedWindow();
			}
		});
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == addButton)
		{
			String name = nameField.getText().trim();
			if(name.equals("")) DialogUtil.showWarning();
			else
			{
				// Duplicates are not checked, so the same name can be listed twice.
				nameList.add(name);
				nameField.setText("");
			}
		}
		else if(event.getSource() == removeButton)
		{
			int index = nameList.getSelectedIndex();
			if(index < 0) DialogUtil.showWarning();
			else nameList.remove(index);
		}
	}
}
