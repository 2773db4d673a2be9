/*
 * A frame for chatting with one receiver. actionPerformed builds a message from the signed-in
 * owner and routes it through MessageRouter. showLine appends a line to the list and scrolls to
 * it; Communicator also calls showLine for incoming text. Closing the window tells WindowManager
 * to drop the window for this receiver.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Chat with one user: a typed line is sent to the receiver and listed.
 */
public class ChatWindow2 extends Frame implements ActionListener
{
	private String receiverId;
	private List lines;
	private TextField inputField;

	ChatWindow2(final String receiverId)
	{
		this.receiverId = receiverId;
		// refresh only sets the title, so it can run before the list and the field exist.
		refresh();
		setIconImage(IconLoader.getIcon());
		setSize(360, 280);
		setLayout(new BorderLayout());
		lines = new List(10);
		add(lines, BorderLayout.CENTER);

		inputField = new TextField(30);
		RoundButton sendButton = DialogUtil.createButton("Send", this);
		inputField.addKeyListener(new EnterKeyListener(sendButton, this));
		Panel input = new Panel(new BorderLayout());
		input.add(inputField, BorderLayout.CENTER);
		input.add(sendButton, BorderLayout.EAST);
		add(input, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeChatWindow(receiverId);
			}
		});
	}

	public void actionPerformed(ActionEvent event)
	{
		String text = inputField.getText().trim();
		if(text.equals(""))
		{
			DialogUtil.alert();
			return;
		}
		try
		{
			// getOwner runs before anything is sent. With no one signed in, the catch reports the
			// error and the line is neither shown nor cleared.
			MessageRouter.sendMessage(MessageFactory.createMessage(ClientSession2.getOwner(), ClientSession2.getOwnerNumber(),
				receiverId, text, "<SIGNIFICANT>"), "Exception occurred while sending a chat message");
			// The user's own line is listed locally only after sendMessage returns.
			showLine(ClientSession2.getOwner(), text);
			inputField.setText("");
		}
		catch(SessionException2 ex)
		{
			AppConfig.handleException(ex);
		}
	}

	void showLine(String sender, String text)
	{
		lines.add(sender+" : "+text);
		// Scrolls to the newest line, which is the last index.
		lines.makeVisible(lines.getItemCount()-1);
	}

	/**
	 * Shows in the title whether the receiver has a p2p session.
	 */
	void refresh()
	{
		setTitle("Chat with "+receiverId+(SessionRegistry.hasSession(receiverId) ? " (p2p)" : " (through the server)"));
	}
}
