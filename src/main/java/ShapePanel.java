/*
 * Paints a filled oval, rectangle or rounded rectangle that spans the whole component, drawing the
 * fill into an offscreen image and copying that image to the screen. The fill is either a solid
 * color or a cyclic gradient from the color chosen by fillIndex to gradientEnd. An optional border
 * is drawn through BorderPainter, either flat or as a raised or sunken bevel, in the selected
 * color when the panel is selected and in the fill color otherwise. Setters accept only the listed
 * constants or non-null values, and most of them request a repaint.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/**
 *  Paints a Shape (Rect, RoundRect or Oval), optionally with a gradient and a border.
 *  Shape is defined relative to size of Component.
 */
public class ShapePanel extends Component
{
	/**
	 * The shape, fill and border codes reuse the values 0 to 2, so each code is checked only by
	 * its own setter.
	 */
	public static final int SHAPE_OVAL=0, SHAPE_RECTANGLE=1, SHAPE_ROUND_RECT=2, FILL_START=0, FILL_END=1, 
		BORDER_NONE=0, BORDER_RAISED=1, BORDER_SUNKEN=2;
	private int shape=SHAPE_OVAL, fillIndex=FILL_START, borderStyle=BORDER_NONE;
	/**
	 * Holds two colors; fillIndex picks the one that fills the shape, and setColors rejects an
	 * array of any other length.
	 */
	private Color [] colors=new Color[]{Color.lightGray, Color.green};
	private boolean selected=false, inset=false, gradient=false, translucent=false;
	private Color selectedColor=Color.black, gradientEnd=Color.white;
	private Dimension arcSize=new Dimension(15, 15); // arc size for rounded rectangles
	/**
	 * Offscreen image that receives the fill, replaced whenever its size no longer matches the
	 * component.
	 */
	private Image buffer;

	public Dimension getArcSize() {return arcSize;}
	public Color getSelectedColor() {return selectedColor;}
	/**
	 * Rebuilds the buffer at the current size on every call once the panel has a size. paint
	 * rebuilds it too when none exists or the size has changed.
	 */
	public Dimension getPreferredSize() {if(getWidth()>0 && getHeight()>0) buffer=createImage(getWidth(), getHeight()); return getSize();}
	public int getShape() {return shape;}
	public int getFillIndex() {return fillIndex;}
	public Color [] getColors() {return colors;}
	public int getBorderStyle() {return borderStyle;}
	public boolean isInset() {return inset;}
	public boolean isSelected() {return selected;}
	public boolean isGradient() {return gradient;}
	public boolean isTranslucent() {return translucent;}

