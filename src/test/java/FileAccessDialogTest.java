/*
 * Tests FileAccessDialog through its own listener methods and its real AWT components. Each test
 * starts a ClientSession2 for "fauser", empties both AccessPolicy location lists and sets access
 * level 0. Teardown disposes every window and resets WindowManager. open shows the dialog on the
 * event thread, waits for windowOpened, and then takes the two lists and two fields by position.
 * Buttons are found by text and index and invoked through actionPerformed rather than real clicks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The access dialog, opened as the settings window opens it. Lists and fields come public first.
 */
public class FileAccessDialogTest
{
	private FileAccessDialog dialog;
	private List publicList, protectedList;
	private TextField publicInput, protectedInput;

	@Before
	public void setUp()
	{
		ClientSession2.start("fauser", "1");
		AccessPolicy.getPublicLocations().clear();
		AccessPolicy.getProtectedLocations().clear();
		AccessPolicy.setAccessLevel(0);
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.disposeAll();
	}

	private void open() throws Exception
	{
		// A throwaway frame owns the dialog.
		dialog = new FileAccessDialog(new Frame());
		// The dialog fills its lists when it is opened; this listener runs after its own.
		final boolean [] opened = {false};
		dialog.addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent event)
			{
				opened[0] = true;
			}
		});
		// The dialog is modal, so showing it from the event thread keeps the test thread free to
		// go on.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				dialog.setVisible(true);
			}
		});
		// The wait is at most 100 times 50 ms, about 5 seconds; the test goes on even if the event
		// never arrives.
		for(int i = 0; i < 100 && !opened[0]; i++) Thread.sleep(50);
		// settle lets the events queued by the opening run before the components are read.
		Gui.settle();
		Vector lists = Gui.all(dialog, List.class);
		publicList = (List)lists.elementAt(0);
		protectedList = (List)lists.elementAt(1);
		Vector fields = Gui.all(dialog, TextField.class);
		publicInput = (TextField)fields.elementAt(0);
		protectedInput = (TextField)fields.elementAt(1);
	}

	private void click(String text, int n) throws Exception
	{
		// n picks the n-th button with that text; since the public controls come first, 0 is the
		// public side's button and 1 the protected side's.
		dialog.actionPerformed(new ActionEvent(Gui.find(dialog, RoundButton.class, text, n), ActionEvent.ACTION_PERFORMED, text));
		Gui.settle();
	}

	@Test
	public void locationsAreSavedAndReadBackAtStart() throws Exception
	{
		AccessPolicy.setAccessLevel(2);
		open();
		// Checkbox 2 reflects the level 2 set before opening; checkbox 3 is the one the test calls
		// none.
		assertTrue(((Checkbox)Gui.find(dialog, Checkbox.class, null, 2)).getState());
		Checkbox none = (Checkbox)Gui.find(dialog, Checkbox.class, null, 3);
		// The item event is passed straight to the dialog, so the level changes without a real
		// click.
		dialog.itemStateChanged(new ItemEvent(none, ItemEvent.ITEM_STATE_CHANGED, none, ItemEvent.SELECTED));
		assertEquals(3, AccessPolicy.getAccessLevel());

		// The surrounding spaces and upper case are expected to be trimmed and lower-cased, giving
		// /home/docs.
		publicInput.setText("  /Home/Docs ");
		click("Add new location", 0);
		protectedInput.setText("/etc/secret");
		// Enter in the protected field adds its text just as the Add button does.
		protectedInput.dispatchEvent(new KeyEvent(protectedInput, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals("/home/docs", publicList.getItem(0));
		assertEquals("/etc/secret", protectedList.getItem(0));

		File saved = new File("../service/fauser/fslad.list");
		// Deleting the file first makes the exists check prove that this save wrote it.
		saved.delete();
		click("Finalize & Save", 0);
		assertFalse(dialog.isShowing());
		assertTrue(saved.exists());

		AccessPolicy.getPublicLocations().clear();
		AccessPolicy.getProtectedLocations().clear();
		// Reading back through Main.loadLocations after clearing shows that both lists survive the
		// file.
		Main.loadLocations("fauser");
		assertEquals("/home/docs", AccessPolicy.getPublicLocations().elementAt(0));
		assertEquals("/etc/secret", AccessPolicy.getProtectedLocations().elementAt(0));
	}

	@Test
	public void heldLocationsAreListedOnceAndBlankInputChangesNothing() throws Exception
	{
		AccessPolicy.addPublicLocation("/data");
		open();
		assertEquals(1, publicList.getItemCount());
		// A different case and a leading space still count as the held /data, so nothing is added.
		publicInput.setText(" /DATA");
		click("Add new location", 0);
		assertEquals(1, publicList.getItemCount());
		assertEquals(1, AccessPolicy.getPublicLocations().size());

		// Blank input adds nothing and raises a warning window.
		protectedInput.setText("   ");
		click("Add new location", 1);
		assertEquals(0, protectedList.getItemCount());
		assertTrue(AccessPolicy.getProtectedLocations().isEmpty());
		assertTrue(Gui.showing("WARNING !!!"));

		// The warning takes a real click on its Ok while the modal access dialog is open. The
		// click is tried again while the window may still be settling on the screen.
		Robot robot = new Robot();
		Window warning;
		// At most ten attempts; the loop ends as soon as no warning is showing.
		for(int n = 0; n < 10 && (warning = Gui.showingWindow("WARNING !!!")) != null; n++)
		{
			robot.waitForIdle();
			// Button 0 of the warning is taken as its Ok, and the offset of 5 lands inside it.
			Point ok = Gui.find(warning, Button.class, null, 0).getLocationOnScreen();
			robot.mouseMove(ok.x + 5, ok.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.delay(200);
		}
		assertFalse(Gui.showing("WARNING !!!"));
	}

	@Test
	public void editAndRemoveActOnTheSelectedLocationOnly() throws Exception
	{
		AccessPolicy.addProtectedLocation("/a");
		AccessPolicy.addProtectedLocation("/b");
		open();
		// With nothing selected, Remove and Edit leave both lists unchanged.
		click("Remove", 1);
		click("  Edit  ", 1);
		assertEquals(2, protectedList.getItemCount());
		assertEquals(2, AccessPolicy.getProtectedLocations().size());

		protectedList.select(0);
		click("  Edit  ", 1);
		// Edit moves the selected location back into the field and out of the policy.
		assertEquals("/a", protectedInput.getText());
		assertFalse(AccessPolicy.getProtectedLocations().contains("/a"));
		// Selects again because Edit changed the list.
		protectedList.select(0);
		click("Remove", 1);
		assertEquals(0, protectedList.getItemCount());
		assertTrue(AccessPolicy.getProtectedLocations().isEmpty());

		// Finalize alone also closes the dialog.
		click("Finalize", 0);
		assertFalse(dialog.isShowing());
	}
}
