import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for providing ui for setting the file system access authorities.
 */
public class FileAccessDialog extends Dialog implements ActionListener, ItemListener, ConnectionListener, FileManagerConstants
{
	//Components.
	private Checkbox       allCheckbox, publicOnlyCheckbox, exceptProtectedCheckbox, noneCheckbox;
	private CheckboxGroup  accessGroup = new CheckboxGroup();

	private List           publicList, protectedList;
	private TextField      publicInput, protectedInput;

	private RoundButton    publicRemoveButton, publicEditButton, publicAddButton,
						   protectedRemoveButton, protectedEditButton, protectedAddButton,
						   finalizeButton, finalizeSaveButton;

	private Dimension      screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	private final int      DIALOG_WIDTH = 450, DIALOG_HEIGHT = 350;


	/**
	 * Parameterized constructor.
	 * @param frame the parent frame of the dialog.
	 */
	FileAccessDialog(Frame frame)
	{
		// The final argument makes the dialog modal, so the parent frame takes no input until it
		// is disposed.
		super(frame, "Advanced file system access authorities", true);
		setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
		// The dialog is centred horizontally at a fixed height. For example, on a 1280-pixel-wide
		// screen x = (1280-450)/2 = 415.
		setLocation((screenSize.width-DIALOG_WIDTH)/2, 112);

		setLayout(new BorderLayout());
		setBackground(Color.white);

		//Build the component layout of the dialog.
		add(buildMainPanel(), "Center");

		// The selection and lists are filled when the window opens, after buildMainPanel has
		// created every component. Until then the "All" checkbox is selected by default.
		addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent event)
			{
				// AWT Checkbox.setState does not fire an ItemEvent, so restoring the selection
				// here does not write the level back to AccessPolicy.
				applyInitialSelection();
			}
		});
	}// end of constructor.


	/**
	 * Handles button clicks on <code>FileAccessDialog</code>.
	 * @param event the <code>ActionEvent</code> object.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Every change goes to AccessPolicy as soon as its button is clicked. The finalize buttons
		// only close the dialog or also persist the result.
		try
		{
			//Add a public location.
			if(event.getSource() == publicAddButton)
			{
				String temp = publicInput.getText();

				// Empty or whitespace-only input only shows a warning and changes nothing.
				if(temp != null && !temp.trim().equals(""))
				{
					// Locations are kept trimmed and in lower case, so the list, the policy and
					// the saved file all hold the same form.
					temp = temp.trim();
					temp = temp.toLowerCase();

					// The list gains the entry only when AccessPolicy accepts it. The input field
					// is cleared either way.
					if(AccessPolicy.addPublicLocation(temp))
						publicList.add(temp);

					publicInput.setText("");
				}
				else
					DialogUtil.showWarning();
			}
			//Remove a public location.
			else if(event.getSource() == publicRemoveButton)
			{
				// The list is single-select, so this is null exactly when nothing is selected.
				String temp = publicList.getSelectedItem();

				if(temp != null)
				{
					// List.remove(String) removes only the first matching item.
					publicList.remove(temp);
					AccessPolicy.removePublicLocation(temp);
				}
				else
					DialogUtil.showWarning();
			}
			//Edit a public location.
			else if(event.getSource() == publicEditButton)
			{
				String temp = publicList.getSelectedItem();

				if(temp != null)
				{
					// Edit takes the entry out of both the list and the policy and puts it back in
					// the input field. If the dialog closes before the user adds it again, the
					// location stays removed.
					publicList.remove(temp);
					AccessPolicy.removePublicLocation(temp);
					publicInput.setText(temp);
					publicInput.requestFocus();
				}
				else
					DialogUtil.showWarning();
			}
			//Add a protected location.
			else if(event.getSource() == protectedAddButton)
			{
				String temp = protectedInput.getText();

				if(temp != null && !temp.trim().equals(""))
				{
					temp = temp.trim();
					temp = temp.toLowerCase();

					if(AccessPolicy.addProtectedLocation(temp))
						protectedList.add(temp);

					protectedInput.setText("");
				}
				else
					DialogUtil.showWarning();
			}
			//Remove a protected location.
			else if(event.getSource() == protectedRemoveButton)
			{
				String temp = protectedList.getSelectedItem();

				if(temp != null)
				{
					protectedList.remove(temp);
					AccessPolicy.removeProtectedLocation(temp);
				}
				else
					DialogUtil.showWarning();
			}
			//Edit a protected location.
			else if(event.getSource() == protectedEditButton)
			{
				String temp = protectedList.getSelectedItem();

				if(temp != null)
				{
					protectedList.remove(temp);
					AccessPolicy.removeProtectedLocation(temp);
					protectedInput.setText(temp);
					protectedInput.requestFocus();
				}
				else
					DialogUtil.showWarning();
			}
			//Finalize the selection.
			else if(event.getSource() == finalizeButton)
				closeDialog();
			//Finalize the selection and save the locations to disk.
			else if(event.getSource() == finalizeSaveButton)
			{
				// Saving comes first. If it throws SessionException2, closeDialog is skipped and
				// the dialog stays open.
				saveLocations();
				closeDialog();
			}
		}
		catch(SessionException2 se)
		{
			AppConfig.handleException(se);
		}
	}//end of actionPerformed.


	/**
	 * Closes the dialog.
	 */
	private void closeDialog()
	{
		dispose();
	}// end of closeDialog.


	/**
	 * Applies the selection of <code>Checkbox</code> in the dialog, on the basis of the current
	 * <code>AccessPolicy</code>.
	 */
	final void applyInitialSelection()
	{
		int accessLevel = AccessPolicy.getAccessLevel();

		// Levels 0 to 3 match the four checkboxes. Any other value leaves the default "All"
		// selected on screen without changing the policy.
		switch(accessLevel)
		{
			//All locations.
			case 0:
				allCheckbox.setState(true);
				break;

			//Only public locations.
			case 1:
				publicOnlyCheckbox.setState(true);
				break;

			//All except protected locations.
			case 2:
				exceptProtectedCheckbox.setState(true);
				break;

			//No locations.
			case 3:
				noneCheckbox.setState(true);
				break;
		}

		// Entries are appended without clearing the lists first. This relies on windowOpened
		// firing only once per dialog, while the lists are still empty.
		loadLocations();
	}// end of applyInitialSelection.


	/**
	 * Builds the main panel of the dialog.
	 * @return the panel.
	 */
	private Panel buildMainPanel()
	{
		Panel panel = new Panel(new BorderLayout());
		panel.add(buildAccessPanel(), "North");

		// The public and protected panels share the centre equally, one above the other.
		Panel temp = new Panel(new GridLayout(2, 1));
		temp.add(buildPublicPanel());
		temp.add(buildProtectedPanel());

		panel.add(temp, "Center");
		panel.add(buildButtonPanel(), "South");

		return panel;
	}// end of buildMainPanel.


	/**
	 * Builds the panel for <code>RoundButton</code>'s.
	 * @return the panel.
	 */
	private Panel buildButtonPanel()
	{
		Panel panel = new Panel(new FlowLayout());

		finalizeButton = new RoundButton("Finalize");
		finalizeButton.setBorderColor(new Color(0x234567));
		finalizeButton.setForeground(new Color(0x000000));
		finalizeButton.setBackground(Theme.getInstance().getButtonColor());
		finalizeButton.addActionListener(this);

		finalizeSaveButton = new RoundButton("Finalize & Save");
		finalizeSaveButton.setBorderColor(new Color(0x234567));
		finalizeSaveButton.setForeground(new Color(0x000000));
		finalizeSaveButton.setBackground(new Color(0xfbc45a));
		finalizeSaveButton.addActionListener(this);

		panel.add(finalizeButton);
		panel.add(finalizeSaveButton);

		return panel;
	}// end of buildButtonPanel.


	/**
	 * Builds the panel for accessoring the choice for providing file system access.
	 * @return the panel.
	 */
	private Panel buildAccessPanel()
	{
		TextSeparator labelPanel = new TextSeparator(TextSeparator.MODE_TEXT);
		labelPanel.setText("Grant access to which locations ?");
		labelPanel.setLayout(new GridLayout(1, 1));
		labelPanel.setLineColor(Theme.getInstance().getButtonColor().darker());
		labelPanel.setTextColor(Theme.getInstance().getButtonColor().darker().darker());

		Panel panel = new Panel(new FlowLayout());
		panel.setBackground(Theme.getInstance().getButtonColor().darker());

		allCheckbox = new Checkbox("All", accessGroup, true);
		allCheckbox.addItemListener(this);

		publicOnlyCheckbox = new Checkbox("Only public", accessGroup, false);
		publicOnlyCheckbox.addItemListener(this);

		exceptProtectedCheckbox = new Checkbox("All except protected", accessGroup, false);
		exceptProtectedCheckbox.addItemListener(this);

		noneCheckbox = new Checkbox("None", accessGroup, false);
		noneCheckbox.addItemListener(this);

		panel.add(allCheckbox);
		panel.add(publicOnlyCheckbox);
		panel.add(exceptProtectedCheckbox);
		panel.add(noneCheckbox);

		labelPanel.add(panel);

		return labelPanel;
	}// end of buildAccessPanel.


	/**
	 * Builds the protected panel for <code>FileAccessDialog</code>.
	 * @return the panel.
	 */
	private Panel buildProtectedPanel()
	{
		TextSeparator labelPanel = new TextSeparator(TextSeparator.MODE_TEXT);
		labelPanel.setLayout(new BorderLayout());
		labelPanel.setText("Protected locations");
		labelPanel.setTextColor(Color.red);
		labelPanel.setLineColor(labelPanel.getTextColor().brighter().brighter());

		// Seven visible rows with single selection. The Remove and Edit handlers rely on having at
		// most one selected item.
		protectedList = new List(7, false);
		protectedList.setForeground(Color.red);
		protectedList.setBackground(new Color(0xcdcdcd));

		protectedAddButton = new RoundButton("Add new location");
		protectedAddButton.setFont(new Font("Arial", Font.PLAIN, 11));
		protectedAddButton.setBorderColor(new Color(0x234567));
		protectedAddButton.setForeground(new Color(0x000000));
		protectedAddButton.setBackground(Theme.getInstance().getButtonColor());
		protectedAddButton.addActionListener(this);

		protectedInput = new TextField(27);
		protectedInput.setBackground(Color.white);
		protectedInput.addKeyListener(new EnterKeyListener(protectedAddButton, this));

		protectedRemoveButton = new RoundButton("Remove");
		protectedRemoveButton.setBorderColor(new Color(0x234567));
		protectedRemoveButton.setForeground(new Color(0x000000));
		protectedRemoveButton.setBackground(new Color(0xcdcdcd));
		protectedRemoveButton.addActionListener(this);

		protectedEditButton = new RoundButton("  Edit  ");
		protectedEditButton.setBorderColor(new Color(0x234567));
		protectedEditButton.setForeground(new Color(0x000000));
		protectedEditButton.setBackground(Color.pink);
		protectedEditButton.addActionListener(this);

		Panel temp = new Panel(new GridLayout(2, 1));

		Panel tempPanel = new Panel(new FlowLayout());
		tempPanel.add(protectedRemoveButton);
		temp.add(tempPanel);

		tempPanel = new Panel(new FlowLayout());
		tempPanel.add(protectedEditButton);
		temp.add(tempPanel);

		Panel tempPanel2 = new Panel(new BorderLayout());
		tempPanel2.add(protectedInput, "Center");
		tempPanel2.add(protectedAddButton, "East");

		labelPanel.add(protectedList, "Center");
		labelPanel.add(temp, "East");
		labelPanel.add(tempPanel2, "South");

		return labelPanel;
	}// end of buildProtectedPanel.


	/**
	 * Builds the public panel for <code>FileAccessDialog</code>.
	 * @return the panel.
	 */
	private Panel buildPublicPanel()
	{
		TextSeparator labelPanel = new TextSeparator(TextSeparator.MODE_TEXT);
		labelPanel.setLayout(new BorderLayout());
		labelPanel.setText("Public locations");
		labelPanel.setTextColor(Color.blue);
		labelPanel.setLineColor(labelPanel.getTextColor().brighter().brighter());

		publicList = new List(7, false);
		publicList.setForeground(Color.blue);
		publicList.setBackground(new Color(0xcdcdcd));

		publicAddButton = new RoundButton("Add new location");
		publicAddButton.setFont(new Font("Arial", Font.PLAIN, 11));
		publicAddButton.setBorderColor(new Color(0x234567));
		publicAddButton.setForeground(new Color(0x000000));
		publicAddButton.setBackground(Theme.getInstance().getButtonColor());
		publicAddButton.addActionListener(this);

		publicInput = new TextField(27);
		publicInput.setBackground(Color.white);
		publicInput.addKeyListener(new EnterKeyListener(publicAddButton, this));

		publicRemoveButton = new RoundButton("Remove");
		publicRemoveButton.setBorderColor(new Color(0x234567));
		publicRemoveButton.setForeground(new Color(0x000000));
		publicRemoveButton.setBackground(new Color(0xcdcdcd));
		publicRemoveButton.addActionListener(this);

		publicEditButton = new RoundButton("  Edit  ");
		publicEditButton.setBorderColor(new Color(0x234567));
		publicEditButton.setForeground(new Color(0x000000));
		publicEditButton.setBackground(Color.pink);
		publicEditButton.addActionListener(this);

		Panel temp = new Panel(new GridLayout(2, 1));

		Panel tempPanel = new Panel(new FlowLayout());
		tempPanel.add(publicRemoveButton);
		temp.add(tempPanel);

		tempPanel = new Panel(new FlowLayout());
		tempPanel.add(publicEditButton);
		temp.add(tempPanel);

		Panel tempPanel2 = new Panel(new BorderLayout());
		tempPanel2.add(publicInput, "Center");
		tempPanel2.add(publicAddButton, "East");

		labelPanel.add(publicList, "Center");
		labelPanel.add(temp, "East");
		labelPanel.add(tempPanel2, "South");

		return labelPanel;
	}// end of buildPublicPanel.


	/**
	 * Acts on the response of the user on clicking on <code>Checkbox</code>'s.
	 * @param event the <code>ItemEvent</code> object.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		//Access permitted on all files and directories.
		if(event.getSource() == allCheckbox)
			AccessPolicy.setAccessLevel(0);

		//Access permitted on only public files and directories.
		else if(event.getSource() == publicOnlyCheckbox)
			AccessPolicy.setAccessLevel(1);

		//Access permitted on all except protected files and directories.
		else if(event.getSource() == exceptProtectedCheckbox)
			AccessPolicy.setAccessLevel(2);

		//Access to none of the files or directories.
		else if(event.getSource() == noneCheckbox)
			AccessPolicy.setAccessLevel(3);
	}// end of itemStateChanged(ItemEvent).


	/**
	 * Loads the locations from the policy and updates ui.
	 */
	private void loadLocations()
	{
		// Both vectors are expected to hold only Strings, because each element is cast.
		Vector publicLocations = AccessPolicy.getPublicLocations();
		Vector protectedLocations = AccessPolicy.getProtectedLocations();

		for(int i=0; i<publicLocations.size(); i++)
			publicList.add((String)publicLocations.elementAt(i));

		for(int i=0; i<protectedLocations.size(); i++)
			protectedList.add((String)protectedLocations.elementAt(i));
	}// end of loadLocations.


	/**
	 * Saves the file and directory locations marked public or protected to the disk, under the
	 * directory of the current user.
	 * @throws SessionException2 in case there is a problem in accessing user session data.
	 */
	private void saveLocations() throws SessionException2
	{
		//Mark the bean object for serialization.
		boolean createSerialBean = true;

		StringBuffer buffer = new StringBuffer("../service");
		buffer.append(System.getProperty("file.separator")).append(ClientSession2.getOwner());
		buffer.append(System.getProperty("file.separator")).append("fslad.list");

		// The parent is the per-owner directory. For example, with owner X and "/" as the
		// separator, the path is "../service/X/fslad.list" relative to the working directory.
		File directory = new File(buffer.toString()).getParentFile();

		//Create the parent directory of the file if it does not exist.
		if(!directory.isDirectory())
		{
			// If the directory cannot be created, nothing is written and the failure is logged.
			if(!FileBrowser.makeDirectories(directory.getAbsolutePath()))
			{
				createSerialBean = false;
				FileLogger.log("3", "Failed to save the file system locations access details to disk : cannot create "+directory.getAbsolutePath());
			}
		}

		if(createSerialBean)
		{
			Hashtable bean = new Hashtable();
			// The keys are the same as the checkbox labels. Any code that reads this file must use
			// the same strings.
			bean.put("Only public", AccessPolicy.getPublicLocations());
			bean.put("All except protected", AccessPolicy.getProtectedLocations());

			ObjectWriter.writeFile(buffer.toString(), bean, "Failed to save the file system locations access details to disk");
		}
	}// end of saveLocations.
}// End of FileAccessDialog class.
