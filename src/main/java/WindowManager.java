/*
 * Central static registry for the client's windows and its two channels. Each single-instance
 * window pairs a static reference with an open flag. Open methods create and show the window only
 * when the flag is false and otherwise bring it to front; close methods dispose it, clear the flag
 * and null the reference. Per-id windows live in four Hashtables, fetched with get-or-create
 * methods and checked by separate limit methods. The lock flow hides all frames behind a dialog
 * until restoreFrames shows them again, and resetAll returns everything to defaults.
 */
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * WindowManager keeps track of the user interface windows (while they are
 * active) that the user may interact with, both those created per client,
 * chat, session or file and the fixed single-instance ones.
 */
public class WindowManager implements ConnectionListener,ChannelListener {
	/**
	 * Defaults for the per-id window limits. defaultClientWindowLimit is also the upper bound
	 * accepted by setMaxChatWindows, setMaxClientWindows and setMaxFileWindows, and
	 * defaultSessionWindowLimit bounds setMaxSessionWindows.
	 */
	private final static int defaultFileWindowLimit = 5;
	private final static int defaultClientWindowLimit = 15;
	private final static int defaultSessionWindowLimit = 1;
	/**
	 * Current limits, compared against the table sizes. The chat limit starts from the file
	 * default of 5, and resetAll restores the same starting values.
	 */
	private static int maxClientWindows = defaultClientWindowLimit,maxChatWindows = defaultFileWindowLimit,maxFileWindows = defaultFileWindowLimit,maxSessionWindows = defaultSessionWindowLimit;
	/**
	 * Frames created while the application is locked. They stay invisible until restoreFrames
	 * shows them and empties the list.
	 */
	private static ArrayList hiddenFrames = new ArrayList(0);
	/**
	 * Each open flag, not the matching reference, decides whether an open method creates a new
	 * window, so a flag must be cleared whenever its window is disposed.
	 */
	private static boolean statusWindowOpen = false;
	private static boolean messageWindowOpen = false;
	private static boolean logWindowOpen = false;
	private static boolean ignoredWindowOpen = false;
	private static boolean privilegedWindowOpen = false;
	private static boolean userWindowOpen = false;
	private static boolean settingsWindowOpen = false;
	private static boolean connectionWindowOpen = false;
	private static boolean toolWindowOpen = false;
	private static boolean optionsWindowOpen = false;
	private static boolean listWindowOpen = false;
	private static boolean detailWindowOpen = false;
	private static boolean serverWindowOpen = false;
	/**
	 * Per-id windows: client windows are keyed by sender id, chat and session windows by receiver
	 * id, and file windows by owner id. A key maps to at most one window because put replaces the
	 * old value.
	 */
	private static Hashtable clientWindows = new Hashtable(0),chatWindows = new Hashtable(0),fileWindows = new Hashtable(0),sessionWindows = new Hashtable(0);
	/**
	 * Null while closed. Every send, reset and disconnect wrapper checks for null and then does
	 * nothing, or returns false, while the channel is absent.
	 */
	private static SecondaryChannel secondaryChannel = null;
	private static PrimaryChannel primaryChannel = null;
	/**
	 * Unlike the flagged windows, the main, root and progress windows use their reference itself
	 * as the open marker.
	 */
	private static ActivityPanel mainWindow;
	private static MessageWindow2 messageWindow;
	private static StatusWindow statusWindow;
	private static UserWindow userWindow;
	private static ClientListWindow ignoredClientsWindow,privilegedClientsWindow;
	private static LogWindow logWindow;
	private static SettingsWindow settingsWindow;
	private static ServerWindow serverWindow;
	private static ConnectionWindow connectionWindow;
	private static ToolWindow toolWindow;
	private static DialogWindow dialogWindow;
	private static OptionsWindow optionsWindow;
	private static ListWindow listWindow;
	private static DetailWindow detailWindow;
	private static Monitor rootWindow;
	private static ProgressWindow progressWindow;

	/**
	 * Drops the message silently when no primary channel is open, whereas trySendToPrimary reports
	 * that case as false. The cid is passed through to the channel unchanged.
	 */
	protected static void sendToPrimary(long cid,Message2 message) {if (primaryChannel!=null) primaryChannel.send(cid, message.getPayload());}

