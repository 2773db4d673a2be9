/*
 * Tests WindowManager through JUnit: each test starts from a ClientSession2 signed in as "alice",
 * an unlocked AppConfig and reset windows, then opens windows or posts AWT events and calls
 * Gui.settle before checking whether windows are showing or displayable. Two helpers locate
 * things: one picks a displayable window of a type from Window.getWindows(), the other searches a
 * component tree depth-first. The tests cover startup through Main.main, the single-instance tool
 * window, keyed chat windows under a limit, the lock dialog that hides and restores frames, and
 * dropping payloads of a disconnected primary-channel id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.List;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WindowManagerTest
{
	@Before
	public void setUp()
	{
		// WindowManager, ClientSession2 and AppConfig are static, so every test resets them here;
		// the owner "alice" is what the lock title "Locked by alice" is built from.
		ClientSession2.start("alice", "1");
		AppConfig.setLocked(false);
		WindowManager.resetAll();
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.disposeAll();
		// The lock is cleared again after disposal, so a test that fails while locked leaves no
		// lock behind.
		AppConfig.setLocked(false);
	}

	private static void closeFromTitleBar(Window window) throws Exception
	{
		// A WINDOW_CLOSING event goes through the window's own listeners as a title-bar click
		// would, unlike calling dispose directly.
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		Gui.settle();
	}

	/**
	 * The first displayable window of the type.
	 */
	private static Window find(Class type)
	{
		Window [] windows = Window.getWindows();
		for(int i = 0; i < windows.length; i++)
			if(type.isInstance(windows[i]) && windows[i].isDisplayable()) return windows[i];
		return null;
	}

	private static Component findIn(Container container, Class type)
	{
		Component [] children = container.getComponents();
		for(int i = 0; i < children.length; i++)
		{
			// Each child is tested before its subtree, so the first match in pre-order is
			// returned.
			if(type.isInstance(children[i])) return children[i];
			if(children[i] instanceof Container)
			{
				Component found = findIn((Container)children[i], type);
				if(found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void startSignsInBindsConnectsAndOpensTheRootWindow() throws Exception
	{
		// The test server is created before Main.main so the connection checked by
		// getSocket().isConnected() below has a peer to reach.
		TestServer mainServer = new TestServer();
		try
		{
			Main.main(new String [] {"carol", "4"});
			Gui.settle();
			assertEquals("carol", ClientSession2.getOwner());
			assertEquals("4", ClientSession2.getOwnerNumber());
			assertTrue(P2PServer.isRunning());
			// Connecting to loopback port 5794 throws unless P2PServer is really accepting there.
			new Socket(InetAddress.getLoopbackAddress(), 5794).close();
			assertTrue(ConnectionManager.getSocket().isConnected());
			assertTrue(WindowManager.getRootWindow().isShowing());
		}
		finally
		{
			// Main.server may be null if main failed early; both servers are closed so their ports
			// are free for later tests.
			if(Main.server != null) Main.server.shutdown();
			mainServer.close();
		}
	}

	@Test
	public void singleInstanceWindowOpensOnceClosesAndOpensAgain() throws Exception
	{
		ToolWindow first = WindowManager.getToolWindow();
		Gui.settle();
		assertTrue(first.isShowing());
		// While the window is open, repeated calls return the same instance.
		assertSame(first, WindowManager.getToolWindow());

		WindowManager.closeToolWindow();
		assertFalse(first.isDisplayable());
		assertFalse(WindowManager.isToolWindowOpen());

		ToolWindow second = WindowManager.getToolWindow();
		Gui.settle();
		// Once closed, the next call builds a fresh window rather than reviving the disposed one.
		assertNotSame(first, second);
		assertTrue(second.isShowing());
		assertTrue(WindowManager.isToolWindowOpen());

		closeFromTitleBar(second);
		assertFalse(second.isDisplayable());
		assertFalse(WindowManager.isToolWindowOpen());

		ToolWindow third = WindowManager.getToolWindow();
		// resetAll also disposes a tool window that is still open.
		WindowManager.resetAll();
		assertFalse(third.isDisplayable());
	}

	@Test
	public void keyedWindowsKeepTheirLimit() throws Exception
	{
		// The return value is the limit in effect after the call, here 2 accepted.
		assertEquals(2, WindowManager.setMaxChatWindows(2));
		ChatWindow2 bob = WindowManager.getChatWindow("bob");
		assertSame(bob, WindowManager.getChatWindow("bob"));
		assertFalse(WindowManager.isChatWindowLimitReached());
		WindowManager.getChatWindow("carol");
		assertTrue(WindowManager.isChatWindowLimitReached());

		// Below the open windows or above the range: refused, the old limit stays.
		assertEquals(2, WindowManager.setMaxChatWindows(1));
		assertEquals(2, WindowManager.setMaxChatWindows(16));
		assertEquals(1, WindowManager.setMaxSessionWindows(2));
		assertEquals(1, WindowManager.getMaxSessionWindows());

		closeFromTitleBar(bob);
		assertFalse(bob.isDisplayable());
		assertFalse(WindowManager.hasChatWindow("bob"));
		// Closing bob leaves 1 of 2 slots used, so the limit is no longer reached.
		assertFalse(WindowManager.isChatWindowLimitReached());
	}

	@Test
	public void lockHidesTheFramesAndUnlockRestoresThem() throws Exception
	{
		WindowManager.openRootWindow();
		WindowManager.openStatusWindow();
		Gui.settle();
		Window root = WindowManager.getRootWindow();
		Window status = find(StatusWindow.class);
		assertTrue(root.isShowing() && status.isShowing());

		// Opening the dialog window sets the lock and hides the other frames.
		WindowManager.openDialogWindow();
		Gui.settle();
		DialogWindow lock = (DialogWindow)find(DialogWindow.class);
		assertTrue(AppConfig.isLocked());
		assertFalse(root.isShowing());
		assertFalse(status.isShowing());
		assertTrue(lock.isShowing());
		assertEquals("Locked by alice", lock.getTitle());
		// A chat window that a message opens while locked shows only on Unlock.
		ChatWindow2 chat = WindowManager.getChatWindow("zed");
		Gui.settle();
		assertFalse(chat.isShowing());

		// A lock stays when its window is closed from the title bar.
		closeFromTitleBar(lock);
		assertTrue(lock.isShowing());
		assertTrue(AppConfig.isLocked());

		// The dialog is unlocked by sending it the "Unlock" action command directly, as its button
		// would.
		lock.actionPerformed(new ActionEvent(lock, ActionEvent.ACTION_PERFORMED, "Unlock"));
		Gui.settle();
		assertFalse(AppConfig.isLocked());
		assertTrue(root.isShowing());
		assertTrue(status.isShowing());
		assertTrue(chat.isShowing());
		// Unlocking disposes the lock dialog rather than only hiding it.
		assertFalse(lock.isDisplayable());
	}

	@Test
	public void disconnectedIdIsRefusedAndItsPayloadsDropped() throws Exception
	{
		WindowManager.openPrimaryChannel();
		assertTrue(WindowManager.trySendToPrimary(7L, new Message2("hello")));
		assertTrue(WindowManager.trySendToPrimary(8L, new Message2("other")));

		// After disconnecting id 7, its sends are refused and its earlier rows removed, so only
		// the row of id 8 ("other") remains.
		WindowManager.disconnectPrimary(7L);
		assertFalse(WindowManager.trySendToPrimary(7L, new Message2("again")));
		List rows = (List)findIn(WindowManager.getPrimaryChannel(7L), List.class);
		assertEquals(1, rows.getItemCount());
		assertTrue(rows.getItem(0).indexOf("other") >= 0);

		WindowManager.resetPrimaryChannel();
		// resetPrimaryChannel clears every row and admits id 7 again.
		assertEquals(0, rows.getItemCount());
		assertTrue(WindowManager.trySendToPrimary(7L, new Message2("back")));
	}
}
