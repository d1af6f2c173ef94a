package gnox.gui;

import javax.swing.text.html.HTML;

public class GnxHTML {
	
	public static class GnxTag extends HTML.Tag {

		protected GnxTag(String id) {
			// Subclassed because the HTML.Tag constructor is protected.
			super(id);
		}
		
		/**
		 * This tag represent a position the notepad should print a new page.
		 * It is like the <br> tag.
		 */
		public static final GnxTag GNX_PAGEBR 		= new GnxTag("gnx_pagebr");
		
	}
	
}
