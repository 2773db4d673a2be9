/*
 * A BorderLayout panel with the header ListPanel along the top. It tracks the one selected header
 * cell and holds the colours cells read for hover and selection. Cells ask it for these colours
 * and for whether hover is on. When the selection changes, the container only tells the old cell
 * and the new cell to refresh their colours.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Panel;

/**
 * The tabbed pane that holds a ListPanel of header cells and keeps which cell is selected.
 */
public class MainContainer extends Panel
{
	private TabbedPaneHeaderCell selectedCell = null;
	private boolean hoverEnabled;
	private Color hoverHighlightColor = Color.orange;
	private Color hoverForeground = Color.black;
	// A cell fills with the highlight only when built selected, so the selected caption must show
	// on that fill and on the pane alike.
	private Color selectedHighlightColor = Color.white;
	private Color selectedForeground = new Color(0x234567);

	MainContainer(ListPanel header, boolean hoverEnabled)
	{
		super(new BorderLayout());
		this.hoverEnabled = hoverEnabled;
		add(header, BorderLayout.NORTH);
	}

	/**
	 * Gives the previously selected cell its colours back and the new one the selected colours.
	 */
	public void selectCell(TabbedPaneHeaderCell cell)
	{
		// A null cell or the cell already selected does nothing, so a cell is never refreshed
		// twice in a row.
		if(cell == null || cell == selectedCell) return;
		TabbedPaneHeaderCell previous = selectedCell;
		// The field is updated before either cell is told, so any getSelectedCell call made during
		// those calls already returns the new cell.
		selectedCell = cell;
		if(previous != null) previous.restoreColors();
		cell.refreshFromPane();
	}

	public TabbedPaneHeaderCell getSelectedCell()
	{
		return selectedCell;
	}

	public boolean isHoverEnabled()
	{
		return hoverEnabled;
	}

	public Color getHoverHighlightColor()
	{
		return hoverHighlightColor;
	}

	public Color getHoverForeground()
	{
		return hoverForeground;
	}

	public Color getSelectedHighlightColor()
	{
		return selectedHighlightColor;
	}

	public Color getSelectedForeground()
	{
		return selectedForeground;
	}
}