	public void paint(Graphics g)
	{
		Graphics2D screenGraphics, bufferGraphics;

		// Rebuilt when missing or when the component's width or height differs from the buffer's,
		// so the fill covers the current bounds.
		if(buffer==null || buffer.getWidth(null)!=getWidth() || buffer.getHeight(null)!=getHeight()) buffer=createImage(getWidth(), getHeight());
		screenGraphics=(Graphics2D)g;
		bufferGraphics=(Graphics2D)buffer.getGraphics();
		// The last paint's shape and border would otherwise stay where the new shape leaves gaps.
		bufferGraphics.clearRect(0, 0, getWidth(), getHeight());
		// Translucency is set only on the screen graphics, so the copied buffer and any border
		// drawn straight onto the screen appear at 60% opacity.
		if(translucent) screenGraphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.60f));
		bufferGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		screenGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // some borders are painted directly on this one
		if(gradient)
		{
			// Both contexts get the same gradient, because oval and rounded-rectangle borders are
			// drawn on the screen context while rectangle borders go into the buffer.
			bufferGraphics.setPaint(new GradientPaint(0, 0, fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END], getWidth()-1, getHeight()-1, gradientEnd, true));
			screenGraphics.setPaint(new GradientPaint(0, 0, fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END], getWidth()-1, getHeight()-1, gradientEnd, true));
		}
		else
		{
			bufferGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
			screenGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
		}
		switch(shape)
		{
			case SHAPE_OVAL:
				// Width and height are reduced by one so that an outline drawn with the same
				// bounds ends on the last pixel column and row, for example 99 and 49 on a 100x50
				// panel.
				bufferGraphics.fillOval(0, 0, getWidth()-1, getHeight()-1);
				// Copied before the border is drawn, so the border, painted on the screen context,
				// lies on top of the fill.
				screenGraphics.drawImage(buffer, 0, 0, this);
				switch(borderStyle)
				{
					case BORDER_NONE:
						if(selected)
						{
							screenGraphics.setColor(this.selectedColor);
							BorderPainter.drawOvalBorder(0, 0, getWidth()-1, getHeight()-1, selected&inset, screenGraphics.getColor(), screenGraphics);
						}
						else screenGraphics.drawOval(0, 0, getWidth()-1, getHeight()-1);
						break;
					case BORDER_RAISED:
						if(selected) screenGraphics.setColor(this.selectedColor);
						else screenGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						// When unselected, the color passed is the fill's start or end color; with
						// a gradient, setColor replaces the gradient paint with that single color.
						BorderPainter.drawArcBevel(0, 0, getWidth()-1, getHeight()-1, true, selected&inset, screenGraphics.getColor(), screenGraphics);
						break;
					case BORDER_SUNKEN:
						if(selected) screenGraphics.setColor(this.selectedColor);
						else screenGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						BorderPainter.drawArcBevel(0, 0, getWidth()-1, getHeight()-1, false, selected&inset, screenGraphics.getColor(), screenGraphics);
						break;
				}
				break;
			case SHAPE_RECTANGLE:
				// Rectangle borders are drawn into the buffer before it is copied, unlike borders
				// in the oval and rounded-rectangle cases.
				bufferGraphics.fillRect(0, 0, getWidth()-1, getHeight()-1);
				switch(borderStyle)
				{
					case BORDER_NONE:
						if(selected)
						{
							bufferGraphics.setColor(this.selectedColor);
							BorderPainter.drawRectBorder(0, 0, getWidth()-1, getHeight()-1, selected&inset, bufferGraphics.getColor(), bufferGraphics);
						}
						else bufferGraphics.drawRect(0, 0, getWidth()-1, getHeight()-1);
						break;
					case BORDER_RAISED:
						if(selected) bufferGraphics.setColor(this.selectedColor);
						else bufferGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						BorderPainter.draw3DBorder(0, 0, getWidth()-1, getHeight()-1, true, selected&inset, bufferGraphics.getColor(), bufferGraphics);
						break;
					case BORDER_SUNKEN:
						if(selected) bufferGraphics.setColor(this.selectedColor);
						else bufferGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						BorderPainter.draw3DBorder(0, 0, getWidth()-1, getHeight()-1, false, selected&inset, bufferGraphics.getColor(), bufferGraphics);
						break;
				}
				// A single copy after the border, so the translucent composite applies to the fill
				// and border together.
				screenGraphics.drawImage(buffer, 0, 0, this);
				break;
			case SHAPE_ROUND_RECT:
				// arcSize gives the width and height of the corner arcs, 15 by 15 unless
				// setArcSize has changed it.
				bufferGraphics.fillRoundRect(0, 0, getWidth()-1, getHeight()-1, arcSize.width, arcSize.height);
				screenGraphics.drawImage(buffer, 0, 0, this);
				switch(borderStyle)
				{
					case BORDER_NONE:
						if(selected)
						{
							screenGraphics.setColor(this.selectedColor);
							BorderPainter.drawRoundRectBorder(0, 0, getWidth()-1, getHeight()-1, arcSize.width, arcSize.height, selected&inset, screenGraphics.getColor(), screenGraphics);
						}
						else screenGraphics.drawRoundRect(0, 0, getWidth()-1, getHeight()-1, arcSize.width, arcSize.height);
						break;
					case BORDER_RAISED:
						if(selected) screenGraphics.setColor(this.selectedColor);
						else screenGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						BorderPainter.drawRoundRectBevel(0, 0, getWidth()-1, getHeight()-1, arcSize.width, arcSize.height, true, 
							selected&inset, screenGraphics.getColor(), screenGraphics);
						break;
					case BORDER_SUNKEN:
						if(selected) screenGraphics.setColor(this.selectedColor);
						else screenGraphics.setColor(fillIndex==FILL_START?colors[FILL_START]:colors[FILL_END]);
						BorderPainter.drawRoundRectBevel(0, 0, getWidth()-1, getHeight()-1, arcSize.width, arcSize.height, false, 
							selected&inset, screenGraphics.getColor(), screenGraphics);
						break;
				}
				break;
		}
		// Only the buffer graphics are created here and so disposed here; the screen graphics
		// belong to the caller.
		bufferGraphics.dispose();
	}

	/**
	 *  Does nothing, use paint() for rendering
	 */
	public void update(Graphics g) {}
		
	public void setArcSize(Dimension arcSize) {if(arcSize!=null) {this.arcSize=arcSize; repaint();}}
	public void setSelectedColor(Color selectedColor) {if(selectedColor!=null) {this.selectedColor=selectedColor; repaint();}}
	public void setSelected(boolean selected) {this.selected=selected; repaint();}
	public void setGradient(boolean gradient) {this.gradient=gradient; repaint();}
	public void setGradientEnd(Color color) {if(color!=null) {this.gradientEnd=color; repaint();}}

	public void setShape(int shape)
	{
		switch(shape)
		{
			case SHAPE_OVAL:
			case SHAPE_RECTANGLE:
			// Unknown values fall through the switch, leaving the shape unchanged and triggering
			// no repaint.
			case SHAPE_ROUND_RECT: this.shape=shape; repaint();
		}
	}

	public void setFillIndex(int index) {switch(index) {case FILL_START: case FILL_END: fillIndex=index; repaint();}}
	/**
	 * Unlike the other setters this one does not repaint, so new colors appear on the next paint;
	 * the array is stored as given.
	 */
	public void setColors(Color [] colors) {if(colors!=null && colors.length==2) this.colors=colors;}
	public void setInset(boolean inset) {this.inset=inset; repaint();}
	public void setTranslucent(boolean translucent) {this.translucent=translucent; repaint();}

	public void setBorderStyle(int borderStyle)
	{
		switch(borderStyle)
		{
			case BORDER_NONE:
			case BORDER_RAISED:
			case BORDER_SUNKEN:
				this.borderStyle=borderStyle;
				repaint();
		}
	}
}
