/*
 * Builds a frame with a state label and Restart and Stop buttons that act on the shared
 * Main.server. After every press the label is read again from P2PServer.isRunning, so it follows
 * whatever the action achieved. Restart creates the server on first use and restarts it after
 * that. A BindException is logged and shown as an alert instead of propagating.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.BindException;

/**
 * Shows the state of the P2P server and restarts or stops it.
 */
public class ServerWindow extends Frame implements ActionListener
{
	private Label stateLabel;
	private RoundButton restartButton, stopButton;

	ServerWindow()
	{
		setTitle("P2P server");
		setIconImage(IconLoader.getIcon());
		setSize(280, 120);
		setLayout(new BorderLayout());
		stateLabel = new Label();
		// The label gets its text before it is added, so it never shows empty.
		showState();
		add(stateLabel, BorderLayout.CENTER);

		restartButton = DialogUtil.createButton("Restart", this);
		stopButton = DialogUtil.createButton("Stop", this);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(restartButton);
		buttons.add(stopButton);
		add(buttons, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeServerWindow();
			}
		});
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == restartButton)
		{
			try
			{
				// With no server yet, Restart acts as the first start.
				if(Main.server == null) Main.server = new P2PServer();
				else Main.server.restart();
			}
			catch(BindException ex)
			{
				FileLogger.log("3", "Error !!! P2P server not restarted : "+ex.getMessage());
				DialogUtil.alert();
			}
		}
		else if(event.getSource() == stopButton && Main.server != null) Main.server.shutdown();
		// Runs after every press, including a failed restart.
		showState();
	}

	private void showState()
	{
		stateLabel.setText("P2P server: "+(P2PServer.isRunning() ? "running" : "stopped"));
	}
}
