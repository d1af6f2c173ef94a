/*
 * Callback that PrintableHTML calls on every registered listener after it has rebuilt its page
 * separator list.
 */
package gnox.printing;

public interface PrintableHTMLListener {

	public void pageSeperatorsChanged();
	
}
