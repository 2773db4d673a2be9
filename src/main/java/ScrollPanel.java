/*
 * Makes a ScrollPane that shows scrollbars only when needed, with both arrows stepping
 * unitIncrement pixels per click.
 */
import java.awt.ScrollPane;

/**
 * A scroll pane holding a view; a click on an arrow scrolls by the given unit.
 */
public class ScrollPanel extends ScrollPane
{
	ScrollPanel(int unitIncrement)
	{
		super(ScrollPane.SCROLLBARS_AS_NEEDED);
		getHAdjustable().setUnitIncrement(unitIncrement);
		getVAdjustable().setUnitIncrement(unitIncrement);
	}
}
