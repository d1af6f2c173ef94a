/*
 * Checked exception signalling that a page count is unknown; the preview panel's constructor can
 * throw it.
 */
package gnox.printing;

public class UnknownPageNumException extends Exception {

	public UnknownPageNumException() {
		super("Unknown Number of Pages");
	}
}
