package gnox.gui;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Parent of a view tree that is rendered off screen (see HTMLRenderer). It
 * hands its ViewFactory to the child views, which load their children from
 * it. It has no element and holds no children itself.
 */
public class RootView extends View {

	private ViewFactory factory;
	
	public RootView(ViewFactory factory) {
		super(null);
		this.factory = factory;
	}
	
	@Override
	public ViewFactory getViewFactory() {
		return factory;
	}
	
	// Without an element there are no attributes; the child's attribute
	// lookup asks its parent for them.
	@Override
	public AttributeSet getAttributes() {
		return null;
	}
	
	@Override
	public float getPreferredSpan(int axis) {
		return 0;
	}

	@Override
	public void paint(Graphics g, Shape allocation) {
	}

	@Override
	public Shape modelToView(int pos, Shape a, Position.Bias b) {
		return a;
	}

	@Override
	public int viewToModel(float x, float y, Shape a, Position.Bias[] biasReturn) {
		return 0;
	}
	
}
