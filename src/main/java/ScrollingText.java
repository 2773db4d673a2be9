/*
 * Draws one line of text into an off-screen image and moves it a little on every frame, wrapping
 * it round when it leaves the component. A daemon thread started by the constructor sleeps for
 * delay milliseconds, then calls paint with the component's own Graphics. paint moves textX or
 * textY by 1 + scrollStep along the chosen axis and direction, then copies the image to the
 * screen. The thread waits while paused or while the text is empty. resume, setText and stop wake
 * it through this object's monitor, and VisibilityListener pauses and resumes it as the component
 * hides and shows.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A <code>Component</code> that can display scrolling text using different
 * modes, layouts and scroll orientations, among other things. Text scrolling is
 * done by redrawing the text in different positions using a background thread.
 */

public class ScrollingText extends Component implements Runnable
{
	/** Forward mode */
	public static final int	MODE_FORWARD		= 0;

	/** Backward mode */
	public static final int	MODE_BACKWARD		= 1;

	/**
	 * Layout mode in which the <code>Component</code> keeps its own current
	 * size.
	 */
	public static final int	LAYOUT_SINGLE		= 1;

	/** Layout mode in which the <code>Component</code> fills its parent container's area */
	public static final int	LAYOUT_FILL			= 0;

	/** Scroll text on the horizontal axis */
	public static final int	AXIS_HORIZONTAL		= 1;

	/** Scroll text on the vertical axis */
	public static final int	AXIS_VERTICAL		= 0;

	/** Scroll text forward */
	public static final int	DIRECTION_FORWARD	= 0;

	/** Scroll text backward */
	public static final int	DIRECTION_BACKWARD	= 1;

	/** Text miliseconds delay between displays */
	private long			delay				= 100;

	/** Extra pixels added to each one-pixel scroll step */
	private int				scrollStep			= 0;

	/** Text to display */
	private String			text				= "";

	/** Scroll orientation */
	private int				scrollAxis			= AXIS_VERTICAL;

	/** Scroll direction */
	private int				scrollDirection		= DIRECTION_BACKWARD;

	/** Mode, either MODE_FORWARD or MODE_BACKWARD */
	private int				mode				= MODE_FORWARD;

	/** Layout mode */

	private int				layoutMode			= LAYOUT_FILL;

	/** Effect border style */
	private int				effectStyle			= BorderedWindow.BORDER_NONE;

	/** Effect border color */
	private Color			effectColor			= Color.black;

	/** Background color to fade to */
	private Color			fadeColor			= Color.white;

	/** Is the sequence paused */
	private boolean			paused				= false;

	/** Is the sequence stopped */
	private boolean			stopped				= false;

	/** Text sequence thread */
	private Thread			thread;

	/** Coordinates for the text to display */

	private int				textX				= 0;

	/**
	 * Baseline position passed to drawString. setScrollDirection resets both coordinates; paint
	 * moves them.
	 */
	private int				textY				= 0;

	/** Text painting image buffer */
	private Image			buffer;

	/** Text painting image graphics */
	private Graphics		graphics;

	/**
	 * Default constructor
	 */

	ScrollingText()
	{
		// The thread starts at once, before any text is set. With empty text it pauses itself on
		// its first pass. As a low-priority daemon, it won't keep the JVM running.
		thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setDaemon(true);
		thread.start();
		addComponentListener(new VisibilityListener(this));
	}

	/**
	 * Creates the component with the given text
	 * 
	 * @param text
	 *            the text to display
	 */

	ScrollingText(String text)
	{
		this();
		setText(text);
	}

	/**
	 * Creates the component with the given text and delay
	 * 
	 * @param text
	 *            the text to display
	 * @param delay
	 *            text drawing delay in miliseconds
	 */

	ScrollingText(String text, long delay)
	{
		this();
		setText(text);
		// The thread reads delay on every pass, so this value applies from its next sleep.
		this.delay = delay;
	}

	public Color getEffectColor()
	{
		return effectColor;
	}

	public int getEffectStyle()
	{
		return effectStyle;
	}

	public Color getFadeColor()
	{
		return fadeColor;
	}

	public Dimension getMinimumSize()
	{
		// Used as the lower bound in getPreferredSize, so the buffer is at least 1×1.
		return new Dimension(1, 1);
	}

