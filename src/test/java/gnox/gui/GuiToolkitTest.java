/*
 * Tests GuiToolkit's static helpers against real windows. Modal message and question boxes are
 * opened on background threads and answered by pressing their buttons. Frames are centred and cut
 * down to the screen size. The grand-parent lookups and the dispose helper are checked on a shown
 * frame and dialog. The class needs a display, since it reads the screen size and waits for
 * showing windows by title.
 */
package gnox.gui;

import static gnox.TestGui.*;
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.Test;

public class GuiToolkitTest {

	/**
	 * questionBox blocks until it is answered, so it runs on a daemon thread and the Future
	 * carries the answer back.
	 */
	private static Future<Boolean> question() {
		return inBackground(new Callable<Boolean>() {
			public Boolean call() {
				return GuiToolkit.questionBox(null, "Wirklich?", "Frage");
			}
		});
	}

	@Test
	public void messageAndQuestionBoxes() throws Exception {
		inBackground(new Callable<Void>() {
			public Void call() {
				GuiToolkit.msgBox(null, "Zeile 1\nZeile 2", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
		});
		Window msg = waitWindow("Hinweis");
		// The message is shown in a JTextArea, which keeps the line break.
		assertEquals("Zeile 1\nZeile 2", all(msg, JTextArea.class).get(0).getText());
		press(all(msg, JButton.class).get(0));
		waitGone(msg);

		Future<Boolean> answer = question();
		// The first button answers yes and gives true; the second button, pressed on a new box,
		// gives false.
		press(all(waitWindow("Frage"), JButton.class).get(0));
		assertTrue(answer.get(10, TimeUnit.SECONDS));
		answer = question();
		press(all(waitWindow("Frage"), JButton.class).get(1));
		assertFalse(answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void centersAndClampsFrames() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame frame = new JFrame();
		frame.setSize(200, 100);
		GuiToolkit.centerFrame(frame);
		// A 200 by 100 frame centred on the screen gives x = width/2 - 100 and y = height/2 - 50.
		assertEquals(screen.width / 2 - 100, frame.getX());
		assertEquals(screen.height / 2 - 50, frame.getY());
		frame.setSize(screen.width + 50, screen.height + 50);
		GuiToolkit.centerFrame(frame);
		// A frame larger than the screen is cut to the screen width and to the screen height less
		// 100.
		assertEquals(new Dimension(screen.width, screen.height - 100), frame.getSize());
		frame.dispose();
	}

	@Test
	public void findsAndDisposesGrandParents() throws Exception {
		final JFrame frame = new JFrame();
		final JDialog dialog = new JDialog(frame);
		final JLabel inFrame = new JLabel(), inDialog = new JLabel();
		JPanel panel = new JPanel();
		panel.add(inFrame);
		frame.add(panel);
		dialog.add(inDialog);
		onEdt(new Runnable() {
			public void run() {
				frame.pack();
				dialog.pack();
				frame.setVisible(true);
				dialog.setVisible(true);
			}
		});
		assertSame(frame, GuiToolkit.findGrandParentFrame(inFrame));
		assertNull(GuiToolkit.findGrandParentDialog(inFrame));
		assertSame(dialog, GuiToolkit.findGrandParentDialog(inDialog));
		// The search starts above the component, so a frame asked about itself finds no frame over
		// it.
		assertNull(GuiToolkit.findGrandParentFrame(frame));
		// A label in no window has nothing to dispose, so the result is false.
		assertFalse(GuiToolkit.disposeGrandParent(new JLabel()));
		assertTrue(GuiToolkit.disposeGrandParent(inDialog));
		assertFalse(dialog.isDisplayable());
		assertTrue(frame.isDisplayable());
		assertTrue(GuiToolkit.disposeGrandParent(inFrame));
		assertFalse(frame.isDisplayable());
		assertTrue(GuiToolkit.isLogicalFontFamily("SansSerif"));
		assertFalse(GuiToolkit.isLogicalFontFamily("Arial"));
	}
}
