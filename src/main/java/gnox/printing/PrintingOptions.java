package gnox.printing;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Observable;

/**
 * This class represents options for printing.
 */
public class PrintingOptions extends Observable {

	//The foot section for the following pages (pages > 0):
	private SpezialPageSection followingPagesFootSection = null;
	//See above:
	private SpezialPageSection followingPagesHeadSection = null;
	
	//The foot section for the first page:
	private SpezialPageSection firstPageFootSection = null;
	//See above:
	private SpezialPageSection firstPageHeadSection = null;

	//The current zoom.
	private double zoom = 1.0;
	//The current page format.
	private PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();

	//Defines if zooming should be snapped to match the
	//whole page width on screen.
	private boolean zoomSnapping = true;

	//This variable is used by the "zoomSnapping" function.
	//If zoom-snapping is enabled,
	//the zoom value will be automatically re-calculated on
	//PageFormat-changes (and only on the), so that it matches 
	//this value (in inch/72).
	private double zoomSnappingRefWidth =
		PrinterJob.getPrinterJob().defaultPage().getWidth();
	
	//Defines the height of the head on the first page,
	//if there is a content-word on the page (usually
	//the HTML <body> tag).
	private int contentHeadHeight = 0;
	//Defines the height of the head on the first page, if
	//there is no content-word on the first page.
	private int noContentHeadRestHeight = 0;
	
	
	//The demo mode flag:
	private boolean demoMode = false;

	/** 
	 * Default constructor of PrintingOptions
	 */
	public PrintingOptions() {
		// Every setter calls setChanged before notifyObservers, since without it Observable
		// notifies nobody. Page format and reference width start from the printer job's default
		// page.
		super();
	}

	/** 
	 * Constructor of PrintingOptions, using a given
	 * PageFormat.
	 */
	public PrintingOptions(PageFormat pf) {
		super();
		// A null format is skipped here, but pf.getWidth() below then throws. The reference width
		// is the full paper width, not the imageable width.
		setPageFormat(pf);
		//We must rewrite the seting, since the normal
		//default page is set otherwise:
		setZoomSnappingRefWidth(pf.getWidth());
	}
	
	/** 
	 * Clones all options.
	 */
	public PrintingOptions clone() {
		// Sections are cloned one by one, and each setter attaches the clone options to the cloned
		// section. A section shared by first and following pages becomes two separate copies.
		PrintingOptions clone = new PrintingOptions();
		//Copy everything:
		if(firstPageFootSection != null) {
			clone.setFirstPageFootSection(this.firstPageFootSection.clone());
		}
		if(firstPageHeadSection != null) {
			clone.setFirstPageHeadSection(this.firstPageHeadSection.clone());
		}
		if(followingPagesFootSection != null) {
			clone.setFollowingPagesFootSection(this.followingPagesFootSection.clone());
		}
		if(followingPagesHeadSection != null) {
			clone.setFollowingPagesHeadSection(this.followingPagesHeadSection.clone());
		}
		clone.setGnxTagsMode(isGnxTagsMode());
		// The page format is cloned so that changes to either object's format do not reach the
		// other.
		clone.setPageFormat((PageFormat)getPageFormat().clone());
		clone.setZoom(getZoom());
		clone.setZoomSnapping(isZoomSnapping());
		clone.setZoomSnappingRefWidth(getZoomSnappingRefWidth());
		clone.setDemoMode(isDemoMode());
		clone.setContentHeadHeight(this.getContentHeadHeight());
		clone.setNoContentHeadRestHeight(this.getNoContentHeadRestHeight());
		return clone;
	}

	/** 
	 * Returns the GNX-Tag mode (always true).
	 */
	public boolean isGnxTagsMode() {
		// Constant, and setGnxTagsMode ignores its argument.
		return true;
	}
	
	/** 
	 * Set the GNX-Tag mode.
	 */
	public void setGnxTagsMode(boolean m) {
		//Nothing to do!
	}

	/** 
	 * Returns the current zoom for drawing.
	 */
	public double getZoom() {
		return zoom;
	}
	
