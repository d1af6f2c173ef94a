/*
 * Checks PageZoomConfPanel shown in a dialog over a PrintingOptions. Its combo box shows the zoom
 * and its checkbox the snapping, and only the apply button writes them back; both buttons close
 * the dialog.
 */
package gnox.printing.previewgui;

import static gnox.TestGui.*;
import static org.junit.Assert.*;

import gnox.printing.PrintingOptions;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

public class PageZoomConfPanelTest {

	private JDialog dlg;
	private PageZoomConfPanel panel;

	private void show(final PrintingOptions options) throws Exception {
		// Builds the dialog on the event thread; the fields are read later from the test thread.
		onEdt(new Runnable() {
			public void run() {
				dlg = new JDialog();
				panel = new PageZoomConfPanel(options);
				dlg.add(panel);
				dlg.pack();
				dlg.setVisible(true);
			}
		});
	}

	@Test
	public void applyStoresZoomAndSnapping() throws Exception {
		PrintingOptions options = new PrintingOptions();
		options.setZoom(1.25);
		show(options);
		final JComboBox zoom = all(panel, JComboBox.class).get(0);
		JCheckBox snap = all(panel, JCheckBox.class).get(0);
		// Zoom 1.25 with snapping on is shown as "120", and the combo box stays disabled until
		// snapping is cleared.
		assertEquals("120", zoom.getSelectedItem());
		assertTrue(snap.isSelected() && !zoom.isEnabled());
		press(snap);
		flush();
		assertTrue(zoom.isEnabled());
		onEdt(new Runnable() {
			public void run() {
				zoom.setSelectedItem("60");
			}
		});
		// Applying after choosing "60" stores 0.6 with snapping off; the test waits until the
		// dialog is gone before reading the options.
		press(button(panel, "Übernehmen"));
		waitGone(dlg);
		assertEquals(0.6, options.getZoom(), 1e-9);
		assertFalse(options.isZoomSnapping());
	}

	@Test
	public void closeLeavesOptionsAlone() throws Exception {
		PrintingOptions options = new PrintingOptions();
		show(options);
		onEdt(new Runnable() {
			public void run() {
				all(panel, JComboBox.class).get(0).setSelectedItem("200");
				all(panel, JCheckBox.class).get(0).setSelected(false);
			}
		});
		// After changes made in the panel are closed away, the zoom stays 1 and snapping stays on.
		press(button(panel, "Schließen"));
		waitGone(dlg);
		assertEquals(1.0, options.getZoom(), 0);
		assertTrue(options.isZoomSnapping());
	}
}
