/*
 * A small frame that drives FileLogger. Start takes the trimmed file name from the field, Stop
 * ends logging, and a label shows the outcome. Both buttons share this one listener, which tells
 * them apart by event source. Closing the window goes through WindowManager.closeLogWindow and
 * does not stop logging.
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
 * Starts and stops logging to a named file.
 */
public class LogWindow extends Frame implements ActionListener
{
	private TextField fileField;
	private Label stateLabel;
	private RoundButton startButton, stopButton;

	LogWindow()
	{
		setTitle("Log");
		setIconImage(IconLoader.getIcon());
		setSize(340, 130);
		setLayout(new BorderLayout());

		Panel filePanel = new Panel(new FlowLayout(FlowLayout.LEFT));
		filePanel.add(new Label("Log file :"));
		// The field starts with a default name, so Start works without any typing.
		fileField = new TextField("p2p.log", 20);
		filePanel.add(fileField);
		add(filePanel, BorderLayout.NORTH);
		stateLabel = new Label("Not logging");
		add(stateLabel, BorderLayout.CENTER);

		startButton = DialogUtil.createButton("Start", this);
		stopButton = DialogUtil.createButton("Stop", this);
		Panel buttons = new Panel(new FlowLayout());
		buttons.add(startButton);
		buttons.add(stopButton);
		add(buttons, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeLogWindow();
			}
		});
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == startButton)
		{
			String name = fileField.getText().trim();
			// A blank or all-space name shows the warning and leaves the label as it was.
			if(name.equals("")) DialogUtil.showWarning();
			else if(FileLogger.startLogging(name, true)) stateLabel.setText("Logging to "+name);
			else
			{
				// On failure the label names the file and a beep sounds; no dialog is shown.
				stateLabel.setText("Could not log to "+name);
				DialogUtil.alert();
			}
		}
		else if(event.getSource() == stopButton)
		{
			// Stop always resets the label, whether or not logging was running.
			FileLogger.stopLogging();
			stateLabel.setText("Not logging");
		}
	}
}
