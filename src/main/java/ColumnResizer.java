/*
 * Lets the user resize header columns by dragging their right edge, and reorder them by dragging
 * one header onto another. Each change is copied into every container of the owner pane. One
 * shared ResizeMouseListener and a ResizeMotionListener per column drive a small state machine
 * held in the resizer's fields: mouseMoved sets nearEdge, mousePressed turns it into a resize or a
 * selection, mouseDragged starts a drag, mouseEntered records the target, and mouseReleased
 * applies the width or swap and then resets everything. Columns in the other containers are
 * matched by position index, not by name.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

/**
 * A utility that resizes table columns and swaps them by drag and drop
 * 
 */
public class ColumnResizer extends ColumnContainer
{
	/** X coordinate where the mouse was pressed down */
	private int dragStartX = 0;

	/**
	 * Y coordinate where the mouse was pressed down
	 */
	private int dragStartY = 0;
	// Near the edge of the cellLabel or not
	//
	private boolean nearEdge = false;
	// Is the cellLabel resising?
	//
	private boolean resizing = false;
	// Is the cellLabel draging to another position?
	//
	private boolean dragging = false;
	// The cellLabel drag started from
	//
	private CellLabel pressedColumn;
	// Over cellLabel
	//
	private CellLabel hoveredColumn;
	// Attached listeners
	//
	private MouseListener resizeListener = new ResizeMouseListener(this);

	/**
	 * Creates a new resizible container
	 * 
	 * @param host
	 *            a <code>ServiceHost</code> instance
	 * 
	 * @throws InitException
	 */

	ColumnResizer(ServiceHost host, String title) throws InitException
	{
		super(host, title);
	}

	/**
	 * Adds a <code>CellLabel</code> instance to this container and asociated watcher
	 * 
	 * @param column
	 *            a valid <code>CellLabel</code> objct
	 */
	public void addColumn(CellLabel column)
	{
		// Null columns are ignored. Each column gets the single shared mouse listener, which is
		// skipped while listeners are uninstalled, but its own new motion listener, and only then
		// joins the container.
		if (column != null)
		{
			if (resizeListener != null) column.addMouseListener(resizeListener);
			// The motion listener is added regardless of resizeListener, so uninstallListeners
			// never removes it.
			column.addMouseMotionListener(new ResizeMotionListener(this));
			super.addColumn(column);
		}
	}

	/**
	 * Inserts a <code>CellLabel</code> instance into this container and asociated watcher
	 * 
	 * @param column
	 *            a valid <code>CellLabel</code> objct
	 * @param index
	 *            the insert position
	 */

	public void insertColumn(CellLabel column, int index)
	{
		// Same wiring as addColumn; index is handed to the superclass unchecked.
		if (column != null)
		{
			if (resizeListener != null) column.addMouseListener(resizeListener);
			column.addMouseMotionListener(new ResizeMotionListener(this));
			super.insertColumn(column, index);
		}
	}

	/**
	 * Installs the listeners for the current columns if not already installed
	 */
	public void installListeners()
	{
		// resizeListener starts non-null, so this does work only after uninstallListeners. It then
		// builds one new shared listener and adds it to every current column; motion listeners
		// stay as they were.
		if (resizeListener != null) return;
		resizeListener = new ResizeMouseListener(this);
		Object columns[] = getColumns();
		for (int i = 0; i < columns.length; i++)
			((CellLabel) columns[i]).addMouseListener(resizeListener);
	}

	/**
	 * Verifies for another <code>ColumnContainer</code> if it has same
	 * columns or not.
	 * 
	 * @param another
	 *            the coparision instance
	 * 
	 * @return true if has same columns
	 */

	public boolean hasSameColumns(ColumnContainer another)
	{
		// Counts must match first; then every name here must appear somewhere in another, in any
		// order. Duplicates are not counted, so {A, A} against {A, B} gives true: 2 == 2, and A is
		// found both times.
		boolean result = getColumnCount() == another.getColumnCount();

		for (int i = 0; result && i < getColumnCount(); i++)
		{
			String my_column = getColumn(i).getColumnName();
			result = false;
			for (int j = 0; j < another.getColumnCount(); j++)
				if (my_column.equals(another.getColumn(j).getColumnName()))
				{
					result = true;
					break;
				}
			if (!result) break;
		}
		return result;
	}

	/**
	 * Swaps the two columns in this container and in all containers of the
	 * owner pane
	 * 
	 * @param from
	 *            the first <code>CellLabel</code>
	 * @param to
	 *            the second <code>CellLabel</code>
	 */

	private void swapColumns(CellLabel from, CellLabel to)
	{
		// Does nothing when there is no owner pane.
		if (getOwnerPane() != null)
		{
			// Both positions are taken from this container and reused for every container in the
			// pane, so the swap happens by index: columns at 0 and 3 here are exchanged at 0 and 3
			// everywhere.
			int write_to_pos = indexOfColumn(from);
			int read_from_pos = indexOfColumn(to);
			swapIndexes(write_to_pos, read_from_pos);
			if (write_to_pos != -1 && read_from_pos != -1)
			{
				Object datapanels[] = getOwnerPane().getContainers();
				for (int i = 0; i < datapanels.length; i++)
					((ColumnContainer) datapanels[i]).swapIndexes(write_to_pos, read_from_pos);
			}
		}
	}

	/**
	 * Removes the listeners from the current columns if installed
	 */
	public void uninstallListeners()
	{
		// Only the shared mouse listener is removed. Nulling the field makes addColumn and
		// insertColumn skip it, and lets installListeners run again.
		if (resizeListener == null) return;
		Object columns[] = getColumns();
		for (int i = 0; i < columns.length; i++)
			((CellLabel) columns[i]).removeMouseListener(resizeListener);
		resizeListener = null;
	}

