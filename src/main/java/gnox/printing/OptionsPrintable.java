/*
 * Base for printables that keep their own copy of PrintingOptions and observe it. setOptions
 * unregisters from the previous copy, clones the given options and registers on the clone. update
 * passes notifications from that held copy to onOptionsChanged. Subclasses can observe further
 * objects and handle those in their own override of update.
 */
package gnox.printing;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Observable;
import java.util.Observer;

public abstract class OptionsPrintable implements Printable, Observer {

	private PrintingOptions options = null;
	
	/**
	 * Runs setOptions before any subclass field is set, so an overriding setOptions must cope with
	 * uninitialised state.
	 */
	public OptionsPrintable() {
		setOptions(new PrintingOptions());
	}
	
	public PrintingOptions getOptions() {
		return options;
	}

	public void setOptions(PrintingOptions options) {
		if (this.options != null) this.options.deleteObserver(this);

		// Only the clone is observed, so changes notify onOptionsChanged only when made on the
		// object returned by getOptions.
		this.options = options.clone();
		this.options.addObserver(this);
	}

	@Override
	public abstract int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException;

	public abstract void onOptionsChanged();
	
	@Override
	public void update(Observable o, Object arg) {
		// Notifications from other observables are ignored here and left to subclass overrides.
		if (o == options)
			onOptionsChanged();
	}

}
