package gnox.printing;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used  to provide all needed
 * information to an java.awt.print.PrinterJob, which
 * wants to print a document. Here, a OptionsPrintable is used.
 * See also java.awt.print.Pageable for a description.
 * 
 * @see java.awt.print.PrinterJob
 * @see java.awt.print.Pageable
 */
public abstract class SimplePageable implements Pageable {

	//The printable:
	private OptionsPrintable printable;
	//Associated listeners:
	private Vector<SimplePageableListener> listeners = new Vector<SimplePageableListener>(); 
	

	/**
	 * Constructor, for defining a printable. The PageFormat
	 * is automatically taken from the associated options.
	 * 
	 * @param printable The printable object to use.
	 */
	public SimplePageable(OptionsPrintable printable) {
		// Field initializers run before this body, so the PRINTABLE_CHANGED event fired here finds
		// the listener list empty.
		this.setPrintable(printable);
	}

	/**
	 * Returns the number of pages represented by the simplified Pageable object.
	 * A special overwritten method must be provided from severals subclasses,
	 * if the number of pages is not known/not fixed.
	 * @return the number of pages >= 0
	 */
	public abstract int getNumberOfPages();
	
	/** 
	 * Add a SimplePageable listener
	 */
	public void addListener(SimplePageableListener listener) {
		// Duplicates are kept and notified twice, and null entries are skipped when firing.
		listeners.addElement(listener);
	}
	
	/**
	 * Gets all listeners.
	 * @return The Vector-List of all listeners.
	 */
	public Vector<SimplePageableListener> getListeners() {
		// Returns the live list. Listeners must not add listeners while being notified, since the
		// Vector iterator is fail-fast.
		return listeners;
	}

	/**
	 * This is how listeners are notified of data changes.
	 * It sends a change event to all registered listeners vectors.
	 * 
	 * @param t The type of the message.
	 */
	public void fireChangedEvent(String t) {
		SimplePageableListener listener;

		Iterator<SimplePageableListener> itr = getListeners().iterator();
		
		//Iterate and notify :
		while (itr.hasNext()) {
			listener = itr.next();
			if (listener != null) {
				listener.simplePageableChanged(this, t);
			}
		}
	}

	/**
	 * Returns the printable for the given page, which is
	 * always the same printable.
	 *
	 * @return the printable
	 */
	public final Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
		// pageIndex is ignored and no IndexOutOfBoundsException is ever thrown; every page shares
		// one printable.
		return getPrintable();
	}

	/**
	 * Returns the PageFormat of the printable's options.
	 *
	 * @param pageIndex the zero based index of the page whose painter is
         *        returned.
	 * @return a PageFormat describing the size and orientation for the
         *          specified page.
	 */
	public final PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
		// Every page gets the current format of the printable's options, so all pages share one
		// format.
		return printable.getOptions().getPageFormat();
	}
	
  /**
   * Sets the printable.
   * 
   * @param printable The printable object, which must also
   * implement OptionsPrintable.
   */
  public void setPrintable(OptionsPrintable printable) {
  	this.printable = printable;
  	//A change event may have been occured:
  	fireChangedEvent("PRINTABLE_CHANGED");
  }
  
  /**
   * Gets the assoziated printable object.
   * 
   * @return The printable object.
   */
  public OptionsPrintable getPrintable() {
  	return printable;
  }
  
  /**
   * This method should be called when options have changed
   * and this change should be reflected
   * over the complete subsystem (f.e. preview panels).
   */
  public void optionsChanged() {
  	fireChangedEvent("OPTIONS_CHANGED");
  }
  
}
