/*
 * The program's root frame, on which the lock screen is centred. Two labels report the main
 * window's visibility and the transfer limit, and one Windows menu routes every item through
 * actionPerformed to WindowManager. The labels are set once at construction from WindowManager and
 * JobScheduler, and after that change only when mainWindowShown, mainWindowHidden or setLimit is
 * called. Closing the frame shuts down the P2P server if it started, resets the connections, stops
 * logging and exits.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The root window: shows whether the main window is shown and the transfer limit, and offers a
 * menu of the program's windows and the lock. Closing it ends the program.
 */
public class Monitor extends Frame implements ActionListener
{
	private Label mainWindowLabel, limitLabel;
	private MenuItem mainItem, statusItem, userItem, logItem, settingsItem, serverItem, transfersItem,
					 toolsItem, optionsItem, ignoredItem, privilegedItem, lockItem;

	Monitor()
	{
		setTitle("P2P client");
		setIconImage(IconLoader.getIcon());
		setSize(320, 140);
		setLayout(new BorderLayout());

		// The main window may not exist yet; a null or invisible one shows as hidden.
		ActivityPanel mainWindow = WindowManager.getMainWindow();
		// Both labels must exist before mainWindowShown, mainWindowHidden or setLimit runs, since
		// those methods write to them.
		mainWindowLabel = new Label();
		limitLabel = new Label();
		if(mainWindow != null && mainWindow.isVisible()) mainWindowShown();
		else mainWindowHidden();
		setLimit(JobScheduler.getLimit());
		Panel labels = new Panel(new GridLayout(2, 1));
		labels.add(mainWindowLabel);
		labels.add(limitLabel);
		add(labels, BorderLayout.CENTER);

		Menu windows = new Menu("Windows");
		mainItem = addItem(windows, "Main window");
		statusItem = addItem(windows, "Status");
		userItem = addItem(windows, "User");
		logItem = addItem(windows, "Log");
		settingsItem = addItem(windows, "Settings");
		serverItem = addItem(windows, "Server");
		transfersItem = addItem(windows, "File transfers");
		toolsItem = addItem(windows, "Tools");
		optionsItem = addItem(windows, "Options");
		ignoredItem = addItem(windows, "Ignored clients");
		privilegedItem = addItem(windows, "Privileged clients");
		windows.addSeparator();
		lockItem = addItem(windows, "Lock");
		MenuBar menuBar = new MenuBar();
		menuBar.add(windows);
		setMenuBar(menuBar);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// Main.server is null when the bind failed at start-up, so it is checked first.
				// The steps then run in order and the JVM exits with status 0.
				if(Main.server != null) Main.server.shutdown();
				ClientConnectionManager.reset();
				ConnectionManager.disconnect();
				FileLogger.stopLogging();
				System.exit(0);
			}
		});
	}

	private MenuItem addItem(Menu menu, String label)
	{
		// Every item shares this frame as its listener, and the returned item is kept in a field
		// so actionPerformed can match the source.
		MenuItem item = new MenuItem(label);
		item.addActionListener(this);
		menu.add(item);
		return item;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// Items are matched by object identity, not by label text. Transfers only fetches the
		// connection window and brings it to the front, and Tools only calls getToolWindow.
		if(source == mainItem) WindowManager.showMainWindow();
		else if(source == statusItem) WindowManager.openStatusWindow();
		else if(source == userItem) WindowManager.openUserWindow();
		else if(source == logItem) WindowManager.openLogWindow();
		else if(source == settingsItem) WindowManager.openSettingsWindow();
		else if(source == serverItem) WindowManager.openServerWindow();
		else if(source == transfersItem) WindowManager.getConnectionWindow().toFront();
		else if(source == toolsItem) WindowManager.getToolWindow();
		else if(source == optionsItem) WindowManager.openOptionsWindow();
		else if(source == ignoredItem) WindowManager.openIgnoredWindow();
		else if(source == privilegedItem) WindowManager.openPrivilegedWindow();
		else if(source == lockItem)
		{
			try
			{
				// Locking can throw SessionException2, which is passed to
				// AppConfig.handleException instead of escaping to the event thread.
				WindowManager.openDialogWindow();
			}
			catch(SessionException2 ex)
			{
				AppConfig.handleException(ex);
			}
		}
	}

	void mainWindowShown()
	{
		mainWindowLabel.setText("Main window: shown");
	}

	void mainWindowHidden()
	{
		mainWindowLabel.setText("Main window: hidden");
	}

	void setLimit(int limit)
	{
		// Only the label changes here; the limit itself is kept by JobScheduler.
		limitLabel.setText("Transfer limit: "+limit);
	}
}
