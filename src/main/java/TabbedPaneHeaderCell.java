/*
 * Draws one tab header cell: a shaped border, a selection line along its bottom edge and text that
 * is padded or cut with an ellipsis to fit. The cell depends on its ListPanel header for row
 * height, column width, background and the owning MainContainer, so that header must be given at
 * construction and is kept for life. Mouse listeners installed once at construction ask the owning
 * pane to select the cell and, when hover is enabled, swap in hover colors, keeping the previous
 * ones in savedForeground and savedHighlight. refreshFromPane and restoreColors use the same saved
 * fields to move a cell into and out of the selected look.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class TabbedPaneHeaderCell extends Canvas {

    //Unique identifier for each cell. This should stay constant throughout the lifecycle of cell.
    private String cellId = null;

    //Text displayed in the cell.
    private String text = new String("");

    //Font for displaying the text in cells
    private Font headerFont = new Font("Arial", Font.PLAIN, 12);

    //Metrics of the header font
    private FontMetrics metrics = getFontMetrics(headerFont);

    //When true the cell width is taken from the parent header's column width,
    //otherwise it is computed from the text.
    private boolean autoWidth = true;

    //Space around the text/icon in the cell for padding
    //default value is for left and right padding
    private int[] padding = {2,2};



    //Accepted values are 0, 1 and 2.
    private int alignment = 0;

    //Shape is one of 0, 1, 2 and 4 to 11; default is 1.
    private int shape = 1;

    //Flag indicating for selected tab header cell
    private boolean selected = false;

    //Shortens the selection line when set
    private boolean underlined = false;

    /**
     * Source of row height, column width, background and owning pane; set in the constructor and
     * never null afterwards, since the constructor throws otherwise.
     */
    private ListPanel parentHeader;

    /**
     * Fill color for the selected or hovered state; the hover listener and refreshFromPane replace
     * it temporarily.
     */
    Color highlightColor = new Color(0xFFFFFF);
    private Color textColor = new Color(0xEEB019);
    /**
     * Colors held before a hover or selection swap, written by mouseEntered and refreshFromPane
     * and read back by mouseExited, getDisplayColor and restoreColors; both are null until the
     * first such swap.
     */
    Color savedHighlight = null;
    Color savedForeground = null;
    boolean hovered = false;

    /**
     * Once set, setBackground ignores every later call, so the inherited color cannot be
     * overwritten.
     */
    private boolean backgroundLocked = false;  //True when we are inheriting background.

    /**
     * The text doubles as the cell id.
     */
    TabbedPaneHeaderCell(String t, ListPanel thdr) throws TabbedPaneException{
        this(t, t, false, thdr);
    }

    TabbedPaneHeaderCell(String id, String t, ListPanel thdr) throws TabbedPaneException{
        this(id, t, false, thdr);
    }

    TabbedPaneHeaderCell(String t, boolean sd, ListPanel thdr) throws TabbedPaneException{
        this(t, t, sd, thdr);
     }

    /**
     * Order matters: parentHeader is assigned first because setText, getWidth, getHeight,
     * inheritBackground and attachListeners all read it. A null header or null id throws
     * TabbedPaneException before any of them runs, and the selected flag is applied last.
     */
    TabbedPaneHeaderCell(String cid, String t, boolean sd, ListPanel thdr) throws TabbedPaneException{
        if(thdr != null){
            parentHeader = thdr;
            if(cid != null){
                cellId = cid;
            }
            else {
                throw new TabbedPaneException("Cell id cannot be null for tabbed pane header cell. Cell not added.");
            }
            setText(t);

            // getWidth already resizes the cell as a side effect; this call applies the same width
            // together with the header's row height.
            setSize(getWidth(), getHeight());

            inheritBackground();

            attachListeners();

            selected = sd;
        }
        else {
            throw new TabbedPaneException("Object passed as parent to the instance of 'My_TabbedPane_Header_Cell' should be" +
                                             " an instance of 'My_TabbedPane_Header'. Passed object is : "+thdr);
        }
    }

    //Adds mouse listeners.
    private void attachListeners() {

        // The owning pane is looked up once here; if it is null no listener is added and clicks
        // never select this cell. Whether hover handling is installed is also fixed now, so
        // changing the pane's hover setting later does not affect existing cells.
        MainContainer thisTabbedPane = getParentHeader().getOwnerPanel();
	      if (null!=thisTabbedPane){
	      	if(thisTabbedPane.isHoverEnabled()){
		        //Anonymous class.
		        addMouseListener(new MouseAdapter(){
		            public void mouseEntered(MouseEvent me){
		                // The selected cell keeps its colors on hover; for others the current
		                // foreground and highlight are saved before the hover colors replace them,
		                // and mouseExited puts them back.
		                if(TabbedPaneHeaderCell.this != thisTabbedPane.getSelectedCell()){
		                  hovered = true;
		                  savedForeground = getForeground();
		                  savedHighlight = highlightColor;
		                  highlightColor = thisTabbedPane.getHoverHighlightColor();
		                  setForeground(thisTabbedPane.getHoverForeground());
		                  repaint();
		                }
		            }

		            public void mouseExited(MouseEvent me){
		                if(TabbedPaneHeaderCell.this != thisTabbedPane.getSelectedCell()){
		                  hovered = false;
		                  setForeground(savedForeground);
		                  highlightColor = savedHighlight;
		                  repaint();
		                }
		            }

		            // Selection is delegated to the pane through selectCell; this cell's own
		            // fields are not changed here.
		            public void mousePressed(MouseEvent me){
		                thisTabbedPane.selectCell(TabbedPaneHeaderCell.this);
		            }
		        });
		      }
		      else{
		      	addMouseListener(new MouseAdapter(){
		      		public void mousePressed(MouseEvent me){
		                thisTabbedPane.selectCell(TabbedPaneHeaderCell.this);
		            }
		        })	;
		      }
		  }
  }

  public void refresh(){
      repaint();
  }

    public Color getTextColor(){
        return textColor;
    }


    //Returns correct highlight color
    public Color getDisplayColor(){
        // A selected cell under the pointer reports savedHighlight, the color in effect before the
        // hover swap, rather than the hover color now in highlightColor; unselected cells report
        // their background.
        if(selected) {
          if(!hovered){
          	return highlightColor;
          }
          else {
          	return savedHighlight;
          }
        }
        else {
            return getBackground();
        }
    }

    //Text displayed in the cell.
    public String getText(){
        return text;
    }

    public Font getHeaderFont(){
        return headerFont;
    }

    public String getCellId(){
        return cellId;
    }

    public int getShape(){
        return shape;
    }

    public int getAlignment(){
        return alignment;
    }

    //Computes displayed text depending on the size
    private String computeDisplayText(){
        // Free width becomes trailing spaces for TextFormat.align, or characters are kept until
        // the next would overflow and an ellipsis follows. Example: width 80 with padding 2 and 2
        // gives maxWidth 76; a text of width 100 does not fit, an ellipsis of width 9 leaves 67,
        // and characters are appended while their summed width stays at or below 67.
        String displayText = new String("");
        int textWidth = metrics.stringWidth(text);
        int maxWidth = getWidth() - padding[0] - padding[1];

        if(textWidth <= maxWidth){

            int l = text.length();
            int printableLength = l + (maxWidth - textWidth)/metrics.charWidth(' ');
            displayText = TextFormat.align(text, alignment, printableLength);
        }
        else{
            String ellipsis = new String("...");
            maxWidth = maxWidth - metrics.stringWidth(ellipsis);
            // If the ellipsis alone fills the cell, an empty string is returned and nothing is
            // drawn.
            if(maxWidth > 0){
                int temp = 0;
                for(int i = 0; i< text.length(); ++i){
                    temp +=  metrics.charWidth(text.charAt(i));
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
        ListPanel thdr = getParentHeader();
        // Zero when there is no header, which makes paint draw nothing.
        if(thdr != null){
            return thdr.getRowHeight();
        }
        return 0;
    }

    public int[] getPadding(){
        return padding;
    }

    private int getMaxTextWidth(){
        return getParentHeader().getColumnWidth();
    }

    private ListPanel getParentHeader(){
        return parentHeader;
    }

    public int getWidth(){
        int w = 0;
        // Auto width takes the header's column width; otherwise the text width plus both paddings,
        // or the column width when the text alone is wider. Example: column 120, text 60 and
        // padding 2 and 2 give 64; text 130 gives 120.
        if(autoWidth){
            w = getParentHeader().getColumnWidth();
        }
        else {
            if(metrics.stringWidth(text) > getMaxTextWidth()){
                w = getMaxTextWidth();
            }
            else {
                w = metrics.stringWidth(text) + padding[0] + padding[1]; //extra for the padding on each side
            }
        }
        // Every call also resizes the component, which is why setHeaderFont and setAutoWidth call
        // getWidth and discard the result.
        setSize(w, getHeight());
        return w;
    }

    private void drawSelectionLine(int x, int y, int w, int h, Graphics gr){

        MainContainer thisTabbedPane = getParentHeader().getOwnerPanel();
	      if (null!=thisTabbedPane){
	      	// Only the cell the pane reports as selected gets a line, drawn in highlightColor when
	      	// selected or hovered and in the background color otherwise.
	      	if (this == thisTabbedPane.getSelectedCell()){
	        if((selected)||(hovered)){
	            gr.setColor(highlightColor);
	        }
	        else{
	            gr.setColor(getBackground());
	        }

	        // Every shape except 1 falls through to the same adjustment, moving the line one pixel
	        // right and shortening it by one.
	        switch(shape){
	            case 0: //rect
	            case 2: //rcorners
	            case 4: //cenv
	            case 5: //cenc
	            case 6: //sl2
	            case 7: //sl1
	            case 8: //sl3
	            case 9: //bevel 1
	            case 10: //bevel2
	            case 11: //bevel3
	                        ++x;
	                        --w;
	        }

	        // Underlining moves it one more pixel right and shortens it by two. Example: paint
	        // passes w 79 and h 19 for an 80 by 20 cell; shape 0 with underlining gives x 2 and w
	        // 76, so lines run from x 2 to 77 at y 18 and 19.
	        if(underlined){
	            ++x;
	            w = w - 2;
	    }

	    // Two adjacent rows form a two-pixel line along the bottom edge.
	    gr.drawLine(x, y+h-1, x+w-1, y+h-1);
	    gr.drawLine(x, y+h, x+w-1, y+h);
    }
}
    }

    public boolean isUnderlined(){
    return underlined;
}

//Gets background from parent if so requested
private void inheritBackground(){
    // Called once from the constructor; when the header asks for it, its background is copied and
    // locked, so later setBackground calls have no effect.
    if(getParentHeader().isInheritBackground()){
        super.setBackground(getParentHeader().getBackground());
        backgroundLocked = true;
    }
}

    public void paint(Graphics g){
        // Nothing is drawn without a row height. Each shape picks an outline routine when the cell
        // is neither selected nor hovered, and the filled routine with highlightColor otherwise;
        // the selection line and then the text are painted over the border.
        if(getHeight() > 0 ) {
            switch(shape){
                case 0:
                            if(!selected){
                                if(!hovered) {
                                	BevelRenderer.drawRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             underlined, textColor, g);
                            	}
                            	else{
                                  BevelRenderer.fillRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             underlined, textColor, highlightColor, g);
                            	}
                            }
                            else{
                                BevelRenderer.fillRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             underlined, textColor, highlightColor, g);
                            }
                            break;

                // Default shape; the 3D routines always receive true as their first flag here.
                case 1:
                            if(!selected){
                            	if(!hovered){
                                 BevelRenderer.draw3DBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             true,underlined,textColor, g);
                            	 }
                            	 else{
                            	 	 BevelRenderer.fillRect3D(0,0, getWidth()-1,
                                 	                 getHeight()-1,
                                     	             true,underlined, textColor,highlightColor, g);
                            	 	}
                            }
                            else{
                                 BevelRenderer.fillRect3D(0,0, getWidth()-1,
                                 	                 getHeight()-1,
                                     	             true,underlined, textColor,highlightColor, g);
                            }
                            break;
                // Rounded rectangle with 15 by 15 arc values; shapes 4 and 5 use the same values
                // and differ only in the boolean passed to the rounded-edge routines.
                case 2:
                            if(!selected){
                            	if(!hovered){
                                	BevelRenderer.drawRoundRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             15, 15, underlined, textColor, g);
                            	}
                            	else{
                            		 BevelRenderer.fillRoundRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             15, 15, underlined, textColor, highlightColor, g);
                            	}
                            }
                            else{
                                BevelRenderer.fillRoundRectBorder(0,0, getWidth()-1,
                                             getHeight()-1,
                                             15, 15, underlined, textColor, highlightColor, g);
                            }
                            break;
                case 4: //CONVEX
                            if(!selected){
                            	if(!hovered){
                                 BevelRenderer.drawRoundedEdgeBorder(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,false,
                                             underlined, textColor, g);
                              }
                              else{
                              	BevelRenderer.fillRoundedTabs(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,false,
                                             underlined, textColor, highlightColor, g);
                              }
                            }
                            else{
                                BevelRenderer.fillRoundedTabs(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,false,
                                             underlined, textColor, highlightColor, g);
                            }
                            break;

                case 5: //CONCAVE
                             if(!selected){
                             	if(!hovered){
                                 BevelRenderer.drawRoundedEdgeBorder(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,true,
                                             underlined, textColor, g);
                            	}
                            	else{
                            		BevelRenderer.fillRoundedTabs(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,true,
                                             underlined, textColor, highlightColor, g);
                            	}
                            }
                            else{
                                BevelRenderer.fillRoundedTabs(0,0, getWidth()-1,
                                             getHeight()-1, 15, 15,true,
                                             underlined, textColor, highlightColor, g);
                            }
                             break;

                // Shapes 6 to 8 use the styled bevel routines with RAISED, SUNKEN and ETCHED, and
                // shapes 9 to 11 the plain bevel routines with the same three styles, all with the
                // same argument of 6.
                case 6: //New Styled shape 1
                             if(!selected){
                             	 if(!hovered){
                                BevelRenderer.drawStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, g);
                            }
                            else{
                            	BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, highlightColor, g);
                            }
                            }
                            else{
                                BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, highlightColor, g);
                            }
                            break;

                case 7: //New Styled shape 2
                            if(!selected) {
                            	if(!hovered){
                                BevelRenderer.drawStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, g);
                              }
                              else{
                              	BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, highlightColor, g);	
                              }
                            }
                            else{
                                BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, highlightColor, g);
                            }
                             break;

                case 8: //New Styled shape 3
                            if(!selected) {
                            	if(!hovered){
                                BevelRenderer.drawStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, g);
                              }
                              else{
                              	  BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, highlightColor, g);
                              }
                            }
                            else {
                             BevelRenderer.drawFilledStyledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, highlightColor, g);
                            }
                            break;


                case 9: //New Bevel!
                            if(!selected) {
                            	if(!hovered){
                                BevelRenderer.drawBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, g);
                            	}
                            	else{
                            		BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, highlightColor, g);
                            	}
                            }
                            else {
                             BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.RAISED, underlined,
                                             textColor, highlightColor, g);
                            }
                             break;

                case 10: //New Bevel!!
                            if(!selected) {
                            	if(!hovered){
                                BevelRenderer.drawBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, g);
                           	 }
                           	 else{
                           	 	BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, highlightColor, g);
                           	 }
                            }
                            else {
                             BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.SUNKEN, underlined,
                                             textColor, highlightColor, g);
                            }
                             break;

                case 11: //New Bevel!!!
                            if(!selected) {
                            	if(!hovered){
                                BevelRenderer.drawBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, g);
                              }
                              else{
                              	BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, highlightColor, g);
                              }
                            }
                            else {
                             BevelRenderer.drawFilledBevel(0,0, getWidth()-1,
                                             getHeight()-1, 6, BevelRenderer.ETCHED, underlined,
                                             textColor, highlightColor, g);
                            }
                             break;
            }
            //Draw selection line
            drawSelectionLine(0,0,getWidth()-1, getHeight()-1, g);

            g.setColor(getForeground());
            g.setFont(headerFont);
            // Text starts at the left padding; its baseline is half the height plus the maximum
            // descent of the header font just set on the graphics.
            g.drawString(computeDisplayText(), padding[0], getHeight()/2+g.getFontMetrics().getMaxDescent());

        }
    }

    public void refreshFromPane(){
        // Saves the current colors before applying the pane's selected foreground and highlight,
        // so restoreColors can undo the change. When hover is enabled and the pointer is on the
        // cell, the saved fields already hold the pre-hover colors from mouseEntered and are kept,
        // because saving now would store the hover colors.
        MainContainer thisTabbedPane = getParentHeader().getOwnerPanel(); //gets the tabbed pane
	      if (null!=thisTabbedPane){
	      	if(thisTabbedPane.isHoverEnabled()){
		        if(!hovered){
			          savedForeground = getForeground();
			          savedHighlight = highlightColor;
		        }
		      }
		      else{
		          savedForeground = getForeground();
			      savedHighlight = highlightColor;
		      }



		      // Cleared so getDisplayColor and drawSelectionLine treat the cell as plainly
		      // selected rather than hovered.
		      hovered = false;
		      setForeground(thisTabbedPane.getSelectedForeground());
		      highlightColor = thisTabbedPane.getSelectedHighlightColor();
		      repaint();
	    }

   }

    public void setBackground(Color bg){
        // Ignored while the background is locked by inheritBackground, and for null.
        if(!backgroundLocked){
            if(bg != null){
                super.setBackground(bg);
            }
        }
    }

    public void setTextColor(Color tc){
        if(tc != null){
            textColor = tc;
            repaint();
        }
    }

    //Sets highlight color for selected state
    public void setHighlightColor(Color hc){
        if(hc != null){
            highlightColor = hc;
            repaint();
        }
    }

    public void setText(String t){
        if(t != null){
            text = t;
            // Text wider than the column switches the cell to auto width, so it takes the column
            // width and the text is cut with an ellipsis; nothing here switches auto width back
            // off.
            if(metrics.stringWidth(text) > getMaxTextWidth()){
                autoWidth = true;
            }
            repaint();
        }
    }

    public void setHeaderFont(Font f){
        if(f != null){
            // Metrics are cached, so they are refreshed here before getWidth recomputes and
            // applies the size for the new font.
            headerFont = f;
            metrics = getFontMetrics(headerFont);
            getWidth();
            repaint();
        }
    }

    public void setShape(int s){
        // Value 3 and anything outside 0 to 11 are ignored; no repaint is requested, so a new
        // shape appears on the next paint.
        if(s == 0 || s == 2 || s == 4 || s == 5 || s == 1 || s == 6 || s == 7 || s == 8
           || s == 9 || s == 10 || s == 11){
            shape = s;
        }
    }

    public void setAlignment(int a){
        if( a == 0 || a == 1 || a == 2) {
            alignment = a;
            refresh();
        }
    }

    public void setAutoWidth(boolean b){
        autoWidth = b;
        getWidth();
        repaint();
    }

    public void setPadding(int[] i){
        // The array is stored, not copied, and getPadding returns the same array, so changes made
        // through either reference affect layout and text position.
        if(i != null && i.length == 2)
            padding = i;
    }

    public void setUnderlined(boolean b){
        // No repaint is requested; the changed selection line shows on the next paint.
        underlined = b;
    }

    //Restores the saved foreground and highlight colors
    public void restoreColors(){
        // Puts back the colors saved by mouseEntered or refreshFromPane; before either has run
        // both saved fields are null.
        setForeground(savedForeground);
        highlightColor = savedHighlight;
        repaint();
    }
}
