/*
 * Unit tests for the small helpers that the rest of the program uses. They cover the logger's file
 * output and its fallback after a failed write, object files read back, thread bookkeeping, rules
 * on message parameters, column text formatting, peer identity, an id set and a per-key rate
 * limiter. Each test builds its own objects. Only FileLogger and ClientSession2 hold static state,
 * so the logger test puts back the session, System.out and the logging state in finally blocks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class UtilitiesTest
{
	private static String read(File file) throws Exception
	{
		// Decodes the bytes with the platform default charset.
		return new String(Files.readAllBytes(file.toPath()));
	}

	private static Runnable spinner()
	{
		return new Runnable()
		{
			public void run()
			{
				while(true) Thread.yield();
			}
		};
	}

	private static boolean stopped(Thread thread) throws Exception
	{
		// Waits up to two seconds; the spinners only end when something outside stops them.
		thread.join(2000);
		return !thread.isAlive();
	}

	@Test
	public void fileLoggerWritesHeaderLinesAndFooter() throws Exception
	{
		ClientSession2.start("alice", "1");
		File log = File.createTempFile("logger", ".log");
		// startLogging returns true once the file is open. The checks below expect a header naming
		// the session user, each entry prefixed by its level, and a footer written by stopLogging.
		assertTrue(FileLogger.startLogging(log.getPath(), false));
		FileLogger.log("1", "first line");
		FileLogger.stopLogging();
		// Once logging has stopped, log writes nothing more to the file.
		FileLogger.log("1", "after the stop");
		String text = read(log);
		assertTrue(text.contains("New logging started at"));
		assertTrue(text.contains("Current user=alice"));
		assertTrue(text.contains("Log level : 1 , first line"));
		assertTrue(text.contains("Stopping logging at"));
		assertFalse(text.contains("after the stop"));

		// With no session the header reads "No session active"; finally restores the session for
		// later tests.
		ClientSession2.start(null, null);
		try
		{
			FileLogger.startLogging(log.getPath(), false);
			FileLogger.stopLogging();
			assertTrue(read(log).contains("No session active"));
		}
		finally
		{
			ClientSession2.start("alice", "1");
		}

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// On Linux, /dev/full opens normally but fails every write, so startLogging succeeds and
		// the first log call fails.
		assertTrue(FileLogger.startLogging("/dev/full", false));
		System.setOut(new PrintStream(printed, true));
		try
		{
			FileLogger.log("1", "lost on a full disk");
			// After the failed write, later entries are expected on System.out, which is captured
			// here.
			FileLogger.log("1", "after the failed write");
		}
		finally
		{
			System.setOut(out);
			FileLogger.stopLogging();
		}
		assertTrue(printed.toString().contains("after the failed write"));
	}

	@Test
	public void objectFilesAndResourcesReadBack() throws Exception
	{
		Hashtable table = new Hashtable();
		table.put("Only public", new Vector());
		// Appends to a fresh temp file's name, which gives a path that does not exist yet.
		File file = new File(File.createTempFile("objects", ".dir").getPath()+".list");
		// loadObjectFile returns the table that writeFile stored, and null for a path that does
		// not exist.
		ObjectWriter.writeFile(file.getPath(), table, "not written");
		assertEquals(table, SerialReader.loadObjectFile(file.getPath()));
		assertNull(SerialReader.loadObjectFile(file.getPath()+".missing"));

		// The resource is written into the root of the test classpath so that loadResourceObject
		// finds it under "/resource.ser".
		File resource = new File(new File(UtilitiesTest.class.getResource("/").toURI()), "resource.ser");
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(resource));
		out.writeObject("serialized");
		out.close();
		assertEquals("serialized", SerialReader.loadResourceObject(this, "/resource.ser"));
		// readFirstLine stops at the first newline.
		assertEquals("first", SerialReader.readFirstLine(new ByteArrayInputStream("first\nsecond".getBytes())));
	}

	@Test
	public void threadManagerFindsAndStopsItsThreads() throws Exception
	{
		Runnable runnable = spinner();
		// newThread is looked up by its Runnable, and newKeyedThread and newNamedThread by name,
		// all before any of them starts.
		Thread plain = ThreadManager.newThread(runnable);
		Thread keyed = ThreadManager.newKeyedThread("job", spinner());
		Thread named = ThreadManager.newNamedThread("idle");
		assertSame(plain, ThreadManager.getThread(runnable));
		assertSame(keyed, ThreadManager.getNamedThread("job"));
		assertSame(named, ThreadManager.getNamedThread("idle"));
		plain.start();
		keyed.start();

		// stopThread has to end a thread that never returns by itself, and it removes the thread's
		// entry.
		ThreadManager.stopThread(runnable);
		assertTrue(stopped(plain));
		assertNull(ThreadManager.getThread(runnable));
		// The named thread was never started, and stopNamedThread still removes its entry.
		ThreadManager.stopNamedThread("idle");
		assertNull(ThreadManager.getNamedThread("idle"));
		// stopAllThreads stops the keyed thread and forgets its name.
		ThreadManager.stopAllThreads();
		assertTrue(stopped(keyed));
		assertNull(ThreadManager.getNamedThread("job"));
	}

	@Test
	public void messagesKeepParametersAndRefuseEmptyValues()
	{
		RequestMessage request = new RequestMessage("1.0");
		request.putParameter("file", "a.txt");
		// A null value is refused, so getParameter later throws MissingParameterException for that
		// key instead of returning null.
		request.putParameter("empty", null);
		request.setRequest("send file");
		// An empty request is ignored and the earlier one is kept, as a null one is at
		// setResponseToRequest below.
		request.setRequest("");
		assertEquals("a.txt", request.getParameter("file"));
		assertEquals("send file", request.getRequest());
		try
		{
			request.getParameter("empty");
			fail("a refused parameter was kept");
		}
		catch(MissingParameterException ex)
		{
		}

		ResponseMessage response = new ResponseMessage("1.0");
		assertFalse(response.isExtraInfoSet());
		// A null key is refused, so no extra info counts as set yet.
		response.putExtraInfo(null, "x");
		assertFalse(response.isExtraInfoSet());
		response.putExtraInfo("size", new Long(3));
		response.setResponseToRequest("send file");
		response.setResponseToRequest(null);
		assertTrue(response.isExtraInfoSet());
		assertEquals(new Long(3), response.getExtraInfo("size"));
		assertEquals("send file", response.getResponseToRequest());
		try
		{
			response.getExtraInfo("missing");
			fail("a missing key was answered");
		}
		catch(MissingParameterException ex)
		{
		}
	}

	@Test
	public void recordEntryShortensLongColumns()
	{
		RecordEntry entry = new RecordEntry();
		entry.setClassName("org.example.transfers.VeryLongClassName");
		entry.setSize(2048);
		entry.setLocation("/home");
		String text = entry.toString();
		// The class name is cut to 17 characters plus dots ("org.example.trans"), 2048 bytes show
		// as 2048 / 1024 = "2 KB", and the last column holds "Ve...".
		assertTrue(text.startsWith("org.example.trans..."));
		assertTrue(text.contains("2 KB"));
		assertTrue(text.contains("/home"));
		assertTrue(text.endsWith("Ve..."));
		// Mode 1 centres "ab" in 6 columns: (6 − 2) / 2 = 2 spaces on each side.
		assertEquals("  ab  ", TextFormat.align("ab", 1, 6));
		// A negative size formats as "Unknown".
		assertEquals("Unknown", TextFormat.formatSize(-1));
	}

	@Test
	public void peerAddressRefusesMissingIdentifiersAndAddresses() throws Exception
	{
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// toString gives the identifier alone.
		assertEquals("bob", new PeerAddress("bob", loopback).toString());
		Hashtable peers = new Hashtable();
		peers.put(new PeerAddress("bob", loopback), "found");
		// A second address built with the same identifier and address finds the entry, so equals
		// and hashCode agree on both fields.
		assertEquals("found", peers.get(new PeerAddress("bob", loopback)));
		// null, the empty string and "<UNKNOWN>" are each refused with IllegalArgumentException.
		String [] refused = {null, "", "<UNKNOWN>"};
		for(int i = 0; i < refused.length; i++)
		{
			try
			{
				new PeerAddress(refused[i], loopback);
				fail("identifier accepted : "+refused[i]);
			}
			catch(IllegalArgumentException ex)
			{
			}
		}
		try
		{
			new PeerAddress("bob", null);
			fail("null address accepted");
		}
		catch(IllegalArgumentException ex)
		{
		}
	}

	@Test
	public void idRegistryKeepsEachIdOnce()
	{
		IdRegistry.clearIds();
		IdRegistry.addId(7);
		// Adding the same id twice keeps one entry, so a single remove clears it.
		IdRegistry.addId(7);
		IdRegistry.removeId(7);
		assertFalse(IdRegistry.containsId(7));
	}

	@Test
	public void rateLimiterAllowsMaxRequestsPerWindowAndKey()
	{
		// A 60 s window that allows two requests: the third request for "a" is refused, while "b"
		// keeps its own count.
		RateLimiter limiter = new RateLimiter(60000L, 2);
		assertTrue(limiter.allow("a"));
		assertTrue(limiter.allow("a"));
		assertFalse(limiter.allow("a"));
		assertTrue(limiter.allow("b"));

		// A zero window and a zero maximum turn limiting off, so every request passes.
		RateLimiter off = new RateLimiter(0L, 0);
		assertTrue(off.allow("a"));
		assertTrue(off.allow("a"));
	}
}
