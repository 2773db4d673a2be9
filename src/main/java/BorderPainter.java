/*
 * Static painting helpers that draw the window border styles on any Graphics, along with thin 3D
 * borders and a Graphics2D fill. drawBorder sets the colour once and then picks the shape by
 * style: flat styles draw inset rectangles, and raised and sunken ones use draw3DRect.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

/**
 * Paints the border styles 0 to 10 of BorderedWindow on any component, besides the shapes of
 * BevelRenderer.
 */
public class BorderPainter extends BevelRenderer
{
	/**
	 * Draws the style as BorderedWindow paints its BORDER_ constant of that value; 0 and any other
	 * value draw nothing.
	 */
	public static void drawBorder(int style, Color color, Dimension size, Graphics g)
	{
		int w = size.width;
		int h = size.height;
		g.setColor(color);
		switch(style)
		{
			case BorderedWindow.BORDER_DOUBLE:
				drawRects(new int[] {0, 2}, w, h, g);
				break;
			case BorderedWindow.BORDER_SINGLE:
				drawRects(new int[] {0}, w, h, g);
				break;
			case BorderedWindow.BORDER_WIDE:
				drawRects(new int[] {0, 1}, w, h, g);
				break;
			case BorderedWindow.BORDER_TRIPLE:
				drawRects(new int[] {0, 1, 2}, w, h, g);
				break;
			case BorderedWindow.BORDER_RAISED:
				// Width and height less one keep the right and bottom edges inside the component,
				// because draw3DRect covers width + 1 by height + 1 pixels.
				g.draw3DRect(0, 0, w - 1, h - 1, true);
				break;
			case BorderedWindow.BORDER_RAISED_TRIPLE:
			case BorderedWindow.BORDER_RAISED_DOUBLE:
				g.draw3DRect(0, 0, w, h, true);
				g.draw3DRect(1, 1, w - 2, h - 2, true);
				// The triple style draws the same two rectangles as the double style and adds a
				// third at offset 2.
				if(style == BorderedWindow.BORDER_RAISED_TRIPLE) g.draw3DRect(2, 2, w - 3, h - 3, true);
				break;
			case BorderedWindow.BORDER_SUNKEN_TRIPLE:
			case BorderedWindow.BORDER_SUNKEN_DOUBLE:
			case BorderedWindow.BORDER_SUNKEN:
				// Outermost first, as the window paints them; the inner ones overlap its corners.
				for(int i = 1; i <= style - BorderedWindow.BORDER_SUNKEN + 1; i++) g.draw3DRect(0, 0, w - i, h - i, false);
				break;
			default:
				break;
		}
	}

	/**
	 * Draws one rectangle for each inset.
	 */
	private static void drawRects(int [] insets, int w, int h, Graphics g)
	{
		// Each inset i draws a rectangle from (i, i) whose size shrinks by 2i, so both sides move
		// in. For a 100 by 50 size and insets {0, 2}, that gives 99 by 49 at 0 and 95 by 45 at 2.
		for(int i = 0; i < insets.length; i++)
			g.drawRect(insets[i], insets[i], w - 1 - 2 * insets[i], h - 1 - 2 * insets[i]);
	}

	public static void draw3DRaisedBorderOne(Color color, Dimension size, Graphics g)
	{
		g.setColor(color);
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, true);
	}

	public static void draw3DBorderOne(Color color, Dimension size, Graphics g)
	{
		g.setColor(color);
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, false);
	}

	public static void fill(Graphics g, Paint paint, Shape shape)
	{
		((Graphics2D)g).setPaint(paint);
		((Graphics2D)g).fill(shape);
	}
}