	protected static void sendToSecondary(long cid,Command command) {if (secondaryChannel!=null) secondaryChannel.send(cid, command.getPayload());}

	/**
	 * Registration replaces any window already stored under the same id without disposing it. The
	 * get-or-create methods register only after their has...Window check returned false.
	 */
	private static void registerChatWindow(String receiverId,ChatWindow2 chatWindow) {chatWindows.put(receiverId,chatWindow);}

	private static void registerClientWindow(String senderId,ClientWindow clientWindow) {clientWindows.put(senderId,clientWindow);}

	private static void registerSessionWindow(String receiverId,SessionWindow sessionWindow) {sessionWindows.put(receiverId,sessionWindow);}

	private static void registerFileWindow(String ownerId,FileWindow fileWindow) {fileWindows.put(ownerId,fileWindow);}

	/**
	 * Nulls are skipped, so restoreFrames can call setVisible on every listed frame.
	 */
	protected static void addHiddenFrame(Frame frame) {if (frame!=null) hiddenFrames.add(frame);}

	/**
	 * Nulling the field after close lets openPrimaryChannel build a fresh channel next time.
	 */
	protected static void closePrimaryChannel() {
		if (primaryChannel!=null) {
			primaryChannel.close();
			primaryChannel=null;
		}
	}

	protected static boolean trySendToPrimary(long cid,Message2 message) {
		if (primaryChannel!=null) return primaryChannel.trySend(cid, message.getPayload());
		return false;
	}

	protected static void closeSecondaryChannel() {
		if (secondaryChannel!=null) {
			secondaryChannel.close();
			secondaryChannel=null;
		}
	}

	protected static boolean trySendToSecondary(long cid,Command command) {
		if (secondaryChannel!=null) return secondaryChannel.trySend(cid, command.getPayload());
		return false;
	}

	/**
	 * Creates and shows the main window once and tells the root window, if present, that it is
	 * shown; later calls only bring it to front.
	 */
	private static void openMainWindow() {
		if (mainWindow==null) {
			mainWindow=new ActivityPanel();
			mainWindow.setVisible(true);
			if (rootWindow!=null) rootWindow.mainWindowShown();
		} else mainWindow.toFront();
	}

	/**
	 * Does not check isChatWindowLimitReached. The window is registered whether it is shown now or
	 * held in hiddenFrames.
	 */
	private static ChatWindow2 createChatWindow(String receiverId) {
		ChatWindow2 chatWindow=new ChatWindow2(receiverId);
		// While locked, a window that a message opens shows only on Unlock.
		if (AppConfig.isLocked()) addHiddenFrame(chatWindow);
		else chatWindow.setVisible(true);
		registerChatWindow(receiverId,chatWindow);

		return chatWindow;
	}

	private static ClientWindow createClientWindow(String senderId) {
		ClientWindow clientWindow=new ClientWindow(senderId);
		clientWindow.setVisible(true);
		registerClientWindow(senderId,clientWindow);

		return clientWindow;
	}

	private static SessionWindow createSessionWindow(String ownerId,String receiverId) {
		SessionWindow sessionWindow=new SessionWindow(ownerId,receiverId);
		sessionWindow.setVisible(true);
		registerSessionWindow(receiverId,sessionWindow);

		return sessionWindow;
	}

	private static FileWindow createFileWindow(String ownerId) {
		FileWindow fileWindow=new FileWindow(ownerId);
		fileWindow.setVisible(true);
		registerFileWindow(ownerId,fileWindow);

		return fileWindow;
	}

	/**
	 * Reshows an existing main window without creating it again and notifies the root window. With
	 * no main window yet, it falls back to openMainWindow.
	 */
	protected static void showMainWindow() {
		if (mainWindow!=null) {
			mainWindow.setVisible(true);
			if (rootWindow!=null) rootWindow.mainWindowShown();
		} else openMainWindow();
	}

	protected static void disposeProgressWindow() {
		if (progressWindow!=null) {
			progressWindow.dispose();
			progressWindow=null;
		}
	}

	protected static void disconnectPrimary(long cid) {if (primaryChannel!=null) primaryChannel.disconnect(cid);}

