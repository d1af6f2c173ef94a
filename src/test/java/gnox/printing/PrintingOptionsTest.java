/*
 * Checks PrintingOptions as an Observable, its clone and its derived sizes. Setters are called,
 * and their effect is read back through getters, observer counts or object identity.
 */
package gnox.printing;

import static org.junit.Assert.*;

import java.awt.print.PageFormat;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

public class PrintingOptionsTest {

	@Test
	public void observersAreToldOfChanges() {
		PrintingOptions options = new PrintingOptions();
		final int[] told = { 0 };
		options.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				told[0]++;
			}
		});
		// Four setter calls must yield five notifications, so at least one of them notifies more
		// than once.
		options.setZoom(2);
		options.setDemoMode(true);
		options.setPageFormat(new PageFormat());
		options.setHeadSection(new ClassicalFootSection());
		assertEquals(5, told[0]);
		// no zoom of 0 or below
		options.setZoom(0);
		assertEquals(5, told[0]);
		assertEquals(2, options.getZoom(), 0);
	}

	@Test
	public void cloneKeepsSectionsAndFormatApart() {
		PrintingOptions options = new PrintingOptions();
		ClassicalHeadSection head = new ClassicalHeadSection("links", "rechts");
		options.setHeadSection(head);
		options.setFootSection(new ClassicalFootSection());
		options.setZoom(1.5);
		options.setDemoMode(true);
		options.setContentHeadHeight(12);
		// The clone gets its own head section bound to the clone and its own PageFormat. Turning
		// the clone to landscape therefore leaves the original portrait, and later section changes
		// on the original do not reach the clone.
		PrintingOptions clone = options.clone();
		SpezialPageSection cloned = clone.getHeadSection(0);
		assertNotSame(head, cloned);
		assertSame(clone, cloned.getOptions());
		// In the clone, the first-page head and the following-pages head are distinct objects,
		// though a single section was set.
		assertNotSame(cloned, clone.getHeadSection(1));
		assertEquals("links", ((ClassicalHeadSection) cloned).getLeftString());
		assertNotSame(options.getPageFormat(), clone.getPageFormat());
		assertTrue(clone.isDemoMode());
		assertEquals(1.5, clone.getZoom(), 0);
		assertEquals(12, clone.getContentHeadHeight());
		clone.getPageFormat().setOrientation(PageFormat.LANDSCAPE);
		assertEquals(PageFormat.PORTRAIT, options.getPageFormat().getOrientation());
		options.setHeadSection(new ClassicalFootSection());
		assertSame(cloned, clone.getHeadSection(0));
	}

	@Test
	public void zoomWidthAndSectionsPerPage() {
		PageFormat pf = new PageFormat();
		PrintingOptions options = new PrintingOptions(pf);
		// At the default zoom, the usable zoom is page width over imageable width, and the pane is
		// the page width. At zoom 2 without snapping, the usable zoom is 0.5, the pane is half the
		// imageable width and the graphics scale is about 2.
		assertEquals(pf.getWidth() / pf.getImageableWidth(), options.getUseableZoom(), 1e-9);
		assertEquals((int) pf.getWidth(), options.getPaneWidth());
		options.setZoomSnapping(false);
		options.setZoom(2);
		assertEquals(0.5, options.getUseableZoom(), 0);
		assertEquals((int) (pf.getImageableWidth() / 2), options.getPaneWidth());
		assertEquals(2, options.getGraphicsScale(), 0.01);

		SpezialPageSection first = new ClassicalFootSection(), following = new ClassicalFootSection();
		options.setFirstPageFootSection(first);
		options.setFollowingPagesFootSection(following);
		// Page 0 uses the first-page foot and page 3 the following one; index -1 gives null, and
		// so does a head that was never set.
		assertSame(first, options.getFootSection(0));
		assertSame(following, options.getFootSection(3));
		assertNull(options.getFootSection(-1));
		assertNull(options.getHeadSection(1));
	}
}
