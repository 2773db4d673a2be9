/*
 * Shows a tree of TreeNode components for the items of its own CharBase model inside a scroll
 * panel. initLayout gives the view a left-aligned flow layout, puts the content panel in it and
 * places the view into the helper from createLayoutHelper. Nodes enter through addNode, which adds
 * the item to the model and the node to the content panel; lookups go from a name, key or index to
 * a model item and then through nodeByItem to its node. Changes to the node list call
 * revalidateView, which validates the scroll panel.
 */
import java.awt.Component;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class TreeView extends ContainerBase
{
	private ScrollPanel						layoutHelper;
	private ContainerBase					contentPanel = new ContainerBase(
												new StaircaseLayout( 0, 0 )
											);
	private java.awt.Color					foregroundColor = java.awt.Color.black;
	private java.awt.Color					backgroundColor = Theme.getInstance().getColor();
	
	private int								indentX = 0;
	private int								indentY = 0;
	
	/**
	 * Filled only through mapItem; findNode returns null for any item not put here.
	 */
	private Hashtable						nodeByItem = new Hashtable();

	private CharBase							model;
	
	private TreeNode						selectedNode = null;
	
	TreeView() throws TreeException
	{
		// Null yields an empty default model.
		this( null );
	}
	
	TreeView(
		final char separator
	)
	{
		initLayout();
		model = new CharBase( separator );
	}
	
	TreeView(
		final char separator,
		boolean	caseSensitive,
		boolean	selectable
	)
	{
		initLayout();
		model = new CharBase( separator, caseSensitive, selectable );
	}
	
	TreeView(
		CharBase model
	) throws TreeException
	{
		
		initLayout();
		if ( model != null )
		{
			// Copies only the separator and flags into a fresh model, then rebuilds it item by
			// item through addModelNodes, so the caller's model object itself is not kept.
			this.model = new CharBase( model.getSeparator(), model.isCaseSensitive(), model.isSelectable() );
			addModelNodes( model );
		}
		else
		{
			this.model = new CharBase();
		}
	}
	
	TreeView(
		boolean	caseSensitive,
		boolean	selectable
	)
	{
		
		initLayout();
		model = new CharBase( caseSensitive, selectable );
	}
	
	/**
	 * Ignores the component and returns it; the view's only child is the content panel, added
	 * through super.add in initLayout.
	 */
	public Component add( Component component )
	{
		return component;
	}
	
	public Component add( Component component, int index )
	{
		return add( component );
	}
	
	protected void addNode(
		TreeNode node
	)
	{
		if ( model == null || node == null )
		{
			return;
		}
		model.addItem( node.getItem() );
		contentPanel.add( node );
		revalidateView();
	}
	
	protected void removeModelNode(
		TreeNode	node
	)
	{
		if ( model == null || node == null )
		{
			return;
		}
		// Only the model changes here; the node stays in the content panel, unlike removeNode.
		model.removeItem( node.getItem() );
	}
	
	public boolean isModelEmpty()
	{
		return model.isEmpty();
	}
	
	private void appendNodeLabels(
		TreeNode node,
		StringBuffer buffer
	)
	{
		if ( node != null )
		{
			// Children are written before the node itself, each label followed by the separator.
			AbstractList childNodes = node.getChildren();
			if ( childNodes != null )
			{
				Iterator iterator = childNodes.iterator();
				while ( iterator.hasNext() )
				{
					TreeNode childNode = (TreeNode) iterator.next();
					if ( childNode.getChildren() != null )
					{
						appendNodeLabels( childNode, buffer );
					}
					else
					{
						buffer.append( childNode.getLabel() + getSeparator() );
					}
				}
			}
			buffer.append( node.getLabel() + getSeparator() );
		}
	}
	
	/**
	 * Called from initLayout while the constructor runs, so an override cannot rely on its own
	 * subclass fields being set yet.
	 */
	protected ScrollPanel createLayoutHelper()
	{
		return ( new ScrollPanel( 4 ) );
	}
	
	private void addModelNodes(
		CharBase model
	) throws TreeException
	{
		Vector rootItems = model.getItems();
		Iterator iterator = rootItems.iterator();
		TreeItem item;
		while ( iterator.hasNext() )
		{
			item = (TreeItem) iterator.next();
			TreeNode node = new TreeNode( item, this );
			addNode( node );
			addChildren( item, node );
		}
	}
	
	public String getNodeText(
		TreeNode node
	)
	{
		StringBuffer buffer = new StringBuffer();
		appendNodeLabels( node, buffer );
		if ( buffer.length() > 0 )
		{
			// Drops the trailing separator. Example: node A with leaf children B and C and
			// separator '/' builds "B/C/A/" and returns "B/C/A"; a null node gives an empty
			// string.
			buffer.deleteCharAt( buffer.length() - 1 );
		}
		return buffer.toString();
	}
	
	
	public ScrollPanel getLayoutHelper()
	{
		return layoutHelper;
	}
	
	public Insets getInsets()
	{
		// Negative insets let the content reach 5 pixels past each edge of the view.
		return new Insets( -5, -5, -5, -5 );
	}
	
	/*
	 * this method may return null
	 */
	protected TreeNode findNode(
		TreeItem item
	)
	{
		TreeNode node = null;
		if ( item != null )
		{
			if ( nodeByItem.containsKey( item ) )
			{
				node = (TreeNode) nodeByItem.get( item );
			}
		}
		return node;
	}
	
	protected Vector toNodes(
		Vector items
	)
	{
		/*
		 * this method may return null
		 */
		Vector nodes = null;
		// Returns null for null items and also for an empty vector, since the vector is created
		// only once a first element is read; otherwise it holds nodes for mapped TreeItem entries,
		// skipping others, and may be empty.
		if ( items != null )
		{
			Iterator iterator = items.iterator();
			boolean first = true;
			while ( iterator.hasNext() )
			{
				if ( first )
				{
					nodes = new Vector();
					first = false;
				}
				Object obj = iterator.next();
				if ( obj instanceof TreeItem )
				{
					TreeItem item = (TreeItem) obj;
					TreeNode node = findNode( item );
					if ( node != null )
					{
						nodes.addElement( node );
					}
				}
			}
			return nodes;
		}
		return nodes;
	}
	
	protected CharBase getModel()
	{
		return model;
	}
	
	public TreeNode getNodeByName(
		String name
	)
	{
		if ( model != null )
		{
			return findNode( model.getItemByName( name ) );
		}
		return null;
	}
	
	public char getSeparator()
	{
		return ( model.getSeparator() );
	}
	
	public TreeNode getNode(
		int index
	)
	{
		if ( model != null )
		{
			return findNode( model.getItem( index ) );
		}
		return null;
	}
	
	public TreeNode getNodeByKey(
		String key
	)
	{
		if ( model != null )
		{
			return findNode( model.getItemByKey( key ) );
		}
		return null;
	}
	
	public Vector getNodes()
	{
		if ( model != null )
		{
			return toNodes( model.getItems() );
		}
		return null;
	}
	
	public int getModelSize()
	{
		int size = 0;
		if ( model != null )
		{
			size = model.getSize();
		}
		return size;
	}
	
	public TreeNode getSelectedNode()
	{
		return selectedNode;
	}
	
	public java.awt.Color getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public java.awt.Color getForegroundColor()
	{
		return foregroundColor;
	}
	
	public Vector getRootNodes()
	{
		if ( model != null )
		{
			return toNodes( model.getRootItems() );
		}
		return null;
	}
	
	public int getRootCount()
	{
		int count = 0;
		if ( model != null )
		{
			count = model.getRootCount();
		}
		return count;
	}
	
	private void initLayout()
	{
		/*
		 * Associate a layout with myself
		 */
		super.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ) );
		/*
		 * Create the layout helper that holds this view
		 */
		layoutHelper = createLayoutHelper();
		super.add( contentPanel );
		/*
		 * Finally embed myself onto the layout helper
		 */
		layoutHelper.add( this );
	}
	
	public boolean isSelectable()
	{
		return ( model.isSelectable() );
	}
	
	protected void mapItem(
		TreeItem item,
		TreeNode node
	)
	{
		if ( item != null && node != null )
		{
			nodeByItem.put( item, node );
		}
	}
	
	private void addChildren(
		TreeItem itemParent,
		TreeNode nodeParent
	) throws TreeException
	{
		AbstractList itemChildren = itemParent.getChildren();
		if ( itemChildren != null )
		{
			Iterator iterator = itemChildren.iterator();
			while ( iterator.hasNext() )
			{
				TreeItem childItem = (TreeItem) iterator.next();
				TreeNode childNode = new TreeNode( childItem, this );
				// Child nodes are attached to their parent node, not to the content panel; only
				// items walked by addModelNodes go through addNode.
				nodeParent.addChild( childNode );
				addChildren( childItem, childNode );
			}
		}
		else
		{
			return;
		}
	}
	
	public void clearModel()
	{
		if ( model != null )
		{
			model.clear();
		}
	}
	
	protected void removeNode(
		TreeNode node
	)
	{
		if ( model == null || node == null )
		{
			return;
		}
		model.deleteItem( node.getItem() );
		contentPanel.remove( node );
		revalidateView();
	}
	
	protected void deselectNode(
		TreeNode node
	)
	{
		if ( model == null || node == null )
		{
			return;
		}
		model.deselectItem( node.getItem() );
	}
	
	protected void selectNode(
		TreeNode node
	)
	{
		if ( node != null )
		{
			// Selecting the current node again does nothing; otherwise the previous node is
			// deselected first so at most one stays selected.
			if ( node != selectedNode )
			{
				clearSelection();
				node.select();
				selectedNode = node;
			}
		}
	}
	
	/**
	 * Empty so the flow layout set in initLayout cannot be replaced.
	 */
	public void setLayout(
		LayoutManager manager
	)
	{
	}
	
	public void setContentBackground(
		java.awt.Color color
	)
	{
		contentPanel.setBackground( color );
	}
	
	public void setBackgroundColor(
		java.awt.Color color
	)
	{
		if ( color != null )
		{
			backgroundColor = color;
		}
	}
	
	public void setForegroundColor(
		java.awt.Color color
	)
	{
		if ( color != null )
		{
			foregroundColor = color;
		}
	}
	

	private void setNodeExpandedState(
		TreeNode node,
		boolean expanded
	)
	{
		// Leaves, whose child list is null, are left as they are; children are set before their
		// parent.
		AbstractList childNodes = node.getChildNodes();
		if ( childNodes != null )
		{
			Iterator iterator = childNodes.iterator();
			while ( iterator.hasNext() )
			{
				TreeNode childNode = (TreeNode) iterator.next();
				setNodeExpandedState( childNode, expanded );
			}
			node.setExpanded( expanded );
		}
		else
		{
			return;
		}
	}
	
	public void setAllExpanded(
		boolean expanded
	)
	{
		if ( model == null )
		{
			return;
		}
		AbstractList rootNodes = getNodes();
		if ( rootNodes != null )
		{
			Iterator iterator = rootNodes.iterator();
			while ( iterator.hasNext() )
			{
				TreeNode rootNode = (TreeNode) iterator.next();
				setNodeExpandedState( rootNode, expanded );
			}
			// After each node's subtree is set, this updates the model and rebuilds the content
			// panel.
			setExpandedState( expanded );
		}
		else
		{
			return;
		}
	}
	
	public void setExpandedState(
		boolean expanded
	)
	{
		if ( model == null )
		{
			return;
		}
		model.setExpanded( expanded );
		AbstractList rootNodes = getNodes();
		if ( rootNodes != null )
		{
			// The content panel is emptied and refilled with the nodes in model order before the
			// scroll panel is revalidated.
			contentPanel.removeAll();
			Iterator iterator = rootNodes.iterator();
			TreeNode rootNode;
			while ( iterator.hasNext() )
			{
				rootNode = (TreeNode) iterator.next();
				contentPanel.add( rootNode );
			}
			revalidateView();
		}
		else
		{
			return;
		}
	}
	
	public void clearSelection()
	{
		if ( selectedNode != null )
		{
			selectedNode.deselect();
		}
		selectedNode = null;
	}
	
	public void revalidateView()
	{
		// Validates the scroll panel rather than this view, so the outer container lays out again
		// too.
		getLayoutHelper().validate();
	}
}
