/*
 * Writes log lines to one shared PrintWriter when a file is open, and to standard output
 * otherwise. startLogging closes any open writer before opening the file and writing a start
 * banner that names the session owner. A write that fails makes log and logWithException call
 * stopLogging, so later messages fall back to standard output. stopLogging writes a closing
 * banner, closes the writer and leaves it null.
 */
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 *  Logs messages to a file, or to standard output when no file is open
 */
public class FileLogger 
{
	private static PrintWriter writer=null;

	public static void log(String level, String message) {if(writer==null) System.out.println("Log level : "+level+" , "+message); else if(!writeLine("Log level : "+level+" , "+message)) stopLogging();}

	public static void logWithException(String level, String message, Throwable ex)
	{
		if(writer==null)
		{
			System.out.println("Log level : "+level+" , "+message+" : "+ex);
			ex.printStackTrace();
		}
		else if(!writeLine("Log level : "+level+" , "+message+" : "+ex)) stopLogging();
		else ex.printStackTrace(writer);
	}

	/**
	 * Returns true only if the file opened and the banner writes ran without an exception; on any
	 * exception the writer is reset to null.
	 */
	public static boolean startLogging(String file, boolean append)
	{
		boolean started=false;
		try
		{
			stopLogging();
			writer=new PrintWriter(new FileOutputStream(file, append));
			writer.write(System.getProperty("line.separator")+System.getProperty("line.separator")+"-------------- New logging started at '"+(new Date())+"' --------------");
			try
			{
				writer.write(System.getProperty("line.separator")+"-------------- Current user="+ClientSession2.getOwner());
			}
			catch(SessionException2 sessEx)
			{
				writer.write(System.getProperty("line.separator")+"-------------- No session active");
			}
			started=true;
		}
		catch(Exception ex)
		{
			stopLogging();
		}

		return started;
	}

	public static void stopLogging()
	{
		try
		{
			if(writer!=null)
			{
				writeLine(System.getProperty("line.separator")+System.getProperty("line.separator")+"-------------- Stopping logging at '"+(new Date())+"' --------------"+System.getProperty("line.separator"));
				writer.close();
			}
		}
		catch(Exception ex) {}
		// Reset outside the try, so a close that throws still sends later messages to standard
		// output.
		writer=null;
	}

	private static boolean writeLine(String line)
	{
		boolean written=false;
		try
		{
			writer.write(System.getProperty("line.separator")+line);
			writer.flush();
			// PrintWriter throws no IOException; a failed write shows only in checkError.
			written=!writer.checkError();
		}
		catch(Exception ex) {}
		return written;
	}
}
