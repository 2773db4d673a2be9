import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/*
 * Rounded button component with optional gradient fills,
 * a focus rectangle and a border.
 */
public class RoundButton extends Component
{

	
	/**
	 * Gradient type codes; setGradientType turns any other value into GRADIENT_NONE, which fills
	 * with a single colour.
	 */
	public final static int GRADIENT_NONE=0;
	public final static int GRADIENT_HORIZONTAL=1;
	public final static int GRADIENT_VERTICAL=2;
	public final static int GRADIENT_DIAGONAL=3;
	
	private final static int DEFAULT_ARC=14;
	private final static int DEFAULT_ARC_SIZE=14;
	
	/**
	 * Added to both the text width and the font height in getPreferredSize. It is also the full
	 * minimum size.
	 */
	private final int PADDING=10;
	
	private int arcWidth=DEFAULT_ARC;
	private int arcHeight=DEFAULT_ARC_SIZE;

	private ActionListener actionListener;
	
	private String command="";
	private String text="";
	
	private int gradientType=GRADIENT_HORIZONTAL;
	private Color normalColor=Color.lightGray;
	private Color pressedColor=Color.orange;
	private Color backgroundEndColor=Color.white;
	private Color normalEndColor=Color.white;
	private Color pressedEndColor=Color.white;
	/**
	 * A null border colour means paint draws no outer border.
	 */
	private Color borderColor=null;
	
	private boolean inverted=false;
	private Color focusColor=Color.darkGray;
	private boolean focusEnabled=true;
	private boolean focused=false;
	protected boolean pressed=false;
	private boolean active=true;
	
	//no press is possible without hovering, in general
	private boolean hovered=false;
	
	//suppresses the click event when the release already fired the action
	private boolean suppressAction=false;
	
	
	RoundButton(){
		this("");
	}
	
	
	RoundButton( String text)
	{
		this(text,true);
		
	}
	
	
	RoundButton( String text, boolean focusable)
	{
		//default
		setText(text);
		// These masks let the processXxxEvent overrides below receive events even when no listener
		// is registered. The masks are distinct bits, so adding them equals OR-ing them.
		enableEvents(AWTEvent.KEY_EVENT_MASK+AWTEvent.MOUSE_EVENT_MASK+AWTEvent.FOCUS_EVENT_MASK);
		// Passing false moves focus away and turns focus events off again.
		enableFocus(focusable);
	}

	
	public void addActionListener(ActionListener actionListener)
	{
		// Null is ignored. Each further listener is chained, so every one receives the action.
		if( actionListener!=null )
			this.actionListener=AWTEventMulticaster.add(this.actionListener,actionListener);
	}
	
	
	public void setInverted( boolean inverted )
	{
		this.inverted=inverted;
	}
	
	
	public void setActive( boolean active )
	{
		this.active=active;
	}
	
	
		/*
	 * This method should be overriden to return 
	 * one of the following masks: InputEvent.BUTTON1_MASK,
	 * InputEvent.BUTTON2_MASK or InputEvent.BUTTON3_MASK
	 * depending on which mouse button this button
	 * should react to, when enabled.
	 */
	public int getMouseButtonMask()
	{
		// Compared with getModifiers() using ==, so a press with an extra modifier such as Shift
		// held does not count as this button.
		return MouseEvent.BUTTON1_MASK;
	}
	
	
	public String getCommand()
	{
		return command;
	}
	
	
	public int getArcHeight() {
		return arcHeight;
	}
	public int getArcWidth() {
		return arcWidth;
	}
	public Color getBorderColor() {
		return borderColor;
	}
	
	public Color getFocusColor()
	{
		return focusColor;
	}


	/**
	 * Returns a fresh array, so writing into it does not change the button.
	 */
	public Color[] getPressedColors() {
		return new Color[] {pressedColor,pressedEndColor};
	}

	public Color[] getNormalColors() {
		return new Color[] {normalColor,normalEndColor};
	}


	public Color getBackgroundEndColor()
	{
		return backgroundEndColor;
	}


	public int getGradientType()
	{
		return gradientType;
	}


	public Color getPressedColor() {
		return pressedColor;
	}


	public String getText()
	{
		return text;
	}


	public Dimension getMinimumSize()
	{
		return new Dimension(PADDING, PADDING);
	}
	

