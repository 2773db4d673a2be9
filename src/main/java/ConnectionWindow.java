/*
 * A frame that lists file transfers, one row per Record, with labels for the running count, the
 * limit, the clock state and the elapsed seconds. On construction it copies the current state from
 * JobScheduler, Clock and TransferRegistry. After that it is driven from outside, through
 * addTransfer, removeTransfer, the row refresh methods and the label setters. Rows and keys stay
 * in step: the Long key at index i in keys belongs to row i of the list, and records maps that key
 * to its Record for redraws. The buttons and the checkbox only forward to JobScheduler.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The file transfers control panel: one row per transfer, the running count, the limit and the
 * clock.
 */
public class ConnectionWindow extends Frame implements ActionListener, ItemListener
{
	private List transferList;
	/**
	 * Record by key; keys holds the keys in the order of the list's rows.
	 */
	private Hashtable records = new Hashtable();
	private Vector keys = new Vector();
	private Label countLabel, limitLabel, clockLabel, elapsedLabel;
	private Checkbox clockBox;
	private RoundButton cancelButton, clearButton;

	ConnectionWindow()
	{
		setTitle("File transfers");
		setIconImage(IconLoader.getIcon());
		setSize(520, 300);
		setLayout(new BorderLayout());

		countLabel = new Label();
		limitLabel = new Label();
		clockLabel = new Label();
		elapsedLabel = new Label("Elapsed: 0 s");
		Panel labels = new Panel(new GridLayout(1, 4));
		labels.add(countLabel);
		labels.add(limitLabel);
		labels.add(clockLabel);
		labels.add(elapsedLabel);
		add(labels, BorderLayout.NORTH);

		transferList = new List(10);
		add(transferList, BorderLayout.CENTER);

		cancelButton = DialogUtil.createButton("Cancel selected", this);
		clearButton = DialogUtil.createButton("Clear all", this);
		clockBox = new Checkbox("Clock", !Clock.isDisabled());
		clockBox.addItemListener(this);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(cancelButton);
		buttons.add(clearButton);
		buttons.add(clockBox);
		add(buttons, BorderLayout.SOUTH);

		updateCount();
		setLimit(JobScheduler.getLimit());
		setClockEnabled(!Clock.isDisabled());
		Vector all = TransferRegistry.getRecords();
		for(int i = 0; i < all.size(); i++) addTransfer((Record)all.elementAt(i));

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeConnectionWindow();
			}
		});
	}

	/**
	 * The row text of a transfer, also used by FileWindow.
	 */
	static String describe(Record record)
	{
		// For example, tag RUN, source a and x, destination b and y, and submit time 5 give "RUN :
		// a/x -> b/y (5)".
		String text = record.getTag()+" : "+record.getSourceUri()+"/"+record.getSourceName()+" -> "+record.getDestUri()+"/"
			+record.getDestName()+" ("+record.getSubmitTime()+")";
		// Fixes are appended only when there are some, in the vector's own text form.
		if(record.getFixes().size() > 0) text += " fixes "+record.getFixes();
		return text;
	}

	public void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == cancelButton)
		{
			// The selected row index also serves as the index into keys, which holds because rows
			// and keys always change together.
			int index = transferList.getSelectedIndex();
			if(index < 0) DialogUtil.showWarning();
			// The scheduler removes the row through removeTransfer.
			else JobScheduler.cancel(((Long)keys.elementAt(index)).longValue());
		}
		else if(event.getSource() == clearButton)
		{
			try
			{
				JobScheduler.clearAll();
			}
			catch(SessionException ex)
			{
				FileLogger.log("3", "Error !!! Exception occurred while clearing the transfers : "+ex);
				DialogUtil.alert();
			}
		}
	}

	public void itemStateChanged(ItemEvent event)
	{
		// Only the scheduler is told here. The clock label changes when setClockEnabled or
		// showClockRunning is called.
		if(clockBox.getState()) JobScheduler.enableClock();
		else JobScheduler.disableClock();
	}

	/**
	 * Synchronized like removeTransfer and clearTransfers, so each keeps keys, records and rows
	 * changing as one step across threads.
	 */
	synchronized void addTransfer(Record record)
	{
		// The boxed Long lets keys.indexOf and the table match by value rather than by identity.
		Long key = new Long(record.getKey());
		records.put(key, record);
		int index = keys.indexOf(key);
		// A key already listed has its row text replaced in place, so the same record added twice
		// stays one row.
		if(index < 0)
		{
			keys.addElement(key);
			transferList.add(describe(record));
		}
		else transferList.replaceItem(describe(record), index);
	}

	synchronized void removeTransfer(long key)
	{
		int index = keys.indexOf(new Long(key));
		// An unknown key changes nothing.
		if(index >= 0)
		{
			// The key, the record and the row go at the same index and key, which keeps rows and
			// keys aligned.
			keys.removeElementAt(index);
			records.remove(new Long(key));
			transferList.remove(index);
		}
	}

	synchronized void clearTransfers()
	{
		keys.removeAllElements();
		records.clear();
		transferList.removeAll();
	}

	/**
	 * The scheduler has already changed the record, so its row is written again.
	 */
	void updateTag(String tag, long key)
	{
		refreshRow(key);
	}

	void attachFix(long fixID, long key)
	{
		refreshRow(key);
	}

	void detachFix(long fixID, long key)
	{
		refreshRow(key);
	}

	private void refreshRow(long key)
	{
		Record record = (Record)records.get(new Long(key));
		// The redraw goes through addTransfer, whose found-key branch replaces the row. A key that
		// is not held is ignored.
		if(record != null) addTransfer(record);
	}

	void updateCount()
	{
		countLabel.setText("Running: "+JobScheduler.getCount());
	}

	void setLimit(int limit)
	{
		limitLabel.setText("Limit: "+limit);
	}

	void setClockEnabled(boolean enabled)
	{
		clockBox.setState(enabled);
		// With the clock on, the label shows whether a Clock is currently running; off takes
		// priority over running.
		clockLabel.setText(enabled ? "Clock: "+(Clock.isRunning() ? "running" : "stopped") : "Clock: off");
	}

	void showClockRunning(boolean running)
	{
		clockLabel.setText("Clock: "+(running ? "running" : "stopped"));
	}

	void showElapsed(long seconds)
	{
		elapsedLabel.setText("Elapsed: "+seconds+" s");
	}
}
