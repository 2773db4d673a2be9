/*
 * Draws one of ten outline styles over an AWT window and, in rigid mode, stacks its components one
 * per row in a GridBagLayout with a wrapper panel kept at the bottom. setRigid(true) must be
 * called on an empty window; it installs the layout, builds the wrapper (the content panel when
 * compact, else three labels) and adds it. Later add calls insert above the wrapper.
 * Window-opened, resize and focus events call updateSize, which in rigid mode sizes the window to
 * its children. While rigid, outside setSize and setLayout calls are ignored.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window that paints an optional border around itself.
 * In rigid mode it sizes itself to fit its components.
 */
public class BorderedWindow extends Window
{
	private boolean					rigid = false;
	/**
	 * Read only when setRigid(true) builds the wrapper, so it must be set before that call to take
	 * effect.
	 */
	private boolean					compact = true;
	private final Label				developerLabel = new Label(
										"(Developer Alex Morgan)",
										Label.CENTER
									);
	private final Label				emailLabel = new Label(
										"Email : alex@company.example",
										Label.CENTER
									);
	private final Label				copyrightLabel = new Label(
										" Copyright (C) 2005-11 ",
										Label.CENTER
									);
	/**
	 * Style codes run 0 to 10; setBorderStyle rejects anything outside that range and paint draws
	 * nothing for BORDER_NONE.
	 */
	public static final int			BORDER_NONE = 0;
	public static final int			BORDER_DOUBLE = 1;
	public static final int			BORDER_SINGLE = 2;
	public static final int			BORDER_WIDE = 3;
	public static final int			BORDER_TRIPLE = 4;
	public static final int			BORDER_RAISED = 5;
	public static final int			BORDER_RAISED_DOUBLE = 6;
	public static final int			BORDER_RAISED_TRIPLE = 7;
	public static final int			BORDER_SUNKEN = 8;
	public static final int			BORDER_SUNKEN_DOUBLE = 9;
	public static final int			BORDER_SUNKEN_TRIPLE = 10;
	private int						borderStyle = BORDER_NONE;
	private final GridBagLayout		layout = new GridBagLayout();
	/**
	 * Shared by every rigid add: gridwidth REMAINDER puts each component on its own row, and fill
	 * BOTH, set in setRigid, stretches it across the row.
	 */
	private final GridBagConstraints constraints = new GridBagConstraints();
	private Color					borderColor = new Color( 0x9d2325 );
	private int						width = 0;
	private int						height = 0;
	/**
	 * Padding added to the summed child size; with insets of 4 on each side this covers the 8
	 * inset pixels plus one more.
	 */
	private final int				EXTRA_WIDTH = 9;
	private final int				EXTRA_HEIGHT = 9;
	private final ColorBarPanel		contentPanel = new ColorBarPanel( true );
	/**
	 * Created only by setRigid(true); the rigid add path relies on it already being set.
	 */
	private Panel					wrapperPanel;
	
	BorderedWindow( Frame parent )
	{
		super( parent );
		
		initListeners();
	}
	
	BorderedWindow( Window parent )
	{
		super( parent );
		
		initListeners();
	}
	
	public Component add(
		Component component
	)
	{
		if ( rigid )
		{
			// The index comes from the current count so each new component lands just above the
			// wrapper. Example: after setRigid the window holds [wrapper]; adding A gives count 1
			// and index 0, so [A, wrapper]; adding B gives index 1, so [A, B, wrapper].
			int count = getComponents().length;
			if ( count == 0 )
			{
				addWrapperPanel();
			}
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints( component, constraints );
			/*
			 * Insert before the last component so the wrapper panel stays at the bottom
			 */
			super.add( component, count - 1 );
			validate();
		}
		else
		{
			super.add( component );
		}
		return component;
	}
	
	public Component add(
		Component component,
		int index
	)
	{
		// In rigid mode the requested index is ignored so the wrapper panel cannot be displaced
		// from the bottom.
		if ( rigid )
		{
			add( component );
		}
		else
		{
			super.add( component, index );
		}
		return component;
	}
	
	private void addWrapperPanel()
	{
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints( wrapperPanel, constraints );
		super.add( wrapperPanel );
	}
	
	public Color getBorderColor()
	{
		return borderColor;
	}
	
	public int getBorderStyle()
	{
		return borderStyle;
	}
	
	public final Insets getInsets()
	{
		return new Insets( 4, 4, 4, 4 );
	}
	
	protected ColorBarPanel getContentPanel()
	{
		return contentPanel;
	}
	
	private void initListeners()
	{
		// Runs while rigid is still false, so this reaches the window's own setSize with 0 by 0.
		setSize( width, height );
		setCursor( new Cursor( Cursor.CROSSHAIR_CURSOR ) );
		
		addWindowListener(
			new WindowAdapter() {
				public void windowOpened( WindowEvent event )
				{
					updateSize( true );
				}
			}
		);
		
		addComponentListener(
			new ComponentAdapter() {
				public void componentResized( ComponentEvent event )
				{
					updateSize( true );
				}
			}
		);
		
		// Focus passes false so gaining focus does not call toFront and requestFocus again.
		addFocusListener(
			new FocusAdapter() {
				public void focusGained( FocusEvent event )
				{
					updateSize( false );
				}
			}
		);
	}
	
	public boolean isCompact()
	{
		return compact;
	}
	
	protected void setCompact(
		boolean compact
	)
	{
		this.compact = compact;
	}
	