	protected static void disconnectSecondary(long cid) {if (secondaryChannel!=null) secondaryChannel.disconnect(cid);}

	protected static void openMessageWindow(String title) {
		if (!isMessageWindowOpen()) {
			messageWindow=new MessageWindow2(title);
			messageWindow.setVisible(true);
			setMessageWindowOpen(true);
		} else messageWindow.toFront();
	}

	protected static void openServerWindow() {
		if (!isServerWindowOpen()) {
			serverWindow=new ServerWindow();
			serverWindow.setVisible(true);
			setServerWindowOpen(true);
		} else serverWindow.toFront();
	}

	protected static void openUserWindow() {
		if (!isUserWindowOpen()) {
			userWindow=new UserWindow();
			userWindow.setVisible(true);
			setUserWindowOpen(true);
		} else userWindow.toFront();
	}

	protected static Monitor getRootWindow() {return rootWindow;}

	protected static void openOptionsWindow() {
		if (!isOptionsWindowOpen()) {
			optionsWindow=new OptionsWindow();
			optionsWindow.setVisible(true);
			setOptionsWindowOpen(true);
		} else optionsWindow.toFront();
	}

	protected static ChatWindow2 getChatWindow(String receiverId) {
		if (hasChatWindow(receiverId)) return (ChatWindow2)chatWindows.get(receiverId);

		return createChatWindow(receiverId);
	}

	/**
	 * Unlike most open methods, an already open connection window is returned without being
	 * brought to front.
	 */
	protected static ConnectionWindow getConnectionWindow() {
		if (!isConnectionWindowOpen()) {
			connectionWindow=new ConnectionWindow();
			connectionWindow.setVisible(true);
			setConnectionWindowOpen(true);
		}

		return connectionWindow;
	}

	protected static void openLogWindow() {
		if (!isLogWindowOpen()) {
			logWindow=new LogWindow();
			logWindow.setVisible(true);
			setLogWindowOpen(true);
		} else logWindow.toFront();
	}

	protected static ToolWindow getToolWindow() {
		if (!isToolWindowOpen()) {
			toolWindow=new ToolWindow();
			toolWindow.setVisible(true);
			setToolWindowOpen(true);
		} else toolWindow.toFront();

		return toolWindow;
	}

	protected static void openIgnoredWindow() {
		if (!isIgnoredWindowOpen()) {
			ignoredClientsWindow=new ClientListWindow("Ignored clients");
			ignoredClientsWindow.setVisible(true);
			setIgnoredWindowOpen(true);
		} else ignoredClientsWindow.toFront();
	}

	protected static int getMaxChatWindows() {return maxChatWindows;}

	protected static int getMaxClientWindows() {return maxClientWindows;}

	protected static int getMaxSessionWindows() {return maxSessionWindows;}

	protected static int getMaxFileWindows() {return maxFileWindows;}

	protected static ActivityPanel getMainWindow() {return mainWindow;}

	protected static void openListWindow(Vector list) {
		if (!isListWindowOpen()) {
			listWindow=new ListWindow(list);
			listWindow.setVisible(true);
			setListWindowOpen(true);
		} else listWindow.toFront();
	}

	protected static void openStatusWindow() {
		if (!isStatusWindowOpen()) {
			statusWindow=new StatusWindow();
			statusWindow.setVisible(true);
			setStatusWindowOpen(true);
		} else statusWindow.toFront();
	}

	/**
	 * The cid argument is not used; the single primary channel is returned, or null.
	 */
	protected static PrimaryChannel getPrimaryChannel(long cid) {return primaryChannel;}

	protected static ClientWindow getClientWindow(String senderId) {
		if (hasClientWindow(senderId)) return (ClientWindow)clientWindows.get(senderId);

		return createClientWindow(senderId);
	}

	protected static void openPrivilegedWindow() {
		if (!isPrivilegedWindowOpen()) {
			privilegedClientsWindow=new ClientListWindow("Privileged clients");
			privilegedClientsWindow.setVisible(true);
			setPrivilegedWindowOpen(true);
		} else privilegedClientsWindow.toFront();
	}

