/*
 * A form of five number fields, filled from WindowManager's four window limits and JobScheduler's
 * transfer limit. Apply parses all five before setting any, hands each value to its own setter,
 * then reads every limit back into the fields. The form therefore ends up showing what the setters
 * kept, not what was typed.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Sets the limits of the chat, client, file and session windows and of the transfers.
 */
public class OptionsWindow extends Frame implements ActionListener
{
	private TextField chatField, clientField, fileField, sessionField, transferField;

	OptionsWindow()
	{
		setTitle("Options");
		setIconImage(IconLoader.getIcon());
		setSize(300, 230);
		setLayout(new BorderLayout());

		// Five rows of two columns; addField adds the label before the field, so each pair fills
		// one row.
		Panel fields = new Panel(new GridLayout(5, 2));
		chatField = addField(fields, "Chat windows");
		clientField = addField(fields, "Client windows");
		fileField = addField(fields, "File windows");
		sessionField = addField(fields, "Session windows");
		transferField = addField(fields, "Transfers");
		showLimits();
		add(fields, BorderLayout.CENTER);

		RoundButton applyButton = DialogUtil.createButton("Apply", this);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(applyButton);
		add(buttons, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeOptionsWindow();
			}
		});
	}

	private TextField addField(Panel panel, String text)
	{
		// Four columns is only the preferred width; the grid stretches the field to fill its cell.
		TextField field = new TextField(4);
		panel.add(new Label(text+" :"));
		panel.add(field);
		return field;
	}

	private void showLimits()
	{
		// Concatenating with an empty string turns each int into its decimal text.
		chatField.setText(""+WindowManager.getMaxChatWindows());
		clientField.setText(""+WindowManager.getMaxClientWindows());
		fileField.setText(""+WindowManager.getMaxFileWindows());
		sessionField.setText(""+WindowManager.getMaxSessionWindows());
		transferField.setText(""+JobScheduler.getLimit());
	}

	/**
	 * Applies nothing unless every field holds a number; a refused value is shown back as the
	 * limit that was kept.
	 */
	public void actionPerformed(ActionEvent event)
	{
		int chat, client, file, session, transfers;
		try
		{
			// Surrounding spaces are trimmed, so " 3 " parses as 3. An empty field or a value
			// beyond int throws, which stops the whole apply.
			chat = Integer.parseInt(chatField.getText().trim());
			client = Integer.parseInt(clientField.getText().trim());
			file = Integer.parseInt(fileField.getText().trim());
			session = Integer.parseInt(sessionField.getText().trim());
			transfers = Integer.parseInt(transferField.getText().trim());
		}
		catch(NumberFormatException ex)
		{
			// If any field is bad, nothing is set and the fields keep the typed text.
			DialogUtil.showWarning();
			return;
		}
		// Each setter is called whatever the others did with their values.
		WindowManager.setMaxChatWindows(chat);
		WindowManager.setMaxClientWindows(client);
		WindowManager.setMaxFileWindows(file);
		WindowManager.setMaxSessionWindows(session);
		JobScheduler.setLimit(transfers);
		// Reading back shows the refusals. If JobScheduler keeps its old limit of 3 when 50 is
		// typed, the transfers field returns to 3.
		showLimits();
	}
}