	/**
	 * Inherits functionality, but not usable
	 */

	public void onAttach()
	{
	}

	public void onColumnRemoved(int index)
	{
	}

	/**
	 * Copies this column's current width to the column at the same index in every container of the
	 * owner pane, then revalidates the pane's panel and this container so the new width takes
	 * effect. Does nothing without an owner pane or when the column isn't in this container.
	 */
	private void propagateWidth(CellLabel column)
	{
		if (getOwnerPane() != null)
		{
			int new_width = column.getWidth();
			int my_pos = indexOfColumn(column);
			if (my_pos != -1)
			{
				Object datapanels[] = getOwnerPane().getContainers();
				for (int i = 0; i < datapanels.length; i++)
				{
					CellLabel cellLabel = ((ColumnContainer) datapanels[i]).getColumn(my_pos);
					// Containers with no column at that index are skipped.
					if (cellLabel != null) cellLabel.setSize(new_width, 0);
				}
				getOwnerPane().getPanel().validate();
				validate();
			}
		}
	}

	/**
	 * Clear the selection for theh current selected cellLabel
	 */

	private void deselectColumn()
	{
		// Clears the pane-level selection, then clears the cell at this container's selected index
		// in every container. With no selected index, only the pane-level clear happens.
		if (getOwnerPane() != null)
		{
			getOwnerPane().clearSelection();
			int sel_index = getSelectedIndex();
			if (sel_index != -1)
			{
				Object datapanels[] = getOwnerPane().getContainers();
				for (int i = 0; i < datapanels.length; i++)
					((ColumnContainer) datapanels[i]).clearSelectionAt(sel_index);
			}
		}
	}

	/**
	 * Refresh data for this column
	 */

	public void refreshColumn()
	{
		// Acts only while a column is selected: refreshes this container first, then every
		// container of the owner pane.
		if (getOwnerPane() != null && getSelectedIndex() != -1)
		{
			refresh();
			Object datapanels[] = getOwnerPane().getContainers();
			for (int i = 0; i < datapanels.length; i++)
				((ColumnContainer) datapanels[i]).refresh();
		}
	}

	// Mouse listener iner class

	private static class ResizeMouseListener extends MouseAdapter
	{
		/**
		 * The resizer whose drag state this listener reads and writes; one instance serves all
		 * columns.
		 */
		private final ColumnResizer resizer;

		ResizeMouseListener(ColumnResizer resizer)
		{
			this.resizer = resizer;
		}

		/**
		 * Any click refreshes data across the pane.
		 */
		public void mouseClicked(MouseEvent me)
		{
			resizer.refreshColumn();
		}

		public void mouseEntered(MouseEvent me)
		{
			// Only while a drag is in progress does the entered column become the swap target.
			if (resizer.dragging) resizer.hoveredColumn = (CellLabel) me.getComponent();
		}

		public void mousePressed(MouseEvent me)
		{
			// A press while armed on the edge starts a resize: the press x is kept as the
			// reference for the width change, and nearEdge is consumed.
			if (resizer.nearEdge)
			{
				resizer.nearEdge = false;
				resizer.dragStartX = me.getX();
				resizer.dragStartY = me.getY();
				resizer.resizing = true;
			}
			else
			{
				resizer.selectColumn((CellLabel) me.getComponent());
				resizer.deselectColumn();
			}
		}

		public void mouseReleased(MouseEvent me)
		{
			if (resizer.resizing)
			{
				me.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
				CellLabel column = (CellLabel) me.getComponent();
				// New width = old width + distance dragged, in the column's own coordinates. For
				// example, width 100, pressed at x 99 and released at x 139 gives 100 + 40 = 140.
				column.setSize(column.getWidth() + (me.getX() - resizer.dragStartX), 0);
				resizer.propagateWidth(column);
			}
			else if (resizer.dragging && resizer.pressedColumn != null && resizer.hoveredColumn != null && resizer.pressedColumn != resizer.hoveredColumn)
				resizer.swapColumns(resizer.pressedColumn, resizer.hoveredColumn);
			// All drag state is reset on every release, whichever branch ran, so the next press
			// starts clean.
			resizer.resizing = false;
			resizer.dragging = false;
			resizer.pressedColumn = null;
			resizer.hoveredColumn = null;
		}
	}

	// Mouse motion listener iner class

	private static class ResizeMotionListener extends MouseMotionAdapter
	{
		private final ColumnResizer resizer;

		ResizeMotionListener(ColumnResizer resizer)
		{
			this.resizer = resizer;
		}

		/**
		 * The first drag event of a gesture that isn't a resize marks a column drag and remembers
		 * the column it started on. Later drag events change nothing.
		 */
		public void mouseDragged(MouseEvent me)
		{
			if (!resizer.resizing && !resizer.dragging)
			{
				resizer.dragging = true;
				resizer.pressedColumn = (CellLabel) me.getComponent();
			}
		}

		public void mouseMoved(MouseEvent me)
		{
			// Only the rightmost pixel (x == width - 1) counts as the edge. On a 120-pixel column
			// only x 119 arms a resize and shows the east-resize cursor; anywhere else shows a
			// hand.
			if (me.getX() == me.getComponent().getWidth() - 1)
			{
				resizer.nearEdge = true;
				me.getComponent().setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
			}
			else
			{
				resizer.nearEdge = false;
				me.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		}
	}
}
