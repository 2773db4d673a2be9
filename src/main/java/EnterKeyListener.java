/*
 * A key listener that turns an Enter press into an ACTION_PERFORMED event. The event's source is
 * the button and its command is the button's text, and it goes straight to the listener.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the field acts as a click on the button.
 */
public class EnterKeyListener extends KeyAdapter
{
	private RoundButton button;
	private ActionListener listener;

	EnterKeyListener(RoundButton button, ActionListener listener)
	{
		this.button = button;
		this.listener = listener;
	}

	public void keyPressed(KeyEvent event)
	{
		// Any other key is ignored, and the button itself is neither pressed nor repainted.
		if(event.getKeyCode() == KeyEvent.VK_ENTER)
			listener.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getText()));
	}
}
