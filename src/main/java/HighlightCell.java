/*
 * A component that fills itself with one colour and draws a darker line down its right edge. Its
 * preferred width is 6 for the first cell and 2 for the others. Its preferred height follows the
 * bar's height inside the bar's insets.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A thin cell of a ColorBarPanel painted in the highlight colour; the first cell of the bar is
 * wider than those between its components.
 */
public class HighlightCell extends Component
{
	private ColorBarPanel bar;
	private Color color;
	private boolean first;

	HighlightCell(ColorBarPanel bar, Color color, boolean first)
	{
		this.bar = bar;
		this.color = color;
		this.first = first;
	}

	public Dimension getPreferredSize()
	{
		Insets insets = bar.getInsets();
		// The height is clamped at zero, so a bar that is unsized or shorter than its insets never
		// yields a negative height.
		return new Dimension(first ? 6 : 2, Math.max(0, bar.getHeight() - insets.top - insets.bottom));
	}

	public void paint(Graphics g)
	{
		g.setColor(color);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(color.darker());
		g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
	}
}
