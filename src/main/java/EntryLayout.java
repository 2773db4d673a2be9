/*
 * A LayoutManager that keeps no state about components. It places each visible child at the width
 * and height the child already has, left to right from the left inset, and sizes the container
 * from those same sizes. A hidden child takes neither room nor a gap.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the cells of a ListPanel in a row at their own sizes, hgap apart, with right pixels left
 * after the last and vgap above and below.
 */
public class EntryLayout implements LayoutManager
{
	private int hgap;
	private int right;
	private int vgap;

	EntryLayout(int hgap, int right, int vgap)
	{
		this.hgap = hgap;
		this.right = right;
		this.vgap = vgap;
	}

	/**
	 * Children are read from the container at layout time, so adding and removing need no
	 * bookkeeping.
	 */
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
			// Each visible child adds its own width plus hgap, so the last one is followed by hgap
			// and then right. Two cells 40 and 60 wide with hgap 4 and right 10 give 40+4+60+4+10
			// = 118, plus the insets.
			width += components[i].getWidth() + hgap;
			height = Math.max(height, components[i].getHeight());
		}
		return new Dimension(insets.left + width + right + insets.right, insets.top + height + 2 * vgap + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		int x = insets.left;
		Component [] components = parent.getComponents();
		for(int i = 0; i < components.length; i++)
		{
			if(!components[i].isVisible()) continue;
			// Sizes are never set here, so a child that has no size yet stays zero by zero and
			// takes up only the gap.
			components[i].setBounds(x, insets.top + vgap, components[i].getWidth(), components[i].getHeight());
			x += components[i].getWidth() + hgap;
		}
	}
}
