import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.LinkedList;

/**
 *  Label-like Component that displays text wrapped over multiple lines.
 */
public class TextLabel extends Component 
{
	private static final Font DEFAULT_FONT=new Font("Arial", Font.PLAIN, 12);
	private DetailsPane model;
	private String text=null;
	private int offsetX=0, indent=0;
	private LinkedList lines=new LinkedList(); // used to know where the String has to be split into multiple lines
	private boolean painting=false, measuring=false;

	TextLabel(DetailsPane model, Theme2 theme)
	{
		// Nothing is set unless both model and theme are given.
		if(theme!=null && model!=null)
		{
			this.model=model;		
			setForeground(theme.getForegroundColor());
			setBackground(theme.getBackgroundColor());
			if(theme.getTextFont()!=null) setFont(theme.getTextFont());
			else setFont(DEFAULT_FONT);
			setText(theme.getText());
		}
	}

	protected int getAvailableWidth() {return model.getVisibleArea().getAreaSize().width;}

	/**
	 * Recomputes the line breaks in lines that paint draws from. Each measured word carries the
	 * space before it. With a zero margin the text is one unwrapped line. A non-positive available
	 * width gives 0x0 and no lines.
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim;
		FontMetrics fontMetrics;
		int fontHeight, fontAscent, space=0, lastWordEnd=0, currentWidth=offsetX, currentHeight, wordWidth, max=0, lineStart=0;
		String word, indentString="";
		boolean inWord=false, wordEndsString=false, leading=true, wrapped=false;
		Line lineInstance;

		// Measuring and painting share lines. Each waits up to 300 ms for the other to finish.
		if(painting) waitForPaint();

		try
		{
			measuring=true;
			lines.clear();
			dim=new Dimension(0, 0);
			fontMetrics=getFontMetrics(getFont());
			fontAscent=fontMetrics.getMaxAscent();
			fontHeight=fontAscent+fontMetrics.getMaxDescent(); // the height of one line of text
			currentHeight=fontAscent; // accumulates the fontHeight values to add up the effective total height needed to paint the text
			if(getMargin()!=0)
			{
				if(getAvailableWidth()>0)
				{
					for(int i=0; i<indent; i++) indentString+=" ";
					space=fontMetrics.stringWidth(indentString); // the width of the indent, given the current Font
					for(int i=0; i<text.length(); i++)
					{
						// a word ends at the first space that follows it, or at the last character
						if(!inWord || text.charAt(i)!=' ')
						{
							if(text.charAt(i)!=' ') inWord=true;
							if(i!=text.length()-1) continue;
						}
						if(i==text.length()-1) wordEndsString=true;
						inWord=false;
						word=text.substring(lastWordEnd, wordEndsString?text.length():i);
						wordWidth=fontMetrics.stringWidth(word);
						if(currentWidth+wordWidth>getAvailableWidth())
						{
							// must start a new line
							boolean wordTooWide=false;
							
							// A word wider than a whole indented line gets a line of its own, and
							// the preferred width grows to fit it.
							if(wordWidth+space>getAvailableWidth())
							{
								wordTooWide=true;
								if(wordWidth+space>max) max=wordWidth+space;
							}
							// Continuation lines begin at the indent width. wordWidth is zeroed
							// because the wrapped word is added again when it is rescanned.
							currentWidth=space;
							currentHeight+=fontHeight;
							wrapped=true;
							wordWidth=0; // reset word width since it's been measured already
							if(!wordTooWide)
							{
								i=lastWordEnd; // force next round on same word
								wordEndsString=false;
							}
							// we've hit the margin, mark a new line
							lineInstance=new Line();
							lineInstance.start=lineStart;
							lineInstance.end=lastWordEnd; // w/o the last word
							lineInstance.leading=leading;
							lines.add(lineInstance);
							if(wordTooWide) // the current word is longer than the available space, make it a line of its own
							{
								Line wordLine=new Line();
								wordLine.start=lineInstance.end;
								wordLine.end=lineInstance.end+word.length(); // this word
								wordLine.leading=false;
								lines.add(wordLine);
								if(!wordEndsString) currentHeight+=fontHeight;
							}
							leading=false;
							lineStart=wordTooWide?lineInstance.end+word.length():lineInstance.end;
						}
						// A wrapped last word is either rescanned or already has its own line, so
						// it is not added twice here.
						if(wordEndsString && !wrapped) // the rest of the text makes the last line
						{
							lineInstance=new Line();
							lineInstance.start=lineStart;
							lineInstance.end=text.length();
							lineInstance.leading=leading;
							lines.add(lineInstance);
						}
						wrapped=false;
						currentWidth+=wordWidth;
						lastWordEnd=i;
					}
					// Height is ascent plus one fontHeight per wrap plus descent. For example,
					// ascent 10 and descent 3 over two lines give 10+13+3=26.
					if(max!=0) // a word is longer than the available space, size to contents
						dim=new Dimension(max, currentHeight+fontMetrics.getMaxDescent());
					else
						dim=new Dimension(getAvailableWidth(), currentHeight+fontMetrics.getMaxDescent());
				}
			}
			else dim=new Dimension(fontMetrics.stringWidth(text)+offsetX, fontHeight);
			return dim;
		}
		finally
		{
			measuring=false;
			notifyPainter();
		}
	}

	public int getMargin() {return model.getMargin();}
	public String getText() {return text;}

	public void paint(Graphics g)
	{
		if(text!=null)
		{
			Color foreground, background;
			int fontHeight, y;
			String indentString="", line;
			FontMetrics fontMetrics;
			Point location;
			Dimension size;
			Line lineInstance;

			if(measuring) waitForPaint();
			try
			{
				painting=true;
				location=model.getVisibleArea().getAreaLocation();
				size=model.getVisibleArea().getAreaSize();
				// Nothing is drawn when the label lies outside the model's visible area.
				if(new Rectangle(location.x, location.y, size.width, size.height).intersects(getBounds())) // render only if visible
				{
					g.setFont(getFont());
					fontMetrics=g.getFontMetrics();
					y=fontMetrics.getMaxAscent();
					fontHeight=y+fontMetrics.getMaxDescent();
					background=getBackground();
					foreground=getForeground();    
					if(background!=null)
					{
						g.setColor(background);
						// Only the first row is cleared here, starting at offsetX. Later rows are
						// cleared as they are drawn.
						g.fillRect(offsetX, 0, getWidth()-offsetX, fontHeight);
					}
					g.setColor(foreground);
					if(getMargin()!=0)
					{
						// Same number of spaces that getPreferredSize measured as the indent
						// width.
						for(int i=0; i<indent; i++) indentString=" "+indentString;
						for(int lineNo=0; lineNo<lines.size(); lineNo++)
						{
							lineInstance=(Line)lines.get(lineNo);
							line=text.substring(lineInstance.start, lineInstance.end);
							// Only the first line honours offsetX. Later lines start at x=0 behind
							// the indent spaces.
							if(lineInstance.leading) g.drawString(line, offsetX, y);
							else
							{
								if(background!=null) {g.setColor(background); g.fillRect(0, fontHeight*lineNo, getWidth(), fontHeight);}
								g.setColor(foreground);
								g.drawString(indentString+line, 0, y);
							}
							y+=fontHeight;
						}
					}
					else g.drawString(text, offsetX, y);
				}
			}
			finally
			{
				painting=false;
				notifyPainter();
			}
		}
	}

	private void notifyPainter() {synchronized(lines) {lines.notify();}}

	protected void setOffsetX(int offset) {offsetX=offset;}
	protected void setIndent(int indent) {this.indent=indent;}
	/**
	 * Ignored, so the size cannot be changed through either setSize overload.
	 */
	public void setSize(int width, int height) {}
	public void setSize(Dimension dim) {if(dim!=null) setSize(dim.width, dim.height);}
	/**
	 * The breaks are rebuilt only by getPreferredSize, so the old ones, which index the old text,
	 * are dropped and paint draws no wrapped lines until then.
	 */
	public void setText(String text) {this.text=text; lines.clear(); validate();}
	/**
	 * Paints without clearing first.
	 */
	public void update(Graphics g) {paint(g);}

	private void waitForPaint()
	{
		// The wait is bounded to 300 ms; an interrupt only ends it early.
		try{synchronized(lines) {lines.wait(300);}}catch(InterruptedException intEx) {}
	}

	/**
	 * One painted row: the span [start, end) of the label's text.
	 */
	private static class Line
	{
		public int start=0, end=0;
		public boolean leading=true; // first line (used for left-margin)
	}
}
