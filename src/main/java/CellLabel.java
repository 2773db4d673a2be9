/*
 * A lightweight AWT component that paints a raised cell holding a column name. setSize forces the
 * height to 20 and keeps the width at least 1, and getPreferredSize reports that width, so layouts
 * always see the width last set.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * One column cell of a ColumnContainer: it shows the column's name and keeps the width it is
 * given.
 */
public class CellLabel extends Component
{
	private String columnName;
	private int width;
	private final int HEIGHT = 20;

	CellLabel(String columnName, int width)
	{
		this.columnName = columnName;
		this.width = width;
		setBackground(Color.lightGray);
		setForeground(Color.black);
	}

	public String getColumnName()
	{
		return columnName;
	}

	/**
	 * Only the width changes; the height stays.
	 */
	public void setSize(int width, int height)
	{
		this.width = Math.max(1, width);
		super.setSize(this.width, HEIGHT);
		invalidate();
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(width, HEIGHT);
	}

	public void paint(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		BorderPainter.draw3DRaisedBorderOne(getBackground(), getSize(), g);
		g.setColor(getForeground());
		// The text baseline sits 6 pixels above the bottom, which at the fixed height of 20 is y
		// 14.
		g.drawString(columnName, 4, getHeight() - 6);
	}
}
