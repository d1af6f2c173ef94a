/*
 * Prints an HTMLDocument across several pages. The document is laid out once by an HTMLRenderer,
 * then split into pages by a precomputed list of separator y values in content coordinates. Page n
 * prints the slice from entry n to entry n+1, shifted up and scaled to the imageable width, framed
 * by optional head and foot sections taken from the options. Later pages can repeat a content
 * head, the top block of the document, while they start above a stop height. The scanner's
 * notifications trigger a recompute of the separator list and head heights and then alert
 * listeners; option changes only reset the renderer width.
 */
package gnox.printing;

import gnox.gui.GnxTagsToolkit;
import gnox.gui.adaptergraphics.AdapterGraphics;
import gnox.gui.text.html.BlockViewScanner;
import gnox.gui.text.html.HTMLRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.swing.text.html.HTMLDocument;

/**Printable wrapper for HTMLRenderer
 * 
 *
 */
public class PrintableHTML extends OptionsPrintable {

	private HTMLDocument htmlDoc;
	
	private HTMLRenderer htmlRenderer;
	
	private boolean demoMode = false;
	
	/**
	 * Page start positions in content coordinates; the first entry is 0 and the size is the page
	 * count.
	 */
	private Vector<Double> pageSeperatorList = null;
	
	/**
	 * Height of the repeated content head, already multiplied by the graphics scale.
	 */
	private int contentHeadHeight = 0;
	
	/**
	 * Page starts above this height (also scaled) repeat the content head; it is divided by the
	 * graphics scale again before being passed to createPageSeperatorList.
	 */
	private int contentHeadUsingStopHeight = 0;
	
	private Vector<PrintableHTMLListener> listeners 
				= new Vector<PrintableHTMLListener>();
	
	public PrintableHTML(HTMLDocument doc, PrintingOptions options) {
		this.htmlDoc = doc;
		// htmlRenderer is still null here, so the updateRenderer call inside setOptions does
		// nothing; the renderer is built on the next line.
		setOptions(options);
		htmlRenderer = new HTMLRenderer(doc, getOptions().getPaneWidth());		
		

		// Both head heights are computed before the separator list because the list depends on
		// them.
		contentHeadUsingStopHeight = findContentHeadUsingStopHeight(htmlRenderer.getScanner(), getOptions());
		contentHeadHeight = findContentHeadHeight(htmlRenderer.getScanner(), getOptions());
		pageSeperatorList = createPageSeperatorList(htmlRenderer.getScanner(), getOptions(),
				contentHeadHeight, (int)(contentHeadUsingStopHeight/getOptions().getGraphicsScale()));
		// Observing the scanner lets update rebuild the page layout when the block layout changes.
		htmlRenderer.getScanner().addObserver(this);
	}
	
	
	public void addListener(PrintableHTMLListener listener) {
		listeners.addElement(listener);
	}
	
	public Vector<PrintableHTMLListener> getListeners() {
		return listeners;
	}
	
    @Override
	public void update(Observable o, Object arg) {
		// The superclass forwards option notifications to onOptionsChanged.
		super.update(o, arg);
		if ( o == htmlRenderer.getScanner() ) {
			contentHeadUsingStopHeight = findContentHeadUsingStopHeight(htmlRenderer.getScanner(), getOptions());			
			contentHeadHeight = findContentHeadHeight(htmlRenderer.getScanner(), getOptions());
			pageSeperatorList = createPageSeperatorList(htmlRenderer.getScanner(), getOptions(),
					contentHeadHeight, (int)(contentHeadUsingStopHeight/getOptions().getGraphicsScale()));
				// Listeners are notified after the new list is stored, so they read the updated
				// separators.
				for (Iterator<PrintableHTMLListener> itr = listeners.iterator(); itr.hasNext(); )
					itr.next().pageSeperatorsChanged();
		}		
	}

	public Vector<Double> getPageSeperatorList() {
		return pageSeperatorList;
	}
		
	/**
	 * Returns 0 when the options define no head section for this page.
	 */
	public static double getHeadHeight(int pageIndex, PrintingOptions options) {
		SpezialPageSection sect = options.getHeadSection(pageIndex);
		if ( sect != null ) return sect.getSectionHeight();
		else return 0;		
	}

