/*
 * Shows the current owner and number from ClientSession2. If either lookup throws
 * SessionException2, the grid is cleared and a single notice is shown instead.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows the signed-in user and number.
 */
public class UserWindow extends Frame
{
	UserWindow()
	{
		setTitle("User");
		setIconImage(IconLoader.getIcon());
		setSize(260, 110);
		setLayout(new GridLayout(2, 1));
		try
		{
			add(new Label("User: "+ClientSession2.getOwner()));
			add(new Label("Number: "+ClientSession2.getOwnerNumber()));
		}
		catch(SessionException2 ex)
		{
			// Drops the user label already added when only the number lookup failed.
			removeAll();
			add(new Label("No session active"));
		}

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeUserWindow();
			}
		});
	}
}
