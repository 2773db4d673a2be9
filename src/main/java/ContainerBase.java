/*
 * A plain AWT Panel whose two constructors pass straight through to Panel's own.
 */
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * Base panel of the program's own containers.
 */
public class ContainerBase extends Panel
{
	ContainerBase()
	{
		super();
	}

	ContainerBase(LayoutManager layout)
	{
		super(layout);
	}
}
