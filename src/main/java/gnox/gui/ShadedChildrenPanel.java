/*
 * Paints a panel that gives each child a solid drop shadow, drawing the background, then one
 * offset rectangle per child, then the children on top.
 */
package gnox.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class ShadedChildrenPanel extends JPanel {

	private Color shadowColor = Color.GRAY;
	
	private int shadowThickness = 3;
	
	/**
	 * When null, paint uses the normal Swing background painting instead of a flat fill.
	 */
	private Color backgroundColor = null;
	
	@Override
	public void paint(Graphics g) {
		if (getBackgroundColor() != null) {
			g.setColor(getBackgroundColor());
			g.fillRect(0, 0, getWidth(), getHeight());
		} else {
			paintComponent(g);
		}
		g.setColor(getShadowColor());
		for (int i = 0; i < getComponentCount(); i++) {
			Component child = getComponent(i);
			Rectangle rect = child.getBounds();
			// With thickness 3, a child at (10, 20) gets its shadow drawn from (13, 23) at the
			// child's own size.
			g.fillRect(rect.x + getShadowThickness(), rect.y + getShadowThickness(), rect.width, rect.height);
		}
		// Drawn last so each child covers all but the offset strip of its shadow.
		paintComponents(g);
	}

	/**
	 * @return Returns the shadowColor.
	 */
	public Color getShadowColor() {
		return shadowColor;
	}

	/**
	 * @param shadowColor The shadowColor to set.
	 */
	public void setShadowColor(Color shadowColor) {
		this.shadowColor = shadowColor;
	}

	/**
	 * @return Returns the shadowThickness.
	 */
	public int getShadowThickness() {
		return shadowThickness;
	}

	/**
	 * @param shadowThickness The shadowThickness to set.
	 */
	public void setShadowThickness(int shadowThickness) {
		this.shadowThickness = shadowThickness;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
}
