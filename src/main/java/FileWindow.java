/*
 * A frame that lists, one line each, the TransferRegistry records whose source URI equals the
 * given id, each described by ConnectionWindow.describe. The list is filled once at construction
 * and never refreshed. Closing the window goes through WindowManager.closeFileWindow with the same
 * id.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Lists the transfers whose source is the given user.
 */
public class FileWindow extends Frame
{
	FileWindow(final String ownerId)
	{
		setTitle("Files of "+ownerId);
		setIconImage(IconLoader.getIcon());
		setSize(460, 240);
		setLayout(new BorderLayout());
		List list = new List(10);
		Vector records = TransferRegistry.getRecords();
		for(int i = 0; i < records.size(); i++)
		{
			Record record = (Record)records.elementAt(i);
			// The id is compared by equals on the full source URI, so a record with a null source
			// is simply left out.
			if(ownerId.equals(record.getSourceUri())) list.add(ConnectionWindow.describe(record));
		}
		add(list, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				WindowManager.closeFileWindow(ownerId);
			}
		});
	}
}
