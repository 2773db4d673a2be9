/*
 * A left-aligned FlowLayout panel with no gaps that keeps its CellLabels in a vector, in the same
 * order as its child components, and tracks one selected index. The constructor refuses a null
 * host with InitException and registers the container with its ServiceHost right away. Selecting a
 * column colours it and clears the previous one. Swapping reorders both the vector and the
 * components.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * One row of a ServiceHost's table: its CellLabels side by side, at most one selected.
 */
public class ColumnContainer extends Panel
{
	private static final Color SELECTED_COLOR = new Color(0xfbc45a);
	private ServiceHost host;
	private Vector columns = new Vector();
	private int selectedIndex = -1;

	ColumnContainer(ServiceHost host, String title) throws InitException
	{
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		if(host == null) throw new InitException("A column container needs a service host : "+title);
		this.host = host;
		setName(title);
		// Registration happens before any column is added, so the host first receives an empty
		// row.
		onAttach();
	}

	/**
	 * Adds this container to its host's table.
	 */
	public void onAttach()
	{
		host.addContainer(this);
	}

	public void onColumnRemoved(int index)
	{
	}

	public void addColumn(CellLabel column)
	{
		columns.addElement(column);
		add(column);
		validate();
	}

	public void insertColumn(CellLabel column, int index)
	{
		// The vector and the components use the same index, so getColumn and the screen order
		// agree. An index past the end throws.
		columns.insertElementAt(column, index);
		add(column, index);
		validate();
	}

	public Object [] getColumns()
	{
		return columns.toArray();
	}

	public int getColumnCount()
	{
		return columns.size();
	}

	/**
	 * Returns null for an index out of range.
	 */
	public CellLabel getColumn(int index)
	{
		if(index < 0 || index >= columns.size()) return null;
		return (CellLabel)columns.elementAt(index);
	}

	public int indexOfColumn(CellLabel column)
	{
		return columns.indexOf(column);
	}

	/**
	 * Swaps the columns at the two indexes; an index out of range changes nothing.
	 */
	public void swapIndexes(int first, int second)
	{
		if(getColumn(first) == null || getColumn(second) == null) return;
		Object column = columns.elementAt(first);
		columns.setElementAt(columns.elementAt(second), first);
		columns.setElementAt(column, second);
		// The selection follows its column: swapping 0 and 2 while 2 is selected moves the
		// selection to 0.
		if(selectedIndex == first) selectedIndex = second;
		else if(selectedIndex == second) selectedIndex = first;
		// Removing all children and adding them back in vector order makes the display match the
		// new order.
		removeAll();
		for(int i = 0; i < columns.size(); i++) add((CellLabel)columns.elementAt(i));
		validate();
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void selectColumn(CellLabel column)
	{
		int index = indexOfColumn(column);
		if(index == -1) return;
		// The previous selection is cleared first. With nothing selected, index -1 finds no column
		// and nothing happens.
		clearSelectionAt(selectedIndex);
		selectedIndex = index;
		column.setBackground(SELECTED_COLOR);
		column.repaint();
	}

	public void clearSelectionAt(int index)
	{
		CellLabel column = getColumn(index);
		if(column == null) return;
		column.setBackground(Color.lightGray);
		column.repaint();
		// Only clearing the selected index resets selectedIndex; clearing any other index just
		// recolours that column.
		if(index == selectedIndex) selectedIndex = -1;
	}

	public void refresh()
	{
		for(int i = 0; i < columns.size(); i++) ((CellLabel)columns.elementAt(i)).repaint();
	}

	public ServiceHost getOwnerPane()
	{
		return host;
	}
}
