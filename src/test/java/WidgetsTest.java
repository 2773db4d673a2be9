/*
 * Checks the AWT widgets both inside real frames and by offscreen painting. show puts a component
 * in a visible Frame and waits until it is showing. mouse dispatches synthetic button-1 events at
 * a chosen x. paint renders a component onto a white image, which inked searches for ink and
 * pixels turns into an array to compare. Tests that lay components out call Gui.settle before
 * reading positions or painting. tree builds the same small model each time, and top sums
 * component offsets so nodes can be compared by their position on screen. tearDown disposes
 * whichever Frame a test stored in frame.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;

public class WidgetsTest
{
	private Frame frame;

	@After
	public void tearDown() throws Exception
	{
		if(frame != null) frame.dispose();
		Gui.settle();
	}

	private void show(Component component, int width, int height) throws Exception
	{
		frame = new Frame();
		frame.add(component);
		frame.setSize(width, height);
		frame.setVisible(true);
		// Waits up to 100 × 20 ms for the component to show, since setVisible can return before
		// the window is on screen.
		for(int i = 0; i < 100 && !component.isShowing(); i++) Thread.sleep(20);
		Gui.settle();
	}

	private static void mouse(Component component, int id, int x)
	{
		// Each event carries button 1 as both modifier and button, a click count of 1 and a fixed
		// y of 5, and it is dispatched directly so no real mouse is needed.
		component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, 5, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * The component painted on white at the given size.
	 */
	private static BufferedImage paint(Component component, int width, int height)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		// paint is called directly rather than through the event queue, so the image holds exactly
		// what paint draws, and anything it leaves alone stays white.
		component.paint(g);
		return image;
	}

	private static boolean paints(Component component)
	{
		// Only a 100 × 20 area is searched, so ink outside it is not seen.
		return inked(paint(component, 100, 20), 0, 0, 100, 20);
	}

	private static int [] pixels(BufferedImage image)
	{
		// Gives the whole image as one row-major array of ARGB ints, which the tests compare
		// element by element.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	/**
	 * Whether any pixel of the area is not white.
	 */
	private static boolean inked(BufferedImage image, int x, int y, int width, int height)
	{
		// The mask drops the alpha byte, so only a pure white RGB counts as empty.
		for(int i = x; i < x + width; i++)
			for(int j = y; j < y + height; j++) if((image.getRGB(i, j) & 0xffffff) != 0xffffff) return true;
		return false;
	}

	/**
	 * a(b(e), c) and d.
	 */
	private static TreeView tree(char separator) throws Exception
	{
		// The separator given here is the one getNodeText puts between labels.
		CharBase model = new CharBase(separator);
		TreeItem a = new TreeItem("a", "ka");
		TreeItem b = new TreeItem("b", "kb");
		b.addChild(new TreeItem("e", "ke"));
		a.addChild(b);
		a.addChild(new TreeItem("c", "kc"));
		model.addItem(a);
		model.addItem(new TreeItem("d", "kd"));
		return new TreeView(model);
	}

	/**
	 * The node's top in the tree.
	 */
	private static int top(Component node)
	{
		// Recurses through the parents, adding each y offset, until it reaches the TreeView, which
		// counts as 0.
		return node instanceof TreeView ? 0 : node.getY() + top(node.getParent());
	}

	@Test
	public void treeShowsNestedNodesSelectsOneAndExpands() throws Exception
	{
		TreeView view = tree('/');
		assertTrue(view.isSelectable());
		show(view.getLayoutHelper(), 300, 300);
		TreeNode a = view.getNodeByName("a"), b = view.getNodeByName("b"), e = view.getNodeByName("e");
		TreeNode c = view.getNodeByKey("kc"), d = view.getNode(1);
		// b sits two component levels below a.
		assertSame(a, b.getParent().getParent());
		TreeNode [] order = {a, b, e, c, d};
		// a, b, e, c, d must run strictly downwards: children show below their parent, and d, the
		// second root item, comes after all of a's subtree.
		for(int i = 1; i < order.length; i++)
			assertTrue(order[i].getLabel(), top(order[i]) > top(order[i - 1]));

		// Presses at x = 2 inside each node's first child; the second press moves the selection to
		// c and deselects b's item, so only one node is selected at a time.
		mouse(b.getComponent(0), MouseEvent.MOUSE_PRESSED, 2);
		assertSame(b, view.getSelectedNode());
		mouse(c.getComponent(0), MouseEvent.MOUSE_PRESSED, 2);
		assertSame(c, view.getSelectedNode());
		assertTrue(c.getItem().isSelected());
		assertFalse(b.getItem().isSelected());

		// Collapsing leaves only the root nodes a and d showing; setAllExpanded then shows every
		// level again in the same order.
		view.setExpandedState(false);
		Gui.settle();
		assertTrue(a.isShowing() && d.isShowing());
		assertFalse(b.isShowing() || c.isShowing() || e.isShowing());
		view.setAllExpanded(true);
		Gui.settle();
		assertTrue(e.isShowing() && c.isShowing());
		assertTrue(top(d) > top(c) && top(c) > top(e));
	}

	@Test
	public void shapePanelPaintsOnlyItsNewShapeAtItsNewSize() throws Exception
	{
		// Displayable but not showing, so only the test paints it.
		ShapePanel shape = new ShapePanel();
		// Sized by hand after pack so the painted area is exactly 100 × 60.
		frame = new Frame();
		frame.add(shape);
		frame.pack();
		shape.setSize(100, 60);
		shape.setShape(ShapePanel.SHAPE_RECTANGLE);
		int fill = Color.lightGray.getRGB();
		// Pixel (1,1) lies inside the filled rectangle but outside the oval, whose curve leaves
		// the corner white, so the light grey fill tells the two shapes apart.
		assertEquals(fill, paint(shape, 100, 60).getRGB(1, 1));
		shape.setShape(ShapePanel.SHAPE_OVAL);
		assertTrue(paint(shape, 100, 60).getRGB(1, 1) != fill);

		shape.setSize(200, 60);
		// The oval is still set. At the new 200 × 60 size its right end passes x = 190 on the
		// middle row, which an oval kept at the old width of 100 would not reach.
		assertEquals(fill, paint(shape, 200, 60).getRGB(190, 30));
	}

	@Test
	public void scrollingTextPaintsWhereTheLayoutNeverAsksItsSize() throws Exception
	{
		// A Frame's default BorderLayout stretches its centre component without asking for a
		// preferred size, so the text has to paint from the size it was given.
		ScrollingText text = new ScrollingText("Hello", 20);
		text.setBackground(Color.gray);
		show(text, 300, 100);
		// Any non-white pixel over the whole area shows that paint drew something at the laid-out
		// size.
		assertTrue(inked(paint(text, text.getWidth(), text.getHeight()), 0, 0, text.getWidth(), text.getHeight()));
	}

	@Test
	public void tabHeaderSelectsHoversAndRestoresColours() throws Exception
	{
		ListPanel list = new ListPanel();
		MainContainer pane = new MainContainer(list, true);
		TabbedPaneHeaderCell one = new TabbedPaneHeaderCell("one", "One", list);
		TabbedPaneHeaderCell two = new TabbedPaneHeaderCell("two", "Two", list);
		list.addEntry(one);
		list.addEntry(two);
		pane.setBackground(Color.white);
		show(pane, 300, 100);
		// Saves one's colours before it is selected, to check later that they come back.
		Color foreground = one.getForeground(), highlight = one.highlightColor;

		// A press selects the cell and gives it the pane's selected foreground and highlight
		// colours.
		mouse(one, MouseEvent.MOUSE_PRESSED, 5);
		assertSame(one, pane.getSelectedCell());
		assertEquals(pane.getSelectedForeground(), one.getForeground());
		assertEquals(pane.getSelectedHighlightColor(), one.highlightColor);
		// The caption of the selected cell shows on the white pane.
		assertTrue(inked(paint(one, one.getWidth(), one.getHeight()), 3, 3, 40, one.getHeight() - 6));

		// Entering an unselected cell gives it the hover colours. Pressing it then makes it the
		// selected cell, and it keeps the selected colours after the exit, while one gets back its
		// saved colours.
		mouse(two, MouseEvent.MOUSE_ENTERED, 5);
		assertEquals(pane.getHoverHighlightColor(), two.highlightColor);
		assertEquals(pane.getHoverForeground(), two.getForeground());
		mouse(two, MouseEvent.MOUSE_PRESSED, 5);
		mouse(two, MouseEvent.MOUSE_EXITED, 5);
		assertSame(two, pane.getSelectedCell());
		assertEquals(pane.getSelectedHighlightColor(), two.highlightColor);
		assertEquals(pane.getSelectedForeground(), two.getForeground());
		assertEquals(foreground, one.getForeground());
		assertEquals(highlight, one.highlightColor);

		// With false, "TWO" matches two; with true it does not, so true means the case must match
		// exactly.
		assertSame(two, list.findEntry("TWO", false));
		assertNull(list.findEntry("TWO", true));
		// Removing an entry also takes it out of its parent container.
		list.removeEntry(one);
		assertEquals(1, list.getEntryCount());
		assertNull(list.findEntry("one", true));
		assertNull(one.getParent());

		// Without autoWidth, a caption wider than a column takes the column width.
		list.setColumnWidth(40);
		list.setPanelHeight(400);
		two.setAutoWidth(false);
		two.setText("A caption wider than forty");
		assertEquals(40, two.getWidth());
		// A caption that fits takes the cell's own padding on each side.
		two.setText("Two");
		// Padding 6 and 6 gives the caption's string width plus 12. setAutoWidth(false) is called
		// again so the width is worked out anew after the text and padding change.
		two.setPadding(new int [] {6, 6});
		two.setAutoWidth(false);
		assertEquals(two.getFontMetrics(two.getHeaderFont()).stringWidth("Two") + 12, two.getWidth());
	}

	@Test
	public void columnTableResizesAndSwapsInEveryRow() throws Exception
	{
		// Both rows are built on the same ServiceHost, whose panel holds them, and the header's
		// resizes and swaps are expected to reach every row on that host.
		ServiceHost host = new ServiceHost();
		ColumnResizer header = new ColumnResizer(host, "header");
		ColumnContainer [] rows = {new ColumnContainer(host, "r1"), new ColumnContainer(host, "r2")};
		String [] names = {"A", "B", "C"};
		for(int i = 0; i < names.length; i++)
		{
			// The header and each row get columns A, B and C, each 50 pixels wide.
			header.addColumn(new CellLabel(names[i], 50));
			for(int r = 0; r < rows.length; r++) rows[r].addColumn(new CellLabel(names[i], 50));
		}
		Panel table = new Panel(new GridLayout(0, 1));
		table.add(header);
		table.add(host.getPanel());
		show(table, 400, 200);
		// hasSameColumns compares the column names in order: the row matches, while a row with B
		// renamed X does not, nor does one with a fourth column.
		assertTrue(header.hasSameColumns(rows[0]));
		ColumnContainer other = new ColumnContainer(new ServiceHost(), "other");
		for(int i = 0; i < names.length; i++) other.addColumn(new CellLabel(i == 1 ? "X" : names[i], 50));
		assertFalse(header.hasSameColumns(other));
		// A row with a column more than the header's has other columns.
		other.addColumn(new CellLabel("B", 50));
		assertFalse(header.hasSameColumns(other));

		// Drag the right edge of B 30 pixels to the right.
		CellLabel b = header.getColumn(1);
		// x = 49 is the last pixel inside B's 50-pixel width, so the move and the press land on
		// its right edge; the drag to 79 adds 30, which makes B 80 wide.
		mouse(b, MouseEvent.MOUSE_MOVED, 49);
		mouse(b, MouseEvent.MOUSE_PRESSED, 49);
		mouse(b, MouseEvent.MOUSE_DRAGGED, 79);
		mouse(b, MouseEvent.MOUSE_RELEASED, 79);
		Gui.settle();
		assertEquals(80, b.getWidth());
		// A resize leaves no column selected.
		assertEquals(-1, header.getSelectedIndex());
		// C starts at A's 50 plus B's new 80, which is 130, in the header and in every row, and A
		// keeps its 50.
		assertEquals(130, header.getColumn(2).getX());
		for(int r = 0; r < rows.length; r++)
		{
			assertEquals(50, rows[r].getColumn(0).getWidth());
			assertEquals(80, rows[r].getColumn(1).getWidth());
			assertEquals(130, rows[r].getColumn(2).getX());
		}

		// Drop A onto C.
		mouse(header.getColumn(0), MouseEvent.MOUSE_DRAGGED, 10);
		// A is dragged, the pointer enters C, and A is released; the asserts expect A and C
		// swapped, in the header and in each row.
		mouse(header.getColumn(2), MouseEvent.MOUSE_ENTERED, 10);
		mouse(header.getColumn(0), MouseEvent.MOUSE_RELEASED, 110);
		// validate lays the table out again so the swapped columns have new x positions before
		// they are read.
		table.validate();
		Gui.settle();
		assertEquals("C", header.getColumn(0).getColumnName());
		assertEquals("A", header.getColumn(2).getColumnName());
		for(int r = 0; r < rows.length; r++)
		{
			assertEquals("C", rows[r].getColumn(0).getColumnName());
			assertEquals("A", rows[r].getColumn(2).getColumnName());
			assertEquals(0, rows[r].getColumn(0).getX());
		}
	}

	@Test
	public void textLabelWrapsToTheAreaAndPaintsOnlyThere() throws Exception
	{
		String text = "The quick brown fox jumps over the lazy dog while the cat sleeps on the warm mat";
		ScrollPane scroll = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
		DetailsPane pane = new DetailsPane(10);
		TextLabel [] labels = new TextLabel[4];
		for(int i = 0; i < labels.length; i++) pane.add(labels[i] = new TextLabel(pane, new Theme2(text)));
		scroll.add(pane);
		show(scroll, 300, 120);
		TextLabel first = labels[0], last = labels[3];
		// The label is expected to take the viewport width less 20, that is a margin of 10 on each
		// side for DetailsPane(10).
		int width = scroll.getViewportSize().width - 20;
		Dimension size = first.getPreferredSize();
		assertEquals(width, size.width);
		// No ink past the available width, and ink in the last line.
		BufferedImage image = paint(first, 2 * width, size.height);
		// The right half of an image twice the wrap width must stay white, so nothing is drawn
		// past the wrap width.
		assertFalse(inked(image, width, 0, width, size.height));
		// The bottom 8 rows hold ink, so the preferred height reaches the last wrapped line.
		assertTrue(inked(image, 0, size.height - 8, width, 8));

		// Margin 0: one unwrapped line.
		DetailsPane flat = new DetailsPane(0);
		TextLabel line = new TextLabel(flat, new Theme2(text));
		Dimension one = line.getPreferredSize();
		// With margin 0 the width is the string width of the whole text.
		assertEquals(line.getFontMetrics(line.getFont()).stringWidth(text), one.width);
		// Wrapped, the text takes at least three times the height of the single line.
		assertTrue(size.height >= 3 * one.height);

		// Only a label inside the scroll viewport paints: at the top the first paints and the last
		// does not, and after scrolling to the last label's y it is the other way round.
		assertTrue(paints(first) && !paints(last));
		scroll.setScrollPosition(0, last.getY());
		Gui.settle();
		assertTrue(paints(last) && !paints(first));

		// A shorter text paints before it is measured again, without the old breaks.
		last.setText("short");
		// There is no assert here: the test passes as long as this paint finishes without an
		// exception.
		paint(last, width, size.height);
	}

	/**
	 * Each style paints as BorderedWindow paints it, and ColorBarPanel and TextSeparator keep one
	 * pixel clear inside the painted border.
	 */
	@Test
	public void borderStylesPaintAsTheWindowAndSetInsetsPastTheBorder() throws Exception
	{
		// The Frame only owns the BorderedWindows, and storing it in frame lets tearDown dispose
		// it.
		Frame owner = frame = new Frame();
		ColorBarPanel bar = new ColorBarPanel();
		TextSeparator separator = new TextSeparator(TextSeparator.MODE_BORDER);
		int w = 40, h = 30;
		// Styles 0 to 10 are each compared pixel for pixel between BorderPainter.drawBorder and a
		// BorderedWindow, both painted at 40 × 30.
		for(int style = 0; style <= 10; style++)
		{
			final int s = style;
			BufferedImage painted = paint(new Component()
			{
				public void paint(Graphics g)
				{
					BorderPainter.drawBorder(s, Color.red, new Dimension(w, h), g);
				}
			}, w, h);
			BorderedWindow window = new BorderedWindow(owner);
			window.setSize(w, h);
			window.setBorderStyle(style);
			window.setBorderColor(Color.red);
			assertArrayEquals("style " + style, pixels(paint(window, w, h)), pixels(painted));
			window.dispose();
			// Raised styles light the left edge and shade the right one, sunken styles the reverse.
			if(style >= BorderedWindow.BORDER_RAISED)
				assertEquals("style " + style, style < BorderedWindow.BORDER_SUNKEN, (painted.getRGB(0, h / 2) >> 16 & 0xff) > (painted.getRGB(w - 1, h / 2) >> 16 & 0xff));

			// depth is the border thickness: the largest i + 1 for which a pixel i steps in from
			// any edge, on the middle row or column, is not white. For example, two painted rows
			// on the left give depth 2.
			int depth = 0;
			for(int i = 0; i < h / 2; i++)
				if(inked(painted, i, h / 2, 1, 1) || inked(painted, w - 1 - i, h / 2, 1, 1) || inked(painted, w / 2, i, 1, 1) || inked(painted, w / 2, h - 1 - i, 1, 1)) depth = i + 1;
			// One pixel past the painted depth on every side, so depth 2 gives insets of 3.
			Insets insets = new Insets(depth + 1, depth + 1, depth + 1, depth + 1);
			bar.setBorderStyle(style);
			separator.setBorderStyle(style);
			// A style set outside border mode applies when the mode is set.
			TextSeparator later = new TextSeparator();
			later.setBorderStyle(style);
			later.setMode(TextSeparator.MODE_BORDER);
			// All three components are compared in one assert, and a failure shows which of them
			// differs.
			assertArrayEquals("style " + style, new Insets [] {insets, insets, insets}, new Insets [] {bar.getInsets(), separator.getInsets(), later.getInsets()});
		}
	}

	/**
	 * The length of the shortest prefix that, followed by dots, paints as the text does; -1 if
	 * none does.
	 */
	private static int shortenedTo(Component component, Consumer<String> setText, String text, int width, int height)
	{
		// The full text is painted first as the reference.
		setText.accept(text);
		int [] painted = pixels(paint(component, width, height));
		for(int length = 0; length <= text.length(); length++)
		{
			setText.accept(text.substring(0, length) + "...");
			// Every pixel must match, so any change in the glyphs or in their position fails the
			// match.
			if(Arrays.equals(painted, pixels(paint(component, width, height)))) return length;
		}
		// -1 also covers text that fits, since no dotted prefix then paints like the whole text.
		return -1;
	}

	@Test
	public void textTooLongIsShortenedWithDots() throws Exception
	{
		String text = "Grant access to which locations of this computer ?";
		Font font = new Font("Dialog", Font.PLAIN, 12);

		Panel holder = new Panel(null);
		// The header sits in a panel with no layout, sized 100 × 19; the separator gets 150 × 40,
		// and the cell keeps its own size.
		holder.setSize(100, 19);
		HeaderLabel header = new HeaderLabel();
		header.setFont(font);
		holder.add(header);
		ListPanel list = new ListPanel();
		TabbedPaneHeaderCell cell = new TabbedPaneHeaderCell("id", "", list);
		cell.setHeaderFont(font);
		TextSeparator separator = new TextSeparator(TextSeparator.MODE_TEXT);
		separator.setSize(150, 40);

		int [] lengths = {
			shortenedTo(header, header::setText, text, 100, 19),
			shortenedTo(cell, cell::setText, text, cell.getWidth(), cell.getHeight()),
			shortenedTo(separator, separator::setText, text, 150, 40)
		};
		// Each component must cut the text somewhere in the middle, keeping more than 3 characters
		// and dropping more than 3.
		for(int i = 0; i < lengths.length; i++)
			assertTrue(i + ": " + lengths[i], lengths[i] > 3 && lengths[i] < text.length() - 3);
		// Text that fits is painted whole.
		assertEquals(-1, shortenedTo(header, header::setText, "Grant", 100, 19));
	}

	@Test
	public void nodeTextListsTheLabelsInPostOrderWithTheSeparator() throws Exception
	{
		TreeView view = tree('/');
		// Post-order puts the children before their parent, e then b, then c, then a, joined by
		// the separator. A leaf gives its own label, and null gives an empty string.
		assertEquals("e/b/c/a", view.getNodeText(view.getNodeByName("a")));
		assertEquals("d", view.getNodeText(view.getNodeByName("d")));
		assertEquals("", view.getNodeText(null));
		TreeView colons = tree(':');
		// getNode(0) is the first root item, a, and the result uses the separator the model was
		// built with.
		assertEquals("e:b:c:a", colons.getNodeText(colons.getNode(0)));
	}
}
