/*
 * Shows sent payloads in a list window, one row per send, and keeps a parallel vector of
 * connection ids so that the rows of one id can be removed later. trySend refuses any id marked
 * disconnected. disconnect removes that id's rows and marks it, and reset clears the rows, ids and
 * marks together. The mutators are synchronized on the window and change both the list and the id
 * vector, so the two keep the same length and order.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists what is sent per connection id. A disconnected id takes nothing through trySend until
 * reset.
 */
public class PrimaryChannel extends Frame
{
	private List payloadList;
	/**
	 * The connection id of each row of the list, in order.
	 */
	private Vector rowIds = new Vector();
	/**
	 * Keys are Long ids and the value is only a marker, so the code tests with containsKey.
	 */
	private Hashtable disconnected = new Hashtable();

	PrimaryChannel()
	{
		setTitle("Primary channel");
		setIconImage(IconLoader.getIcon());
		setSize(320, 240);
		setLayout(new BorderLayout());
		payloadList = new List(10);
		add(payloadList, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				// The subclass shares this listener, so the instanceof test picks which
				// WindowManager close method runs.
				if(PrimaryChannel.this instanceof SecondaryChannel) WindowManager.closeSecondaryChannel();
				else WindowManager.closePrimaryChannel();
			}
		});
	}

	synchronized void send(long cid, Object payload)
	{
		// The id is added in the same step as the row, so index i of rowIds names row i of
		// payloadList.
		rowIds.addElement(new Long(cid));
		payloadList.add(cid+" : "+payload);
	}

	synchronized boolean trySend(long cid, Object payload)
	{
		if(disconnected.containsKey(new Long(cid))) return false;
		send(cid, payload);
		return true;
	}

	synchronized void disconnect(long cid)
	{
		Long id = new Long(cid);
		// Walking backwards keeps the indexes not yet visited valid after a removal; ids [7,5,7]
		// lose index 2 and then 0, leaving [5].
		for(int i = rowIds.size()-1; i >= 0; i--)
		{
			if(rowIds.elementAt(i).equals(id))
			{
				rowIds.removeElementAt(i);
				payloadList.remove(i);
			}
		}
		// The id is marked even when no row had it, so later trySend calls for it return false.
		disconnected.put(id, Boolean.TRUE);
	}

	synchronized void reset()
	{
		rowIds.removeAllElements();
		payloadList.removeAll();
		disconnected.clear();
	}

	void close()
	{
		dispose();
	}
}
