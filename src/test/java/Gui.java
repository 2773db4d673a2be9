/*
 * Helps tests reach AWT windows. all searches components by type depth first, and find picks one
 * by text and index on top of it. settle waits for the event queue, and showingWindow finds a
 * window by title among all showing ones. disposeAll closes every window in the JVM and resets
 * WindowManager, so each test starts with no windows left over.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.util.Vector;

/**
 * Finds the components of a window and lets the event queue settle.
 */
class Gui
{
	/**
	 * The components of the type in the container, in the order they were added.
	 */
	static Vector all(Container container, Class type)
	{
		Vector found = new Vector();
		Component [] components = container.getComponents();
		for(int i = 0; i < components.length; i++)
		{
			if(type.isInstance(components[i])) found.addElement(components[i]);
			// A container is tested before its children, so a matching panel comes before its
			// matching children in the result.
			if(components[i] instanceof Container) found.addAll(all((Container)components[i], type));
		}
		return found;
	}

	/**
	 * The n-th component of the type whose text (RoundButton, Label or text field) is the given one.
	 */
	static Component find(Container container, Class type, String text, int n)
	{
		Vector found = all(container, type);
		for(int i = 0; i < found.size(); i++)
		{
			Object component = found.elementAt(i);
			// Only these three kinds give text; any other type has null text and matches only when
			// the requested text is null.
			String value = component instanceof RoundButton ? ((RoundButton)component).getText()
				: component instanceof Label ? ((Label)component).getText()
				: component instanceof TextComponent ? ((TextComponent)component).getText() : null;
			// n counts down only over matches, so n of 1 returns the second match; a null text
			// with Checkbox returns the n-th checkbox.
			if((text == null || text.equals(value)) && n-- == 0) return (Component)component;
		}
		// An AssertionError makes a missing component fail the test.
		throw new AssertionError("no "+type.getName()+" '"+text+"'");
	}

	static void settle() throws Exception
	{
		// Waiting on an empty task means everything queued before it has already run.
		EventQueue.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
	}

	/**
	 * The showing dialog or frame of the title, or null.
	 */
	static Window showingWindow(String title)
	{
		Window [] windows = Window.getWindows();
		// Windows that are neither a Dialog nor a Frame have no title and never match.
		for(int i = 0; i < windows.length; i++)
			if(windows[i].isShowing() && title.equals(windows[i] instanceof java.awt.Dialog ? ((java.awt.Dialog)windows[i]).getTitle()
				: windows[i] instanceof java.awt.Frame ? ((java.awt.Frame)windows[i]).getTitle() : null)) return windows[i];
		return null;
	}

	static boolean showing(String title)
	{
		return showingWindow(title) != null;
	}

	static void disposeAll() throws Exception
	{
		Window [] windows = Window.getWindows();
		for(int i = 0; i < windows.length; i++) windows[i].dispose();
		// WindowManager is reset after the windows are gone, and settle then lets the dispose
		// events run.
		WindowManager.resetAll();
		settle();
	}
}
