/*
 * Footer that stacks an HTML block, rendered by the parent section, above a classic page-number
 * footer. The reported height is the HTML height plus extraHeight. print first lets the parent
 * paint the HTML at the top of the section, then draws the rule and the centered "Seite: n von m"
 * label in the extraHeight band directly below it. Unlike the classic footer, it puts the caller's
 * font back when done. clone builds a new section from the same HTML string and copies font, extra
 * height, line flag and gap.
 */
package gnox.printing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

public class HTMLFootSection extends HTMLPageSection {

	private int lineSpace = 5;
	
	private boolean lineEnabled = true;
	
	private int extraHeight = 25;
	
	private Font font = new Font("Arial", Font.PLAIN, 8);
	
	public HTMLFootSection(String html) {
		super(html);
	}

	@Override
	public int getSectionHeight() {
		// Example: an HTML block 40 high and the default extra height of 25 give 65.
		return super.getSectionHeight() + getExtraHeight();
	}
	
    @Override
    public void print(Graphics g, int imageableWidth, int pageIndex, int pages,
            int xOffset, int yOffset) {
    	super.print(g, imageableWidth, pageIndex, pages, xOffset, yOffset);
    	
    	// The scaled HTML height from the parent; every y below is offset by it so the rule and
    	// label land under the HTML.
    	int htmlHeight = super.getSectionHeight();
    	//print linie etc        
    	g.setColor(Color.lightGray);
        if ( isLineEnabled() ) {
        	g.drawLine(xOffset, yOffset+getLineSpace()+htmlHeight, xOffset+imageableWidth, 
        			yOffset+getLineSpace()+htmlHeight);
        }
        String footString = "Seite: " + (pageIndex + 1) + " von " + pages;
        // The label is measured with the section font it is drawn in, and centered within
        // imageableWidth.
        int footWidth = (int) g.getFontMetrics(getFont()).getStringBounds(footString, g).getWidth();
        int footX = xOffset + imageableWidth/2 - footWidth/2;
        
        Font callerFont = g.getFont();
        g.setFont(getFont());
        int fontHeight = (int)g.getFontMetrics().getMaxCharBounds(g).getHeight();
        g.setColor(Color.BLACK);
        Shape clip = g.getClip();
        // The clip covers only the extraHeight band, so the label cannot overwrite the HTML above
        // it.
        g.clipRect(xOffset, yOffset+htmlHeight, imageableWidth, getExtraHeight());
        // Example: yOffset 700, htmlHeight 40, fontHeight 10 and lineSpace 5 put the baseline at
        // 760.
        g.drawString(footString, footX, yOffset+fontHeight+getLineSpace()+getLineSpace()+htmlHeight);
        g.setClip(clip);

        // Puts back the font that was on g before print changed it.
        g.setFont(callerFont);
    }

	@Override
	public SpezialPageSection clone() {
		HTMLFootSection clone = new HTMLFootSection(getHtml());
		
		clone.setFont(getFont());
		clone.setExtraHeight(getExtraHeight());
		clone.setLineEnabled(isLineEnabled());
		clone.setLineSpace(getLineSpace());
		
		return clone;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getExtraHeight() {
		return extraHeight;
	}

	public void setExtraHeight(int extraHeight) {
		this.extraHeight = extraHeight;
	}

	/**
	 * @return the lineSpace
	 */
	public int getLineSpace() {
		return lineSpace;
	}

	/**
	 * @param lineSpace the lineSpace to set
	 */
	public void setLineSpace(int lineSpace) {
		this.lineSpace = lineSpace;
	}

	/**
	 * @return the lineEnabled
	 */
	public boolean isLineEnabled() {
		return lineEnabled;
	}

	/**
	 * @param lineEnabled the lineEnabled to set
	 */
	public void setLineEnabled(boolean lineEnabled) {
		this.lineEnabled = lineEnabled;
	}
	
}
