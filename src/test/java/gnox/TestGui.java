package gnox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives real windows in tests: finds them and their components, presses
 * buttons on the event thread and waits for the result.
 */
public class TestGui {

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits until the event thread has done what was queued before. */
	public static void flush() throws Exception {
		onEdt(new Runnable() {
			public void run() {
			}
		});
	}

	/** Runs a call that blocks in a modal dialog on a thread of its own; its answer comes later. */
	public static <T> FutureTask<T> inBackground(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task;
	}

	/** Presses the button later on the event thread, so a modal dialog it opens doesn't block the test. */
	public static void press(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	public static Window waitWindow(String title) throws Exception {
		return waitWindow(title, null);
	}

	/** Waits for a showing window of that title other than the one given. */
	public static Window waitWindow(String title, Window other) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle()
						: w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && w != other && title.equals(t)) return w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	public static void waitGone(Window w) throws Exception {
		for (int i = 0; i < 100 && w.isShowing(); i++) Thread.sleep(100);
		if (w.isShowing()) throw new AssertionError("still showing: " + w);
		flush();
	}

	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText().trim())) return b;
		throw new AssertionError("no button " + text);
	}

	public static <T> java.util.List<T> all(Container c, Class<T> type) {
		java.util.List<T> res = new java.util.ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) res.add(type.cast(k));
			if (k instanceof Container) res.addAll(all((Container) k, type));
		}
		return res;
	}
}
