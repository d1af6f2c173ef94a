/*
 * Each test drives one control directly and checks what it shows: combo box item counts, field
 * texts after a focus change, visibility toggles, or pixel colours of a painted image. Only the
 * time field test shows a frame, because focus moves need a showing window. The other tests work
 * on components that are never shown.
 */
package gnox.gui;

import static gnox.TestGui.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

/** The small controls: date chooser, time field, flasher, shaded panel. */
public class ControlsTest {

	/**
	 * The month is zero-based, so callers pass Calendar constants such as Calendar.FEBRUARY rather
	 * than 2.
	 */
	private static Calendar day(int year, int month, int day) {
		return new GregorianCalendar(year, month, day);
	}

	@Test
	public void dateChooserKeepsDateAndFollowsMonthLength() throws Exception {
		final SimpleDateChooser chooser = new SimpleDateChooser();
		chooser.setDate(day(2024, Calendar.FEBRUARY, 29).getTime());
		Calendar got = new GregorianCalendar();
		got.setTime(chooser.getDate());
		assertEquals(2024, got.get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, got.get(Calendar.MONTH));
		assertEquals(29, got.get(Calendar.DAY_OF_MONTH));
		// all returns components depth first in container order, so index 0 is taken as the day
		// combo and index 1 as the month combo. Reordering the chooser's children would change
		// these lookups.
		JComboBox days = all(chooser, JComboBox.class).get(0);
		JComboBox months = all(chooser, JComboBox.class).get(1);
		// 2024 is a leap year, so February lists the days 1 to 29.
		assertEquals(29, days.getItemCount());

		chooser.setDate(day(2023, Calendar.JANUARY, 31).getTime());
		assertEquals(31, days.getItemCount());
		// Switching 31 January to April shrinks the list to 30 days, and the chosen day must move
		// from 31 to the last valid day, 30.
		months.setSelectedIndex(Calendar.APRIL);
		assertEquals(30, days.getItemCount());
		got.setTime(chooser.getDate());
		assertEquals(Calendar.APRIL, got.get(Calendar.MONTH));
		assertEquals(30, got.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void timeFieldCleansMillisecondsOnFocusLoss() throws Exception {
		final TimeField time = new TimeField();
		final JFrame frame = new JFrame();
		onEdt(new Runnable() {
			public void run() {
				frame.add(time);
				frame.pack();
				frame.setVisible(true);
			}
		});
		final java.util.List<JFormattedTextField> fields = all(time, JFormattedTextField.class);
		assertEquals(4, fields.size());
		for (JFormattedTextField f : fields) assertEquals("0", f.getText());
		final JFormattedTextField ms = fields.get(3);
		// Each pair is the typed text and the text expected after focus leaves. "12ab" keeps its
		// leading digits as 12, text not starting with a digit gives 0, 5000 is capped to 999, and
		// -7 gives 0.
		String[][] cases = { { "12ab", "12" }, { "ab12", "0" }, { "5000", "999" }, { "-7", "0" } };
		for (final String[] c : cases) {
			onEdt(new Runnable() {
				public void run() {
					ms.requestFocusInWindow();
				}
			});
			// Waits up to 50 times 50 ms for focus to arrive, since requestFocusInWindow only asks
			// for focus and the change happens later on the event thread.
			for (int i = 0; i < 50 && !ms.isFocusOwner(); i++) Thread.sleep(50);
			onEdt(new Runnable() {
				public void run() {
					ms.setText(c[0]);
					fields.get(0).requestFocusInWindow();
				}
			});
			// read on the event thread: setText empties the field before it fills it
			final String[] text = { c[0] };
			// Polls for up to 2.5 s until the text differs from what was typed, since the
			// correction runs after the focus-lost event.
			for (int i = 0; i < 50 && text[0].equals(c[0]); i++) {
				Thread.sleep(50);
				onEdt(new Runnable() {
					public void run() {
						text[0] = ms.getText();
					}
				});
			}
			assertEquals(c[1], text[0]);
		}
		frame.dispose();
	}

	@Test
	public void flasherHidesAndShowsCountTimes() {
		final int[] hidden = { 0 };
		JPanel panel = new JPanel() {
			public void setVisible(boolean v) {
				if (!v) hidden[0]++;
				super.setVisible(v);
			}
		};
		panel.setVisible(true);
		// The instance initializer sets the count and the sleep time before run is called on this
		// thread. Three flashes must call setVisible(false) three times and leave the panel
		// visible.
		new ComponentFlasher(panel) {
			{
				setCount(3);
				setSleepTime(10);
			}
		}.run();
		assertEquals(3, hidden[0]);
		assertTrue(panel.isVisible());
	}

	@Test
	public void shadedPanelDrawsShadowsUnderChildren() {
		ShadedChildrenPanel panel = new ShadedChildrenPanel();
		panel.setLayout(null);
		panel.setBackgroundColor(Color.RED);
		panel.setShadowColor(Color.BLUE);
		panel.setShadowThickness(3);
		panel.setSize(100, 100);
		Component child = new JPanel();
		child.setBackground(Color.WHITE);
		child.setBounds(10, 10, 50, 20);
		panel.add(child);
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.createGraphics();
		g.setClip(0, 0, 100, 100);
		panel.paint(g);
		assertEquals(Color.RED.getRGB(), img.getRGB(5, 5));
		// the shadow starts thickness below and right of the child
		assertEquals(Color.RED.getRGB(), img.getRGB(61, 12));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(61, 13));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(62, 32));
		// The child covers x 10 to 59 and y 10 to 29, so with thickness 3 the shadow spans x 13 to
		// 62 and y 13 to 32. (62, 32) is its last corner, and (64, 34) is back on the red
		// background.
		assertEquals(Color.RED.getRGB(), img.getRGB(64, 34));
	}
}