	public Dimension getPreferredSize()
	{
		// Besides answering, this rebuilds the off-screen buffer at the returned size. In fill
		// mode the size is the parent's area inside its insets: a 300×120 parent with 10-pixel
		// insets on every side gives 280×100.
		if (layoutMode == LAYOUT_FILL)
		{
			Container parent = getParent();
			Insets insets = parent.getInsets();
			int width = Math.max(parent.getWidth() - insets.left - insets.right, getMinimumSize().width);
			int height = Math.max(parent.getHeight() - insets.top - insets.bottom, getMinimumSize().height);
			buffer = createImage(width, height);
			graphics = buffer.getGraphics();
			return new Dimension(width, height);
		}
		else
		{
			// Single mode keeps the component's current size, with 1×1 as the floor.
			int width = Math.max(getWidth(), getMinimumSize().width);
			int height = Math.max(getHeight(), getMinimumSize().height);
			buffer = createImage(width, height);
			graphics = buffer.getGraphics();
			return new Dimension(width, height);
		}

	}

	public int getScrollStep()
	{
		return scrollStep;
	}

	public long getDelay()
	{
		return delay;
	}

	public int getScrollDirection()
	{
		return scrollDirection;
	}

	public int getScrollAxis()
	{
		return scrollAxis;
	}

	public int getMode()
	{
		return mode;
	}