	/**
	 * Returns the detail window. When one is already open, definition is ignored and the existing
	 * window is returned.
	 */
	protected static DetailWindow openDetailWindow(String definition) {
		if (!isDetailWindowOpen()) {
			detailWindow=new DetailWindow(definition);
			detailWindow.setVisible(true);
			setDetailWindowOpen(true);
		} else detailWindow.toFront();
		return detailWindow;
	}

	/**
	 * Looks up by receiverId only, matching registration. A second owner asking for the same
	 * receiver therefore gets the existing window, and ownerId matters only when a new one is
	 * created.
	 */
	protected static SessionWindow getSessionWindow(String ownerId,String receiverId) {
		if (hasSessionWindow(receiverId)) return (SessionWindow)sessionWindows.get(receiverId);

		return createSessionWindow(ownerId,receiverId);
	}

	protected static Hashtable getSessionWindows() {return sessionWindows;}

	protected static SettingsWindow openSettingsWindow() {
		if (!isSettingsWindowOpen()) {
			settingsWindow=new SettingsWindow();
			settingsWindow.setVisible(true);
			setSettingsWindowOpen(true);
		} else settingsWindow.toFront();
		return settingsWindow;
	}

	protected static FileWindow getFileWindow(String ownerId) {
		if (hasFileWindow(ownerId)) return (FileWindow)fileWindows.get(ownerId);

		return createFileWindow(ownerId);
	}

	protected static SecondaryChannel getSecondaryChannel(long cid) {return secondaryChannel;}

	/**
	 * Only hides the main window, keeping it for showMainWindow, and tells the root window.
	 */
	protected static void hideMainWindow() {
		if (mainWindow!=null) {
			mainWindow.setVisible(false);
			if (rootWindow!=null) rootWindow.mainWindowHidden();
		}
	}

	protected static void resetPrimaryChannel() {if (primaryChannel!=null) primaryChannel.reset();}

	protected static void resetSecondaryChannel() {if (secondaryChannel!=null) secondaryChannel.reset();}

	/**
	 * The parameter shadows the static rootWindow field, so the progress window is built with the
	 * frame the caller passes.
	 */
	protected static void openProgressWindow(Frame rootWindow) {
		if (progressWindow==null) {
			progressWindow=new ProgressWindow(rootWindow);
			progressWindow.setVisible(true);
		} else progressWindow.toFront();
	}

	protected static boolean isMessageWindowOpen() {return messageWindowOpen;}

	protected static boolean isServerWindowOpen() {return serverWindowOpen;}

	protected static boolean isUserWindowOpen() {return userWindowOpen;}

	protected static boolean isOptionsWindowOpen() {return optionsWindowOpen;}

	protected static boolean hasChatWindow(String receiverId) {
		if (chatWindows.containsKey(receiverId)) return true;

		return false;
	}

	protected static boolean isConnectionWindowOpen() {return connectionWindowOpen;}

	protected static boolean isLogWindowOpen() {return logWindowOpen;}

	protected static boolean isToolWindowOpen() {return toolWindowOpen;}

	protected static boolean isIgnoredWindowOpen() {return ignoredWindowOpen;}

	protected static boolean isListWindowOpen() {return listWindowOpen;}

	protected static boolean isStatusWindowOpen() {return statusWindowOpen;}

	/**
	 * True whenever a primary channel object exists; cid plays no part.
	 */
	protected static boolean isPrimaryConnected(long cid) {if (primaryChannel!=null) return true; else return false;}

	protected static boolean hasClientWindow(String senderId) {
		if (clientWindows.containsKey(senderId)) return true;

		return false;
	}

	protected static boolean isPrivilegedWindowOpen() {return privilegedWindowOpen;}

	protected static boolean isDetailWindowOpen() {return detailWindowOpen;}

	protected static boolean hasSessionWindow(String receiverId) {
		if (sessionWindows.containsKey(receiverId)) return true;

		return false;
	}

	protected static boolean isSettingsWindowOpen() {return settingsWindowOpen;}

	protected static boolean hasFileWindow(String ownerId) {
		if (fileWindows.containsKey(ownerId)) return true;

		return false;
	}

	protected static boolean isSecondaryConnected(long cid) {if (secondaryChannel!=null) return true; else return false;}

