/*
 * Checks PrintableTextPane and the document and editor kit that replace logical font families. The
 * first test loads HTML and compares the preferred width with the page width times the usable
 * zoom. It then paints the pane into an image to count grey separator rows at the right edge, and
 * finally prints it through PageShot. The second test inserts text with several families into a
 * NoLogicalFontsHTMLDocument and reads back the stored family.
 */
package gnox.printing;

import static org.junit.Assert.*;

import gnox.gui.text.html.NoLogicalFontsHTMLDocument;
import gnox.gui.text.html.NoLogicalFontsHTMLEditorKit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.StringReader;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

public class PrintableTextPaneTest {

	@Test
	public void showsHtmlAtPageWidthWithSeparators() throws Exception {
		PrintableTextPane pane = new PrintableTextPane();
		pane.setHtml("<html><body><p style=\"font-family: SansSerif\">oben<gnx_pagebr>unten</p></body></html>");
		assertTrue(pane.getDocument() instanceof NoLogicalFontsHTMLDocument);
		// A SansSerif paragraph is stored as Arial in the pane's document.
		assertEquals("Arial", StyleConstants.getFontFamily(
				pane.getStyledDocument().getCharacterElement(1).getAttributes()));
		PrintingOptions options = pane.getOptions();
		// The expected width is the imageable width scaled by getUseableZoom, cut to int in the
		// same way.
		int width = (int) (options.getPageFormat().getImageableWidth() * options.getUseableZoom());
		assertEquals(width, pane.getPreferredSize().width);
		// The pane is sized to its preferred size so the image below gets a width and height to
		// paint into.
		pane.setSize(pane.getPreferredSize());

		BufferedImage img = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setClip(0, 0, img.getWidth(), img.getHeight());
		pane.paint(g);
		int lines = 0;
		// Counts rows in the last column painted LIGHT_GRAY. Two are expected for a text with one
		// gnx_pagebr tag, and one of them is row 0.
		for (int y = 0; y < img.getHeight(); y++)
			if (img.getRGB(img.getWidth() - 1, y) == Color.LIGHT_GRAY.getRGB()) lines++;
		assertEquals(2, lines);
		assertEquals(Color.LIGHT_GRAY.getRGB(), img.getRGB(img.getWidth() - 1, 0));
		assertTrue(pane.scanBounds().width > 0 && pane.scanBounds().width <= width);

		// prepareForPrinting is called before printing; the two-page text yields page index 1 and
		// gives NO_SUCH_PAGE at index 2.
		pane.prepareForPrinting();
		assertEquals(Printable.PAGE_EXISTS, PageShot.print(pane, options.getPageFormat(), 1).result);
		assertEquals(Printable.NO_SUCH_PAGE, PageShot.print(pane, options.getPageFormat(), 2).result);
	}

	@Test
	public void onlyLogicalFamiliesAreReplaced() throws Exception {
		NoLogicalFontsHTMLDocument doc = new NoLogicalFontsHTMLDocument();
		SimpleAttributeSet serif = new SimpleAttributeSet();
		StyleConstants.setFontFamily(serif, "Serif");
		SimpleAttributeSet verdana = new SimpleAttributeSet();
		StyleConstants.setFontFamily(verdana, "Verdana");
		doc.insertString(0, "ab", serif);
		doc.insertString(2, "cd", verdana);
		// Serif, a logical family, is stored as Arial, while Verdana is kept.
		assertEquals("Arial", StyleConstants.getFontFamily(doc.getCharacterElement(0).getAttributes()));
		assertEquals("Verdana", StyleConstants.getFontFamily(doc.getCharacterElement(3).getAttributes()));
		// a set without a family leaves the text's family
		SimpleAttributeSet bold = new SimpleAttributeSet();
		StyleConstants.setBold(bold, true);
		// With replace set to false, a set holding only bold adds bold and keeps Verdana.
		doc.setCharacterAttributes(2, 2, bold, false);
		assertEquals("Verdana", StyleConstants.getFontFamily(doc.getCharacterElement(3).getAttributes()));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(3).getAttributes()));
		// the kit hands its family to its documents
		NoLogicalFontsHTMLEditorKit kit = new NoLogicalFontsHTMLEditorKit("Verdana");
		HTMLDocument html = (HTMLDocument) kit.createDefaultDocument();
		kit.read(new StringReader("<html><body><p style=\"font-family: Serif\">ab</p></body></html>"), html, 0);
		assertEquals("Verdana", StyleConstants.getFontFamily(html.getCharacterElement(1).getAttributes()));
	}
}
