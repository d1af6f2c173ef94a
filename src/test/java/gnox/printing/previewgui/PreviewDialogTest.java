/*
 * Drives the print preview opened from PrintableTextPaneContainerPanel over a two-page text pane,
 * printing into a PostScript stream service that writes to out. openPreview builds the frame on
 * the event thread, posts the previewDialog call without waiting, and then waits for the window
 * titled "Druckvorschau". The tests press buttons by their labels and check the page label, the
 * page panel width, the PostScript output and the options changed through the settings dialogs.
 * The frame is disposed after each test.
 */
package gnox.printing.previewgui;

import static gnox.TestGui.*;
import static org.junit.Assert.*;

import gnox.printing.ClassicalFootSection;
import gnox.printing.ClassicalHeadSection;
import gnox.printing.OptionsPrintable;
import gnox.printing.PrintableTextPane;
import gnox.printing.PrintableTextPaneContainerPanel;
import gnox.printing.PrintingOptions;
import gnox.printing.SimplePageable;
import gnox.printing.SimplePageableListener;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class PreviewDialogTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private JFrame frame;
	private PrintableTextPaneContainerPanel container;

	@BeforeClass
	public static void englishJdkDialogs() {
		Locale.setDefault(Locale.ENGLISH);
	}

	/** Opens the preview of a two page document, printing into out. */
	private Window openPreview(final boolean withFrame) throws Exception {
		// Takes the first stream print service factory for pageable PostScript; its output goes to
		// out, so printing can be checked as bytes.
		final PrintService service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(out);
		onEdt(new Runnable() {
			public void run() {
				frame = new JFrame("Haupt");
				PrintableTextPane pane = new PrintableTextPane();
				pane.setHtml("<html><body><p>erste Seite<gnx_pagebr>zweite Seite</p></body></html>");
				pane.setHeadSection(new ClassicalHeadSection("Test", "gnox"));
				pane.setFootSection(new ClassicalFootSection());
				container = new PrintableTextPaneContainerPanel();
				container.setTextPane(pane);
				container.setPageFormat(pane.getOptions().getPageFormat());
				frame.add(container);
				frame.pack();
				frame.setVisible(true);
			}
		});
		// previewDialog is posted with invokeLater so the test thread can go on while it runs;
		// withFrame chooses the overload that takes the frame.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (withFrame) container.previewDialog(frame, service);
				else container.previewDialog(service);
			}
		});
		return waitWindow("Druckvorschau");
	}

	private static String site(Window dlg) {
		// Returns the trimmed text of the first label starting with " Seite:", or null when no
		// label does.
		for (JLabel l : all(dlg, JLabel.class))
			if (l.getText().startsWith(" Seite:")) return l.getText().trim();
		return null;
	}

	@After
	public void close() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
	}

	@Test
	public void previewPagesZoomsAndPrints() throws Exception {
		Window dlg = openPreview(true);
		assertEquals("Seite: 1 von 2", site(dlg));
		// Pressing ">>" twice on a two-page document stays on page 2, and "<<" goes back to page
		// 1.
		press(button(dlg, ">>"));
		press(button(dlg, ">>"));
		flush();
		assertEquals("Seite: 2 von 2", site(dlg));
		press(button(dlg, "<<"));
		flush();
		assertEquals("Seite: 1 von 2", site(dlg));
		PrintPagePanel page = all(dlg, PrintPagePanel.class).get(0);
		int width = page.getPreferredSize().width;
		// "+" widens the page panel, and two presses of "-" make it narrower than at the start.
		press(button(dlg, "+"));
		flush();
		assertTrue(page.getPreferredSize().width > width);
		press(button(dlg, "-"));
		press(button(dlg, "-"));
		flush();
		assertTrue(page.getPreferredSize().width < width);

		// Starting the print closes the dialog; the output must be PostScript holding page 2 and
		// no page 3.
		press(button(dlg, "Druckvorgang starten"));
		waitGone(dlg);
		String ps = out.toString("ISO-8859-1");
		assertTrue(ps.startsWith("%!PS"));
		assertTrue(ps.contains("%%Page: 2 2") && !ps.contains("%%Page: 3"));

		// a printable without a first page keeps the panel on page 0
		PrintPagePanel empty = new PrintPagePanel(new SimplePageable(new OptionsPrintable() {
			public int print(Graphics g, PageFormat pf, int i) {
				return NO_SUCH_PAGE;
			}

			public void onOptionsChanged() {
			}
		}) {
			public int getNumberOfPages() {
				return 0;
			}
		});
		empty.setSize(50, 50);
		empty.paint(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals(0, empty.getPage());
	}

	@Test
	public void settingsPopupOpensItsDialogs() throws Exception {
		Window dlg = openPreview(false);
		PrintPreviewPanel preview = all(dlg, PrintPreviewPanel.class).get(0);
		SimplePageable pageable = (SimplePageable) preview.getPageable();
		PrintingOptions options = pageable.getPrintable().getOptions();
		final List<String> events = new ArrayList<String>();
		pageable.addListener(new SimplePageableListener() {
			public void simplePageableChanged(SimplePageable pg, String t) {
				events.add(t);
			}
		});
		// The settings popup must be open before the zoom, page setup and printer buttons can be
		// pressed.
		press(button(dlg, "Einstellungen für diesen Druck"));
		flush();

		press(button(dlg, "Zoomdruck"));
		// The zoom dialog also carries the title "Druckvorschau" and is looked up with dlg passed
		// along.
		final Window zoom = waitWindow("Druckvorschau", dlg);
		assertEquals(1, all(zoom, PageZoomConfPanel.class).size());
		onEdt(new Runnable() {
			public void run() {
				all(zoom, JCheckBox.class).get(0).setSelected(false);
				all(zoom, JComboBox.class).get(0).setSelectedItem("140");
			}
		});
		press(button(zoom, "Übernehmen"));
		waitGone(zoom);
		assertEquals(1.4, options.getZoom(), 1e-9);
		assertFalse(options.isZoomSnapping());

		press(button(dlg, "Seite einrichten"));
		// Choosing Landscape in the JDK page setup must change the options' format and send
		// OPTIONS_CHANGED.
		Window setup = waitWindow("Page Setup");
		press(button(setup, "Landscape"));
		press(button(setup, "OK"));
		waitGone(setup);
		assertEquals(PageFormat.LANDSCAPE, options.getPageFormat().getOrientation());
		assertTrue(events.contains("OPTIONS_CHANGED"));

		// Events are cleared so that cancelling the printer dialog can be shown to send none.
		events.clear();
		press(button(dlg, "Druckereinstellungen"));
		Window printer = waitWindow("Print");
		press(button(printer, "Cancel"));
		waitGone(printer);
		assertTrue(events.isEmpty());

		// Closing without printing must leave out empty.
		press(button(dlg, "Schliessen"));
		waitGone(dlg);
		assertEquals(0, out.size());
	}
}
