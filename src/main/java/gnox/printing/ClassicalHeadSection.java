/*
 * Draws a page header inside a band of configurable height: a right-aligned label and a
 * left-aligned label on one baseline near the band's bottom, with an optional light-gray rule
 * beneath them. The right label is drawn first and takes priority, and the left label is clipped
 * to the width the right one leaves, so a long left label is cut off instead of running under it.
 * The constructor's labels replace the field defaults. clone passes both labels to the constructor
 * and copies font, line flag, gap and height.
 */
package gnox.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

public class ClassicalHeadSection extends SpezialPageSection {

	private int lineSpace = 5;

	private int sectionHeight = 25;

	private Font font = new Font("Arial", Font.PLAIN, 8);
	
	private String rightString = "GnoxLib";
	
	private String leftString = "Testseite";
	
	private boolean lineEnabled = true;

	public ClassicalHeadSection(String leftString, String rightString) {
		setLeftString(leftString);
		setRightString(rightString);
	}
	
	@Override
	public int getSectionHeight() {
		return sectionHeight;
	}
   
    @Override
	public void print(Graphics g, int imageableWidth, int pageIndex, int pages,
            int xOffset, int yOffset) {
    	g.setColor(Color.lightGray);
        if ( isLineEnabled() ) {
        	// The rule sits one gap above the band bottom; with the defaults (height 25, gap 5) it
        	// is 20 px below yOffset.
        	g.drawLine(xOffset, yOffset+getSectionHeight()-getLineSpace(), xOffset+imageableWidth, 
        			yOffset+getSectionHeight()-getLineSpace());
        }

        Shape clip = g.getClip();
        
        // First clip covers the whole band, so the right label cannot spill above or below it.
        g.clipRect(xOffset, yOffset, imageableWidth, getSectionHeight());
        g.setFont(getFont());
        int rightStringWidth = (int) g.getFontMetrics().getStringBounds(getRightString(), g).getWidth();
        
        g.setColor(Color.BLACK);
        // The baseline is two gaps above the band bottom, 15 px below yOffset with the defaults.
        // Both labels use this same baseline.
        g.drawString(getRightString(), xOffset+imageableWidth-rightStringWidth, 
        		yOffset+getSectionHeight()-getLineSpace()-getLineSpace());
        
        // The left label is drawn only when the right label leaves room. Example: width 500 and a
        // right label 80 wide leave the left label the first 420 px.
        if ( rightStringWidth < imageableWidth ) {
        	// Returns to the caller's clip, then narrows it to the part of the band left of the
        	// right label.
        	g.setClip(clip);
        	g.clipRect(xOffset, yOffset, imageableWidth-rightStringWidth, getSectionHeight());
        	g.drawString(getLeftString(), xOffset, 
        			yOffset+getSectionHeight()-getLineSpace()-getLineSpace());
        }
        // Restores the caller's clip on both paths.
        g.setClip(clip);
}

	public int getLineSpace() {
		return lineSpace;
	}

	public void setLineSpace(int lineSpace) {
		this.lineSpace = lineSpace;
	}

	public void setSectionHeight(int sectionHeight) {
		this.sectionHeight = sectionHeight;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public String getRightString() {
		return rightString;
	}

	public void setRightString(String rightString) {
		this.rightString = rightString;
	}

	public String getLeftString() {
		return leftString;
	}

	public void setLeftString(String leftString) {
		this.leftString = leftString;
	}

	public boolean isLineEnabled() {
		return lineEnabled;
	}

	public void setLineEnabled(boolean lineEnabled) {
		this.lineEnabled = lineEnabled;
	}

	@Override
	public SpezialPageSection clone() {
		ClassicalHeadSection clone = new ClassicalHeadSection(getLeftString(), getRightString());
		
		clone.setFont(getFont());
		clone.setLineEnabled(isLineEnabled());
		clone.setLineSpace(getLineSpace());
		clone.setSectionHeight(getSectionHeight());
		
		return clone;
	}
	
}
