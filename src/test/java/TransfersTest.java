/*
 * Tests the transfer bookkeeping. JobScheduler registers, limits, releases and cancels jobs whose
 * records TransferRegistry holds. SendFileDialog registers a job and sends its request to a
 * TestServer, and the ConnectionWindow list mirrors the records. Transfers are simulated by
 * endlessly yielding Runnables started through ThreadManager, so a stop shows up as a thread that
 * ends. setUp and tearDown both reset and clear the scheduler, so no record or limit carries from
 * one test to the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TransfersTest
{
	private TestServer server;

	@Before
	public void setUp() throws Exception
	{
		// reset alone keeps records registered as persistent, as the last test shows, so clearAll
		// follows to drop those too.
		ClientSession2.start("alice", "1");
		JobScheduler.reset();
		JobScheduler.clearAll();
	}

	@After
	public void tearDown() throws Exception
	{
		if(server != null) server.close();
		JobScheduler.reset();
		JobScheduler.clearAll();
		Gui.disposeAll();
	}

	/**
	 * Shows a send-file dialog for bob with the path typed and presses Send.
	 */
	private SendFileDialog send(String path) throws Exception
	{
		SendFileDialog dialog = new SendFileDialog("bob");
		dialog.setVisible(true);
		// The path goes into every editable TextField of the dialog, and read-only fields are left
		// as they are.
		Vector fields = Gui.all(dialog, TextField.class);
		for(int i = 0; i < fields.size(); i++)
			if(((TextField)fields.elementAt(i)).isEditable()) ((TextField)fields.elementAt(i)).setText(path);
		// actionPerformed is called directly with the Send button as the event source instead of a
		// real click, and Gui.settle runs before the dialog is returned to the asserts.
		dialog.actionPerformed(new ActionEvent(Gui.find(dialog, RoundButton.class, "Send", 0), ActionEvent.ACTION_PERFORMED, "Send"));
		Gui.settle();
		return dialog;
	}

	private static Runnable startTransfer(long key)
	{
		Runnable transfer = new Runnable()
		{
			public void run()
			{
				while(true) Thread.yield();
			}
		};
		// The Runnable is stored under the job key, and the tests then expect cancel or release on
		// that key to stop this thread.
		JobScheduler.put(key, transfer);
		ThreadManager.newThread(transfer).start();
		return transfer;
	}

	private static boolean stops(Runnable transfer) throws Exception
	{
		Thread thread = ThreadManager.getThread(transfer);
		// No thread known for the Runnable counts as stopped, since ThreadManager drops a thread's
		// entry once it is stopped.
		if(thread == null) return true;
		// Waits at most two seconds; the spinner never returns by itself, so it only dies if
		// something stops it.
		thread.join(2000);
		return !thread.isAlive();
	}

	@Test
	public void sendFileDialogRegistersTheJobAndSendsTheRequest() throws Exception
	{
		server = new TestServer().open();
		File file = File.createTempFile("send", ".txt");
		SendFileDialog dialog = send(file.getPath());

		// A valid path closes the dialog, shows the info message and adds a record whose
		// destination is the typed path.
		assertFalse(dialog.isDisplayable());
		assertTrue(Gui.showing("INFO !!! Your send file request has been sent"));
		Record record = (Record)TransferRegistry.getRecords().elementAt(0);
		assertEquals(file.getPath(), record.getDestUri());
		RequestMessage request = (RequestMessage)server.in.readObject();
		assertEquals("send file", request.getRequest());
		assertEquals("bob", request.getRecipient());
		assertEquals(file.getName(), request.getParameter("file name"));
		// The handshake code in the request is the record's key, boxed as a Long.
		assertEquals(new Long(record.getKey()), request.getParameter("handshake code"));
	}

	@Test
	public void sendFileDialogKeepsBlankPathsAndQueuesWhenFull() throws Exception
	{
		server = new TestServer().open();
		SendFileDialog dialog = send("   ");
		// A blank path leaves the dialog open and registers nothing.
		assertTrue(dialog.isDisplayable());
		assertTrue(TransferRegistry.getRecords().isEmpty());

		// With a limit of 0 no job can start, yet the dialog still closes and the record is kept
		// as queued.
		JobScheduler.setLimit(0);
		File file = File.createTempFile("queued", ".txt");
		assertFalse(send(file.getPath()).isDisplayable());
		assertEquals(1, TransferRegistry.getRecords().size());
		// The marker is the next object the server reads, which shows that the queued job sent no
		// request ahead of it.
		ServerMessage marker = new ServerMessage();
		MessageRouter.sendMessage(marker, "marker");
		assertTrue(server.in.readObject() instanceof ServerMessage);
	}

	@Test
	public void registeredJobIsCancelled() throws Exception
	{
		// The last argument false registers a non-persistent record, the kind reset removes.
		long key = JobScheduler.register("alice", "bob", "a.txt", "/tmp/a.txt", "now", "Upload", false);
		Runnable transfer = startTransfer(key);
		assertNotNull(TransferRegistry.getRecord(key));

		JobScheduler.cancel(key);
		assertTrue(stops(transfer));
		assertNull(TransferRegistry.getRecord(key));
	}

	@Test
	public void registerKeepsOneRecordPerJobAndRefusesNulls() throws Exception
	{
		long key = JobScheduler.register("alice", "bob", "a", "/tmp/A.txt", "now", "Upload", true);
		// The second call returns the first key and keeps the first tag. Owner and recipient match
		// despite case and surrounding spaces, path and type match despite case, and tag, time and
		// the persistent flag are not compared.
		assertEquals(key, JobScheduler.register(" ALICE", "bob ", "b", "/tmp/a.txt", "later", "upload", false));
		assertEquals(1, TransferRegistry.getRecords().size());
		assertEquals("a", TransferRegistry.getRecord(key).getTag());

		// A null owner or a null type gives -1 and adds no record.
		assertEquals(-1, JobScheduler.register(null, "bob", "a", "/tmp/c.txt", "now", "Upload", true));
		assertEquals(-1, JobScheduler.register("alice", "bob", "a", "/tmp/c.txt", "now", null, true));
		assertEquals(1, TransferRegistry.getRecords().size());
	}

	@Test
	public void limitStaysInRangeAndIsShown() throws Exception
	{
		WindowManager.openRootWindow();
		ConnectionWindow panel = WindowManager.getConnectionWindow();
		// Only 4 is kept. 11 and -1 are out of range, and 2 is refused once the count is 3, so
		// every later call leaves the limit at 4.
		JobScheduler.setLimit(4);
		JobScheduler.setLimit(11);
		JobScheduler.setLimit(-1);
		JobScheduler.setCount(3);
		JobScheduler.setLimit(2);
		assertEquals(4, JobScheduler.getLimit());
		// The accepted limit shows on both the root window and the connection window.
		assertNotNull(Gui.find(WindowManager.getRootWindow(), Label.class, "Transfer limit: 4", 0));
		assertNotNull(Gui.find(panel, Label.class, "Limit: 4", 0));
		assertTrue(Gui.showing("ERROR !!! Value out of range"));
	}

	@Test
	public void cancelDropsTheRecordWhileReleaseOnlyStops() throws Exception
	{
		// The first List in the connection window holds one row per running job.
		List rows = (List)Gui.all(WindowManager.getConnectionWindow(), List.class).elementAt(0);
		long released = JobScheduler.register("alice", "bob", "a", "/tmp/r.txt", "now", "Upload", false);
		long cancelled = JobScheduler.register("alice", "bob", "a", "/tmp/c.txt", "now", "Upload", false);
		Runnable first = startTransfer(released);
		Runnable second = startTransfer(cancelled);
		assertEquals(2, rows.getItemCount());

		// release stops the thread but keeps the record, while cancel also drops the record; the
		// list is empty at the end, so both remove the job's row.
		JobScheduler.release(released);
		assertTrue(stops(first));
		assertNotNull(TransferRegistry.getRecord(released));
		JobScheduler.cancel(cancelled);
		assertTrue(stops(second));
		assertNull(TransferRegistry.getRecord(cancelled));
		assertEquals(0, rows.getItemCount());
	}

	@Test
	public void resetKeepsPersistentRecordsAndClearAllDropsThem() throws Exception
	{
		long persistent = JobScheduler.register("alice", "bob", "a", "/tmp/p.txt", "now", "Upload", true);
		long local = JobScheduler.register("alice", "bob", "a", "/tmp/l.txt", "now", "Upload", false);
		// reset drops only the non-persistent record; clearAll then drops the persistent one.
		JobScheduler.reset();
		assertNotNull(TransferRegistry.getRecord(persistent));
		assertNull(TransferRegistry.getRecord(local));

		JobScheduler.clearAll();
		assertNull(TransferRegistry.getRecord(persistent));
	}
}