	public static double getFootHeight(int pageIndex, PrintingOptions options) {
		SpezialPageSection sect = options.getFootSection(pageIndex);
		if ( sect != null ) return sect.getSectionHeight();
		else return 0;		
	}

	/**Calculates the pageheight for the html content of the given 
	 * page number (pageIndex).
	 */
	public static double getContentHeight(int pageIndex, PrintingOptions options) {
		// A negative index yields 0.
		if ( pageIndex < 0 ) return 0;
		PageFormat format = options.getPageFormat();
		double headHeight = getHeadHeight(pageIndex, options);
		double footHeight = getFootHeight(pageIndex, options);
		// panelWidth is the layout width of the HTML, so scale is 1/zoom and the result is the
		// page height times the zoom. Example: imageable 500x700, head 25, foot 25 and zoom 1.5
		// give 650 / (2/3) = 975 content units.
		double panelWidth = format.getImageableWidth() * options.getUseableZoom();
		double pageWidth = format.getImageableWidth();
		double pageHeight = format.getImageableHeight() - headHeight - footHeight;
		double scale = pageWidth / panelWidth;
		// Keeps the page height positive even when head and foot fill the whole page.
		if (pageHeight < 1) pageHeight = 1;
		return pageHeight/scale;
	}
		
	/**
	 * Convenience form that computes both head heights itself and converts the stop height back to
	 * content units.
	 */
	public static Vector<Double> createPageSeperatorList(BlockViewScanner scanner, PrintingOptions options) {
		int chh = findContentHeadHeight(scanner, options);
		int chush = findContentHeadUsingStopHeight(scanner, options);
		return createPageSeperatorList(scanner, options, chh, (int)(chush/options.getGraphicsScale()));
	}
	
	/**Creates a list of page seperator y coordinates (in htmls content coordinates).
	 * The first entry is always 0.
	 */
	public static Vector<Double> createPageSeperatorList(BlockViewScanner scanner, PrintingOptions options, 
			int chh, int chush) {
		Rectangle pageRect = scanner.getBounds();
		Vector<Double> pageSeperators = new Vector<Double>();
		double max_y = pageRect.height;
		pageSeperators.add(new Double(0));
		double sep_y = .0;
		// Rectangles of forced page breaks; pbi points at the next one not yet used.
		Vector<Rectangle> pageBrs = GnxTagsToolkit.findPageReturnsInBlockView(scanner);
		int pbi = 0; //pagebreak index
		int pageIndex = 0;
		double actPageHeight = 	getContentHeight(pageIndex, options);
		sep_y = actPageHeight;
		// A forced break ends the first page early when its bottom plus 2 lies above the natural
		// page end.
		if ( pbi < pageBrs.size() ) {
			int nsep_y = pageBrs.get(pbi).y +	pageBrs.get(pbi).height + 2;
			if ( nsep_y < sep_y ) {
				sep_y = nsep_y;
				pbi++;
			}
		}
		while ( sep_y < max_y ) {
			// The candidate is passed to scanner.findNextFreeYBefore together with half the page
			// height; the value returned is stored and becomes the base for the next page.
			sep_y = scanner.findNextFreeYBefore(
							(int)sep_y, (int)(actPageHeight/2.0));
			pageSeperators.add(new Double(sep_y));
			pageIndex++; //otherwise actual pageindex is still the index 
				// before the last that would be added into the pageSeperator list
			actPageHeight = getContentHeight(pageIndex, options);
			// Pages that start before the stop height repeat the content head, so they hold that
			// much less. chh is in print units and is converted to content units first.
			if ( sep_y < chush  ) actPageHeight -= chh/options.getGraphicsScale();
			// Example: chh 60 with graphics scale 0.5 removes 120 content units, so a 975 page
			// holds 855 when it repeats the head.
			sep_y += actPageHeight;
			if ( pbi < pageBrs.size() ) {
				int nsep_y = pageBrs.get(pbi).y +	pageBrs.get(pbi).height + 2;
				// At most one forced break is used per page, and only when it comes before the
				// natural page end.
				if ( nsep_y < sep_y ) {
					sep_y = nsep_y;
					pbi++;
				}
			}
		}
		return pageSeperators;
	}
		
