/*
 * An ObjectOutputStream subclass with a static helper that serializes one Hashtable to a file,
 * replacing whatever the file held. writeFile uses a plain ObjectOutputStream, not this class. A
 * failed write is logged with the caller's text, and the stream is closed in every case.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Writes objects to a stream; the counterpart of SerialReader.
 */
public class ObjectWriter extends ObjectOutputStream
{
	ObjectWriter(OutputStream out) throws IOException
	{
		super(out);
	}

	public static void writeFile(String pathToFile, Hashtable object, String errorText)
	{
		ObjectOutputStream out = null;
		try
		{
			out = new ObjectOutputStream(new FileOutputStream(pathToFile));
			out.writeObject(object);
		}
		catch(IOException e)
		{
			FileLogger.logWithException("3", errorText, e);
		}
		finally
		{
			try
			{
				// out is null when opening the file failed, so there is nothing to close.
				if(out != null) out.close();
			}
			catch(IOException e)
			{
				FileLogger.log("2", "Warning !!! IOException occurred while closing the file written inside ObjectWriter : "+e);
			}
		}
	}
}
