/*
 * Lays out HTML at a fixed pixel width using Swing's view classes without any visible component. A
 * BlockViewScanner is kept in step with the layout, and the rendered height comes from the scanned
 * extent. Either constructor builds the document and then runs init. init creates the root view,
 * gives it a RootView parent, sizes it and scans it. setWidth lays the view out again and rescans
 * it, while paint draws down to the bottom of the current scan.
 */
package gnox.gui.text.html;

import gnox.gui.RootView;

import java.awt.Canvas;
import java.awt.Rectangle;

import javax.swing.text.View;
import javax.swing.text.html.BlockView;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.parser.ParserDelegator;

/**
 *  This class makes use of Swing's HTML-renderer to render text
 *  containing valid HTML tags to the screen.
 */
public class HTMLRenderer {
    private HTMLDocument htmlDoc = null;
    private SyncImgLoadingGnxHTMLFactory viewFactory =
            new SyncImgLoadingGnxHTMLFactory();
    private BlockView view = null;
    private int width;
    private BlockViewScanner scanner = new BlockViewScanner();
    private boolean imagesReady = false;
    private Canvas componentForMediaTracker = new Canvas();
    
    public HTMLRenderer(javax.swing.text.html.HTMLDocument doc, int width) {
        init(doc,width);
    }
    
    public HTMLRenderer(String html, int width) {
        HTMLDocument doc = new HTMLDocument();
        doc.setParser(new ParserDelegator());
        try {
            // The parsed markup replaces the character element at the end of the empty document.
            // Parse errors are only printed, and construction goes on with whatever the document
            // holds.
            doc.setOuterHTML(doc.getCharacterElement(doc.getLength()), html);
        } catch (javax.swing.text.BadLocationException ex) {
            ex.printStackTrace();
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
        
        init(doc, width);
    }
    
    private void init(javax.swing.text.html.HTMLDocument doc, int width) {
        this.htmlDoc = doc;
        // The cast expects the factory to return a BlockView for the root element.
        view = (javax.swing.text.html.BlockView)viewFactory.create(htmlDoc.getDefaultRootElement());
        
        this.width = width;
        
        // create a root view as parent of view
        RootView rv = new RootView(viewFactory);
        // The view gets a RootView parent built on the same factory before it is sized.
        view.setParent(rv);
        
        // set to width pixel wide
        view.setSize(width,0);
        
        // update scanner bounds too
        updateScanner();
    }
    
    public void paint(java.awt.Graphics g) {
        if (view == null) {
            return;
        }
        
        // Sets the width again before each paint, so the layout always matches the current width.
        view.setSize(width,0);
        
        Rectangle bounds = getBounds();
        
        // The painted height is the scanner's bottom edge, so it is only right if the scan is
        // current.
        view.paint(g,new Rectangle(0,0,width,bounds.height));
        
        g.setColor(java.awt.Color.GREEN);
    }
    
    public int getWidth() {
        return width;
    }
    
    public void setWidth(int width) {
        this.width = width;
        // set to width pixel wide
        view.setSize(width,0);
        
        // Changing the width moves elements, so the scan is redone to keep the bounds accurate.
        updateScanner();
    }
    
    public View getView() {
        return view;
    }
    
    public Rectangle getBounds() {
        return scanner.getBounds();
    }
    
    public void updateScanner() {
        getScanner().scan(view);
    }
    
    public BlockViewScanner getScanner() {
        return scanner;
    }
    
    /**
     * A replacement scanner is empty until the next updateScanner call, and getBounds reads from
     * it directly.
     */
    public void setScanner(BlockViewScanner scanner) {
        this.scanner = scanner;
    }
    
    /**
     * Releases the child views when this renderer is finalized.
     */
    public void finalize() {
        view.removeAll();
    }
}
