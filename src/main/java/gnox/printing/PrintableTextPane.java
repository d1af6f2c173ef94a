package gnox.printing;

import gnox.gui.text.html.BlockViewScanner;
import gnox.gui.text.html.NoLogicalFontsHTMLEditorKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextPane;
import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTMLDocument;

/**
 * This class implements a pane, with support for printing/previewing.
 */
public class PrintableTextPane extends JTextPane implements Printable, Observer {
	
	//The associated options:
	private PrintingOptions options = null;

	/** 
	 * Default Constructor.
	 * 
	 * @param opts The associated printing options.
	 */
	public PrintableTextPane(PrintingOptions opts) {
		super();
		//Don't use logical fonts for better printout:
		this.setEditorKit(new NoLogicalFontsHTMLEditorKit());
		// setOptions registers this pane as an observer and calls updateView, so every later
		// option change resizes the pane.
		this.setOptions(opts);
		this.setBorder(null);
	}
	
	/** 
	 * Default Constructor, using default options.
	 */
	public PrintableTextPane() {
		this(new PrintingOptions());
	}
	
	/** 
	 * Construct and set the PageFormat.
	 * 
	 * @param format The page format to set (e.g. A4).
	 */
	public PrintableTextPane(PageFormat format) {
		this(new PrintingOptions(format));
	}
	
	
	/**
	 * Returns the preferred size of the component:
	 * 200 pixels are added to the height, for correct reproduction
	 * of the page seperators
	 */
	public Dimension getPreferredSize() {
		// Without a page format no width can be derived, so a small fixed size is returned. For
		// example, imageable width 468 at useable zoom 1.5 gives 702 plus the left and right
		// insets.
		if(options.getPageFormat() == null) {
			return new Dimension(30,30);
		}
		Insets insets = getInsets();
		return new Dimension((int)(options.getPageFormat().getImageableWidth()*options.getUseableZoom())+
						insets.left+insets.right,
						ui.getPreferredSize(this).height+insets.top+insets.bottom+200);
	}
	
	/** 
	 * Scans the TextPane and delivers the bounds of the 
	 * text. Used to make correct margins
	 * 
	 * @return Bounds of the text.
	 */
	public Rectangle scanBounds() {
		//The root view:
		View v = getUI().getRootView(this);
		// Returns null when the root view has no children or its first child is not a BlockView,
		// so callers must handle null.
		View bv;
		BlockViewScanner scanner;
		
		//View and Viewcount must be > 0
		if(v.getViewCount() > 0) {
			bv = v.getView(0);
			//Not all views here are BlockViews, so only use BlockViews:
			if(bv instanceof BlockView) {
				scanner = new BlockViewScanner();
				scanner.scan((BlockView)bv);
				return scanner.getBounds();
			}
		}
		
		return null;
	}
	
	/** 
	 * Sets the HTML-Content of the pane.
	 * 
	 * @param html The HTML to display.
	 */
	public void setHtml(String html) {
		// Installing the kit again makes the pane create a fresh document from it, so the text
		// below is parsed into a new HTML document.
		this.setEditorKit(new NoLogicalFontsHTMLEditorKit());
		this.setText(html);
	}
	
	private boolean demoMode = false;
	private PrintableHTML printableHTMLDocument = null;
	
	/**
	 * Drops the cached PrintableHTML. Call this before each print job so print() rebuilds it from
	 * the current document and options.
	 */
	public void prepareForPrinting() {
		printableHTMLDocument = null;
	}
	
	/** 
	 * Method from interface Printable
	 * 
	 * @param g The Graphics, as usual
	 * @param pf The PageFormat
	 * @param pageIndex The page index
	 * @throws PrinterException
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
			throws PrinterException {

		// Get the wrapped document and create a printablehtml from it:
		if (printableHTMLDocument == null) {
			// Built on the first call and reused for every later page index. The cast throws
			// ClassCastException if the document is not an HTMLDocument.
			HTMLDocument doc = (HTMLDocument) getStyledDocument();
			printableHTMLDocument = new PrintableHTML(doc, getOptions());
		}
		return printableHTMLDocument.print(g, pf, pageIndex);
	}
	
	public void paint(Graphics g) {
		// Separator lines are drawn after the text so they lie on top of it.
		super.paint(g);
		
		// Draw the page seperator lines. We must check the editors
		// presentation while painting, it can happen that a null
		//pointer occurs otherwise..
		if(getUI() == null) {
			return;
		}
		View v;
		v = getUI().getRootView(this);
		if(v == null) {
			return;
		}
		if(getUI().getRootView(this).getViewCount() < 1) {
			return;
		}
		if(!(getUI().getRootView(this).getView(0) instanceof BlockView)) {
			return;
		}
		
		Insets insets = getInsets();
		
		BlockViewScanner scanner = new BlockViewScanner();
		scanner.scan((BlockView)
				getUI().getRootView(this).getView(0));
		Iterator<Double> brs_i = PrintableHTML.createPageSeperatorList(scanner, options).iterator();
		double d;
		int y;
		g.setColor(Color.LIGHT_GRAY);
		while (brs_i.hasNext()) {
			d = brs_i.next();
			// Separator offsets are measured from the top of the text area, and adding insets.top
			// moves them into component coordinates.
			y = (int) d+insets.top;
			//Draw the line:
			g.drawLine(0, y, getWidth(), y);
		}
	}
	
	/** 
	 * Returns the associated options.
	 */
	public PrintingOptions getOptions() {
		return options;
	}

	/** 
	 * Sets the associated options.
	 * 
	 * @param options New options. If current options are set, old
	 * observer-associations are removed.
	 */
	public void setOptions(PrintingOptions options) {
		//Remove observer associations:
		if(this.options != null) {
			// Detaching first stops notifications from the previous options. A null argument fails
			// at addObserver.
			this.options.deleteObserver(this);
		}
		
		//Create new associations:
		this.options = options;
		this.options.addObserver(this);
		
		updateView();
	}
	
	/**
	 * Sets the foot section.
	 * 
	 * @param footSection The new foot section.
	 */
	public void setFootSection(SpezialPageSection footSection) {
		options.setFootSection(footSection);
	}
	
	
	/**
	 * Sets the head section.
	 * 
	 * @param headSection The new head section.
	 */
	public void setHeadSection(SpezialPageSection headSection) {
		options.setHeadSection(headSection);
	}
	
	/** 
	 * Sets the component-size and repaints it, depending
	 * on the associated options.
	 */
	public void updateView() {
		// Size is the imageable area divided by the zoom: imageable width 468 at zoom 2 gives 234
		// plus insets. updateUI installs a new UI delegate, which rebuilds the view tree.
		Insets insets = getInsets();
		//Set the size, using the REVERSE zoom:
		setPreferredSize(new Dimension((int) (options.getPageFormat().getImageableWidth()*
				options.getRevZoom())+insets.left+insets.right,
								(int) (options.getPageFormat().getImageableHeight()*
										options.getRevZoom())+
								insets.top+insets.bottom));
		
		//Repaint:
		updateUI();
	}
	
	/** 
	 * Method from interface Observer
	 * 
	 * @param o The observed object
	 * @param arg Arguments send to us
	 */
	public void update(Observable o, Object arg) {
		// Notifications from any other Observable are ignored.
		if(o == options) {
			//The option changed. So update the view:
			updateView();
		}
	}
	
}
