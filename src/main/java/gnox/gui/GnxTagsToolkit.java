package gnox.gui;

import gnox.gui.text.html.BlockViewElement;
import gnox.gui.text.html.BlockViewScanner;

import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class can find any tag definitions on a block view.
 * Some of these methods produce a set of rectangles. Only the
 * y-coordinate and the height attribute of these rectangles are
 * getting real world values.
 */
public abstract class GnxTagsToolkit {
	
	// Finds much page tags ond return the yPositions
	// of them
	public static Vector<Rectangle> findPageReturnsInBlockView(BlockViewScanner scanner) {
		Vector<Rectangle> res = new Vector<Rectangle>();
		Iterator<BlockViewElement> itr = scanner.getElements().iterator();
		while (itr.hasNext()) {
			BlockViewElement elm = itr.next();
			// Only y and height come from the element; x and width stay 0.
			if (elm.getType() == 3)
				res.addElement(new Rectangle(0, elm.getBounds().y, 0, elm.getBounds().height));
		}
		return res;
	}
	
	// Finds the head and returns its height
	public static int findHeadHeightInBlockView(BlockViewScanner scanner) {
		Iterator<BlockViewElement> itr = scanner.getElements().iterator();
		while (itr.hasNext()) {
			BlockViewElement elm = itr.next();
			// Uses the y of the first type 4 element as the height above it; -1 if there is none.
			if (elm.getType() == 4)
				return elm.getBounds().y;
		}
		return -1;
	}
	
	// Finds the head stop marker and returns its y position
	public static int findHeadUsingStopHeightInBlockView(BlockViewScanner scanner) {
		Iterator<BlockViewElement> itr = scanner.getElements().iterator();
		while (itr.hasNext()) {
			BlockViewElement elm = itr.next();
			// Only the first type 5 element counts; -1 if there is none.
			if (elm.getType() == 5)
				return elm.getBounds().y;
		}
		return -1;
	}
	
}