	protected static void openRootWindow() throws SessionException2 {
		if (rootWindow==null) {
			rootWindow=new Monitor();
			rootWindow.setVisible(true);
		} else rootWindow.toFront();
	}

	/**
	 * Locking flow: the locked flag is set first; then the frames reachable from the root window
	 * are collected, hidden and handed to the dialog, which can pass them back to restoreFrames.
	 * When already locked, the existing dialog is only brought to front.
	 */
	protected static void openDialogWindow() throws SessionException2 {
		if (!AppConfig.isLocked()) {
			AppConfig.setLocked(true);
			Frame windows[]=DialogUtil.collectFrames(rootWindow);
			DialogUtil.hideFrames(windows);
			dialogWindow=new DialogWindow(ClientSession2.getOwner(),rootWindow,windows);
			dialogWindow.setVisible(true);
		} else dialogWindow.toFront();
	}

	/**
	 * The limit counts as reached at equality; with the default chat limit of 5, five open chat
	 * windows already count as reached.
	 */
	protected static boolean isChatWindowLimitReached() {
		if ((chatWindows.size()>=getMaxChatWindows())) return true;

		return false;
	}

	protected static boolean isClientWindowLimitReached() {
		if ((clientWindows.size()>=getMaxClientWindows())) return true;

		return false;
	}

	protected static boolean isSessionWindowLimitReached() {
		if ((sessionWindows.size()>=getMaxSessionWindows())) return true;

		return false;
	}

	protected static boolean isFileWindowLimitReached() {
		if ((fileWindows.size()>=getMaxFileWindows())) return true;

		return false;
	}

	/**
	 * Creates and shows the channel only if none exists; repeated calls keep the existing one.
	 */
	protected static void openPrimaryChannel() {
		if (primaryChannel==null) {
			primaryChannel=new PrimaryChannel();
			primaryChannel.setVisible(true);
		}
	}

	protected static void openSecondaryChannel() {
		if (secondaryChannel==null) {
			secondaryChannel=new SecondaryChannel();
			secondaryChannel.setVisible(true);
		}
	}

	protected static void closeMessageWindow() {
		if (isMessageWindowOpen()) {
			messageWindow.dispose();
			setMessageWindowOpen(false);
			messageWindow=null;
		}
	}

	protected static void closeServerWindow() {
		if (isServerWindowOpen()) {
			serverWindow.dispose();
			setServerWindowOpen(false);
			serverWindow=null;
		}
	}

	protected static void closeUserWindow() {
		if (isUserWindowOpen()) {
			userWindow.dispose();
			setUserWindowOpen(false);
			userWindow=null;
		}
	}

	protected static void closeOptionsWindow() {
		if (isOptionsWindowOpen()) {
			optionsWindow.dispose();
			setOptionsWindowOpen(false);
			optionsWindow=null;
		}
	}

	/**
	 * Disposes the window and then removes its entry, so hasChatWindow turns false and the next
	 * getChatWindow creates a new window. An unknown id does nothing.
	 */
	protected static void closeChatWindow(String receiverId) {
		if (hasChatWindow(receiverId)) {
			((ChatWindow2)chatWindows.get(receiverId)).dispose();
			chatWindows.remove(receiverId);
		}
	}

	protected static void closeConnectionWindow() {
		if (isConnectionWindowOpen()) {
			connectionWindow.dispose();
			setConnectionWindowOpen(false);
			connectionWindow=null;
		}
	}

	protected static void closeLogWindow() {
		if (isLogWindowOpen()) {
			logWindow.dispose();
			setLogWindowOpen(false);
			logWindow=null;
		}
	}

	protected static void closeToolWindow() {
		if (isToolWindowOpen()) {
			toolWindow.dispose();
			setToolWindowOpen(false);
			toolWindow=null;
		}
	}

	protected static void closeIgnoredWindow() {
		if (isIgnoredWindowOpen()) {
			ignoredClientsWindow.dispose();
			setIgnoredWindowOpen(false);
			ignoredClientsWindow=null;
		}
	}

	protected static void closeListWindow() {
		if (isListWindowOpen()) {
			listWindow.dispose();
			setListWindowOpen(false);
			listWindow=null;
		}
	}

	protected static void closeStatusWindow() {
		if (isStatusWindowOpen()) {
			statusWindow.dispose();
			setStatusWindowOpen(false);
			statusWindow=null;
		}
	}

