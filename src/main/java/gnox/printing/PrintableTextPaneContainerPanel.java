package gnox.printing;

import gnox.gui.GuiToolkit;
import gnox.printing.previewgui.PrintPreviewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.print.PageFormat;

import javax.print.PrintService;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.text.html.HTMLDocument;

/**
 * This Pane is used as a container for a PrintableTextPane
 * for making browsing simpler. In addition, some utility functions
 * for page format, preview, etc. are supplied.
 */
public class PrintableTextPaneContainerPanel extends JPanel {

	/** Creates new form PrintableTextPaneContainerPanel */
	public PrintableTextPaneContainerPanel() {
		// This creates the scroll pane that setTextPane fills, so it must run first.
		initComponents();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
  private void initComponents() {
    scrlVertical = new javax.swing.JScrollPane();

    setLayout(new java.awt.BorderLayout());

    add(scrlVertical, java.awt.BorderLayout.CENTER);

  }
	
	/** 
	 * Returnst the assotiated pane.
	 */
	public PrintableTextPane getTextPane() {
		return epane;
	}
	
	/** 
	 * Sets the used textpane.
	 * 
	 * @param epane The TextPane
	 */
	public void setTextPane(PrintableTextPane epane) {
		// The white 30-pixel border frames the pane like paper. The FlowLayout wrapper keeps the
		// pane at its preferred width instead of stretching it to the viewport.
		JPanel paperPanel = new JPanel();
		paperPanel.setBorder(new LineBorder(Color.WHITE, 30));
		paperPanel.setLayout(new BorderLayout());
		paperPanel.add(epane, BorderLayout.CENTER);
	  JPanel flowPanel = new JPanel();
	  flowPanel.setLayout(new FlowLayout());
	  flowPanel.add(paperPanel);
	  scrlVertical.setViewportView(flowPanel);
	  // setPageFormat needs this to have run first, otherwise it fails on a null pane.
	  this.epane = epane;
	  //Get the page format:
	  format = epane.getOptions().getPageFormat();
	}
	
	/** 
	 * Sets the page format for the pane..
	 * 
	 * @param pf The new page format
	 */
	public void setPageFormat(PageFormat pf) {
		if(pf == null) {
			return;
		}
		format = pf;
		// Both this setter and the one below notify the pane, so it resizes twice. Setting the
		// reference width to the imageable width makes the snapped useable zoom exactly 1.
		epane.getOptions().setPageFormat(pf);
		//Note: It should be verified, that the value of getImageableWidth
		//is unchanged by setChanged/notifyObservers, since no zoom is
		//associated with the pane. This must be verified!:
		epane.getOptions().setZoomSnappingRefWidth(pf.getImageableWidth());
	}
	
	/** 
	 * Displays a preview for the content of the pane.
	 * 
	 * @param parent Parent-Frame.
	 * @param pservice The PrintingService to use.
	 */
	public void previewDialog(Frame parent, PrintService pservice) {
		// Returns without a dialog when no service or pane is present. The modal dialog blocks in
		// setVisible until it is closed, and only then is the pageable finalized.
		if(pservice == null) {
			return;
		}
		if(getTextPane() == null) {
			return;
		}
		
		//Create the Pageable...
		//Get the wrapped document and create a simplified pageable from it:
		HTMLDocument doc = (HTMLDocument) getTextPane().getStyledDocument();
		// The preview builds its own PrintableHTML from the current document, separate from the
		// one the pane caches for print().
		SimpleHTMLPageable pageable = new SimpleHTMLPageable(doc,
				getTextPane().getOptions() );
		
		//Create the dialog:
		javax.swing.JDialog dlg =
			new javax.swing.JDialog(parent, "Druckvorschau", true);
		//Create the panel:
		try {
			PrintPreviewPanel ppp = new PrintPreviewPanel(pservice, pageable);
			//Add the panel:
			dlg.getContentPane().add(ppp);
		} catch(UnknownPageNumException upne) {
			// Turned into an unchecked Error, so callers need not handle a checked exception.
			throw new Error("Unbekannte Anzahl von Seiten!");
		}
		dlg.setSize(640, 480);
		//Show the dialog:
		GuiToolkit.centerFrame(dlg);
		dlg.setVisible(true);
		
		//Clean up:
		dlg.dispose();
		pageable.finalize();
	}

	/** 
	 * Displays a preview for the content of the pane. The
	 * preview is shown in a dialog, which is placed to the 
	 * grand-parent of this component.
	 * 
	 * @param pservice The PrintingService to use.
	 */
	public void previewDialog(PrintService pservice) {
		if(pservice == null) {
			return;
		}
		if(getTextPane() == null) {
			return;
		}
		
		//Create the Pageable...
		//Get the wrapped document and create a simplified pageable from it:
		HTMLDocument doc = (HTMLDocument) getTextPane().getStyledDocument();
		SimpleHTMLPageable pageable = new SimpleHTMLPageable(doc,
				getTextPane().getOptions() );
		
		//Create the dialog:
		//Get the first parent, who is a frame and the grandparent of this component:
		java.awt.Frame parentFrame = GuiToolkit.findGrandParentFrame(this);
		javax.swing.JDialog dlg = null;
		// A frame ancestor is preferred as owner; otherwise a dialog ancestor owns the modal
		// dialog.
		if(parentFrame != null) {
			dlg =	new javax.swing.JDialog(parentFrame, "Druckvorschau", true);
		} else {
			//Get the first parent, who is a dialog and the grandparent of this component:
			java.awt.Dialog parentDialog = GuiToolkit.findGrandParentDialog(this);
			dlg = new javax.swing.JDialog(parentDialog, "Druckvorschau", true);
		}
			
		//Create the panel:
		try {
			PrintPreviewPanel ppp = new PrintPreviewPanel(pservice, pageable);
			//Add the panel:
			dlg.getContentPane().add(ppp);
		} catch(UnknownPageNumException upne) {
			throw new Error("Unbekannte Anzahl von Seiten!");
		}
		dlg.setSize(640, 480);
		//Show the dialog:
		GuiToolkit.centerFrame(dlg);
		dlg.setVisible(true);
		
		//Clean up:
		dlg.dispose();
		pageable.finalize();
	}
	
  private javax.swing.JScrollPane scrlVertical;
	
	//Page format
	private PageFormat format = null;
	//Text pane:
	private PrintableTextPane epane = null;
	
}
