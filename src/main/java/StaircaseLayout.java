/*
 * Lays out the visible children in a vertical column at their preferred sizes. Each child is
 * indented hgap from the left inset and followed by vgap. The layout keeps no state per component,
 * so the add and remove hooks are empty and the minimum size equals the preferred size.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom at their preferred sizes, each hgap in from the
 * left and vgap below the one above.
 */
public class StaircaseLayout implements LayoutManager
{
	private int hgap;
	private int vgap;

	StaircaseLayout(int hgap, int vgap)
	{
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component component)
	{
	}

	public void removeLayoutComponent(Component component)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		Component [] components = parent.getComponents();
		for(int i = 0; i < components.length; i++)
		{
			if(!components[i].isVisible()) continue;
			Dimension size = components[i].getPreferredSize();
			width = Math.max(width, size.width);
			// vgap is added after every visible child, including the last, so two 20-pixel
			// children with vgap 4 give a height of 48.
			height += size.height + vgap;
		}
		// The width is the widest child plus hgap; a widest child of 100 with hgap 16 gives 116
		// plus the insets.
		return new Dimension(insets.left + hgap + width + insets.right, insets.top + height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		int y = insets.top;
		Component [] components = parent.getComponents();
		for(int i = 0; i < components.length; i++)
		{
			if(!components[i].isVisible()) continue;
			Dimension size = components[i].getPreferredSize();
			// Bounds ignore the parent's size, so children are never shrunk to fit.
			components[i].setBounds(insets.left + hgap, y, size.width, size.height);
			y += size.height + vgap;
		}
	}
}
