/*
 * Opens PasswordDialog's modal prompt on a background thread and checks the string it returns for
 * each way of leaving it: Weiter, Enter in the field, Abbrechen, and closing the window. Each test
 * finds the dialog by its title and answers it through the event thread.
 */
package gnox.gui;

import static gnox.TestGui.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JPasswordField;

import org.junit.Test;

public class PasswordDialogTest {

	private Future<String> ask(final Dialog parent) {
		return inBackground(new Callable<String>() {
			public String call() {
				// The cast picks the Frame overload for a null owner. "geheim" is the text the
				// field starts with, which Weiter returns untouched.
				if (parent != null) return PasswordDialog.showDialog(parent, "Bitte Passwort", "geheim");
				return PasswordDialog.showDialog((Frame) null, "Bitte Passwort", "geheim");
			}
		});
	}

	@Test
	public void weiterReturnsPassword() throws Exception {
		Future<String> answer = ask(null);
		press(button(waitWindow("Passwort"), "Weiter"));
		assertEquals("geheim", answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void enterReturnsTypedPassword() throws Exception {
		JDialog owner = new JDialog();
		Future<String> answer = ask(owner);
		final JPasswordField field = all(waitWindow("Passwort"), JPasswordField.class).get(0);
		onEdt(new Runnable() {
			public void run() {
				field.setText("neu");
				// postActionEvent fires the field's action as Enter would, after the preset text
				// has been replaced.
				field.postActionEvent();
			}
		});
		assertEquals("neu", answer.get(10, TimeUnit.SECONDS));
		owner.dispose();
	}

	@Test
	public void abbrechenAndClosingReturnNull() throws Exception {
		Future<String> answer = ask(null);
		press(button(waitWindow("Passwort"), "Abbrechen"));
		assertNull(answer.get(10, TimeUnit.SECONDS));

		answer = ask(null);
		final Window dlg = waitWindow("Passwort");
		onEdt(new Runnable() {
			public void run() {
				// Sends the close event a window manager would send, which must give null just as
				// Abbrechen does.
				dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertNull(answer.get(10, TimeUnit.SECONDS));
	}
}
