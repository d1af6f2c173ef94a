/*
 * Serves the printing tests as a Graphics2D that paints one page into a white image sized by the
 * PageFormat and records each String passed to drawString. print builds the image, runs the
 * Printable for one page index and keeps its return code. The tests then inspect texts, result and
 * rowsOf. doc and lines build the HTML input for those tests.
 */
package gnox.printing;

import gnox.gui.adaptergraphics.AdapterGraphics;
import gnox.gui.text.html.NoLogicalFontsHTMLEditorKit;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.html.HTMLDocument;

/**
 * One printed page: the picture of it and the strings drawn on it.
 */
public class PageShot extends AdapterGraphics {

	public final BufferedImage image;
	public final List<String> texts = new ArrayList<String>();
	/**
	 * The Printable's answer for the page, either Printable.PAGE_EXISTS or Printable.NO_SUCH_PAGE.
	 */
	public int result;

	private PageShot(BufferedImage image) {
		super(image.createGraphics());
		this.image = image;
	}

	public static PageShot print(Printable p, PageFormat pf, int page) throws Exception {
		// Page width and height in points are cut to whole pixels, so one image pixel stands for
		// one point.
		PageShot g = new PageShot(new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(),
				BufferedImage.TYPE_INT_RGB));
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, g.image.getWidth(), g.image.getHeight());
		// Filling first makes unpainted areas compare as white. The clip is set because the
		// graphics of a fresh image has none, and painting code may read getClipBounds.
		g.setClip(0, 0, g.image.getWidth(), g.image.getHeight());
		g.result = p.print(g, pf, page);
		return g;
	}

	public static HTMLDocument doc(String body) throws Exception {
		NoLogicalFontsHTMLEditorKit kit = new NoLogicalFontsHTMLEditorKit();
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		// The body is wrapped in html and body tags and parsed at offset 0 into an empty document
		// of the kit.
		kit.read(new StringReader("<html><body>" + body + "</body></html>"), doc, 0);
		return doc;
	}

	public static String lines(int from, int to) {
		StringBuilder sb = new StringBuilder();
		// For example, lines(1, 3) gives two paragraphs, Zeile 1 and Zeile 2; the upper bound is
		// excluded.
		for (int i = from; i < to; i++) sb.append("<p>Zeile ").append(i).append("</p>");
		return sb.toString();
	}

	@Override
	public void drawString(String s, int x, int y) {
		// Strings are trimmed only in the record, so tests compare plain words, while the
		// untrimmed string is still drawn.
		texts.add(s.trim());
		super.drawString(s, x, y);
	}

	@Override
	public void drawString(String s, float x, float y) {
		texts.add(s.trim());
		super.drawString(s, x, y);
	}

	/** The first and last row holding a pixel of that colour, or null. */
	public int[] rowsOf(Color c) {
		int first = -1, last = -1;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) & 0xFFFFFF) == (c.getRGB() & 0xFFFFFF)) {
					if (first < 0) first = y;
					last = y;
				}
		// With no matching pixel, first stays -1 and null is returned; otherwise the pair holds
		// the first and last matching rows, both inclusive.
		return first < 0 ? null : new int[] { first, last };
	}
}
