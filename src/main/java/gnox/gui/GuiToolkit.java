package gnox.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GuiToolkit {
	
	/**
	 * Java's logical font names, which map to some physical font on every platform.
	 */
	public static final String[] LOGICAL_FONT_FAMILYS = {
		"Serif",
		"SansSerif",
		"Monospaced",
		"Dialog",
		"DialogInput"
	};
	
	public static boolean isLogicalFontFamily(String family) {
		for (int i = 0; i < LOGICAL_FONT_FAMILYS.length; i++)
			if (LOGICAL_FONT_FAMILYS[i].equals(family))
				return true;
		return false;
	}
	
	/**
	 * Create a component which is able to represent a string
	 * in a GUI-context. If the text is one line, then the
	 * JLabel-component is enough, but if you use a multiline
	 * string you have to use a JTextArea.
	 */
	public static JComponent createTextComponent(String string) {
		// A JTextArea keeps the line breaks of the string, which a plain JLabel would not show.
		JTextArea text = new JTextArea(string);
		text.setEditable(false);
		text.setBorder(new CompoundBorder(new LineBorder(Color.GRAY, 1, true), new EmptyBorder(3, 3, 3, 3)));
		return text;
	}

	/**
	 * Show a simple message box to the user. Just like JOptionPane.showMessageDialog
	 * but the string to be shown is converted to a JTextArea component, so that
	 * it is possible to use multiline strings
	 */
	public static void msgBox(Component parent, String message, String title, int msgtyp) {
		JOptionPane.showMessageDialog(parent, createTextComponent(message), title, msgtyp);
	}
	
	/**
	 * Asks the user a question. You can choose the question string and the
	 * title of the dialog. The question dialog offers two options: Yes and
	 * No. The function returns True if the user selected Yes and False
	 * otherwise. It does NOT show a cancle button or anything
	 * like that.
	 */
	public static boolean questionBox(Component parent, String message, String title) {
		int answer = JOptionPane.showConfirmDialog(parent, createTextComponent(message), title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Closing the dialog without choosing counts as No.
		if (answer == JOptionPane.YES_OPTION) return true;
		return false;
	}
	
	public static void centerFrame(Component frame) {
		int x = Toolkit.getDefaultToolkit().getScreenSize().width;
		int y = Toolkit.getDefaultToolkit().getScreenSize().height;
		Dimension size = frame.getSize();
		// Width is clamped to the screen, while an oversize height becomes the screen height minus
		// 100. On a 1024x768 screen an 800x900 frame gets size 800x668 at (112, 50).
		if (size.width > x) size.width = x;
		if (size.height > y) size.height = y-100;
		x = x/2 - size.width/2;
		y = y/2 - size.height/2;
		frame.setLocation(x, y);
		// The size is set again so that a clamped size takes effect.
		frame.setSize(size);
	}
	
	public static Frame findGrandParentFrame(Component cmp) {
		Component parent = cmp;
		// The search starts at the parent, so cmp itself is never returned.
		do {
			parent = parent.getParent();
		} while (!(parent instanceof Frame) && parent != null);
		if (parent == null) return null;
		return (Frame) parent;
	}
	
	public static Dialog findGrandParentDialog(Component cmp) {
		Component parent = cmp;
		do {
			parent = parent.getParent();
		} while (!(parent instanceof Dialog) && parent != null);
		if (parent == null) return null;
		return (Dialog) parent;
	}
	
	public static boolean disposeGrandParent(Component cmp) {
		// The dialog is looked for first, so a dialog nested in a frame closes rather than the
		// frame. Returns false when neither is found.
		Dialog dlg = findGrandParentDialog(cmp);
		if (dlg != null) {
			dlg.dispose();
			return true;			
		} else {
			Frame frm = findGrandParentFrame(cmp);
			if (frm != null) {
				frm.dispose();
				return true;
			}
		}
		return false;
	}

}
