/*
 * Pauses a ScrollingText's drawing thread when the component is hidden and resumes it when shown.
 * ScrollingText's constructor registers it, and it keeps that instance for its whole lifetime.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listens for <code>Component</code> hiding and showing and pauses or resumes the
 * <code>ScrollingText</code> sequence accordingly
 */

final class VisibilityListener extends ComponentAdapter
{
	private final ScrollingText	scrolling;

	VisibilityListener(ScrollingText scrolling)
	{
		this.scrolling = scrolling;
	}

	public void componentHidden(ComponentEvent ce)
	{
		scrolling.pause();
	}

	public void componentShown(ComponentEvent ce)
	{
		scrolling.resume();
	}
}
