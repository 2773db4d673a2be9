/*
 * Paints one line of text on a plain AWT component, padded by a fixed inset and optionally framed
 * by a border. The width follows the parent's interior width, or the text width when there is no
 * parent, while the height is a stored field. paint fills the background, fits the text through
 * computeDisplayText, then draws the border on top. Setters ignore invalid or null values, and
 * most of them repaint.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Label with aligned, shortened text and an optional border.
 */
public class HeaderLabel extends Component{

	/**
	 * Pixels kept clear on every side; the text area is the width minus twice this value.
	 */
	private final int inset = 3;
	
	private int height = 19;

	private String text = new String("");

	//0 means no border
	private int borderStyle = BorderedWindow.BORDER_RAISED_DOUBLE;

	private Color borderColor = Theme.getInstance().getBorderColor();

	private int alignment = 0;

	HeaderLabel(){
		this("");
	}

	HeaderLabel(String txt){
		super.setSize(1, height);
		super.setForeground(new Color(0x234567));
		super.setBackground(Color.lightGray);
		setText(txt);
	}

	public int getAlignment(){
		return alignment;
	}

	public Color getBorderColor(){
		return borderColor;
	}

	public int getBorderStyle(){
		return borderStyle;
	}

	//Computes displayed text depending on the size
    private String computeDisplayText(){
        String displayText = new String("");
        FontMetrics fm = getFontMetrics(getFont());
        int textWidth = fm.stringWidth(text);
        int maxWidth = getWidth()-(2 * inset);
        // When the text fits, the free width is turned into whole spaces so TextFormat.align can
        // pad to that length; e.g. width 56 gives maxWidth 50, and a 3-character text of width 21
        // with spaces of width 4 gives 3 + (50-21)/4 = 10.
        if(textWidth <= maxWidth){
            int l = text.length();
            int printableLength = l + (maxWidth - textWidth)/fm.charWidth(' ');
            displayText = TextFormat.align(text, alignment, printableLength);
        }
        else{
            String ellipsis = new String("...");
            maxWidth = maxWidth - fm.stringWidth(ellipsis);
            // With no room left after the ellipsis the result stays empty; otherwise characters
            // are added until the next one would exceed the remaining width.
            if(maxWidth > 0){
                int temp = 0;
                for(int i = 0; i< text.length(); ++i){
                    temp +=  fm.charWidth(text.charAt(i));
                    if(temp > maxWidth){
                        break;
                    }
                    displayText = displayText + text.charAt(i);
                }
                displayText += ellipsis;
            }
        }
        return displayText;
    }


	public int getHeight(){
		return height;
	}

	public Insets getPadding(){
		return new Insets(inset, inset, inset, inset);
	}

	public Dimension getPreferredSize(){
		return new Dimension(getWidth(), getHeight());
	}

	public String getText(){
		return text;
	}

	public int getWidth(){
		int w = 0;
		Container parent = getParent();
		// Parent's width minus its left and right insets, e.g. 200 - 5 - 5 = 190.
		if(parent != null){
			w = parent.getWidth() - parent.getInsets().left - parent.getInsets().right;
		}
        else {
	        //Without a parent the label is exactly as wide as its text
            FontMetrics fm = getFontMetrics(getFont());
        	w = fm.stringWidth(text);
        }
		return w;

	}

	public void paint(Graphics g){
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);

		g.setFont(getFont());
		g.setColor(super.getForeground());

		// Baseline sits just below the vertical middle, offset by the font's maximum descent plus
		// one pixel.
		g.drawString(computeDisplayText(), inset,
				     (getHeight()/2)+g.getFontMetrics().getMaxDescent()+1);

		if(borderStyle != BorderedWindow.BORDER_NONE){
			BorderPainter.drawBorder(borderStyle, borderColor, getSize(), g);
		}
	}

	public void setAlignment(int al){
		if(al == 0 || al == 1 || al == 2){
			alignment = al;
			repaint();
		}
	}

	public void setBorderColor(Color c){
		if(c != null){
			borderColor = c;
		}
	}

	public void setBorderStyle(int bs){
		// Accepts the inclusive range from BORDER_NONE to BORDER_SUNKEN_TRIPLE; other values leave
		// the style unchanged, and no repaint is requested.
		if(bs >= BorderedWindow.BORDER_NONE && bs <= BorderedWindow.BORDER_SUNKEN_TRIPLE){
			borderStyle = bs;
		}
	}

	public void setFont(Font f){
		if(f != null){
			super.setFont(f);
			repaint();
		}
	}

	public void setHeight(int h){
		if(h >= 0){
			height = h;
			repaint();
		}
	}

	public void setText(String t){
		if(t != null){
			text = t;
			repaint();
		}
	}

}
