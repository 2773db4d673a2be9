/*
 * Key listener for one TextArea that turns Tab into focus traversal.
 */
import java.awt.TextArea;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Tab moves the focus on instead of typing a tab; Shift+Tab moves it back.
 */
public class TextAreaKeyListener extends KeyAdapter
{
	private TextArea area;

	TextAreaKeyListener(TextArea area)
	{
		this.area = area;
	}

	public void keyPressed(KeyEvent event)
	{
		if(event.getKeyCode() == KeyEvent.VK_TAB)
		{
			// Consuming the event first keeps the tab character out of the area.
			event.consume();
			if(event.isShiftDown()) area.transferFocusBackward();
			else area.transferFocus();
		}
	}
}
