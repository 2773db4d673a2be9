/*
 * Keeps an ordered list of TabbedPaneHeaderCell entries and shows them as child components placed
 * by an EntryLayout. Every add and remove route, including the overridden Panel ones, ends in
 * addEntry or remove(int). Those two update the entries Vector and the Panel's children together,
 * so an entry's Vector index matches its child index. Components that are not cells are dropped.
 * setLayout and setSize are overridden so the layout cannot be replaced and the height always
 * follows the row height.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.util.Vector;

public class ListPanel extends Panel {
	/**
	 * Height reported by getPanelHeight; setPanelHeight ignores zero or negative values, so it
	 * stays positive.
	 */
	private int preferredHeight=90;
	/**
	 * Column width and row height follow the same rule: their setters reject values of zero or
	 * less. The row height also fixes the panel's own height in setSize.
	 */
	private int columnWidth=90;
	private int rowHeight=25;
	/**
	 * Holds the cells in insertion order. Its indices must stay aligned with the Panel's child
	 * indices, because remove(int) removes by the same index from both.
	 */
	private Vector entries;
	private boolean inheritBackground;
	
	ListPanel() {
		this(new Insets(0,0,0,0));
	}
				
	/**
	 * Only the right inset reaches EntryLayout; the other three sides of the given Insets are not
	 * used. The layout goes through super because this class's own setLayout does nothing.
	 */
	ListPanel(Insets insets) {
		// supply layout
		super.setLayout(new EntryLayout(0,insets.right,0));
		
		this.entries=new Vector();
		this.inheritBackground=false;
	}
	
	/*
	 * There are two methods of 'adding' entries to this ListPanel.
	 * One is the native Panel based method, add.
	 * The other is addEntry, which does the actual adding.
	 */
	public void addEntry(TabbedPaneHeaderCell entry) {
		// A null entry is ignored, so neither the Vector nor the children ever hold null.
		if (entry==null) return;
		
		// add to this ListPanel's Vector
		this.entries.addElement(entry);
				
		// add to the ListPanel
		super.add(entry);
		// validate runs after each addition so the layout places the new cell at once.
		super.validate();
	}
	
	/*
	 * There are two methods of 'adding' entries to this ListPanel.
	 * One is the native Panel based method, add.
	 * The other is addEntry, which does the actual adding.
	 */
	public Component add(Component component) {
		// determine if this component is an entry
		if ((component instanceof TabbedPaneHeaderCell)) this.addEntry((TabbedPaneHeaderCell)component);
		
		// otherwise, discard
		
		// return the component
		return component;
	}
	
	/*
	 * There are two methods of 'adding' entries to this ListPanel.
	 * One is the native Panel based method, add.
	 * The other is addEntry, which does the actual adding.
	 */
	public Component add(Component component,int index) {
		// The index is ignored and the component is appended at the end, which keeps Vector order
		// and child order identical.
		return this.add(component);
	}
	
	/*
	 * There are two methods of 'adding' entries to this ListPanel.
	 * One is the native Panel based method, add.
	 * The other is addEntry, which does the actual adding.
	 */
	public void appendEntry(TabbedPaneHeaderCell entry) {
		this.addEntry(entry);
	}

	public boolean isInheritBackground() {return this.inheritBackground;}	
	
	public TabbedPaneHeaderCell getEntry(int index) {
		// An index out of range gives null instead of throwing; for example, index 3 on a panel of
		// 3 entries returns null.
		if (index<0 || index>=this.entries.size()) return null;
		
		return (TabbedPaneHeaderCell)this.entries.elementAt(index);
	}
	
	/**
	 * Linear search that returns the first cell whose id matches, either exactly or ignoring case;
	 * a null cellId or no match returns null. Example: with ids "Tab" then "tab", findEntry("TAB",
	 * false) returns the "Tab" cell.
	 */
	public TabbedPaneHeaderCell findEntry(String cellId,boolean case_sensitive) {
		TabbedPaneHeaderCell entry=null;
		boolean found=false;
		int i;
		
		// make sure the cell identifier is not null
		if (cellId!=null) {
			// locate the cell
			for (i=0; i<this.entries.size(); i++) {
				// retrieve entry for checking
				entry=(TabbedPaneHeaderCell)this.entries.elementAt(i);
			
				// use case sensitivity
				if (case_sensitive) {
					// check for case sensitive match
					if (cellId.equals(entry.getCellId())) {found=true; break;}
				}
				else {
					// check for non case sensitive match
					if (cellId.equalsIgnoreCase(entry.getCellId())) {found=true; break;}
				}
			}
		}
		
		// return the entry or null
		return (found) ? entry : null;
	}

	public int getEntryCount() {return this.entries.size();}	
	
	public int getColumnWidth() {return this.columnWidth;}	
	
	public int getRowHeight() {return this.rowHeight;}	
	
	public int getPanelHeight() {return this.preferredHeight;}
	
	/**
	 * Walks up the parent chain until it meets a MainContainer. If it runs out of parents,
	 * component ends as null, and null is returned because casting null is allowed.
	 */
	public MainContainer getOwnerPanel() {
		Component component=this.getParent();
		
		while (!(component instanceof MainContainer)) {
			// break out if no more components higher on in the hierarchy
			if (component==null) break;
			
			// request next parent in line
			component=component.getParent();
		}
			
		return (MainContainer)component;
	}
	
	/*
	 * There are two methods of 'removing' entries from this ListPanel.
	 * One is the native Panel based method, remove.
	 * The other is removeEntry, which does (nearly) the same thing
	 * but checks whether there is exists an entry of that name.
	 */
	public void remove(int index) {
		// Invalid indices are ignored, including the -1 that removeEntry passes for an unknown
		// cell.
		if ((index<0)||(index>=this.entries.size())) return;
		
		// remove the entry from the ListPanel's Vector
		super.remove(index);
		// Removing the same index from both the Panel and the Vector relies on every child having
		// been added through addEntry.
		this.entries.remove(index);
	}
	
	/*
	 * There are two methods of 'removing' entries from this ListPanel.
	 * One is the native Panel based method, remove.
	 * The other is removeEntry, which does (nearly) the same thing
	 * but checks whether there is exists an entry of that name.
	 */
	public void removeEntry(TabbedPaneHeaderCell entry) {
		if (entry==null) return;
		
		int index=this.entries.indexOf(entry);
		this.remove(index);
	}
	
	/*
	 * There are two methods of 'removing' entries from this ListPanel.
	 * One is the native Panel based method, remove.
	 * The other is removeEntry, which does (nearly) the same thing
	 * but checks whether there is exists an entry of that name.
	 */
	public void remove(Component component) {
		// determine if it is an entry
		if (component instanceof TabbedPaneHeaderCell) this.removeEntry((TabbedPaneHeaderCell)component);
		
		// otherwise, discard the request
	}
	
	/*
	 * There are two methods of 'removing' entries from this ListPanel.
	 * One is the native Panel based method, remove.
	 * The other is removeEntry, which does (nearly) the same thing
	 * but checks whether there is exists an entry of that name.
	 */
	public void removeEntryAt(int index) {
		this.remove(index);
	}
	
	/*
	 * There are two methods of 'removing' entries from this ListPanel.
	 * One is the native Panel based method, remove.
	 * The other is removeEntry, which does (nearly) the same thing
	 * but checks whether there is exists an entry of that name.
	 */
	public void deleteEntry(TabbedPaneHeaderCell entry) {this.removeEntry(entry);}	
	
	/**
	 * Turning inheritance on copies the owner's background once, and only if a MainContainer
	 * ancestor exists. Turning it off leaves the current background as it is.
	 */
	public void setInheritBackground(boolean inherit) {
		// set the global setting
		this.inheritBackground=inherit;
		
		// if setting true, update the background
		if (this.inheritBackground) {
			// ensure there is an owner panel to obtain background from
			if (this.getOwnerPanel()!=null) {
				// update background using the owner panel's background
				this.setBackground(this.getOwnerPanel().getBackground());
			}
		}
	}
	
	public void setColumnWidth(int width) {
		if (width<=0) return;
		
		this.columnWidth=width;
	}
	
	public void setRowHeight(int height) {
		if (height<=0) return;
		
		this.rowHeight=height;
	}

	/**
	 * Empty, so any later setLayout call leaves the EntryLayout from the constructor in place.
	 */
	public void setLayout(LayoutManager manager) {
	}
	
	public void setPanelHeight(int height) {
		if (height<=0) return;
		
		this.preferredHeight=height;
	}
	
	public void setSize(int width,int height) {
		// Both arguments are ignored: the width stays as it is and the height is forced to
		// rowHeight. For example, setSize(300, 200) on a panel 120 wide gives 120 by 25 with the
		// default row height; setSize(Dimension) delegates here too.
		super.setSize(this.getWidth(),this.rowHeight);
	}
	
	public void setSize(Dimension dimension) {this.setSize(dimension.width,dimension.height);}
}
