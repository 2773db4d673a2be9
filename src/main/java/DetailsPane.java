/*
 * A panel laid out by StaircaseLayout with the same margin on every side, reported through
 * getInsets. It can also say which part of itself is on screen. getVisibleArea asks the parent:
 * inside a ScrollPane it uses the viewport's scroll position and size, otherwise the pane's own
 * origin and size. In both cases the width drops by twice the margin.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;

/**
 * The pane TextLabels sit in, one below the other, inside its margin. A margin of 0 leaves their
 * text unwrapped.
 */
public class DetailsPane extends Panel
{
	private int margin;

	DetailsPane(int margin)
	{
		super(new StaircaseLayout(0, 0));
		this.margin = margin;
	}

	public int getMargin()
	{
		return margin;
	}

	public Insets getInsets()
	{
		// A new Insets is built on every call, so a caller that changes the returned fields does
		// not change the pane's margin.
		return new Insets(margin, margin, margin, margin);
	}

	/**
	 * The part of the pane that can be seen: the scroll pane's view when the pane scrolls, else
	 * the whole pane, less the margins on both sides.
	 */
	public Area getVisibleArea()
	{
		Container parent = getParent();
		if(parent instanceof ScrollPane)
		{
			Dimension size = ((ScrollPane)parent).getViewportSize();
			// With a margin of 5 and a viewport 300 wide, the area is 290 wide and starts at the
			// scroll position. The height keeps the full viewport height, with no margin taken
			// off.
			return new Area(((ScrollPane)parent).getScrollPosition(), new Dimension(size.width - 2 * margin, size.height));
		}
		return new Area(new Point(0, 0), new Dimension(getWidth() - 2 * margin, getHeight()));
	}

	/**
	 * A location and size in the pane.
	 */
	static class Area
	{
		private Point location;
		private Dimension size;

		Area(Point location, Dimension size)
		{
			this.location = location;
			this.size = size;
		}

		public Point getAreaLocation()
		{
			return location;
		}

		public Dimension getAreaSize()
		{
			return size;
		}
	}
}