	/** 
	 * Returns the REVERSE zoom value.
	 * 
	 * @return The reverse zoom value.
	 */
	public double getRevZoom() {
		// setZoom keeps zoom above zero, so this never divides by zero; zoom 2 gives 0.5.
		return 1.0/zoom;
	}
	
	/** 
	 * Returns the zoom, the user should really use for
	 * GUI-display, should be used in favour
	 * of getZoom.
	 */
	public double getUseableZoom() {
		// With snapping the zoom is derived on every call. For example, reference width 612 over
		// imageable width 468 gives about 1.31, so the imageable area fills the reference width.
		// Without snapping it is 1/zoom.
		if(isZoomSnapping()) {
			return getZoomSnappingRefWidth()/
			getPageFormat().getImageableWidth();
		} else {
			return getRevZoom();
		}
	}

	/** 
	 * Sets the current zoom for drawing.
	 */
	public void setZoom(double z) {
		// Zero and negative values are ignored without notification.
		if (z > 0) {
			zoom = z;
			setChanged();
			notifyObservers();
		}
	}

	/** 
	 * Returns the current page format.
	 */
	public PageFormat getPageFormat() {
		return pageFormat;
	}
	
	/** 
	 * Sets the current page format.
	 */
	public void setPageFormat(PageFormat pf) {
		if(pf == null) {
			return;
		}
		// The reference width is left unchanged here; a snapped zoom follows the new format only
		// through getUseableZoom.
		pageFormat = pf;
		setChanged();
		notifyObservers();
	}

	/** 
	 * Returns if zoom will be snapped. ("Autozoom")
	 */
	public boolean isZoomSnapping() {
		return zoomSnapping;
	}
	
	/** 
	 * Enable/Disable zoom-snapping
	 */
	public void setZoomSnapping(boolean s) {
		zoomSnapping = s;
		setChanged();
		notifyObservers();
	}

	/** 
	 * This function is used by the "zoomSnapping" function.
	 * If zoom-snapping is enabled,
	 * the zoom value will be automatically re-calculated on
	 * PageFormat-changes (and only on the), so that it matches 
	 * this value (in inch/72).
	 */
	public double getZoomSnappingRefWidth() {
		return zoomSnappingRefWidth;
	}
	
	/** 
	 * This function is used by the "zoomSnapping" function.
	 * If zoom-snapping is enabled,
	 * the zoom value will be automatically re-calculated on
	 * PageFormat-changes (and only on the), so that it matches 
	 * this value (in inch/72).
	 */
	public void setZoomSnappingRefWidth(double d) {
		zoomSnappingRefWidth = d;
		setChanged();
		notifyObservers();
	}
	
	/** 
	 * Returns the foot section on the first page.
	 */
	public SpezialPageSection getFirstPageFootSection() {
		return firstPageFootSection;
	}
	
	/** 
	 * Sets the foot section on the first page.
	 */
	public void setFirstPageFootSection(SpezialPageSection sec) {
		firstPageFootSection = sec;
		setChanged();
		notifyObservers();
		// Observers are notified before the section is attached. A null section is stored and
		// announced, then throws NullPointerException here.
		firstPageFootSection.setOptions(this);
	}
	
	/** 
	 * Returns the head section on the first page.
	 */
	public SpezialPageSection getFirstPageHeadSection() {
		return firstPageHeadSection;
	}
	
	/** 
	 * Sets the head section on the first page.
	 */
	public void setFirstPageHeadSection(SpezialPageSection sec) {
		firstPageHeadSection = sec;
		setChanged();
		notifyObservers();
		firstPageHeadSection.setOptions(this);
	}
	
	/** 
	 * Returns the pane-width, used for displaying.
	 */
	public int getPaneWidth() {
		// Truncated to whole pixels: 468 at zoom 1.31 gives 612.
		return (int)(getPageFormat().getImageableWidth()*
					getUseableZoom());
	}
	
	/** 
	 * Returns the scale used for rendering images etc..
	 */
	public double getGraphicsScale() {
		double panelWidth = getPaneWidth();
		double pageWidth = getPageFormat().getImageableWidth();
		// Roughly the inverse of the useable zoom, but based on the truncated pane width: 468/612
		// is about 0.765. A pane width of 0 yields infinity.
		return pageWidth / panelWidth;
	}
	
