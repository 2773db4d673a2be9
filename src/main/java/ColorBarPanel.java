/*
 * Arranges added components in a single row on a grid-bag inner panel pinned to the west of a
 * border layout, then paints a translucent diagonal gradient and an optional border over the whole
 * strip. Every add is routed through addComponent. It inserts a HighlightCell before the first
 * component, attaches a hover listener that draws straight onto the component, and may grow the
 * stored height. The stored height, border insets and highlight colour are shared by the layout,
 * sizing and painting methods, and setBackground is redirected to the highlight colour.
 */
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ColorBarPanel extends ContainerBase
{


	private GridBagLayout gridLayout = new GridBagLayout(); 
	private GridBagConstraints gridConstraints = new GridBagConstraints(); 
	private ContainerBase cellPanel;
	/**
	 * Starts sunken, and the constructor passes it through setBorderStyle so that borderInsets
	 * matches it.
	 */
	private int borderStyle=BorderedWindow.BORDER_SUNKEN;
	private Color highlightColor=Theme.getDefaultColors().getPrimaryColor();
	private Color highlightEndColor=Color.white;
	/**
	 * Package-visible and returned as the same array by getHoverColors, so edits through either
	 * reach every hover listener, which reads it on each mouse entry.
	 */
	Color[] hoverColors={Color.orange,Color.white};
	private Color overlayColor=null;
	private Insets borderInsets=new Insets(0,0,0,0);
	/**
	 * Reported by getHeight and getPreferredSize in place of the real component height.
	 */
	private int height=35;
	private boolean fixedHeight=true;
	
	/**
	 * Cleared by createCell, so only the first cell made, whether through addComponent or addCell,
	 * gets the first-cell flag, and addComponent adds a leading cell only if no cell exists yet.
	 */
	private boolean firstCell=true;

	
	ColorBarPanel()
	{
		this(true);
	}
	
	ColorBarPanel(boolean fixedHeight)
	{
		
		this.fixedHeight=fixedHeight;
		setLayout(new BorderLayout());

		// setBackground is overridden to forward to setHighlightColor, which ignores null, so this
		// call leaves the theme colour in place.
		setBackground(null);
		gridConstraints.fill=GridBagConstraints.BOTH;
		
		
		cellPanel=new ContainerBase(this.gridLayout);
		// super.add is needed because the overridden add would send cellPanel through addComponent
		// and try to place it inside itself.
		super.add(cellPanel,BorderLayout.WEST);
		
		setBorderStyle(borderStyle);
		
	}
	

	@Override
	public Component add(Component comp) {
		
		return addComponent(comp,true);
	}

	
	/**
	 * The index is ignored, and the component is always appended after the existing cells.
	 */
	public Component add(Component comp, int i) 
	{
		return add(comp);
	}

	public Component addComponent(Component c,boolean highlight)
	{
		if( c!=null )
		{
			if( firstCell )
				cellPanel.add(createCell(highlightColor.brighter()));
			
			cellPanel.add(c);
			
			if( highlight )
				addHoverListener(c);
			
			// Only a variable-height panel grows to fit a taller child, and it never shrinks here.
			// Example: with height 35 and a child preferring 40, the height becomes 40.
			int preferredHeight=c.getPreferredSize().height;
			if( !fixedHeight && height<preferredHeight )
					setPanelHeight(preferredHeight);
			
			validate();
		}
		return c;
	}
	
	
	private void addHoverListener(final Component c)
	{
		if( c!=null )
		{
			// The colour is captured now, so later setHighlightColor calls do not change the hover
			// or pressed border of components already added.
			final Color borderColor=highlightColor;
			c.addMouseListener( new MouseAdapter()
				{
					public void mouseEntered( MouseEvent mouseEvent)
					{
						//regular highlighting
						Graphics g=c.getGraphics();
						BorderPainter.fill(g, new GradientPaint(0,0,hoverColors[0],c.getWidth(),c.getHeight(),hoverColors[1], true), new Rectangle(0,0,c.getWidth(),c.getHeight()));
						BorderPainter.draw3DRaisedBorderOne(borderColor, c.getSize(), g);
						g.dispose();
						
					}
					
					public void mouseExited( MouseEvent mouseEvent)
					{
						c.repaint();
					}
					
					public void mousePressed( MouseEvent mouseEvent)
					{
						Graphics g=c.getGraphics();
						BorderPainter.draw3DBorderOne(borderColor, c.getSize(), g);
						g.dispose();
					}
					
					public void mouseReleased( MouseEvent mouseEvent)
					{
						c.repaint();
					}
		 
				}
			);
				
		}
		
	}

	public Component addCell()
	{
		HighlightCell c=createCell(highlightColor.brighter());
		cellPanel.add(c);
		validate();
		return c;
		
	}

	
	private HighlightCell createCell(Color highlightColor)
	{
		// Only cells get these constraints, which give 3 pixels on the left and right; components
		// added by addComponent keep the layout defaults.
		gridConstraints.insets=new Insets(0,3,0,3);

		// The cell receives firstCell before the flag is cleared below.
		HighlightCell cell=new HighlightCell(this,highlightColor,firstCell);
		
		gridLayout.setConstraints(cell, gridConstraints); 
		firstCell=false;
		return cell;
		
	}
	
	


	public Color getOverlayColor() {
		return overlayColor;
	}

	public int getBorderStyle()
	{
		return borderStyle;
	}
	

	public Color[] getHoverColors()
	{
		return this.hoverColors;
	}
	
	
	/**
	 * Returns the stored height, and paint uses this value, not the real bounds, for the gradient
	 * rectangle.
	 */
	public int getHeight()
	{
		return height;
	}
	

	public Insets getInsets()
	{
		return borderInsets;
	}
	
	
	public Dimension getPreferredSize()
	{
		return new Dimension(getWidth(),height);
	}
	

	public Color getHighlightColor()
	{
		return highlightColor;
	}
	
	
	public Color getHighlightEndColor()
	{
		return highlightEndColor;
	}
	
	
	
	public void paint(Graphics g)
	{
		// Children are painted first so the 35 percent translucent gradient and the border lie
		// over them.
		super.paint(g);
		
		//paint color panel over background
		Graphics2D g2d = (Graphics2D)g;	
		g2d.setComposite ( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, .35f ) );
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		g2d.setPaint( new GradientPaint(0,0,highlightColor,getWidth(),getHeight(),highlightEndColor,true));
		g2d.fill(new Rectangle(0,0,getWidth(),getHeight()));
		
		// The border uses overlayColor when it is set, else the highlight colour.
		if( borderStyle!=BorderedWindow.BORDER_NONE )
			BorderPainter.drawBorder( borderStyle,  overlayColor==null? highlightColor : overlayColor,  getSize(),  g);	
	}

	
	public void setBackground( Color value )
	{
		setHighlightColor(value);
	}
	
	
	public void setOverlayColor(Color overlayColor)
	{
		this.overlayColor = overlayColor;
	}


	public void setBorderStyle( int borderStyle )
	{
		// Styles outside the range change nothing, not even the insets.
		if( borderStyle>=BorderedWindow.BORDER_NONE && borderStyle<=BorderedWindow.BORDER_SUNKEN_TRIPLE  )
		{
			this.borderStyle=borderStyle;
			// Numeric codes map to inset widths: 0 gives 1 pixel; 1, 4, 7 and 10 give 4; 2, 5 and
			// 8 give 2; 3, 6 and 9 give 3. Example: code 5 yields offset+1, so 2 pixels on every
			// side.
			int offset=1;
			switch( borderStyle )
			{
				case 0:
				{
							borderInsets  = new Insets(offset,offset,offset,offset);

				}break;
				
				case 1:
				{
					borderInsets = new Insets(offset+3,offset+3,offset+3,offset+3);
				}break;
				
				case 2:
				{
					borderInsets = new Insets(offset+1,offset+1,offset+1,offset+1);
				}break;	
				
				case 3:
				{
					borderInsets = new Insets(offset+2,offset+2,offset+2,offset+2);
				}break;	
				
				case 4:
				{
							borderInsets = new Insets(offset+3,offset+3,offset+3,offset+3);
				}break;	
				
				case 5:
				{
							borderInsets = new Insets(offset+1,offset+1,offset+1,offset+1);
				}break;	
				
				case 6:
				{
							borderInsets = new Insets(offset+2,offset+2,offset+2,offset+2);
				}break;
				
				case 7:
				{
							borderInsets = new Insets(offset+3,offset+3,offset+3,offset+3);
				}break;
				
				case 8:
				{
							borderInsets = new Insets(offset+1,offset+1,offset+1,offset+1);
				}break;	
				
				case 9:
				{
							borderInsets = new Insets(offset+2,offset+2,offset+2,offset+2);
				}break;	
				
				case 10:
				{
							borderInsets = new Insets(offset+3,offset+3,offset+3,offset+3);
				}break;			
				
				default: break;
				
			}
			
			validate();			
		}
	}
	
	
	
	public void setHoverColors(Color start, Color end)
	{
		if( start!=null && end!=null )
		{
			this.hoverColors[0]=start;
			this.hoverColors[1]=end;
		}
	}
	
	
	
	/**
	 * Negative heights are ignored. The width passed to setSize stays the current one because
	 * getPreferredSize uses getWidth.
	 */
	public void setPanelHeight( int height )
	{
		if( height>=0 )
		{
			this.height=height;
			setSize(getPreferredSize());
		}
	}
	

	public void setHighlightColor(Color highlightColor)
	{
		if( highlightColor!=null )
		{
			this.highlightColor = highlightColor;
			repaint();
		}
	}
	
	
	public void setHighlightEndColor(Color highlightEndColor)
	{
		if( highlightEndColor!=null )
		{
			this.highlightEndColor = highlightEndColor;
			repaint();
		}
	}
	
	
	/**
	 * Skips the default background clear and paints directly.
	 */
	public void update( Graphics g)
	{
		paint(g);
	}
	

	public void validate()
	{
		// Invalidating the inner panel first makes the following validate re-lay out its cells,
		// not only this panel.
		cellPanel.invalidate();
		super.validate();
	}



}
