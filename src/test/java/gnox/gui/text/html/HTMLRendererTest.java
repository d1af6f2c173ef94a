/*
 * Renders small HTML strings off screen with HTMLRenderer at a fixed width and checks both the
 * painted pixels and what its BlockViewScanner recorded. The checks cover the marker tags'
 * elements and their y positions, a synchronously loaded image, and the -1 and empty results when
 * markers are missing. They also cover rewrapping at a narrower width and the search for a y that
 * does not cut through a line.
 */
package gnox.gui.text.html;

import static org.junit.Assert.*;

import gnox.gui.GnxTagsToolkit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.imageio.ImageIO;

import org.junit.Test;

public class HTMLRendererTest {

	/**
	 * Three markers in document order, each followed by text: the head-height tag, the
	 * head-using-stop tag, and a page break inside a paragraph.
	 */
	private static final String HTML = "<html><body><p>Hallo</p><gnx_head_height><p>Mitte</p>"
			+ "<gnx_head_using_stop_height><p>vorher<gnx_pagebr>nachher</p></body></html>";

	private static BlockViewElement first(BlockViewScanner scanner, int type) {
		for (BlockViewElement e : scanner.getElements()) if (e.getType() == type) return e;
		return null;
	}

	@Test
	public void rendersAndScansMarkers() {
		HTMLRenderer r = new HTMLRenderer(HTML, 300);
		Rectangle bounds = r.getBounds();
		assertTrue(bounds.width > 0 && bounds.width <= 300 && bounds.height > 0);
		BufferedImage img = new BufferedImage(300, bounds.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 300, bounds.height);
		g.setClip(0, 0, 300, bounds.height);
		r.paint(g);
		boolean ink = false;
		// Looks for any non-white pixel in column x = 5, near the left edge where the paragraphs
		// begin.
		for (int y = 0; y < bounds.height; y++) ink |= img.getRGB(5, y) != Color.WHITE.getRGB();
		assertTrue(ink);

		BlockViewScanner scanner = r.getScanner();
		BlockViewElement head = first(scanner, 4), stop = first(scanner, 5), br = first(scanner, 3);
		// The toolkit lookups must return the y of the first element of types 4, 5 and 3 that the
		// scanner found.
		assertEquals(head.getBounds().y, GnxTagsToolkit.findHeadHeightInBlockView(scanner));
		assertEquals(stop.getBounds().y, GnxTagsToolkit.findHeadUsingStopHeightInBlockView(scanner));
		assertEquals(br.getBounds().y, GnxTagsToolkit.findPageReturnsInBlockView(scanner).get(0).y);
		assertTrue(head.getBounds().y < stop.getBounds().y && stop.getBounds().y < br.getBounds().y);
		// the line after the break
		BlockViewElement after = scanner.getElements().lastElement();
		// The last scanned element, the text after the break, must start at or below the break's
		// bottom, which shows the break began a new line.
		assertTrue(after.getBounds().y >= br.getBounds().y + br.getBounds().height);
	}

	@Test
	public void imageIsThereAtFirstPaint() throws Exception {
		BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D rg = red.createGraphics();
		rg.setColor(Color.RED);
		rg.fillRect(0, 0, 20, 20);
		File file = File.createTempFile("gnox", ".png");
		file.deleteOnExit();
		ImageIO.write(red, "png", file);
		HTMLRenderer r = new HTMLRenderer("<html><body><img src=\"" + file.toURI() + "\"></body></html>", 300);
		assertNotNull(first(r.getScanner(), 2));
		BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setClip(0, 0, 300, 100);
		r.paint(g);
		Rectangle at = first(r.getScanner(), 2).getBounds();
		// The centre pixel of the image's recorded bounds must already be red on this first paint,
		// which holds only if the image loaded before painting.
		assertEquals(Color.RED.getRGB(), img.getRGB(at.x + at.width / 2, at.y + at.height / 2));
	}

	@Test
	public void markersMissingGiveMinusOne() {
		BlockViewScanner scanner = new HTMLRenderer("<html><body><p>nur Text</p></body></html>", 300).getScanner();
		assertEquals(-1, GnxTagsToolkit.findHeadHeightInBlockView(scanner));
		assertEquals(-1, GnxTagsToolkit.findHeadUsingStopHeightInBlockView(scanner));
		assertTrue(GnxTagsToolkit.findPageReturnsInBlockView(scanner).isEmpty());
	}

	@Test
	public void narrowerWidthWrapsAndNotifies() {
		StringBuilder sb = new StringBuilder("<html><body><p>");
		for (int i = 0; i < 60; i++) sb.append("Wort ");
		HTMLRenderer r = new HTMLRenderer(sb.append("</p></body></html>").toString(), 600);
		int height = r.getBounds().height;
		final int[] told = { 0 };
		r.getScanner().addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				told[0]++;
			}
		});
		// At 150 instead of 600, the sixty words wrap onto more lines, so the height grows, and
		// the scanner's observers are told exactly once.
		r.setWidth(150);
		assertTrue(r.getBounds().height > height);
		assertTrue(r.getBounds().width <= 150);
		assertEquals(1, told[0]);
	}

	@Test
	public void freeYAvoidsCuttingLines() {
		BlockViewScanner scanner = new HTMLRenderer(HTML, 300).getScanner();
		Rectangle line = scanner.getElements().get(0).getBounds();
		int inside = line.y + line.height / 2;
		// A y in the middle of the first line falls in a used range spanning exactly that line,
		// from its top to its bottom.
		Rectangle used = scanner.getUsedRangeAtY(inside);
		assertEquals(line.y, used.y);
		assertEquals(line.y + line.height, used.y + used.height);
		// A line's top edge counts as free, so asking there gives null.
		assertNull(scanner.getUsedRangeAtY(line.y));
		// Searching back from mid-line with 1000 allowed lands on the line's top.
		assertEquals(line.y, scanner.findNextFreeYBefore(inside, 1000));
		// too far back: the cut stays where it was
		assertEquals(inside, scanner.findNextFreeYBefore(inside, 1));
	}
}
