/*
 * Holds a primary and a secondary colour. The secondary starts as the brighter form of the default
 * primary, computed once, and the setters ignore null without keeping the two linked.
 */
import java.awt.Color;
import java.io.Serializable;

public class ColorPair implements Serializable
{

	private Color primaryColor=new Color(13224284);
	private Color secondaryColor=primaryColor.brighter();
	
	public Color getPrimaryColor()
	{
		return primaryColor;
	}

	public Color getSecondaryColor()
	{
		return secondaryColor;
	}

	public void setPrimaryColor( Color primaryColor )
	{
		if( primaryColor!=null )
			this.primaryColor = primaryColor;
	}

	public void setSecondaryColor( Color secondaryColor )
	{
		if( secondaryColor!=null )
			this.secondaryColor = secondaryColor;
	}
	

}
