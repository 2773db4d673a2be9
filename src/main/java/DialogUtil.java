/*
 * Static helpers shared by the program's windows: a system beep, three fixed one-line messages
 * built on showMessage, a themed RoundButton factory, a step that hides and then disposes a
 * window, and a pair that gathers and hides the showing frames. showMessage does the main work. It
 * builds a Dialog, modal or not, from a table of lines and an array of button labels, wires every
 * button and the title bar to closeWindow, and returns the dialog once it has been shown.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Alerts, small message dialogs and helpers for the program's windows.
 */
public class DialogUtil
{
	static void alert()
	{
		Toolkit.getDefaultToolkit().beep();
	}

	static void showWarning()
	{
		showLine("WARNING !!!", "Nothing to act on. Type or select a value first");
	}

	static void showRangeError()
	{
		showLine("ERROR !!! Value out of range", "The value must lie between 0 and 10, and not below the number of running transfers");
	}

	static void showLimitError()
	{
		showLine("ERROR !!! Limit not accepted", "The limit is out of range or below the number of open windows");
	}

	private static void showLine(String title, String line)
	{
		// Only the keys of the table become lines; showMessage never reads the Boolean value.
		Hashtable lines = new Hashtable();
		lines.put(line, Boolean.FALSE);
		// The dialog is 480 by 125, non-modal, with the focus on index 0. Because "n/a" is
		// skipped, only the Ok button appears. A null frame makes setLocationRelativeTo centre the
		// dialog on the screen.
		showMessage(null, title, new Dimension(480, 125), lines, false, 0, new String[] {" Ok ", "n/a"}, true);
	}

	/**
	 * Shows a dialog of the given size over the frame with one line per key of lines and one
	 * button per label other than "n/a"; each button closes it. The button at focusIndex takes the
	 * focus, and beep sounds an alert. The frame does not own it, so it stays when the frame
	 * closes, and no modal dialog that is showing blocks it.
	 */
	static Dialog showMessage(Frame frame, String title, Dimension size, Hashtable lines, boolean modal, int focusIndex,
		String [] buttons, boolean beep)
	{
		final Dialog dialog = new Dialog((Frame)null, title, modal);
		dialog.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		// There is one grid row per line, in the Hashtable's enumeration order, which need not be
		// the order the lines were put in.
		Panel text = new Panel(new GridLayout(lines.size(), 1));
		for(Enumeration keys = lines.keys(); keys.hasMoreElements();) text.add(new Label((String)keys.nextElement(), Label.CENTER));
		Panel buttonPanel = new Panel(new FlowLayout());
		ActionListener closer = new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				closeWindow(dialog);
			}
		};
		Button focused = null;
		for(int i = 0; i < buttons.length; i++)
		{
			// A skipped label still uses up its index, so focusIndex counts positions in the
			// array, not shown buttons. With {" Ok ", "n/a"} and index 0, Ok gets the focus.
			if(buttons[i].equals("n/a")) continue;
			Button button = new Button(buttons[i]);
			button.addActionListener(closer);
			buttonPanel.add(button);
			if(i == focusIndex) focused = button;
		}
		dialog.setLayout(new BorderLayout());
		dialog.add(text, BorderLayout.CENTER);
		dialog.add(buttonPanel, BorderLayout.SOUTH);
		dialog.setSize(size);
		dialog.setLocationRelativeTo(frame);
		dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				closeWindow(dialog);
			}
		});
		// The beep sounds before the dialog appears. For a modal dialog, setVisible returns only
		// once the dialog is closed, so the focus request and the return come after that.
		if(beep) alert();
		dialog.setVisible(true);
		if(focused != null) focused.requestFocus();
		return dialog;
	}

	/**
	 * A button in the program's colours that tells the listener when it is pressed.
	 */
	static RoundButton createButton(String text, ActionListener listener)
	{
		RoundButton button = new RoundButton(text);
		button.setBorderColor(Theme.getInstance().getBorderColor());
		button.setBackground(Theme.getInstance().getButtonColor());
		button.addActionListener(listener);
		return button;
	}

	static void closeWindow(Window window)
	{
		// The window is hidden first and then its native resources are released. dispose does not
		// destroy the Java object, so the window could be shown again.
		window.setVisible(false);
		window.dispose();
	}

	/**
	 * The program's showing frames, the root first.
	 */
	static Frame [] collectFrames(Frame root)
	{
		Vector shown = new Vector();
		// The root goes first only when it is showing. The loop below skips it, so it never
		// appears twice.
		if(root != null && root.isShowing()) shown.addElement(root);
		// Frame.getFrames returns every frame the application created, hidden or disposed ones
		// too, so isShowing filters them.
		Frame [] frames = Frame.getFrames();
		for(int i = 0; i < frames.length; i++)
			if(frames[i] != root && frames[i].isShowing()) shown.addElement(frames[i]);
		Frame [] result = new Frame[shown.size()];
		shown.copyInto(result);
		return result;
	}

	static void hideFrames(Frame [] frames)
	{
		// The frames are hidden without being disposed, so the same objects can be made visible
		// again later.
		for(int i = 0; i < frames.length; i++) frames[i].setVisible(false);
	}
}
