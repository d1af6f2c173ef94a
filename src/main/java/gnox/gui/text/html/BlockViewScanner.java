/*
 * Walks the view tree of a Swing HTML BlockView and records each leaf view it knows as an element
 * with its on-screen rectangle, document offsets and a type code. After collecting, it computes
 * the overall extent of all elements and notifies its observers. The query methods then use the
 * stored rectangles to find vertical ranges covered by content, for example to move a y position
 * up so it does not cut through a line. Queries reflect only the most recent scan.
 */
package gnox.gui.text.html;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.ImageView;
import javax.swing.text.html.InlineView;

/**
 *  This class here traverses through a given BlockView object
 *  of the HTML-renderer to find out, where parts of the just rendered text
 *  will be placed on the screen.
 */

public class BlockViewScanner extends Observable {
    
    /**
     * Cleared and refilled by each scan; getElements hands out this same live vector.
     */
    private Vector<BlockViewElement> elements = new Vector<BlockViewElement>();
    private Rectangle bounds = new Rectangle(0,0,0,0);
    private BlockView view = null;
    
    /**
     * Clears, collects, sizes and then notifies, so observers only ever see a finished scan.
     */
    public void scan (BlockView view) {
        this.view = view;
        elements.removeAllElements();
        recursivScan (view, new Rectangle(0,0,0,0) );
        updateBounds();
        setChanged();
        notifyObservers();
    }
    
    /**
     * The extent always starts at 0,0 and its width and height grow to the largest right and
     * bottom edges. An element at (10,20) sized 30x5 gives width 40 and height 25; no elements
     * give 0x0.
     */
    private void updateBounds () {
        Iterator<BlockViewElement> itr = elements.iterator();
        
        bounds = new Rectangle (0,0,0,0);
        
        while (itr.hasNext()) {
            BlockViewElement elm = itr.next();
            Rectangle r = elm.getBounds();
            
            if (r.x>bounds.width) {
                bounds.width=r.x;
            }
            if (r.y>bounds.height) {
                bounds.height=r.y;
            }
            if (r.x+r.width>bounds.width) {
                bounds.width=r.x+r.width;
            }
            if (r.y+r.height>bounds.height) {
                bounds.height=r.y+r.height;
            }
        }
    }
    
    // collects the leaf views with their allocations; element types:
    // 1 inline, 2 image, 3 page break, 4 head height, 5 head using end
    private void recursivScan (View view, Rectangle bounds){
        // Each child's rectangle is taken from its parent's rectangle, so nested positions end up
        // in the coordinate space of the root, which starts at 0,0.
        for (int i = 0; i<view.getViewCount(); i++) {
            Shape shape = view.getChildAllocation(i,bounds);
            // A child without an allocation is skipped together with its whole subtree.
            if (shape != null) {
                Rectangle r = shape.getBounds();
                View v = view.getView(i);
                if (v.getViewCount()==0) {
                    BlockViewElement elm = new BlockViewElement();
                        elm.setBounds(new Rectangle(r.x,r.y,r.width,r.height));
                        elm.setStartOffset(v.getStartOffset());
                        elm.setEndOffset(v.getEndOffset());
                        // The two head views extend InlineView, so they must be tested before the
                        // InlineView case or they would be stored as type 1. Leaves of any other
                        // class are dropped.
                        if (v instanceof GnxPageBrView) {
                            elm.setType(3);
                            elements.add(elm);
                        } else if (v instanceof GnxHeadHeightView) {
                            elm.setType(4);
                            elements.add(elm);
                        } else if (v instanceof GnxHeadUsingEndView) {
                            elm.setType(5);
                            elements.add(elm);
                        } else if (v instanceof InlineView) {
                            elm.setType(1);
                            elements.add(elm);
                        } else if (v instanceof ImageView) {
                            elm.setType(2);
                            elements.add(elm);
                        }
                    
                } else {
                    recursivScan(v,r);
                }
            }
        }
    }	
    
    public Vector<BlockViewElement> getElements() {
        return elements;
    }
    
    /**
     * Moves upward while y lies inside covered content. At each step it jumps to the top of the
     * range that covers y, for at most 100 steps. If that climbs maxSpan or more above y, it
     * returns y unchanged. Example: content at 40..60 with y=50 gives 40 when maxSpan is 20, but
     * 50 when maxSpan is 5.
     */
    public int findNextFreeYBefore (int y, int maxSpan) {
        int resY = y;
        
        Rectangle rect = getUsedRangeAtY(resY);
        
        int i=0;
        while ( rect != null && i<100 && resY>y-maxSpan ) {
            resY = rect.y;
            rect = getUsedRangeAtY(resY);
            i++;
        }
        
        if (resY<=y-maxSpan) {
            return y;
        }
        
        return resY;
    }
    
    /**
     * Joins the vertical extents of all elements that contain y strictly inside them. A y exactly
     * on an element's top or bottom edge does not count, so a line boundary is free and gives
     * null. The result has x and width 0.
     */
    public Rectangle getUsedRangeAtY (int y) {
        int minY = -1;
        int maxY = -1;
        
        Iterator<BlockViewElement> itr = elements.iterator();
        while (itr.hasNext()) {
            BlockViewElement elm = itr.next();
            Rectangle r = elm.getBounds();
            
            if (y>r.y && y<r.y+r.height)  {
                if (minY >=0) {
                    if (r.y<minY) {
                        minY = r.y;
                    }
                } else {
                    minY = r.y;
                }
                
                if (maxY>=0) {
                    if (r.y+r.height>maxY) {
                        maxY = r.y+r.height;
                    }
                } else {
                    maxY = r.y+r.height;
                }
                
            }
        }
        
        if (minY >=0 && maxY>=0 && y>minY && y<maxY) {
            return new Rectangle(0,minY,0,maxY-minY);
        }
        return null;
    }
    
    public Rectangle getBounds() {
        return bounds;
    }
    
    public BlockView getView() {
        return view;
    }
}
