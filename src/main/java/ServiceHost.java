/*
 * Keeps ColumnContainers both in a vector, for lookup, and in a one-column panel, for display.
 * addContainer adds to both in one step, so their orders match.
 */
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

/**
 * The table: a panel holding its ColumnContainers one below the other.
 */
public class ServiceHost
{
	private Vector containers = new Vector();
	/**
	 * A GridLayout with 0 rows and 1 column grows by one row per container.
	 */
	private Panel panel = new Panel(new GridLayout(0, 1));

	void addContainer(ColumnContainer container)
	{
		containers.addElement(container);
		panel.add(container);
	}

	public Object [] getContainers()
	{
		return containers.toArray();
	}

	public Panel getPanel()
	{
		return panel;
	}

	/**
	 * Clears the selected column of every container.
	 */
	public void clearSelection()
	{
		for(int i = 0; i < containers.size(); i++)
		{
			ColumnContainer container = (ColumnContainer)containers.elementAt(i);
			// Each container is asked to clear its own selected index.
			container.clearSelectionAt(container.getSelectedIndex());
		}
	}
}