	/** 
	 * Returns the foot section on following pages
	 * (Pages > 0).
	 */
	public SpezialPageSection getFollowingPagesFootSection() {
		return followingPagesFootSection;
	}
	
	/** 
	 * Sets the foot section on following pages
	 * (Pages > 0).
	 */
	public void setFollowingPagesFootSection(SpezialPageSection sec) {
		followingPagesFootSection = sec;
		setChanged();
		notifyObservers();
		followingPagesFootSection.setOptions(this);
	}
	
	/** 
	 * Returns the head section on following pages
	 * (Pages > 0).
	 */
	public SpezialPageSection getFollowingPagesHeadSection() {
		return followingPagesHeadSection;
	}
	
	/** 
	 * Sets the head section on following pages
	 * (Pages > 0).
	 */
	public void setFollowingPagesHeadSection(SpezialPageSection sec) {
		followingPagesHeadSection = sec;
		setChanged();
		notifyObservers();
		followingPagesHeadSection.setOptions(this);
	}
	
	/**
	 * Sets both head-sections to the same.
	 * 
	 * @param section The new head section.
	 */
	public void setHeadSection(SpezialPageSection section) {
		setFirstPageHeadSection(section);
		// The same instance is attached twice, and deleteObserver before addObserver keeps it
		// registered only once.
		setFollowingPagesHeadSection(section);
	}
	
	/**
	 * Sets both foot-sections to the same.
	 * 
	 * @param section The new foot Section.
	 */
	public void setFootSection(SpezialPageSection section) {
		setFirstPageFootSection(section);
		setFollowingPagesFootSection(section);
	}
	
	/**
	 * Gets the head section for a specified page.
	 * 
	 * @param index  Index of the page.
	 * @return Head-section.
	 */
	public SpezialPageSection getHeadSection(int index) {
		// Page 0 uses the first-page section and every later page uses the following-pages
		// section. Either may be null if never set.
		if(index < 0) return null;
		if(index==0) return firstPageHeadSection;
		return followingPagesHeadSection;
	}
	
	/**
	 * Gets the foot section for a specified page.
	 * 
	 * @param index  Index of the page.
	 * @return Foot-section.
	 */
	public SpezialPageSection getFootSection(int index) {
		if(index < 0) return null;
		if(index==0) return firstPageFootSection;
		return followingPagesFootSection;
	}

	/** 
	 * Returns true if demo-mode is active.
	 */
	public boolean isDemoMode() {
		return demoMode;
	}

	/** 
	 * Sets the demo mode.
	 */
	public void setDemoMode(boolean demoMode) {
		this.demoMode = demoMode;
		setChanged();
		notifyObservers();
	}

	/**
	 * Gets the height of the Content-Head...
	 * This is the first area on the first page, where 
	 * the content (f.e. last characters on head)
	 * are 
	 * 
	 * @return The height
	 */
	public int getContentHeadHeight() {
		return contentHeadHeight;
	}

	/**
	 * Sets the height of the Content-Head...
	 * This is the first area on the first page, where 
	 * the content (f.e. last characters on head)
	 * are 
	 * 
	 * @param h The new height.
	 */
	public void setContentHeadHeight(int h) {
		// Not range-checked, so any int, including a negative one, is stored.
		contentHeadHeight = h;
		setChanged();		
		notifyObservers();
	}
	
	/**
	 * Gets the height of the Content-Head...
	 * This is the first area on the first page, where 
	 * there is no content (f.e. last characters on head)
	 * are 
	 * 
	 * @return The height
	 */
	public int getNoContentHeadRestHeight() {
		return noContentHeadRestHeight;
	}

	/**
	 * Sets the height of the Content-Head...
	 * This is the first area on the first page, where 
	 * there is no content (f.e. last characters on head)
	 * are 
	 * 
	 * @param h The new height.
	 */
	public void setNoContentHeadRestHeight(int h) {
		noContentHeadRestHeight = h;
		setChanged();		
		notifyObservers();
	}
}
