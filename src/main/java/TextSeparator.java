/*
 * Draws one of three looks around its children: nothing, a border in a chosen style, or a
 * double-line frame whose top edge runs through a text caption. The mode decides the insets the
 * layout uses. Border mode takes them from the border style, and text mode reserves the caption
 * height at the top. Text measurement uses one static font and its metrics, so sizing does not
 * depend on the Graphics passed to paint. The caption and its colour can only be set while in text
 * mode.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

public class TextSeparator extends ContainerBase
{

	
	public final static int MODE_NONE=0;
	public final static int MODE_BORDER=1;
	public final static int MODE_TEXT=2;

	private int mode=MODE_NONE;
	private int borderStyle=BorderedWindow.BORDER_NONE;
	private Color lineColor=Color.black;
	private String text="";
	private final static Font textFont= new Font("Courier", Font.PLAIN,12);
	/**
	 * Measured once from an off-screen canvas at class load and shared by every instance for
	 * insets, truncation and line gaps.
	 */
	private final static FontMetrics fontMetrics = new Canvas().getFontMetrics(textFont);
	
	private Color textColor=Color.black;
	private Insets insets=new Insets(0,0,0,0);
	
	
	TextSeparator()
	{
		setMode(MODE_NONE);
	}
	
	/**
	 * An unknown mode is ignored, leaving MODE_NONE.
	 */
	TextSeparator( int mode )
	{
		setMode(mode);
	}
	
	
	public Color getLineColor() {
		return lineColor;
	}
	
	public int getBorderStyle() {
		return borderStyle;
	}
	
	public int getMode() {
		return mode;
	}

	public Insets getInsets()
	{
		return insets;
	}
	

	public String getText() {
		return text;
	}


	public Color getTextColor() {
		// Returns null outside text mode, even though a colour is stored.
		return isTextMode()?textColor:null;
	}


	public Font getTextFont() {
		return isTextMode()?TextSeparator.textFont:null;
	}
	

	private int getTextHeight()
	{
		int i=0;
		// Empty text reserves no height, so the top line of the frame sits at y 0.
		if( !text.equals(""))
			i=fontMetrics.getMaxAscent()+fontMetrics.getMaxDescent();
		
		return i;
	}
	
	
	private int getTextWidth()
	{
		return fontMetrics.stringWidth(text);
	}
	
	
	private boolean isTextMode()
	{
		return mode==MODE_TEXT;
	}


	public void paint( Graphics g )
	{
		super.paint(g);
		
		switch( mode )
		{
			case MODE_NONE: break;
			
			case MODE_BORDER:
			{
				if( borderStyle!=BorderedWindow.BORDER_NONE )
					BorderPainter.drawBorder( borderStyle, lineColor, getSize(), g);
				
			}break;
			
			case MODE_TEXT:
			{
				int offset=10;
				int endOffset=7;
		        // The top line runs at half the text height, through the middle of the caption.
		        int i = getTextHeight()/2;
		        String shownText=text;
		        
				int textWidth=getTextWidth();
				g.setColor(lineColor);
				g.drawLine( 0, i, offset, i);
				g.setColor( textColor);
				g.setFont( textFont);
				
				//shorten the text and add dots when it doesn't fit
				if( (offset+textWidth)>(getWidth()-1-endOffset) )
				{
					// Example: with width 100 and text 120 wide, the check compares 130 against
					// 92, so 38 pixels must go. If "A" measures 7 pixels, that is 5 characters,
					// plus 3 more to make room for the dots. The width of "A" stands in for every
					// character, and the cut index is kept at 0 or more.
					int removeCount=((offset+textWidth)-(getWidth()-1-endOffset));
					int removeCharCount=(removeCount/fontMetrics.stringWidth("A"));
					int dotCount=3;
					shownText=text.substring(0, Math.max(0, text.length()-removeCharCount-dotCount) );
					for( int x=0;x<dotCount;x++)
						shownText=shownText+".";
				}
				g.drawString(shownText,offset,fontMetrics.getMaxAscent());
				g.setColor(lineColor);

				// The top line resumes after the shown text, leaving a gap for the caption from x
				// 10 to the caption's end.
				g.drawLine( offset+fontMetrics.stringWidth(shownText), i, getWidth()-1, i );	
				g.drawLine( getWidth()-1, i, getWidth()-1, getHeight()-1 );	
				g.drawLine( getWidth()-1, getHeight()-1, 0, getHeight()-1 );	
				g.drawLine(  0, getHeight()-1,0, i);
				
				int oneOffset=1;
				
				g.setColor(lineColor);
				// The same frame is drawn again one pixel inward, giving a double line.
				g.drawLine( oneOffset, i+oneOffset, offset, i+oneOffset);
				g.drawLine( offset+fontMetrics.stringWidth(shownText), i+oneOffset, getWidth()-1-oneOffset, i+oneOffset );	
				g.drawLine( getWidth()-1-oneOffset, i+oneOffset, getWidth()-1-oneOffset, getHeight()-1-oneOffset );	
				g.drawLine( getWidth()-1-oneOffset, getHeight()-1-oneOffset, oneOffset, getHeight()-1-oneOffset );	
				g.drawLine( oneOffset,  getHeight()-1-oneOffset,oneOffset, i+oneOffset);	
				
				
			}break;
		}
		
	}
	
	
	

	public void setLineColor(Color lineColor) {
		if( lineColor!=null )
			this.lineColor = lineColor;
	}
	

	public void setBorderStyle(int style)
	{
		if( style>=BorderedWindow.BORDER_NONE && style<=BorderedWindow.BORDER_SUNKEN_TRIPLE )
		{
			borderStyle=style;
			
			// Outside border mode only the style is stored. setMode(MODE_BORDER) applies it later
			// with the same inset mapping as ColorBarPanel.
			if( mode==MODE_BORDER )
			{
				// Example: style 2 gives offset+1, so 2 pixels on each side.
				int offset=1;
				switch( borderStyle )
				{
					case 0:
					{
						 insets= new Insets(offset,offset,offset,offset);

					}break;
					
					case 1:
					{
							insets=new Insets(offset+3,offset+3,offset+3,offset+3);
					}break;
					
					case 2:
					{
								insets=new Insets(offset+1,offset+1,offset+1,offset+1);
					}break;	
					
					case 3:
					{
								insets=new Insets(offset+2,offset+2,offset+2,offset+2);
					}break;	
					
					case 4:
					{
								insets=new Insets(offset+3,offset+3,offset+3,offset+3);
					}break;	
					
					case 5:
					{
								insets=new Insets(offset+1,offset+1,offset+1,offset+1);
					}break;	
					
					case 6:
					{
								insets=new Insets(offset+2,offset+2,offset+2,offset+2);
					}break;
					
					case 7:
					{
								insets=new Insets(offset+3,offset+3,offset+3,offset+3);
					}break;
					
					case 8:
					{
								insets=new Insets(offset+1,offset+1,offset+1,offset+1);
					}break;	
					
					case 9:
					{
								insets=new Insets(offset+2,offset+2,offset+2,offset+2);
					}break;	
					
					case 10:
					{
								insets=new Insets(offset+3,offset+3,offset+3,offset+3);
					}break;
					
					default: break;//do nothing
				}
	
				validate();
			}
		}
	}

	
	public void setMode(int mode)
	{
		if( mode==MODE_NONE || mode==MODE_BORDER || mode==MODE_TEXT )
		{
			this.mode=mode;
			
			switch( mode )
			{
				case MODE_NONE: 
				{
							// No validate follows here, unlike the other modes.
							insets=new Insets(0,0,0,0);
				}break;
				
				case MODE_BORDER:
				{
					 setBorderStyle(borderStyle);				
				}break;
				
				case MODE_TEXT:
				{
					int offset=1;
					// The top inset is the caption height plus 1 and the other sides are 3; empty
					// text gives 3 on all sides.
					int yOffset=getTextHeight();
					if( yOffset!=0 )
						insets=new Insets(yOffset+offset,2+offset,2+offset,2+offset);
					else
						insets=new Insets(2+offset,2+offset,2+offset,2+offset);

					
					validate();
					
				}break;
					
			}
		
		}
	}
	

	public void setText(String text) {
		if( isTextMode() &&  text!=null )
		{
			this.text = text;
			// Re-running setMode recomputes the top inset for the new caption height. Text is
			// ignored outside text mode, so setMode(MODE_TEXT) must come first.
			setMode(mode);
			repaint();
		}
	}


	public void setTextColor(Color textColor) {
		// Like setText, this is ignored unless the separator is in text mode.
		if( isTextMode() && textColor!=null )
		{
			this.textColor = textColor;
			repaint();
		}
	}


	
	
}
