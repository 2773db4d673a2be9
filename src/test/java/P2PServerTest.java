/*
 * Runs the peer server end to end over real loopback sockets. startServer starts one session and
 * one P2PServer that every test shares, and stopServer shuts that server down at the end. Each
 * test opens sockets, and connectAs adds the authentication request. The server's verdict is read
 * two ways: from SessionRegistry, and from whether the server closes the peer's socket.
 * Registration and replacement happen on the server's own thread, so waitFor and the inline loops
 * poll before asserting. Tests that change static settings on ClientConnectionManager restore them
 * in finally, because the next test uses the same server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Peers connecting to the P2P server on port 5794. Each test connects from its own loopback
 * address, as the DoS filter counts connections per address.
 */
public class P2PServerTest
{
	private static P2PServer server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// The session is started before the server is built, and its user is the owner the
		// accepted requests name; a request naming any other owner is expected to be closed.
		ClientSession2.start("alice", "1");
		server = new P2PServer();
	}

	@AfterClass
	public static void stopServer()
	{
		server.shutdown();
	}

	private static Socket connect(String from) throws Exception
	{
		// The port argument 0 picks any free local port, and the chosen local address is the one
		// the server sees as the peer's address.
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), 5794, InetAddress.getByName(from), 0);
		// Five seconds bounds every read, so a server that neither answers nor closes makes
		// closedByServer return false instead of hanging.
		socket.setSoTimeout(5000);
		return socket;
	}

	/**
	 * Connects and writes the authentication request a peer sends.
	 */
	private static Socket connectAs(String from, String owner, String sender) throws Exception
	{
		Socket socket = connect(from);
		RequestMessage request = new RequestMessage("1.0");
		request.setOwner(owner);
		request.setSender(sender);
		// Only the output stream is created here; a test that reads replies builds its own
		// ObjectInputStream, which first reads the header the server writes.
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.writeObject(request);
		out.flush();
		return socket;
	}

	private static void waitFor(String name, boolean registered) throws Exception
	{
		// Polls up to 100 times at 50 ms, about five seconds, and then asserts so a failure
		// reports the final state.
		for(int i = 0; i < 100 && SessionRegistry.hasSession(name) != registered; i++) Thread.sleep(50);
		assertEquals(registered, SessionRegistry.hasSession(name));
	}

	private static String addressOf(String name)
	{
		// Gives the remote address of the socket the registry holds for the name, which is the
		// source address the peer connected from.
		return SessionRegistry.getSession(name).getSocket().getInetAddress().getHostAddress();
	}

	private static boolean closedByServer(Socket socket) throws Exception
	{
		InputStream in = socket.getInputStream();
		// Reads until end of stream: -1 means the server closed its side, while the socket's read
		// timeout means it stayed open and gives false.
		try
		{
			while(in.read() != -1);
			return true;
		}
		catch(SocketTimeoutException ex)
		{
			return false;
		}
	}

	@Test
	public void acceptedPeerIsRegisteredAndReachable() throws Exception
	{
		Socket peer = connectAs("127.0.0.2", "alice", "bob");
		waitFor("bob", true);
		// The registry's address list is expected to contain the source address chosen in
		// connectAs.
		assertTrue(Arrays.asList(SessionRegistry.getAllHostAddresses()).contains("127.0.0.2"));

		assertTrue(ClientConnectionManager.sendDirect("bob", MessageFactory.createMessage("alice", "1", "bob", "hello", "<SIGNIFICANT>")));
		// The reply arrives on the peer's own socket, which shows that sendDirect wrote through
		// the registered connection.
		RequestMessage received = (RequestMessage)new ObjectInputStream(peer.getInputStream()).readObject();
		assertEquals("hello", received.getParameter("message"));
		peer.close();
	}

	@Test
	public void peerAskingForAnotherUserIsClosed() throws Exception
	{
		// The owner does not match the started session, so the server should close the socket
		// without registering the sender.
		Socket peer = connectAs("127.0.0.3", "carol", "dave");
		assertTrue(closedByServer(peer));
		assertFalse(SessionRegistry.hasSession("dave"));
	}

	@Test
	public void thirdConnectionWithinAMinuteIsFiltered() throws Exception
	{
		// All three sockets come from one address in quick succession; the first two are expected
		// to stay open and the third to be closed.
		Socket first = connect("127.0.0.4");
		Socket second = connect("127.0.0.4");
		Socket third = connect("127.0.0.4");
		third.setSoTimeout(2000);
		assertTrue(closedByServer(third));
		// A short timeout lets the check on an open socket return false after half a second
		// instead of five.
		first.setSoTimeout(500);
		assertFalse(closedByServer(first));
		first.close();
		second.close();
	}

	@Test
	public void peerOverCapacityIsToldAndClosed() throws Exception
	{
		int max = ClientConnectionManager.maxSessions;
		// Setting the maximum to the current session count makes the next connection one over
		// capacity without creating real sessions.
		ClientConnectionManager.maxSessions = SessionRegistry.getSessionCount();
		try
		{
			Socket peer = connect("127.0.0.5");
			ObjectInputStream in = new ObjectInputStream(peer.getInputStream());
			assertEquals("Max users already connected. Please try later", ((RequestMessage)in.readObject()).getParameter("message"));
			try
			{
				// After the notice the server should close the stream, so EOFException from
				// readObject is the expected outcome.
				in.readObject();
				fail("the socket stays open");
			}
			catch(EOFException ex)
			{
			}
		}
		finally
		{
			ClientConnectionManager.maxSessions = max;
		}
	}

	@Test
	public void duplicateNameReplacesOrKeepsTheSessionAsSet() throws Exception
	{
		Socket old = connectAs("127.0.0.6", "alice", "erin");
		waitFor("erin", true);
		// The same sender from a new address: by default the newer connection replaces the older
		// one, and the older socket is closed.
		Socket newer = connectAs("127.0.0.7", "alice", "erin");
		assertTrue(closedByServer(old));
		// Replacement is asynchronous, so this polls for up to about five seconds until the
		// registry points at the new address.
		for(int i = 0; i < 100 && !addressOf("erin").equals("127.0.0.7"); i++) Thread.sleep(50);
		assertEquals("127.0.0.7", addressOf("erin"));

		// With keepExisting set, a third connection for the same name is closed and the registered
		// session keeps the second address.
		ClientConnectionManager.keepExisting = true;
		try
		{
			Socket refused = connectAs("127.0.0.8", "alice", "erin");
			assertTrue(closedByServer(refused));
			assertEquals("127.0.0.7", addressOf("erin"));
		}
		finally
		{
			ClientConnectionManager.keepExisting = false;
		}

		// Removing the session is also expected to close its socket, which the last check sees
		// from the peer side.
		SessionRegistry.removeSession("erin");
		assertFalse(SessionRegistry.hasSession("erin"));
		assertTrue(closedByServer(newer));
	}

	@Test
	public void shutdownStopsAcceptingAndRestartBindsAgain() throws Exception
	{
		server.shutdown();
		// The listening socket closes once the accepting thread has left accept.
		boolean refused = false;
		// Until the accepting thread leaves accept, a connection can still succeed; each success
		// is closed and retried after 50 ms, for up to 40 tries.
		for(int i = 0; i < 40 && !refused; i++)
		{
			try
			{
				connect("127.0.0.9").close();
				Thread.sleep(50);
			}
			catch(ConnectException ex)
			{
				refused = true;
			}
		}
		assertTrue(refused);
		// Waits before restart so the closed listener has let go of the port that restart binds
		// again.
		Thread.sleep(500);
		server.restart();
		assertTrue(P2PServer.isRunning());
		Socket peer = connect("127.0.0.9");
		peer.setSoTimeout(500);
		// A socket that stays open after restart shows the new listener accepts connections again.
		assertFalse(closedByServer(peer));
		peer.close();
	}
}
