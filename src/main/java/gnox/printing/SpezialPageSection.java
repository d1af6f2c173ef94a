package gnox.printing;

import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

/**
 * Instances of this class are used for displaying content,
 * which is drawn onto a page. Currently, it is used for
 * head and foot sections.
 */
public abstract class SpezialPageSection implements Observer {

	//The options...
	private PrintingOptions options;
	
	/**
	 * Gets the height of the content, zoom must be considered
	 * within this function.
	 *
	 * @return The height of the content. 
	 */
	public abstract int getSectionHeight();
	
	/** 
	 * Print the section.
	 * 
	 * @param g The graphics-context.
	 * @param imageableWidth The width of the area, the section must only use.
	 * @param pageIndex The page-number, on which the section must be PRINTED.
	 * @param pages The number of pages.
	 * @param xOffset x-offset of the area, the section must only use.
	 * @param yOffset y-offset of the area, the section must only use.
	 */
	public abstract void print(Graphics g, int imageableWidth, int pageIndex, 
			int pages, int xOffset, int yOffset);
	
	/** 
	 * Returns the options, set from the parent options object.
	 */
	public PrintingOptions getOptions() {
		// Null until setOptions is called.
		return options;
	}

	/** 
	 * Sets the options, normally called from the parent options object.
	 * Note: the Section must register as Observer here!
	 * 
	 * @param options The new options.
	 */
	public void setOptions(PrintingOptions options) {
		//Remove observer associations:
		if(this.options != null) {
			// Detaching first stops updates from the previous options. A null argument fails at
			// addObserver.
			this.options.deleteObserver(this);
		}
		
		//create new associations:
		this.options = options;
		this.options.addObserver(this);
		
		// Called at once so a subclass syncs with the new options without waiting for a change.
		optionsChanged();
	}
	
	/** 
	 * Method from inteface Observer. Gets called
	 * when the assotiated options-instance has changed, and
	 * child-components are some interested in that. Should be
	 * overwritten if needed.
	 * 
	 * @param o Sender
	 * @param arg Arguments
	 */
	public void update(Observable o, Object arg) {
		// Notifications from any other Observable are ignored.
		if(o == options) {
			//The option changed. So update the view:
			optionsChanged();
		}
	}
	
	/** 
	 * General callback method, called when the associated
	 * options-instance changes. So view upates can be reflected.
	 * This method should be overwritten from child-components
	 * if needed.
	 */
	public void optionsChanged() {};
	
	/**
	 * Returns a clone of the section.
	 * 
	 * @return Clone of the section.
	 */
	public abstract SpezialPageSection clone();
}
