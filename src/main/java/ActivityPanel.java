/*
 * Builds the main window, with a name field above a row of five buttons, and serves as the
 * listener for every button. actionPerformed reads the trimmed name and warns on an empty one
 * before it touches any window. It then asks WindowManager for the window of that kind and name
 * and brings it to the front, or shows a limit error. Send file skips the limit check and creates
 * a new dialog on every click. A SessionException2 raised in any branch goes to
 * AppConfig.handleException.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The main window: opens the chat, client, session and file windows and the send file dialog for
 * a typed user name.
 */
public class ActivityPanel extends Frame implements ActionListener
{
	private TextField nameField;
	private RoundButton chatButton, clientButton, sessionButton, filesButton, sendFileButton;

	ActivityPanel()
	{
		setTitle("Main window");
		setIconImage(IconLoader.getIcon());
		setSize(420, 120);
		setLayout(new BorderLayout());

		Panel namePanel = new Panel(new FlowLayout(FlowLayout.LEFT));
		namePanel.add(new Label("User name :"));
		nameField = new TextField(20);
		namePanel.add(nameField);
		add(namePanel, BorderLayout.NORTH);

		Panel buttons = new Panel(new FlowLayout(FlowLayout.LEFT));
		chatButton = addButton(buttons, "Chat");
		clientButton = addButton(buttons, "Client");
		sessionButton = addButton(buttons, "Session");
		filesButton = addButton(buttons, "Files");
		sendFileButton = addButton(buttons, "Send file");
		add(buttons, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// The close box is routed to WindowManager.hideMainWindow instead of disposing the
				// frame here.
				WindowManager.hideMainWindow();
			}
		});
	}

	private RoundButton addButton(Panel panel, String text)
	{
		// Every button gets this frame as its listener, so actionPerformed tells the buttons apart
		// by the event source.
		RoundButton button = DialogUtil.createButton(text, this);
		panel.add(button);
		return button;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// The name is trimmed, so a name of only spaces counts as empty and is refused.
		String name = nameField.getText().trim();
		if(name.equals(""))
		{
			DialogUtil.showWarning();
			return;
		}
		try
		{
			// A limit only stops a new window; one already open for the name is brought forward.
			if(source == chatButton)
			{
				if(WindowManager.isChatWindowLimitReached() && !WindowManager.hasChatWindow(name)) DialogUtil.showLimitError();
				else WindowManager.getChatWindow(name).toFront();
			}
			else if(source == clientButton)
			{
				if(WindowManager.isClientWindowLimitReached() && !WindowManager.hasClientWindow(name)) DialogUtil.showLimitError();
				else WindowManager.getClientWindow(name).toFront();
			}
			else if(source == sessionButton)
			{
				// The session window is keyed by the signed-in owner as well as the typed name.
				// getOwner throws SessionException2 when no one is signed in, and the catch below
				// reports it.
				if(WindowManager.isSessionWindowLimitReached() && !WindowManager.hasSessionWindow(name)) DialogUtil.showLimitError();
				else WindowManager.getSessionWindow(ClientSession2.getOwner(), name).toFront();
			}
			else if(source == filesButton)
			{
				if(WindowManager.isFileWindowLimitReached() && !WindowManager.hasFileWindow(name)) DialogUtil.showLimitError();
				else WindowManager.getFileWindow(name).toFront();
			}
			else if(source == sendFileButton) new SendFileDialog(name).setVisible(true);
		}
		catch(SessionException2 ex)
		{
			AppConfig.handleException(ex);
		}
	}
}
