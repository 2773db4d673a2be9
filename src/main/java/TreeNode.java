/*
 * Shows one TreeItem as a panel with a painted label on top and, below it, a panel of child
 * TreeNodes indented 16 pixels by StaircaseLayout. Selection and expansion state live in the item;
 * the node only repaints, or shows and hides the child panel, from that state. Each node registers
 * itself with its TreeView when built and routes clicks on its label to view.selectNode.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The component of one TreeItem in a TreeView: its label with its child nodes below it, shown
 * while the item is expanded. A click on the label selects the node through the view.
 */
public class TreeNode extends Panel
{
	/**
	 * One font is used for both measuring and drawing, so a label's size and its paint agree.
	 */
	private static final Font LABEL_FONT = new Font("Dialog", Font.PLAIN, 12);
	private TreeItem item;
	private TreeView view;
	/**
	 * An indent of 16 and no vertical gap give each child level its step to the right.
	 */
	private ContainerBase childPanel = new ContainerBase(new StaircaseLayout(16, 0));
	private Vector childNodes = null;

	TreeNode(TreeItem item, TreeView view) throws TreeException
	{
		super(new StaircaseLayout(0, 0));
		if(item == null || view == null) throw new TreeException("A tree node needs an item and a view");
		this.item = item;
		this.view = view;
		Component label = new NodeLabel();
		label.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent event)
			{
				// The outer this is needed because view is a field of the node, not of the
				// adapter.
				TreeNode.this.view.selectNode(TreeNode.this);
			}
		});
		add(label);
		add(childPanel);
		// Hidden until a child is added, so a leaf takes no space below its label.
		childPanel.setVisible(false);
		// The view learns the mapping only after the null checks pass, so no half-built node is
		// registered.
		view.mapItem(item, this);
	}

	public TreeItem getItem()
	{
		return item;
	}

	public String getLabel()
	{
		return item.getName();
	}

	/**
	 * Returns null for a leaf.
	 */
	public Vector getChildren()
	{
		// Returns the same vector as getChildNodes, not a copy.
		return getChildNodes();
	}

	public Vector getChildNodes()
	{
		return childNodes;
	}

	public void addChild(TreeNode node)
	{
		if(childNodes == null) childNodes = new Vector();
		childNodes.addElement(node);
		childPanel.add(node);
		// The children are shown only while the item is expanded, so a collapsed item stays folded
		// as nodes are added.
		childPanel.setVisible(item.isExpanded());
	}

	public void select()
	{
		item.setSelected(true);
		repaint();
	}

	public void deselect()
	{
		item.setSelected(false);
		repaint();
	}

	public void setExpanded(boolean expanded)
	{
		item.setExpanded(expanded);
		// The panel stays hidden for a leaf even when expanded is true.
		childPanel.setVisible(expanded && childNodes != null);
	}

	/**
	 * A node shown again shows its item's expanded state, which the model may have changed.
	 */
	public void addNotify()
	{
		super.addNotify();
		// The item's flag is applied again through setExpanded, so the panel matches the model.
		setExpanded(item.isExpanded());
	}

	/**
	 * The item's name, in the view's colours, swapped while the item is selected.
	 */
	private class NodeLabel extends Component
	{
		public Dimension getPreferredSize()
		{
			FontMetrics metrics = getFontMetrics(LABEL_FONT);
			// 6 extra pixels of width give 3 on each side, matching the x offset of 3; 2 extra
			// pixels of height give the 1-pixel top offset.
			return new Dimension(metrics.stringWidth(item.getName()) + 6, metrics.getHeight() + 2);
		}

		public void paint(Graphics g)
		{
			// The fill and text colours swap when the item is selected, drawing the label in
			// inverse.
			g.setColor(item.isSelected() ? view.getForegroundColor() : view.getBackgroundColor());
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(item.isSelected() ? view.getBackgroundColor() : view.getForegroundColor());
			g.setFont(LABEL_FONT);
			g.drawString(item.getName(), 3, 1 + g.getFontMetrics().getAscent());
		}
	}
}