	public String getText()
	{
		return text;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public synchronized void paint(Graphics graphics)
	{
		// A layout that never asks for the preferred size, or a later resize, leaves no buffer of this size.
		if (getWidth() > 0 && getHeight() > 0 && (buffer == null || buffer.getWidth(null) != getWidth() || buffer.getHeight(null) != getHeight()))
		{
			// The buffer is remade only when the component has a real size and createImage
			// succeeds; otherwise any previous buffer is kept.
			Image image = createImage(getWidth(), getHeight());
			if (image != null)
			{
				buffer = image;
				this.graphics = image.getGraphics();
			}
		}
		// No frame is drawn until some buffer exists.
		if (this.graphics != null)
		{
			try
			{
				Graphics2D graphics2d = (Graphics2D) this.graphics;
				// Fills the whole frame with a cyclic gradient, from the background color at
				// top-left to fadeColor at bottom-right. This also erases the text at its previous
				// position.
				graphics2d.setPaint(new GradientPaint(0f, 0f, getBackground(), getWidth(), getHeight(), fadeColor, true));
				graphics2d.fill(new Rectangle(0, 0, getWidth(), getHeight()));

				this.graphics.setFont(getFont());
				this.graphics.setColor(getForeground());

				/** Calculate the text x, y */

				switch (scrollAxis)
				{
					case AXIS_VERTICAL:
					{
						switch (scrollDirection)
						{

							case DIRECTION_FORWARD:
							{
								// Centered horizontally: width 200 and text 80 wide gives x 60. y
								// moves down by 1 + scrollStep and wraps to 0 once it is a full
								// line height past the bottom edge.
								textX = (getWidth() - this.graphics.getFontMetrics().stringWidth(text)) / 2;
								textY += 1 + scrollStep;
								if (textY >= getHeight() + this.graphics.getFontMetrics().getHeight()) textY = 0;
								break;
							}

							case DIRECTION_BACKWARD:
							{
								textX = (getWidth() - this.graphics.getFontMetrics().stringWidth(text)) / 2;
								textY -= 1 + scrollStep;
								// Moving up, the text restarts one line height below the bottom
								// edge once its baseline reaches the top.
								if (textY <= 0) textY = getHeight() + this.graphics.getFontMetrics().getHeight();
								break;
							}
						}
						break;
					}

					case AXIS_HORIZONTAL:
					{
						switch (scrollDirection)
						{
							case DIRECTION_FORWARD:
							{
								textX += 1 + scrollStep;
								// Once x passes the right edge it jumps to minus the text width,
								// so the text slides in from the left: width 200 and text 80 wide
								// restarts at -80.
								if (textX >= getWidth()) textX = -this.graphics.getFontMetrics().stringWidth(text);
								textY = getHeight() / 2 + this.graphics.getFontMetrics().getMaxDescent();
								break;
							}

							case DIRECTION_BACKWARD:
							{
								textX -= 1 + scrollStep;
								// Moving left, the text restarts at the right edge once it is
								// fully off the left side.
								if (textX <= -this.graphics.getFontMetrics().stringWidth(text)) textX = getWidth();
								textY = getHeight() / 2 + this.graphics.getFontMetrics().getMaxDescent();
								break;
							}
						}
						break;
					}
				}

				/** Draw text on graphics */

				this.graphics.drawString(text, textX, textY);

				/** Display the effect border */
				if (effectStyle != BorderedWindow.BORDER_NONE) BorderPainter.drawBorder(effectStyle, effectColor, getSize(), this.graphics);

				/** Draw the image on the containing panel graphic object */

				graphics.drawImage(buffer, 0, 0, this);
			}
			catch (ClassCastException cce)
			{
			}
			catch (IllegalArgumentException iae)
			{
			}
		}
	}

	public void removeNotify()
	{
		super.removeNotify();
		// Stops the thread when the component loses its peer. stopped is never cleared, so adding
		// the component back does not restart scrolling.
		stop();
	}

	public void run()
	{
		try
		{
			// A NullPointerException anywhere in the loop, such as painting with a null screen
			// Graphics once a buffer exists, leaves the loop and ends the thread.
			while (!stopped)
			{
				try
				{
					synchronized (this)
					{
						// Under the lock, so a setText between this check and the wait resumes it.
						if (text.length() == 0) pause();
						while (paused)
						{
							// wait releases the monitor until resume's notify wakes it; the loop
							// then rechecks paused.
							wait();
						}
					}
					// Sleeping before painting puts at least delay milliseconds between frames. An
					// interrupt is swallowed, and the loop goes on.
					Thread.sleep(delay);
					Graphics screen = getGraphics();
					paint(screen);
					// Graphics from getGraphics is released here after each frame.
					if (screen != null) screen.dispose();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}
		catch (NullPointerException npe)
		{
		}
	}

	public void setEffectColor(Color effectColor)
	{
		if (effectColor != null) this.effectColor = effectColor;
	}

	public void setEffectStyle(int style)
	{
		// Styles outside the BorderedWindow range from BORDER_NONE to BORDER_SUNKEN_TRIPLE are
		// ignored.
		if (style >= BorderedWindow.BORDER_NONE && style <= BorderedWindow.BORDER_SUNKEN_TRIPLE) effectStyle = style;
	}

	public void setFadeColor(Color fade_color)
	{
		if (fade_color != null) fadeColor = fade_color;
	}

	public void setLayoutMode(int layoutMode)
	{
		switch (layoutMode)
		{
			case LAYOUT_FILL:
			case LAYOUT_SINGLE:
				this.layoutMode = layoutMode;
				break;
		}
	}

	public void setScrollStep(int scrollStep)
	{
		// Negative steps are ignored; a step of 0 still moves one pixel per frame.
		if (scrollStep >= 0) this.scrollStep = scrollStep;
	}

	public void setScrollDirection(int scrollDirection)
	{
		// Validates the direction and moves the text to its start point for the current axis.
		// Backward starts at the bottom edge (vertical) or the right edge (horizontal); forward
		// starts at 0, 0. Unknown values return with nothing changed.
		switch (scrollDirection)
		{
			case DIRECTION_FORWARD:
				break;
			case DIRECTION_BACKWARD:
				switch (scrollAxis)
				{
					case AXIS_VERTICAL:
						textX = 0;
						textY = getHeight();
						break;
					case AXIS_HORIZONTAL:
						textX = getWidth();
						textY = 0;
						break;
				}
				break;
			default:
				return;
		}

		if (scrollDirection == DIRECTION_FORWARD) switch (scrollAxis)
		{
			case AXIS_VERTICAL:
				textX = 0;
				textY = 0;
			case AXIS_HORIZONTAL:
				textX = 0;
				textY = 0;
				break;
		}

		this.scrollDirection = scrollDirection;
	}

	public void setScrollAxis(int scrollAxis)
	{
		switch (scrollAxis)
		{
			case AXIS_HORIZONTAL:
			case AXIS_VERTICAL:
				this.scrollAxis = scrollAxis;
				// Re-applying the current direction resets the start position for the new axis.
				setScrollDirection(getScrollDirection());
				break;
		}
	}

	public void setMode(int mode)
	{
		switch (mode)
		{
			case MODE_FORWARD:
			case MODE_BACKWARD:
				this.mode = mode;
				break;
		}
	}

	public void setText(String text)
	{
		if (text != null)
		{
			this.text = text;
			// New text restarts from the start position and wakes the thread if it was paused.
			setScrollDirection(getScrollDirection());
			resume();
		}
	}

	/**
	 * Synchronized because notify needs the same monitor that run waits on.
	 */
	public synchronized void resume()
	{
		if (paused)
		{
			paused = false;
			notify();
		}
	}

	public void pause()
	{
		// Not synchronized: run sees the flag at its next check, after finishing the current
		// frame.
		if (!paused) paused = true;
	}

	public void stop()
	{
		// Resuming wakes a waiting thread so it can leave its loop, possibly after drawing one
		// more frame.
		stopped = true;
		resume();
	}

	public void update(Graphics graphics)
	{
		// Every repaint request also moves the text, since each paint call advances it.
		paint(graphics);
	}
}
