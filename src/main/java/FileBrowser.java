/*
 * A single static helper that creates a directory path with File.mkdirs.
 */
import java.io.File;

/**
 * File-system helpers.
 */
public class FileBrowser
{
	/**
	 * Makes the directory and its missing parents; true when it exists afterwards.
	 */
	static boolean makeDirectories(String path)
	{
		File directory = new File(path);
		// mkdirs returns false when the directory already existed, so isDirectory turns that case
		// into true.
		return directory.mkdirs() || directory.isDirectory();
	}
}