	protected static void closeClientWindow(String senderId) {
		if (hasClientWindow(senderId)) {
			((ClientWindow)clientWindows.get(senderId)).dispose();
			clientWindows.remove(senderId);
		}
	}

	protected static void closePrivilegedWindow() {
		if (isPrivilegedWindowOpen()) {
			privilegedClientsWindow.dispose();
			setPrivilegedWindowOpen(false);
			privilegedClientsWindow=null;
		}
	}

	protected static void closeDetailWindow() {
		if (isDetailWindowOpen()) {
			detailWindow.dispose();
			setDetailWindowOpen(false);
			detailWindow=null;
		}
	}

	protected static void closeSessionWindow(String receiverId) {
		if (hasSessionWindow(receiverId)) {
			((SessionWindow)sessionWindows.get(receiverId)).dispose();
			sessionWindows.remove(receiverId);
		}
	}

	protected static void closeSettingsWindow() {
		if (isSettingsWindowOpen()) {
			settingsWindow.dispose();
			setSettingsWindowOpen(false);
			settingsWindow=null;
		}
	}

	protected static void closeFileWindow(String ownerId) {
		if (hasFileWindow(ownerId)) {
			((FileWindow)fileWindows.get(ownerId)).dispose();
			fileWindows.remove(ownerId);
		}
	}

	/**
	 * Returns the manager to its starting state. Limits go back to defaults, hidden frames are
	 * forgotten and every open flag is cleared. Every single-instance window is disposed and
	 * nulled, both channels are closed, and every per-id window is disposed before the four tables
	 * are cleared.
	 */
	protected static void resetAll() {
		maxClientWindows=defaultClientWindowLimit;
		maxChatWindows=defaultFileWindowLimit;
		maxFileWindows=defaultFileWindowLimit;
		maxSessionWindows=defaultSessionWindowLimit;
		hiddenFrames.clear();
		setStatusWindowOpen(false);
		setMessageWindowOpen(false);
		setLogWindowOpen(false);
		setIgnoredWindowOpen(false);
		setPrivilegedWindowOpen(false);
		setUserWindowOpen(false);
		setSettingsWindowOpen(false);
		setConnectionWindowOpen(false);
		setToolWindowOpen(false);
		setOptionsWindowOpen(false);
		setListWindowOpen(false);
		setDetailWindowOpen(false);
		setServerWindowOpen(false);

		// Null entries are skipped, so windows that were never opened need no special handling.
		Frame windows[]={mainWindow,messageWindow,statusWindow,userWindow,ignoredClientsWindow,privilegedClientsWindow,logWindow,settingsWindow,serverWindow,connectionWindow,toolWindow,dialogWindow,optionsWindow,listWindow,detailWindow,rootWindow};
		for (int i=0;i<windows.length;i++) if (windows[i]!=null) windows[i].dispose();
		mainWindow=null;
		messageWindow=null;
		statusWindow=null;
		userWindow=null;
		ignoredClientsWindow=null;
		privilegedClientsWindow=null;
		logWindow=null;
		settingsWindow=null;
		serverWindow=null;
		connectionWindow=null;
		toolWindow=null;
		dialogWindow=null;
		optionsWindow=null;
		listWindow=null;
		detailWindow=null;
		rootWindow=null;
		closeSecondaryChannel();
		closePrimaryChannel();

		Hashtable tables[]={clientWindows,chatWindows,fileWindows,sessionWindows};
		// Windows are disposed while still registered and the tables are cleared afterwards, so no
		// table changes during its own enumeration.
		for (int i=0;i<tables.length;i++) for (Enumeration e=tables[i].elements();e.hasMoreElements();) ((Frame)e.nextElement()).dispose();
		clientWindows.clear();
		chatWindows.clear();
		fileWindows.clear();
		sessionWindows.clear();
	}

	protected static void setMessageWindowOpen(boolean b) {messageWindowOpen=b;}

	protected static void setServerWindowOpen(boolean b) {serverWindowOpen=b;}

	protected static void setUserWindowOpen(boolean b) {userWindowOpen=b;}

	protected static void setOptionsWindowOpen(boolean b) {optionsWindowOpen=b;}

