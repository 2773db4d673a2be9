/*
 * An open-file AWT dialog that starts in the given directory; the chosen file is read from the
 * dialog after construction.
 */
import java.awt.FileDialog;
import java.awt.Frame;

/**
 * A modal file dialog shown by its constructor, so the choice is known when it returns.
 */
public class FileChooserDialog extends FileDialog
{
	FileChooserDialog(Frame frame, String title, String directory)
	{
		super(frame, title, FileDialog.LOAD);
		setDirectory(directory);
		setVisible(true);
	}
}
