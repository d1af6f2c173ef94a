/*
 * Page section whose content is an HTML string, laid out by an HTMLRenderer at the pane width
 * taken from the section's printing options. The renderer is created lazily: optionsChanged builds
 * it the first time options are present and afterwards only updates its width. The height is the
 * renderer's bounds height multiplied by the options' graphics scale, and print paints the
 * renderer, scaled by that factor, into a clipped rectangle at the given offsets. print draws
 * nothing when g is not a Graphics2D, or when options or the renderer are missing.
 */
package gnox.printing;

import gnox.gui.adaptergraphics.AdapterGraphics;
import gnox.gui.text.html.HTMLRenderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**Printing extension for printing supersection.
 * 
 *
 */
public class HTMLPageSection extends SpezialPageSection{

	private HTMLRenderer renderer;
	
	private String html;
	
	public HTMLPageSection(String html) {
		this.html = html;
	}
	
	@Override
	public int getSectionHeight() {
		// Scale 1.0 is used when no options are set. Example: renderer height 200 with scale 0.5
		// reports 100.
		double scale = 1.0;
		PrintingOptions o = getOptions();
		if ( o!= null ) {
			scale = o.getGraphicsScale();
		}
		return (int) (renderer.getBounds().getHeight() * scale);
	}

    @Override
	public void print(Graphics g, int imageableWidth, int pageIndex, int pages,
            int xOffset, int yOffset) {
        if ( !(g instanceof Graphics2D) ) return;
        Graphics2D g2 = (Graphics2D) g;
        
        PrintingOptions o = getOptions();
        if ( o == null ) return;
        if ( renderer == null) return;
        double scale = o.getGraphicsScale();

        AffineTransform at = g2.getTransform();
        
        Shape clip = g.getClip();
        // The clip height is the scaled section height, which matches the painted size after
        // g2.scale.
        g2.clipRect(xOffset, yOffset, imageableWidth, getSectionHeight());
        
        g2.translate(xOffset, yOffset);
        // The translation comes before the scale, so the offsets stay in page units while the
        // renderer draws in its own layout units.
        g2.scale(scale, scale);
        
        AdapterGraphics ag = new AdapterGraphics(g2);
        renderer.paint(ag);
        
        // Restores transform and clip so the caller's later drawing is unaffected.
        g2.setTransform(at);
        g2.setClip(clip);        
    }

    @Override
    public void optionsChanged() {
    	if ( renderer != null ) 
    		renderer.setWidth(getOptions().getPaneWidth());
    	else
    		initRenderer();
    };
    
    
	/**
	 * Does nothing without options, and the renderer then stays null.
	 */
	public void initRenderer() {
		if ( getOptions() != null ) {
			renderer = new HTMLRenderer(getHtml(), getOptions().getPaneWidth());
		}
	}

	@Override
	public SpezialPageSection clone() {
		// The copy holds only the HTML; it has no renderer until optionsChanged or initRenderer
		// runs on it.
		return new HTMLPageSection(getHtml());
	}

	public String getHtml() {
		return html;
	}
	
}
