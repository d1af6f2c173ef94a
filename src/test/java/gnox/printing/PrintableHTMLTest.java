/*
 * Checks how SimpleHTMLPageable splits an HTML document into pages through its PrintableHTML
 * printable. Each test builds a document with PageShot.doc and PageShot.lines and wraps it with a
 * fresh PrintingOptions. It then inspects either the page separator offsets or PageShot's capture
 * of one printed page: the returned status, the drawn texts and the rows holding a given colour.
 * The cases are separator spacing, an explicit page break tag, head and foot margins, the demo
 * pattern, repeated content heads and repagination after a zoom change.
 */
package gnox.printing;

import static gnox.printing.PageShot.doc;
import static gnox.printing.PageShot.lines;
import static org.junit.Assert.*;

import gnox.gui.GnxTagsToolkit;
import gnox.gui.text.html.BlockViewElement;
import gnox.gui.text.html.HTMLRenderer;

import java.awt.Color;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class PrintableHTMLTest {

	/**
	 * Reaches the separator list through getPrintable, so it only works while the pageable's
	 * printable is a PrintableHTML; the tests expect one offset per page.
	 */
	private static Vector<Double> separators(SimplePageable p) {
		return ((PrintableHTML) p.getPrintable()).getPageSeperatorList();
	}

	@Test
	public void paginatesLongDocument() throws Exception {
		PrintingOptions options = new PrintingOptions();
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc(lines(0, 150)), options);
		Vector<Double> seps = separators(p);
		assertTrue(p.getNumberOfPages() > 2);
		assertEquals(seps.size(), p.getNumberOfPages());
		// The first page starts at offset 0.
		assertEquals(0.0, seps.get(0), 0);
		// Each gap between neighbouring separators must be positive and no larger than the content
		// height of the page before it. For example, separators 0 and 700 with a content height of
		// 720 pass, while 0 and 730 fail.
		for (int i = 1; i < seps.size(); i++) {
			double gap = seps.get(i) - seps.get(i - 1);
			assertTrue(gap > 0 && gap <= PrintableHTML.getContentHeight(i - 1, options));
		}
	}

	@Test
	public void pageBreakStartsNextPageAfterMarker() throws Exception {
		PrintingOptions options = new PrintingOptions();
		HTMLDocument doc = doc("<p>eins</p><p>zwei<gnx_pagebr>drei</p>");
		// Baseline: the same text without the page break tag fits on one page, so the second page
		// below comes from the tag alone.
		assertEquals(1, new SimpleHTMLPageable(doc("<p>eins</p><p>zwei drei</p>"), options).getNumberOfPages());
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc, options);
		assertEquals(2, p.getNumberOfPages());
		// the second page starts at the line after the marker
		HTMLRenderer r = new HTMLRenderer(doc, options.getPaneWidth());
		List<BlockViewElement> elms = r.getScanner().getElements();
		int br = -1;
		// Keeps the index of the last element of type 3; br stays -1 if there is none, and the
		// lookups below would then read element 0.
		for (int i = 0; i < elms.size(); i++) if (elms.get(i).getType() == 3) br = i;
		assertEquals(1, GnxTagsToolkit.findPageReturnsInBlockView(r.getScanner()).size());
		// The second separator must equal the top of the element after index br, and that element
		// must begin at or below the bottom of element br.
		assertEquals(elms.get(br + 1).getBounds().y, separators(p).get(1), 0);
		assertTrue(elms.get(br + 1).getBounds().y >= elms.get(br).getBounds().y + elms.get(br).getBounds().height);
	}

	@Test
	public void printsSliceBetweenHeadAndFoot() throws Exception {
		PrintingOptions options = new PrintingOptions();
		options.setHeadSection(new ClassicalHeadSection("links", "rechts"));
		options.setFootSection(new ClassicalFootSection());
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc("<font color=\"#ff0000\">" + lines(0, 120) + "</font>"), options);
		PageFormat pf = p.getPageFormat(0);
		// top and bottom bound a band 25 units inside the imageable area; red content rows outside
		// it would lie over the head or foot.
		double top = pf.getImageableY() + 25, bottom = pf.getImageableY() + pf.getImageableHeight() - 25;
		int pages = p.getNumberOfPages();
		for (int i = 0; i < 2; i++) {
			PageShot shot = PageShot.print(p.getPrintable(i), pf, i);
			assertEquals(Printable.PAGE_EXISTS, shot.result);
			// The two entries of rowsOf are used as the first and last row holding red.
			int[] red = shot.rowsOf(Color.RED);
			assertTrue(red[0] >= top && red[1] <= bottom);
			// "Zeile 0" must appear on page 0 only, and each page's foot text carries its number
			// counted from 1 together with the total.
			assertEquals(i == 0, shot.texts.contains("Zeile 0"));
			assertTrue(shot.texts.contains("Seite: " + (i + 1) + " von " + pages));
		}
		PageShot last = PageShot.print(p.getPrintable(pages - 1), pf, pages - 1);
		assertTrue(last.texts.contains("Zeile 119"));
		// The index equal to the page count yields NO_SUCH_PAGE.
		assertEquals(Printable.NO_SUCH_PAGE, PageShot.print(p.getPrintable(pages), pf, pages).result);
	}

	@Test
	public void demoModeDrawsPattern() throws Exception {
		PrintingOptions options = new PrintingOptions();
		SimpleHTMLPageable plain = new SimpleHTMLPageable(doc("<p>Text</p>"), options);
		// Without demo mode no "DEMOVERSION" text is drawn; after setDemoMode(true), a new
		// pageable draws it together with #E0E0E0 pixels.
		assertFalse(PageShot.print(plain.getPrintable(0), options.getPageFormat(), 0).texts.contains("DEMOVERSION"));
		options.setDemoMode(true);
		SimpleHTMLPageable demo = new SimpleHTMLPageable(doc("<p>Text</p>"), options);
		PageShot shot = PageShot.print(demo.getPrintable(0), options.getPageFormat(), 0);
		assertTrue(shot.texts.contains("DEMOVERSION"));
		assertNotNull(shot.rowsOf(Color.decode("#E0E0E0")));
	}

	@Test
	public void contentHeadRepeatsUntilStopMarker() throws Exception {
		PrintingOptions options = new PrintingOptions();
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc("<p>KOPF</p><gnx_head_height>" + lines(0, 80)
				+ "<gnx_head_using_stop_height>" + lines(80, 200)), options);
		List<Boolean> head = new ArrayList<Boolean>();
		for (int i = 0; i < p.getNumberOfPages(); i++)
			head.add(PageShot.print(p.getPrintable(i), options.getPageFormat(), i).texts.contains("KOPF"));
		assertTrue(head.get(0) && head.get(1) && head.get(2));
		assertFalse(head.get(head.size() - 2) || head.get(head.size() - 1));
		// without the markers the head is not repeated
		SimpleHTMLPageable plain = new SimpleHTMLPageable(doc("<p>KOPF</p>" + lines(0, 80)), options);
		assertFalse(PageShot.print(plain.getPrintable(1), options.getPageFormat(), 1).texts.contains("KOPF"));
		// at a zoom other than 1 a following page stays above its foot
		options.setFootSection(new ClassicalFootSection());
		// Runs again with a foot section at a zoom whose graphics scale must differ from 1; the
		// red block on page 1 must still end at least 25 units above the imageable bottom.
		SimpleHTMLPageable zoomed = new SimpleHTMLPageable(doc(lines(0, 8) + "<gnx_head_height><font color=\"#ff0000\">"
				+ lines(8, 200) + "</font><gnx_head_using_stop_height>" + lines(200, 210)), options);
		PageFormat pf = options.getPageFormat();
		assertNotEquals(1.0, options.getGraphicsScale(), 0.01);
		int[] red = PageShot.print(zoomed.getPrintable(1), pf, 1).rowsOf(Color.RED);
		assertTrue(red[1] <= pf.getImageableY() + pf.getImageableHeight() - 25);
	}

	@Test
	public void zoomChangeRepaginates() throws Exception {
		// The listener records the event names the pageable sends; the page count is taken before
		// the options change.
		SimpleHTMLPageable p = new SimpleHTMLPageable(doc(lines(0, 150)), new PrintingOptions());
		final List<String> events = new ArrayList<String>();
		p.addListener(new SimplePageableListener() {
			public void simplePageableChanged(SimplePageable pg, String t) {
				events.add(t);
			}
		});
		int pages = p.getNumberOfPages();
		PrintingOptions options = p.getPrintable().getOptions();
		// Snapping is switched off before the zoom is set. The options are the printable's own, so
		// changing them must repaginate the existing pageable, giving fewer pages and a
		// PAGESEPERATORS_CHANGED event.
		options.setZoomSnapping(false);
		options.setZoom(0.5);
		assertTrue(p.getNumberOfPages() < pages);
		assertTrue(events.contains("PAGESEPERATORS_CHANGED"));
	}
}
