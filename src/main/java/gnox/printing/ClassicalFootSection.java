/*
 * Draws a page footer inside a band of configurable height: an optional light-gray rule near the
 * top of the band and a centered black "Seite: n von m" label below it. The caller passes the
 * band's left and top offsets and the page numbers; getSectionHeight tells the page layout how
 * much room to reserve. clone copies the font, line flag, gap and height, and the clone shares the
 * same Font instance.
 */
package gnox.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

public class ClassicalFootSection extends SpezialPageSection {

	/**
	 * Vertical gap in pixels: the rule sits one gap below the band top, and the label baseline
	 * sits two gaps plus the font's maximum character height below it.
	 */
	private int lineSpace = 5;

	private int sectionHeight = 25;

	private Font font = new Font("Arial", Font.PLAIN, 8);
	
	private boolean lineEnabled = true;
	
	@Override
	public int getSectionHeight() {
		return sectionHeight;
	}
   
    @Override
	public void print(Graphics g, int imageableWidth, int pageIndex, int pages,
            int xOffset, int yOffset) {
    	g.setColor(Color.lightGray);
        if ( isLineEnabled() ) {
        	g.drawLine(xOffset, yOffset+getLineSpace(), xOffset+imageableWidth, 
        			yOffset+getLineSpace());
        }
        // pageIndex is zero-based, so index 0 of 3 pages reads "Seite: 1 von 3".
        String footString = "Seite: " + (pageIndex + 1) + " von " + pages;
        // The width is measured with the section font, the one the label is drawn in.
        int footWidth = (int) g.getFontMetrics(getFont()).getStringBounds(footString, g).getWidth();
        // Example: xOffset 50, imageableWidth 500 and a label 60 wide give footX = 50 + 250 - 30 =
        // 270, which centers the label.
        int footX = xOffset + imageableWidth/2 - footWidth/2;
        
        g.setFont(getFont());
        // Measured after setFont, so this is the height of the section font and places the
        // baseline below the rule.
        int fontHeight = (int)g.getFontMetrics().getMaxCharBounds(g).getHeight();
        g.setColor(Color.BLACK);
        // The caller's clip is saved so the label can be clipped to the band and the clip restored
        // afterwards; font and color are left as set here.
        Shape clip = g.getClip();
        g.clipRect(xOffset, yOffset, imageableWidth, getSectionHeight());
        // Example: yOffset 800, fontHeight 10 and lineSpace 5 put the baseline at 820.
        g.drawString(footString, footX, yOffset+fontHeight+getLineSpace()+getLineSpace());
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

	public boolean isLineEnabled() {
		return lineEnabled;
	}

	public void setLineEnabled(boolean lineEnabled) {
		this.lineEnabled = lineEnabled;
	}

	@Override
	public SpezialPageSection clone() {
		ClassicalFootSection clone = new ClassicalFootSection();
		
		clone.setFont(getFont());
		clone.setLineEnabled(isLineEnabled());
		clone.setLineSpace(getLineSpace());
		clone.setSectionHeight(getSectionHeight());
		
		return clone;
	}
	
}