	public void paint(
		Graphics g
	)
	{
		super.paint( g );
		// Painted after super.paint so the border lies over the children; only one branch across
		// the three if chains matches a given style.
		if ( borderStyle > BORDER_NONE )
		{
			g.setColor( borderColor );
			if ( borderStyle == BORDER_DOUBLE )
			{
				// drawRect covers width+1 pixels, so width-1 keeps the outline inside the window.
				// Example: width 100 puts the outer line on columns 0 and 99 and the inner one on
				// 2 and 97, leaving a one-pixel gap.
				g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
				g.drawRect( 2, 2, getWidth() - 5, getHeight() - 5 );
			}
			else if ( borderStyle == BORDER_SINGLE )
			{
				g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
			}
			
			if ( borderStyle == BORDER_WIDE )
			{
				g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
				g.drawRect( 1, 1, getWidth() - 3, getHeight() - 3 );
			}
			else if ( borderStyle == BORDER_TRIPLE )
			{
				g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
				g.drawRect( 1, 1, getWidth() - 3, getHeight() - 3 );
				g.drawRect( 2, 2, getWidth() - 5, getHeight() - 5 );
			}
			else if ( borderStyle == BORDER_RAISED )
			{
				g.draw3DRect( 0, 0, getWidth() - 1, getHeight() - 1, true );
			}
			else if ( borderStyle == BORDER_RAISED_DOUBLE )
			{
				g.draw3DRect( 0, 0, getWidth(), getHeight(), true );
				g.draw3DRect( 1, 1, getWidth() - 2, getHeight() - 2, true );
			}
			else if ( borderStyle == BORDER_RAISED_TRIPLE )
			{
				g.draw3DRect( 0, 0, getWidth(), getHeight(), true );
				g.draw3DRect( 1, 1, getWidth() - 2, getHeight() - 2, true );
				g.draw3DRect( 2, 2, getWidth() - 3, getHeight() - 3, true );
			}
			
			if ( borderStyle == BORDER_SUNKEN )
			{
				g.draw3DRect( 0, 0, getWidth() - 1, getHeight() - 1, false );
			}
			else if ( borderStyle == BORDER_SUNKEN_DOUBLE )
			{
				g.draw3DRect( 0, 0, getWidth() - 1, getHeight() - 1, false );
				g.draw3DRect( 0, 0, getWidth() - 2, getHeight() - 2, false );
			}
			else if ( borderStyle == BORDER_SUNKEN_TRIPLE )
			{
				g.draw3DRect( 0, 0, getWidth() - 1, getHeight() - 1, false );
				g.draw3DRect( 0, 0, getWidth() - 2, getHeight() - 2, false );
				g.draw3DRect( 0, 0, getWidth() - 3, getHeight() - 3, false );
			}
		}
	}
	
	private synchronized void resizeToFit()
	{
		if ( rigid )
		{
			width = 0;
			height = 0;
			Component[] components = getComponents();
			// Width is the widest child and height the sum of child heights, matching one child
			// per row. Example: children 150x30 and 100x20 give 150 by 50, so the window becomes
			// 159 by 59.
			for ( int i = 0 ; i < components.length ; i++ )
			{
				if ( width < components[i].getSize().width )
				{
					width = components[i].getSize().width;
				}
				height += components[i].getSize().height;
			}
			// super.setSize bypasses this class's setSize, which ignores calls while rigid.
			super.setSize( width + EXTRA_WIDTH, height + EXTRA_HEIGHT );
			validate();
		}
	}
	
	final void updateSize(
		boolean bringToFront
	)
	{
		if ( rigid )
		{
			resizeToFit();
			if ( bringToFront )
			{
				toFront();
				requestFocus();
			}
		}
	}
	
	public void setBorderColor(
		Color color
	)
	{
		if ( color == null )
		{
			return;
		}
		borderColor = color;
	}
	
	public void setBorderStyle(
		int style
	)
	{
		if ( style < BORDER_NONE || style > BORDER_SUNKEN_TRIPLE )
		{
			return;
		}
		borderStyle = style;
	}
	
	public void setLayout(
		LayoutManager manager
	)
	{
		if ( !rigid )
		{
			super.setLayout( manager );
		}
	}
	
	protected final void setRigid( boolean aRigid )
		throws Exception
	{
		rigid = aRigid;
		if ( rigid )
		{
			// Only an empty window may become rigid, since existing components would sit outside
			// the one-per-row order with the wrapper last; on failure the flag is cleared, the
			// window closed, an alert shown and an exception thrown.
			if ( getComponents().length != 0 )
			{
				rigid = false;
				DialogUtil.closeWindow( this );
				DialogUtil.alert();
				throw new Exception( "Window in corrupt state. Components were present in the window before the state was set as rigid" );
			}
			super.setSize( 0, 0 );
			super.setLayout( layout );
			
			if ( compact )
			{
				wrapperPanel = new Panel( new GridLayout( 1, 1 ) );
				wrapperPanel.add( contentPanel );
				constraints.fill = GridBagConstraints.BOTH;
				addWrapperPanel();
			}
			else
			{
				wrapperPanel = new Panel( new GridLayout( 3, 1 ) );
				Font labelFont = new Font( "Courier", Font.BOLD, 11 );
				developerLabel.setFont( labelFont );
				developerLabel.setForeground( Theme.getInstance().getColor() );
				emailLabel.setFont( labelFont );
				emailLabel.setForeground( new Color( 0x234567 ) );
				copyrightLabel.setFont( labelFont );
				wrapperPanel.add( developerLabel );
				wrapperPanel.add( emailLabel );
				wrapperPanel.add( copyrightLabel );
				constraints.fill = GridBagConstraints.BOTH;
				addWrapperPanel();
			}
		}
	}
	
	public void setSize(
		int width,
		int height
	)
	{
		if ( !rigid )
		{
			super.setSize( width, height );
		}
	}
	
	public void setSize(
		Dimension size
	)
	{
		setSize(
			size.width,
			size.height
		);
	}
}
