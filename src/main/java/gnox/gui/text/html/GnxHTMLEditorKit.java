/*
 * An HTML editor kit whose view factory builds custom views for three custom tag names and leaves
 * every other element to the standard HTML factory.
 */
package gnox.gui.text.html;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/** This is a HTMLEditorKit with own views in case of encountering
 * own GNOXfile HTML elements.
 */
public class GnxHTMLEditorKit extends HTMLEditorKit {
    /**
     * Static, so every kit shares one stateless factory.
     */
    private static final ViewFactory defaultFactory =
            new GnxHTMLFactory();
    public ViewFactory getViewFactory() {
        return defaultFactory;
    }
    
    public static class GnxHTMLFactory extends HTMLFactory {
        
        
        /**
         * Creates a view from an element.
         */
        public View create(Element elem) {
            // Only elements whose name attribute is an HTML tag are checked, and their names are
            // compared ignoring case.
            Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
            if (o instanceof HTML.Tag) {
                if (elem.getName().equalsIgnoreCase("GNX_PAGEBR")) {
                    return new GnxPageBrView(elem);
                } else if (elem.getName().equalsIgnoreCase("GNX_HEAD_HEIGHT")) {
                    return new GnxHeadHeightView(elem);
                } else if (elem.getName().equalsIgnoreCase("GNX_HEAD_USING_STOP_HEIGHT")) {
                    // The view for this tag name is the head-using-end view.
                    return new GnxHeadUsingEndView(elem);
                }
            }
            return super.create(elem);
        }
        
        
    }
}
