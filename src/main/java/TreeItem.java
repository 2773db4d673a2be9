/*
 * Represents one tree model node with a name, a key and flags, plus a parent link kept in step
 * with the parent's child vector. The child vector exists only while there is at least one child,
 * so a null from getChildren marks a leaf. New items start expanded and not selected.
 */
import java.util.Vector;

/**
 * One item of a tree model: its name, key, children and whether it is expanded and selected.
 */
public class TreeItem
{
	private String name;
	private String key;
	private TreeItem parent = null;
	private Vector children = null;
	private boolean expanded = true;
	private boolean selected = false;

	TreeItem(String name, String key)
	{
		this.name = name;
		this.key = key;
	}

	public String getName()
	{
		return name;
	}

	public String getKey()
	{
		return key;
	}

	public TreeItem getParent()
	{
		return parent;
	}

	/**
	 * Returns null for a leaf.
	 */
	public Vector getChildren()
	{
		return children;
	}

	public void addChild(TreeItem child)
	{
		if(children == null) children = new Vector();
		children.addElement(child);
		// The back link is set only here, so children must be added through addChild for getParent
		// to work.
		child.parent = this;
	}

	/**
	 * A leaf is left without a child list.
	 */
	void removeChild(TreeItem child)
	{
		if(children != null && children.removeElement(child))
		{
			child.parent = null;
			// Setting the vector to null on the last removal keeps the rule that null means a
			// leaf.
			if(children.isEmpty()) children = null;
		}
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
