/*
 * Checks head and foot sections as drawn on SimpleHTMLPageable pages and as a head printed alone.
 * The page texts captured by PageShot show which section appears on the first and on a following
 * page, whether the foot carries the page count and whether an HTML head and foot appear.
 * printHead wraps ClassicalHeadSection.print in a one-page Printable, so the head's own layout can
 * be checked at a chosen width.
 */
package gnox.printing;

import static gnox.printing.PageShot.doc;
import static gnox.printing.PageShot.lines;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

public class SectionsTest {

	@Test
	public void classicalSectionsOnFirstAndFollowingPages() throws Exception {
		PrintingOptions options = new PrintingOptions();
		// Separate heads are set for the first and the following pages. Each page must show only
		// its own left text, both must show the shared right text, and the foot shows the page
		// number and the total.
		options.setFirstPageHeadSection(new ClassicalHeadSection("Erste Seite", "rechts"));
		options.setFollowingPagesHeadSection(new ClassicalHeadSection("Folgeseite", "rechts"));
		options.setFootSection(new ClassicalFootSection());
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc(lines(0, 120)), options);
		int pages = p.getNumberOfPages();
		PageShot first = PageShot.print(p.getPrintable(0), p.getPageFormat(0), 0);
		PageShot next = PageShot.print(p.getPrintable(1), p.getPageFormat(1), 1);
		assertTrue(first.texts.contains("Erste Seite") && first.texts.contains("rechts"));
		assertFalse(first.texts.contains("Folgeseite"));
		assertTrue(next.texts.contains("Folgeseite") && next.texts.contains("rechts"));
		assertFalse(next.texts.contains("Erste Seite"));
		assertTrue(first.texts.contains("Seite: 1 von " + pages));
		assertTrue(next.texts.contains("Seite: 2 von " + pages));
	}

	/** Prints the head alone, the caller's font a small one. */
	private static PageShot printHead(final ClassicalHeadSection head, final int width) throws Exception {
		return PageShot.print(new Printable() {
			public int print(java.awt.Graphics g, PageFormat pf, int i) {
				// The small caller font lets a later check tell whether the head draws in its own
				// font instead.
				g.setFont(new Font("Dialog", Font.PLAIN, 4));
				// Draws at the given width; the remaining arguments are passed as 0, 1, 0 and 0.
				head.print(g, width, 0, 1, 0, 0);
				return PAGE_EXISTS;
			}
		}, new PageFormat(), 0);
	}

	@Test
	public void headLeavesOutLeftStringWithoutRoom() throws Exception {
		ClassicalHeadSection head = new ClassicalHeadSection("links", "ein sehr langer rechter Text");
		// At width 20 only the right text is drawn, and the left one is left out.
		PageShot shot = printHead(head, 20);
		assertTrue(shot.texts.contains("ein sehr langer rechter Text"));
		assertFalse(shot.texts.contains("links"));
		// the head draws in its own font
		head.setFont(new Font("Dialog", Font.PLAIN, 20));
		// Taking the first and last black rows, a height above 10 rows after setFont with size 20
		// shows that the head's font is used, not the caller's size 4 font.
		int[] black = printHead(head, 400).rowsOf(Color.BLACK);
		assertTrue(black[1] - black[0] > 10);
	}

	@Test
	public void htmlSectionsRenderTheirHtml() throws Exception {
		PrintingOptions options = new PrintingOptions();
		options.setHeadSection(new HTMLPageSection("<html><body>Kopfzeile</body></html>"));
		options.setFootSection(new HTMLFootSection("<html><body>Fusszeile</body></html>"));
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc(lines(0, 120)), options);
		// Heights are read from the printable's own options; the foot height is expected to be the
		// head height plus 25, within 1.
		PrintingOptions used = p.getPrintable().getOptions();
		assertTrue(PrintableHTML.getHeadHeight(0, used) > 0);
		assertEquals(PrintableHTML.getFootHeight(0, used), PrintableHTML.getHeadHeight(0, used) + 25, 1);
		int pages = p.getNumberOfPages();
		// On each of the first two pages, both HTML texts and the page count must be drawn.
		for (int i = 0; i < 2; i++) {
			PageShot shot = PageShot.print(p.getPrintable(i), p.getPageFormat(i), i);
			assertTrue(shot.texts.contains("Kopfzeile") && shot.texts.contains("Fusszeile"));
			assertTrue(shot.texts.contains("Seite: " + (i + 1) + " von " + pages));
		}
	}
}