	public Dimension getPreferredSize()
	{
		
		Font f=getFont();
		if( f!=null )
		{
			FontMetrics metrics=getFontMetrics(f);
			// For example, text 60 px wide with a font height of 15 gives 70 x 25. Without a font
			// the size falls back to PADDING x PADDING.
			int w=metrics.stringWidth(text)+PADDING;
			int h=(metrics.getHeight()+PADDING);
			return new Dimension(w,h);
		}
		return new Dimension(PADDING,PADDING);
	}


	public Color getNormalColor() {
		return normalColor;
	}


	/*
	 * This method can be overridden to handle key activity
	 * when the button is enabled
	 */
	protected void handleKey( KeyEvent keyEvent )
	{
		
	}


	/*
	 * This method can be overridden to handle mouse activity
	 * when the button is enabled
	 */
	protected void handleMouse( MouseEvent mouseEvent )
	{
		
	}


	/**
	 * Reports only the flag kept by processFocusEvent, which stays false while focus is disabled.
	 */
	public boolean hasFocus()
	{
		return focused;
	}


	public boolean isInverted()
	{
		return inverted;
	}
	
	
	public boolean isFocusTraversable()
	{
		return focusEnabled && isEnabled();
	}
	
	
	public boolean isFocusAllowed()
	{
		return focusEnabled;
	}


	public boolean isActive() {
		return active;
	}


	/**
	 * The pressed state fills with the normal colours. The hovered, active, unpressed state fills
	 * with the pressed colours. Any other state fills from the background to backgroundEndColor.
	 */
	public void paint( Graphics g )
	{
		Graphics2D g2=(Graphics2D)g;
		if( pressed  ) //draw in pressed style
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			if( gradientType!=GRADIENT_NONE )
			{
					// The gradient end point on a 100 x 30 button is (0,29) for HORIZONTAL, so
					// colour changes top to bottom. It is (99,0) for VERTICAL and (99,29) for
					// DIAGONAL.
					int x=(gradientType==GRADIENT_HORIZONTAL?0:getWidth()-1);
					int y=(gradientType==GRADIENT_VERTICAL?0:getHeight()-1);
					g2.setPaint( new GradientPaint(0,0, normalColor, x,y, normalEndColor, true) );
			}else
				g2.setColor(normalColor);
			
			// Width and height minus 1 keep the outline inside the component bounds.
			g2.fillRoundRect(0,0, getWidth()-1, getHeight()-1, arcWidth,arcHeight);			
		}else //draw in normal hover style
		{
			if( active & hovered )
			{
				g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				
	
				if( gradientType!=GRADIENT_NONE )
				{
					int x=(gradientType==GRADIENT_HORIZONTAL?0:getWidth()-1);
					int y=(gradientType==GRADIENT_VERTICAL?0:getHeight()-1);
					g2.setPaint( new GradientPaint(0,0, pressedColor, x,y, pressedEndColor, true) );		
				}else
					g2.setColor(pressedColor);
				
				g2.fillRoundRect(0,0, getWidth()-1, getHeight()-1, arcWidth,arcHeight);
			}else
			{
				g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				
				if( gradientType!=GRADIENT_NONE )
				{
						int x=(gradientType==GRADIENT_HORIZONTAL?0:getWidth()-1);
						int y=(gradientType==GRADIENT_VERTICAL?0:getHeight()-1);
						g2.setPaint( new GradientPaint(0,0, getBackground(), x,y, backgroundEndColor, true) );	
				}else
					g2.setColor(getBackground());
				
				g2.fillRoundRect(0,0, getWidth()-1, getHeight()-1, arcWidth,arcHeight);
			}
		}
				
				
		// Antialiasing is reset before the text is drawn, so the text uses the default rendering.
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		g2.setFont(getFont());
		FontMetrics fontMetrics = g2.getFontMetrics();
		g2.setColor(getForeground());
		// The text is centred horizontally. The baseline sits at half the height plus the max
		// descent: height 30 and descent 4 give y = 19.
		g2.drawString(text, (getWidth() - fontMetrics.stringWidth(text))/2, (getHeight()/2)+fontMetrics.getMaxDescent());
	
