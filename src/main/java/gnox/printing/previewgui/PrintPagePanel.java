/*
 * Shows one page of a SimplePageable as a white sheet with a black border, scaled by a zoom
 * factor. setPage and setZoom clamp their input and call updateUI, so the preferred size and the
 * drawing follow the new state. getPreferredSize takes the current page's PageFormat times zoom,
 * and paint hands the drawing to that page's Printable. A change event repaints only when it comes
 * from the pageable this panel was built with.
 */
package gnox.printing.previewgui;

import gnox.printing.SimplePageable;
import gnox.printing.SimplePageableListener;
import gnox.printing.UnknownPageNumException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * Dieses Panel zeigt genau eine Seite des SimplePageables an. Es ist bezüglich
 * des anzuzeigenden Pageables Fehler tolerant. Änderungen werden automatisch
 * übernommen.
 */
public class PrintPagePanel extends JPanel implements SimplePageableListener {

    private SimplePageable pageable;
    /**
     * Zero-based index of the shown page. setPage keeps it within 0 to pages minus one, and paint
     * may lower it.
     */
    int page = 0;
    private boolean leaveThread = false;
    /**
     * Scale from page-format units to pixels. setZoom keeps it between 0.1 and 3.0.
     */
    double zoom = 1.0;

    /**
     * Erzeugt ein Vorschaupanel für ein SimplePageable-Objekt.
     *
     * @param pageable nicht null
     * @throws UnknownPageNumException
     */
    public PrintPagePanel(SimplePageable pageable) throws UnknownPageNumException {
        this.pageable = pageable;
        if (pageable.getNumberOfPages() == Pageable.UNKNOWN_NUMBER_OF_PAGES) {
            throw new UnknownPageNumException();
        }
    }

    public void simplePageableChanged(SimplePageable source, String message) {
        if (source == pageable) {
            repaint();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        PageFormat format = pageable.getPageFormat(page);
        if (format == null) {
            // With no format for the current page, a small 30 by 30 placeholder keeps the panel
            // visible.
            return new Dimension(30, 30);
        } else {
            // Casting truncates, so a width of 595 at zoom 1.5 gives 892 pixels, not 892.5.
            int width = (int) (format.getWidth() * zoom);
            int height = (int) (format.getHeight() * zoom);
            return new Dimension(width, height);
        }
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        g2d.setColor(Color.BLACK);
        g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        Printable printable = pageable.getPrintable(page);
        PageFormat format = pageable.getPageFormat(page);

        if (printable == null||pageable == null) {
            return;
        }

        // Scaling happens before printing, so the Printable draws in its own page units and is
        // magnified as a whole.
        g2d.scale(zoom, zoom);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try {
            // If the printable reports no such page, the panel steps back one page and repaints.
            // Each paint steps back once more until a page prints or the first page is reached.
            if (printable.print(g2d, format, page) == Printable.NO_SUCH_PAGE && page > 0) {
                page--;
                repaint();
            }
        } catch (PrinterException pe) {
        }

    }

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pageable.getNumberOfPages();
    }

    /**
     * Out-of-range pages are clamped, so asking for page 7 of 5 pages shows page 4. updateUI
     * refreshes the panel because the new page's format may change its preferred size.
     */
    public void setPage(int page) {
        this.page = page;
        if (this.page < 0) {
            this.page = 0;
        }
        if (getPages() != Pageable.UNKNOWN_NUMBER_OF_PAGES) {
            if (this.page > (getPages() - 1)) {
                this.page = getPages() - 1;
            }
        }
        updateUI();
    }

    public void nextPage() {
        setPage(getPage() + 1);
    }

    public void prevPage() {
        setPage(getPage() - 1);
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        if (this.zoom < 0.1f) {
            this.zoom = 0.1f;
        }

        if (this.zoom > 3.0) {
            this.zoom = 3.0;
        }
        updateUI();
    }

    public void zoomOut() {
        // Zooming out then in does not restore the old value: 1.0 times 0.9 times 1.1 gives 0.99.
        setZoom(getZoom() * 0.9f);
    }

    public void zoomIn() {
        setZoom(getZoom() * 1.1f);
    }
}
