/*
 * Tests MessageRouter over loopback sockets, with a TestServer playing the main server and raw
 * sockets acting as p2p peers. Each test starts a ClientSession2 for alice and builds a
 * TestServer. Teardown closes the server, resets ClientConnectionManager and disposes all windows.
 * Incoming messages are checked by polling the sender's chat window through listed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MessageRouterTest
{
	private TestServer server;

	@Before
	public void setUp() throws Exception
	{
		ClientSession2.start("alice", "1");
		server = new TestServer();
	}

	@After
	public void tearDown() throws Exception
	{
		server.close();
		ClientConnectionManager.reset();
		Gui.disposeAll();
	}

	@Test
	public void messageGoesThroughTheMainServerAndAReplyIsListedInTheSendersChatWindow() throws Exception
	{
		server.open();
		// After open, the router must report a local address.
		assertNotNull(MessageRouter.getLocalAddress());
		MessageRouter.sendMessage(MessageFactory.createMessage("alice", "1", "zed", "hi", "<SIGNIFICANT>"), "sending hi");
		// The first object the server reads is the request carrying the text in its message
		// parameter.
		assertEquals("hi", ((RequestMessage)server.in.readObject()).getParameter("message"));

		server.out.writeObject(MessageFactory.createMessage("zed", "2", "alice", "hello", "<SIGNIFICANT>"));
		server.out.flush();
		// A message coming from the server should appear in zed's chat window as "sender : text".
		assertTrue(listed("zed", "zed : hello"));
	}

	@Test
	public void p2pPeersMessageIsListedAndItsSessionGoesWhenThePeerCloses() throws Exception
	{
		// Port 0 picks a free port, and the socket is bound to loopback only.
		ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Socket peer = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
		// The accepted socket goes to a ConnectionAuthenticator, and the listener is closed once
		// this one connection is taken.
		new ConnectionAuthenticator(listener.accept()).start();
		listener.close();
		ObjectOutputStream out = new ObjectOutputStream(peer.getOutputStream());
		RequestMessage request = new RequestMessage("1.0");
		request.setOwner("alice");
		request.setSender("yan");
		// This request names the peer as yan before any chat message is sent.
		out.writeObject(request);
		out.writeObject(MessageFactory.createMessage("yan", "3", "alice", "direct hello", "<SIGNIFICANT>"));
		out.flush();
		assertTrue(listed("yan", "yan : direct hello"));
		// Receiving from yan over the socket registers a session under that name.
		assertTrue(SessionRegistry.hasSession("yan"));

		peer.close();
		// Allows up to about 5 seconds for the session to drop after the peer's socket closes.
		for(int i = 0; i < 100 && SessionRegistry.hasSession("yan"); i++) Thread.sleep(50);
		assertFalse(SessionRegistry.hasSession("yan"));
	}

	/**
	 * Waits for the line in the chat window of the sender.
	 */
	private static boolean listed(String sender, String line) throws Exception
	{
		// 100 polls of 50 ms, about 5 seconds in all.
		for(int i = 0; i < 100; i++)
		{
			// The first java.awt.List in the chat window is taken as its log.
			if(WindowManager.hasChatWindow(sender)
				&& Arrays.asList(((List)Gui.all(WindowManager.getChatWindow(sender), List.class).firstElement()).getItems()).contains(line)) return true;
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void secondOpenKeepsTheConnectionAndDisconnectDropsIt() throws Exception
	{
		server.open();
		MessageRouter.openConnection();
		// A second openConnection while connected must not make the server accept again.
		assertFalse(server.acceptsAgain());
		MessageRouter.sendMessage(MessageFactory.createMessage("alice", "1", "zed", "still here", "<SIGNIFICANT>"), "sending");
		assertEquals("still here", ((RequestMessage)server.in.readObject()).getParameter("message"));

		ConnectionManager.disconnect();
		// After disconnect no local address is reported.
		assertNull(MessageRouter.getLocalAddress());
	}

	@Test
	public void p2pSessionIsUsedUnlessTheMessageIsForTheServer() throws Exception
	{
		server.open();
		ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Socket peer = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
		Socket ours = listener.accept();
		listener.close();
		// Flushing a new ObjectOutputStream sends its stream header to our side before the session
		// is built over it.
		new ObjectOutputStream(peer.getOutputStream()).flush();
		ClientConnectionManager.addSession(new ClientSession("peer", ours, new ObjectWriter(ours.getOutputStream()),
			new SerialReader(ours.getInputStream())));

		// With a session registered for peer, the message goes over that socket and not through
		// the server.
		MessageRouter.sendMessage(MessageFactory.createMessage("alice", "1", "peer", "direct", "<SIGNIFICANT>"), "sending direct");
		assertEquals("direct", ((RequestMessage)new ObjectInputStream(peer.getInputStream()).readObject()).getParameter("message"));

		// A ServerMessage goes to the main server even though peer has a session.
		ServerMessage forServer = new ServerMessage();
		forServer.setRecipient("peer");
		MessageRouter.sendMessage(forServer, "sending to the server");
		assertTrue(server.in.readObject() instanceof ServerMessage);
		peer.close();
	}

	@Test
	public void failedSendIsLoggedWithItsText() throws Exception
	{
		File log = File.createTempFile("router", ".log");
		// Drops any earlier connection before logging starts.
		ConnectionManager.disconnect();
		FileLogger.startLogging(log.getPath(), false);
		try
		{
			server.open();
			// Closing the socket underneath makes the next send fail.
			ConnectionManager.getSocket().close();
			MessageRouter.sendMessage(MessageFactory.createMessage("alice", "1", "zed", "lost", "<SIGNIFICANT>"), "marker of the lost message");
		}
		finally
		{
			FileLogger.stopLogging();
		}
		// The log line joins "Error !!! " with the text given to sendMessage.
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Error !!! marker of the lost message"));
	}

	@Test
	public void packetsAreReadAfterInitialize() throws Exception
	{
		// initialize runs before any packet is handled.
		MessageRouter.initialize();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(MessageFactory.createMessage("zed", "2", "alice", "by packet", "<SIGNIFICANT>"));
		out.close();
		DatagramPacket packet = new DatagramPacket(bytes.toByteArray(), bytes.size());
		// The packet holds a serialized message, which handlePacket turns back into the
		// RequestMessage.
		assertEquals("by packet", ((RequestMessage)PacketHandler.handlePacket(packet)).getParameter("message"));

		byte [] text = "plain text".getBytes();
		// Bytes that are not a serialized object come back from handleRawPacket as their text.
		assertEquals("plain text", PacketHandler.handleRawPacket(new DatagramPacket(text, text.length)));
	}
}