		if( hasFocus() ) //draw focus rectangle
		{
			// The stroke is saved so the dashed focus stroke does not carry over to the outer
			// border.
			Stroke c=g2.getStroke();
			
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			g2.setStroke( new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[] {2f}, 0.0f) ) ;
			// The focus ring sits 3 px inside the edge. Its arcs are 2 smaller, clamped at 0 so
			// small arcs never go negative.
			BevelRenderer.drawRoundRectBorder( 3,3, getWidth()-7, getHeight()-7,  arcWidth-2 < 0 ? 0 :  arcWidth-2,  arcHeight- 2  < 0 ? 0 :  arcHeight-2 , false, focusColor,  g2);

			 g2.setStroke(c);
		}
	
		
		// The border is drawn last, over the fill, the text and the focus ring.
		if( borderColor!=null )
		{
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			BevelRenderer.drawRoundRectBorder( 0,0, getWidth()-1, getHeight()-1,  arcWidth,arcHeight, inverted, borderColor,  g2) ;
		}

			
	}
	
	/*
	 * FOCUS EVENT
	 */
	protected void processFocusEvent( FocusEvent e )
	{
		//handle focus only if component is enabled and may take focus
		if( isEnabled() && focusEnabled )
		{
			// When disabled or not focusable, super is not called, so focus listeners get no
			// events either.
			switch( e.getID() )
			{
				case FocusEvent.FOCUS_GAINED:
				{
					//update state and repaint
					focused=true;
					repaint();
				}break;
		
				case FocusEvent.FOCUS_LOST:
				{
						//update state and repaint
						focused=false;
						repaint();
					
				}break;

				default:break;
			}
			
			super.processFocusEvent(e); //allow component to handle the rest
		}
		
	}

	
	
	protected void processKeyEvent( KeyEvent keyEvent )
	{
		if( isEnabled() ) //don't handle key events if component is inactive
		{
			switch( keyEvent.getID() )
			{
				case KeyEvent.KEY_TYPED:
				{
					
					handleKey(keyEvent); //pass event downstream
					
				}break;
		
				case KeyEvent.KEY_PRESSED:
				{
					// Tab while pressed cancels the press without firing and moves focus on.
					if( pressed && keyEvent.getKeyCode()==KeyEvent.VK_TAB )
					{
							pressed=false;
							hovered=false;
							transferFocus(); //move focus along
							repaint();		
					}else
					if( !pressed && ( keyEvent.getKeyCode()==KeyEvent.VK_ENTER || keyEvent.getKeyCode()==KeyEvent.VK_SPACE) )
					{
							pressed=true;
							hovered=true;
							repaint();		
					}

				}break;
			
				//key released
				case KeyEvent.KEY_RELEASED:
				{
					if( pressed )
					{
						pressed=false; //reset pressed state
						hovered=false;
						
						// Releasing any other key while pressed clears the press without firing.
						// The action command sent is the button text, not the command field.
						if( keyEvent.getKeyCode()==KeyEvent.VK_ENTER || keyEvent.getKeyCode()==KeyEvent.VK_SPACE)
							if( actionListener!=null )
								actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,text));
						
						
						repaint();//show released state
					}
				}break;
	
				default:break;
			}
			
			super.processKeyEvent(keyEvent); //allow component to handle the rest
			
		}
	}


	protected void processMouseEvent( MouseEvent mouseEvent )
	{
		if( isEnabled() ) //only handles mouse event when button is enabled
		{
			switch( mouseEvent.getID() )
			{
				//when mouse completely clicked
				case MouseEvent.MOUSE_CLICKED:
				{
					// A click fires only when the preceding release did not already fire. The flag
					// is then cleared, so at most one action results per press and release.
					if(  mouseEvent.getModifiers()==getMouseButtonMask() )
					{
						if( actionListener!=null & !suppressAction )
							actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,text));

						suppressAction=false;
					}
				}break;


				//when mouse key pressed on component
				case MouseEvent.MOUSE_PRESSED:
				{
						if( mouseEvent.getModifiers()==getMouseButtonMask() )
						{
							pressed=true;
							hovered=false;
							
							// Focus is requested only when allowed and not already held.
							if( focusEnabled & !focused )
								requestFocus(); //take focus								
							repaint();
						}
				}break;
			
				//when mouse key released after being pressed
				case MouseEvent.MOUSE_RELEASED:
				{
					//if same button is released that was originally pressed
					if( mouseEvent.getModifiers()==getMouseButtonMask() )
					{
						// A release after the mouse left the button finds pressed already cleared
						// by MOUSE_EXITED, so no action fires.
						if( pressed )
						{
								pressed=false; //reset pressed state
								hovered=true;
							
								if(  actionListener!=null )
								{
									// Set before firing so the MOUSE_CLICKED that follows this
									// release does not fire a second action.
									suppressAction=true;
									actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,text));
								}
							
								repaint();//show hovered state
						}
					}else
					{
							// Only non-matching releases reach handleMouse. They also set
							// suppressAction, so the next matching click clears it without firing.
							pressed=false; //reset pressed state
							hovered=true;
						
							suppressAction=true;
							
							handleMouse(mouseEvent); //pass event down stream
							repaint();//show hovered state
					}
					
				}break;
			
				//when mouse enters the button space
				case MouseEvent.MOUSE_ENTERED:
				{
					//update state and repaint
					hovered=true;
					repaint();
				}break;
			
				//when mouse leaves the button space
				case MouseEvent.MOUSE_EXITED:
				{
					//update state and repaint
					if( pressed ) pressed=false;
					hovered=false;
					repaint();
				}break;
			
				default:break;
			}
			
			// Reached only while enabled; disabled buttons pass no mouse events on.
			super.processMouseEvent(mouseEvent); //allow component to handle the rest
		}

	}


	public void removeActionListener(ActionListener actionListener)
	{
		if( actionListener!=null  )
			this.actionListener=AWTEventMulticaster.remove(this.actionListener,actionListener);
	}

 
	public void setCommand( String command )
	{
		if( command!=null ) 
			this.command=command;
	}
	

	public void setArcHeight(int arcHeight)
	{
		//limit height
		if( arcHeight<0 ) arcHeight=0;
		this.arcHeight = arcHeight;
	}
	

	public void setArcWidth(int arc)
	{
		//limit width
		if( arc<0 ) arc=0;
		this.arcWidth = arc;
	}
	

	public void setBorderColor(Color borderColor)
	{
		this.borderColor = borderColor;
	}
	
	
	public void setFocusColor(Color focusColor)
	{
		this.focusColor = focusColor;
	}
	
	
	public void enableFocus( boolean enabled )
	{
		if( enabled )
			enableEvents(AWTEvent.FOCUS_EVENT_MASK);
		else
		{
			// Focus is moved away before focus events are turned off, so the button does not keep
			// focus it can no longer show.
			transferFocus();	
			focused=false;
			disableEvents(AWTEvent.FOCUS_EVENT_MASK);
		}
			
		focusEnabled=enabled;
	}
	
	
	/*
	 * It is advised that pressedColor is a brighter 
	 * colour than the colour specified in setNormalColors.
	 */
	public void setPressedColors( Color pressedStart, Color pressedEnd  )
	{
		// Both colours must be non-null; otherwise nothing changes.
		if( pressedStart!=null && pressedEnd!=null )
		{
			this.pressedColor=pressedStart;
			this.pressedEndColor = pressedEnd;
		}
	}
	
	
	/*
	 * It is advised that  normalColor is a darker colour than
	 * the one specified in setPressedColors.
	 */
	public void setNormalColors( Color normalStart, Color normalEnd  )
	{
		if( normalStart!=null && normalEnd!=null )
		{
			this.normalColor=normalStart;
			this.normalEndColor = normalEnd;
		}
	}
	
	
	public void setBackgroundEndColor(Color backgroundEndColor)
	{
		if( backgroundEndColor!=null )
			this.backgroundEndColor = backgroundEndColor;
	}
	
	
	public void setGradientType(int gradientType)
	{
		if( gradientType==GRADIENT_HORIZONTAL || gradientType==GRADIENT_VERTICAL || gradientType==GRADIENT_DIAGONAL )
			this.gradientType = gradientType;
		else
			this.gradientType=GRADIENT_NONE;
	}

	public void setPressedColor(Color pressedColor)
	{
		if( pressedColor!=null )
			this.pressedColor=pressedColor;
	}


	public void setText(String text)
	{
		if( text!=null )
		{
			this.text = text;
			// Invalidated because the preferred size depends on the text width.
			invalidate();
			repaint();
		}
	}
	
	
	public void setNormalColor(Color normalColor)
	{
		if( normalColor!=null )
			this.normalColor=normalColor;
	}
	
	
	public  void update(Graphics g)
	{
		// Skips the default clear of the background and paints directly.
		paint(g);
	}


}
