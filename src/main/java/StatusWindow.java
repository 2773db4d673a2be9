/*
 * Fills four labels once in the constructor from P2PServer, SessionRegistry, JobScheduler and
 * ConnectionManager. Nothing updates them afterwards, so newer values need a new window. Closing
 * goes through WindowManager.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows the state of the P2P server, the p2p sessions, the transfers and the main-server
 * connection as it was when the window opened.
 */
public class StatusWindow extends Frame
{
	StatusWindow()
	{
		setTitle("Status");
		setIconImage(IconLoader.getIcon());
		setSize(300, 160);
		setLayout(new GridLayout(4, 1));
		add(new Label("P2P server: "+(P2PServer.isRunning() ? "running" : "stopped")));
		add(new Label("P2P sessions: "+SessionRegistry.getSessionCount()));
		add(new Label("Transfers: "+JobScheduler.getCount()+" running, limit "+JobScheduler.getLimit()));
		// A non-null socket counts as connected; its open state is not checked.
		add(new Label("Main server: "+(ConnectionManager.getSocket() != null ? "connected" : "not connected")));

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeStatusWindow();
			}
		});
	}
}
