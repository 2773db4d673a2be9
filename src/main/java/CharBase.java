/*
 * A tree model kept as one flat vector of added items. Children are reached through each
 * TreeItem's getChildren, and the roots are the added items that have no parent. Lookups by name
 * or key, the size count and setExpanded walk the added items and recurse into their children. The
 * case flag affects only matching in find; the separator and the selectable flag are only stored
 * and returned.
 */
import java.util.Vector;

/**
 * The model of a tree: the items added to it, with their children, and the separator of the text
 * of a path.
 */
public class CharBase
{
	private char separator = '/';
	private boolean caseSensitive = true;
	private boolean selectable = true;
	private Vector items = new Vector();

	CharBase()
	{
	}

	CharBase(char separator)
	{
		this.separator = separator;
	}

	/**
	 * The flag constructor runs first, and the separator is set afterwards, replacing the default
	 * '/'.
	 */
	CharBase(char separator, boolean caseSensitive, boolean selectable)
	{
		this(caseSensitive, selectable);
		this.separator = separator;
	}

	CharBase(boolean caseSensitive, boolean selectable)
	{
		this.caseSensitive = caseSensitive;
		this.selectable = selectable;
	}

	public char getSeparator()
	{
		return separator;
	}

	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public void addItem(TreeItem item)
	{
		// Null and an item already held are ignored, so each item is held once.
		if(item != null && !items.contains(item)) items.addElement(item);
	}

	public void removeItem(TreeItem item)
	{
		items.removeElement(item);
	}

	/**
	 * Takes the item out of the model and out of its parent's children.
	 */
	public void deleteItem(TreeItem item)
	{
		if(item == null) return;
		items.removeElement(item);
		// Detaching the item from its parent as well keeps the recursive walk from still reaching
		// it through that parent's children.
		if(item.getParent() != null) item.getParent().removeChild(item);
	}

	public void deselectItem(TreeItem item)
	{
		if(item != null) item.setSelected(false);
	}

	/**
	 * The items added to the model; their children are reached through them.
	 */
	public Vector getItems()
	{
		return items;
	}

	/**
	 * Returns null for an index out of range.
	 */
	public TreeItem getItem(int index)
	{
		if(index < 0 || index >= items.size()) return null;
		return (TreeItem)items.elementAt(index);
	}

	/**
	 * Searches the items and their children, ignoring case when the model is not case sensitive.
	 */
	public TreeItem getItemByName(String name)
	{
		return find(items, name, true);
	}

	public TreeItem getItemByKey(String key)
	{
		return find(items, key, false);
	}

	private TreeItem find(Vector list, String text, boolean byName)
	{
		// The loop condition also stops at once on a null list or null text, and the method then
		// returns null.
		for(int i = 0; list != null && text != null && i < list.size(); i++)
		{
			TreeItem item = (TreeItem)list.elementAt(i);
			String value = byName ? item.getName() : item.getKey();
			// The search is depth-first: an item is checked before its children, and the first
			// match in list order wins.
			if(caseSensitive ? text.equals(value) : text.equalsIgnoreCase(value)) return item;
			TreeItem found = find(item.getChildren(), text, byName);
			if(found != null) return found;
		}
		return null;
	}

	/**
	 * The number of items with all their children.
	 */
	public int getSize()
	{
		return count(items);
	}

	private int count(Vector list)
	{
		int total = 0;
		// Each item counts itself plus all its descendants. An item with two children that each
		// have one child counts 5.
		for(int i = 0; list != null && i < list.size(); i++) total += 1 + count(((TreeItem)list.elementAt(i)).getChildren());
		return total;
	}

	/**
	 * The items that are no other item's child.
	 */
	public Vector getRootItems()
	{
		Vector roots = new Vector();
		for(int i = 0; i < items.size(); i++)
			if(((TreeItem)items.elementAt(i)).getParent() == null) roots.addElement(items.elementAt(i));
		return roots;
	}

	public int getRootCount()
	{
		return getRootItems().size();
	}

	public void clear()
	{
		items.removeAllElements();
	}

	/**
	 * Sets every item and child expanded or collapsed.
	 */
	public void setExpanded(boolean expanded)
	{
		setExpanded(items, expanded);
	}

	private void setExpanded(Vector list, boolean expanded)
	{
		for(int i = 0; list != null && i < list.size(); i++)
		{
			TreeItem item = (TreeItem)list.elementAt(i);
			item.setExpanded(expanded);
			setExpanded(item.getChildren(), expanded);
		}
	}
}