	public static int findContentHeadHeight(BlockViewScanner scanner, PrintingOptions options) {
		// A negative result is treated as "no head marked", and the height then comes from the
		// options.
		int height = GnxTagsToolkit.findHeadHeightInBlockView(scanner);
		double scale = options.getGraphicsScale();
		if ( height < 0 ) {
			// The result is multiplied by the graphics scale on both paths, which gives print
			// units.
			return (int)(scale*options.getContentHeadHeight());			
		} else 
			return (int)(scale*scanner.findNextFreeYBefore(height, 
					(int)options.getPageFormat().
							getImageableHeight()/2));
	}

	public static int findContentHeadUsingStopHeight(BlockViewScanner scanner, PrintingOptions options) {
		int height = GnxTagsToolkit.findHeadUsingStopHeightInBlockView(scanner);
		double scale = options.getGraphicsScale();
		if ( height < 0 ) {
			// Without a stop marker, the stop height is the document height minus the options'
			// rest height, so pages starting within that last stretch repeat no head.
			return (int)(scale*(scanner.getBounds().height - options.getNoContentHeadRestHeight()));			
		} else 
			return (int)(scale*scanner.findNextFreeYBefore(height, 
					(int)options.getPageFormat().
							getImageableHeight()/2));
	}

    
    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex)
            	throws PrinterException {
        // The cast requires the printing Graphics to be a Graphics2D.
        Graphics2D g2 = (Graphics2D) g;
        
        if ( getOptions().isDemoMode() ) {
			printDemoPattern(g2, 
					new Rectangle((int)pf.getImageableX(), (int)pf.getImageableY(),
							(int)pf.getImageableWidth(), (int)pf.getImageableHeight()));
        }

        g2.setFont(new Font("Arial", Font.PLAIN, 8));

        double headHeight = getHeadHeight(pageIndex, getOptions());
        double footHeight = getFootHeight(pageIndex, getOptions());
        double panelWidth = pf.getImageableWidth() * getOptions().getUseableZoom();
        double pageWidth = pf.getImageableWidth();
        double pageHeight = pf.getImageableHeight() - headHeight - footHeight;
        double pageX = pf.getImageableX();
        double contentHeadY = pf.getImageableY() + headHeight;
        double pageY = contentHeadY; // top of the content area below the head section
        // Maps content units to page units; equal to 1/zoom.
        double scale = pageWidth / panelWidth;
        double footY = pf.getImageableY() + pf.getImageableHeight();
        Vector<Double> pageSeperators = getPageSeperatorList();
        // Returning NO_SUCH_PAGE past the last separator is what ends the print job.
        if ( pageIndex >= pageSeperators.size() ) return Printable.NO_SUCH_PAGE;
        // Page start converted to print units so it can be compared with the scaled stop height
        // and used as a page-unit translation.
        double pagebrY = pageSeperators.get(pageIndex).doubleValue() * scale;
        // Page 0 already shows the head in place, so only later pages repeat it.
        boolean printContentHead = pagebrY < getContentHeadUsingStopHeight()
        											&& pageIndex > 0;
        if ( printContentHead ) pageY += getContentHeadHeight();
    	int pages = pageSeperators.size();
		// The last page gets the full content height; earlier pages get exactly their slice, e.g.
		// separators 0 and 975 at scale 2/3 give 650, so the next page's first line is not printed
		// twice.
		double pageHeightRealy = pageHeight;
        if ( pageIndex < pageSeperators.size()-1) 
			pageHeightRealy = 
				 (pageSeperators.get(pageIndex+1).doubleValue()
			        				- pageSeperators.get(pageIndex).doubleValue()) * scale;
		  SpezialPageSection headSection = getOptions().getHeadSection(pageIndex);
          SpezialPageSection footSection = getOptions().getFootSection(pageIndex);

        //print head section
        if ( headSection != null )
        	headSection.print(g, (int)Math.round(pageWidth), pageIndex, pages, 
        					(int)Math.round(pageX), 
        					(int)pf.getImageableY());

        //print foot section
        if ( footSection != null )
	        footSection.print(g, (int)Math.round(pageWidth), pageIndex, pages, 
					(int)Math.round(pageX), 
					(int)Math.round(footY - footSection.getSectionHeight()));

        //print content head if page scrolled into pos such that content 
        //head is not visible in the first row
        if ( printContentHead ) {
        	Shape clip = g2.getClip();
            // The renderer is painted from the document top with no shift, so this clip shows only
            // the first contentHeadHeight of the document.
            g2.clipRect((int)Math.round(pageX), (int)Math.round(contentHeadY), 
            		(int)Math.round(pageWidth), Math.round(contentHeadHeight));
            
            AffineTransform at = g2.getTransform();
            g2.translate(pageX, contentHeadY);
            g2.scale(scale, scale); 

            AdapterGraphics ag = new AdapterGraphics(g2);
            htmlRenderer.paint(ag);
            
            g2.setTransform(at);
            g2.setClip(clip);
        }

        //print content for the current page
    	Shape clip = g2.getClip();
        g2.clipRect((int)Math.round(pageX), (int)Math.round(pageY), 
        		(int)Math.round(pageWidth), (int)Math.round(pageHeightRealy));
        
        AffineTransform at = g2.getTransform();
        g2.translate(pageX, pageY);
        // Shifting up by the page start in page units, before scaling, brings the slice for this
        // page to pageY.
        g2.translate(0.0, -pagebrY);//handle pagebreaks in document
        g2.scale(scale, scale); //scale result to printable range

        AdapterGraphics ag = new AdapterGraphics(g2);
        htmlRenderer.paint(ag);
        
        g2.setTransform(at);
        g2.setClip(clip);        

        return Printable.PAGE_EXISTS;
    }
    
	/**
	 * Tiles the demo text over the rectangle in rows, shifting each row left by a fraction of the
	 * text width taken from x_offs in turn, with the cycle repeating every ten rows; drawing is
	 * clipped to the rectangle and the clip is restored afterwards.
	 */
	public void printDemoPattern(Graphics2D g2d, Rectangle rect) {
		 double[] x_offs = {0.1f, 0.8f, 
				 			0.4f, 
				 			0.2f, 
				 			0.6f, 
				 			0.9f, 
				 			1.0f, 
				 			0.1f, 
				 			0.2f,  
				 			0.5f //halbe breite des Strings in %
				 			};
		 String demoText = " DEMOVERSION "; 
		 Shape clip = g2d.getClip();
		 g2d.clip(rect);
		g2d.setColor(Color.decode("#E0E0E0"));
		g2d.setFont(new Font("Arial", Font.BOLD, 20));
		Rectangle2D textRect = g2d.getFontMetrics().getStringBounds(demoText, g2d);
		// Two extra columns make sure that rows shifted left by up to a full text width still
		// reach the right edge.
		int num_x = rect.width/(int)textRect.getWidth() + 2;
		int num_y = rect.height/(int)textRect.getHeight() + 1;
		for ( int iy=0; iy<num_y; iy++) {
			int x_off = (int)(x_offs[iy%x_offs.length]*textRect.getWidth());
			for ( int ix=0; ix<num_x; ix++) {
				int x = rect.x + ix*(int)textRect.getWidth() - x_off;
				int y = rect.y + iy*(int)textRect.getHeight();
				g2d.drawString(demoText, x, y);
			}
		}
	 	g2d.setClip(clip);
	}
	
		
	/**
	 * One page per separator entry.
	 */
	public int getPageCount() {
		return getPageSeperatorList().size();
	}


	public void updateRenderer() {
		if (htmlRenderer == null) return;
		// Width is the imageable width times the zoom, the same panel width that print scales
		// from.
		htmlRenderer.setWidth(
				(int)(getOptions().getPageFormat().getImageableWidth() * 
							getOptions().getUseableZoom()));
	}

	@Override
	public void setOptions(PrintingOptions options) {
		super.setOptions(options);
		updateRenderer();
	}

	@Override
	public void onOptionsChanged() {
		// Only the width is updated; separators and head heights are recomputed in update when the
		// scanner notifies.
		updateRenderer();
	};
	
	@Override
	public void finalize() {
		// Passes finalization on to the renderer.
		htmlRenderer.finalize();
	}

	private int getContentHeadHeight() {
		return contentHeadHeight;
	}

	private int getContentHeadUsingStopHeight() {
		return contentHeadUsingStopHeight;
	}
		
}