	protected static void setConnectionWindowOpen(boolean b) {connectionWindowOpen=b;}

	protected static void setLogWindowOpen(boolean b) {logWindowOpen=b;}

	protected static void setToolWindowOpen(boolean b) {toolWindowOpen=b;}

	protected static void setIgnoredWindowOpen(boolean b) {ignoredWindowOpen=b;}

	/**
	 * Accepts n only if it is not negative, not below the number of chat windows already open, and
	 * not above defaultClientWindowLimit; otherwise a limit error is shown and the old value kept.
	 * Example: with 3 chat windows open, 2 and 16 are rejected and 4 is accepted. The value in
	 * force afterwards is returned.
	 */
	protected static int setMaxChatWindows(int n) {
		if (n>=0&&n>=chatWindows.size()) {
			if (n>defaultClientWindowLimit) DialogUtil.showLimitError();
			else maxChatWindows=n;
		} else DialogUtil.showLimitError();

		return maxChatWindows;
	}

	protected static int setMaxClientWindows(int n) {
		if (n>=0&&n>=clientWindows.size()) {
			if (n>defaultClientWindowLimit) DialogUtil.showLimitError();
			else maxClientWindows=n;
		} else DialogUtil.showLimitError();

		return maxClientWindows;
	}

	/**
	 * Same checks, but capped at defaultSessionWindowLimit, so only 0 or 1 can be set, and 0 only
	 * while no session window is open.
	 */
	protected static int setMaxSessionWindows(int n) {
		if (n>=0&&n>=sessionWindows.size()) {
			if (n>defaultSessionWindowLimit) DialogUtil.showLimitError();
			else maxSessionWindows=n;
		} else DialogUtil.showLimitError();

		return maxSessionWindows;
	}

	/**
	 * The file limit shares the client cap of 15, not the file default of 5.
	 */
	protected static int setMaxFileWindows(int n) {
		if (n>=0&&n>=fileWindows.size()) {
			if (n>defaultClientWindowLimit) DialogUtil.showLimitError();
			else maxFileWindows=n;
		} else DialogUtil.showLimitError();

		return maxFileWindows;
	}

	protected static void setListWindowOpen(boolean b) {listWindowOpen=b;}

	protected static void setStatusWindowOpen(boolean b) {statusWindowOpen=b;}

	protected static void setPrivilegedWindowOpen(boolean b) {privilegedWindowOpen=b;}

	protected static void setDetailWindowOpen(boolean b) {detailWindowOpen=b;}

	protected static void setSettingsWindowOpen(boolean b) {settingsWindowOpen=b;}

	/**
	 * Holds the chatWindows monitor while enumerating. Hashtable's own methods lock the same
	 * monitor, so no chat window is added or removed during the refresh.
	 */
	protected static void refreshChatWindows() {
		synchronized (chatWindows) {
			Enumeration elements=chatWindows.elements();

			while (elements.hasMoreElements()) {
				((ChatWindow2)elements.nextElement()).refresh();
			}
		}
	}

	/**
	 * Acts only while locked: clears the lock, shows the frames the dialog hid, then shows frames
	 * created during the lock, empties hiddenFrames and disposes the dialog. Outside the lock it
	 * does nothing.
	 */
	protected static void restoreFrames(Frame[] frames) {
		if (AppConfig.isLocked()) {
			AppConfig.setLocked(false);
			for (int i=0;i<frames.length;i++) frames[i].setVisible(true);
			// The list is copied to an array before the frames are shown and is then cleared in
			// one step.
			Object framesList[]=hiddenFrames.toArray();
			for (int i=0;i<framesList.length;i++) ((Frame)framesList[i]).setVisible(true);
			hiddenFrames.clear();
			dialogWindow.dispose();
		}
	}

	/**
	 * Refreshes every client window only when the settings enable client refresh; unlike
	 * refreshChatWindows, it does not lock the table.
	 */
	protected static void refreshClientWindows() throws SessionException2 {
		if (AppConfig.getSettings().isClientRefreshEnabled()) {
			Enumeration elements=clientWindows.elements();

			while (elements.hasMoreElements()) ((ClientWindow)elements.nextElement()).refresh();
		}
	}
}
