package gnox.printing;

import javax.swing.text.html.HTMLDocument;

/**
 * The class implements a Pageable, using the given HTMLDocument to display
 * it. This is just a special case of an SimplePageable.
 * 
 * @see javax.swing.text.html.HTMLDocument
 */
public class SimpleHTMLPageable extends SimplePageable implements PrintableHTMLListener {

	/** 
	 * Constructor.
	 */
	public SimpleHTMLPageable(HTMLDocument doc, PrintingOptions options) {
		// Owns a new PrintableHTML and listens to it, forwarding separator changes to pageable
		// listeners as PAGESEPERATORS_CHANGED.
		super(new PrintableHTML(doc, options));
		((PrintableHTML) getPrintable()).addListener(this);
	}

	/** 
	 * Gives the number of pages.
	 */
	public int getNumberOfPages() {
		return ((PrintableHTML) getPrintable()).getPageCount();
	}
	
	/** Method from Interface PrintableHTMLListener */
	public void pageSeperatorsChanged() {
		fireChangedEvent("PAGESEPERATORS_CHANGED");
	}
	
	/** 
	 * Cleans up resources.
	 */
	public void finalize() {
		((PrintableHTML) getPrintable()).finalize();
	}

}
