/*
 * Runs start-up in a fixed order: the session from the arguments, the user's saved access
 * locations, the P2P server, the message router and its connection, and then the root window. A
 * failed server bind or a failed main-server connection is only logged, so the root window still
 * opens without them. If the bind fails, the shared server field stays null, and Monitor checks
 * for that before shutting it down.
 */
import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Starts the program: signs the user in, restores the file-access locations, starts the P2P
 * server, connects to the main server and opens the root window.
 */
public class Main
{
	/**
	 * The P2P server, null when it could not bind.
	 */
	static P2PServer server;

	public static void main(String [] args)
	{
		// With only a user name, the owner number defaults to "0". With no arguments at all, the
		// program exits with status 2.
		if(args.length < 1)
		{
			System.err.println("Usage: java -cp target/classes Main <user name> [owner number]");
			System.exit(2);
		}
		ClientSession2.start(args[0], args.length > 1 ? args[1] : "0");
		loadLocations(args[0]);
		try
		{
			server = new P2PServer();
		}
		catch(BindException ex)
		{
			FileLogger.log("3", "Error !!! P2P server not started : "+ex.getMessage());
		}
		MessageRouter.initialize();
		try
		{
			MessageRouter.openConnection();
		}
		catch(IOException ex)
		{
			FileLogger.log("3", "Error !!! Main server connection failed : "+ex);
		}
		try
		{
			WindowManager.openRootWindow();
		}
		catch(SessionException2 ex)
		{
			AppConfig.handleException(ex);
		}
	}

	/**
	 * Reads the locations FileAccessDialog saved for the owner back into AccessPolicy.
	 */
	static void loadLocations(String owner)
	{
		// The path is relative to the working directory: one level up, then service, then the
		// owner's folder.
		String path = "../service"+File.separator+owner+File.separator+"fslad.list";
		if(!new File(path).exists()) return;
		// The file holds a Hashtable keyed by the two list names. A missing file or a null result
		// returns early, and a missing key gives null, so its loop does nothing.
		Hashtable bean = (Hashtable)SerialReader.loadObjectFile(path);
		if(bean == null) return;
		Vector publicLocations = (Vector)bean.get("Only public");
		Vector protectedLocations = (Vector)bean.get("All except protected");
		for(int i = 0; publicLocations != null && i < publicLocations.size(); i++)
			AccessPolicy.addPublicLocation((String)publicLocations.elementAt(i));
		for(int i = 0; protectedLocations != null && i < protectedLocations.size(); i++)
			AccessPolicy.addProtectedLocation((String)protectedLocations.elementAt(i));
	}
}
