package gnox.gui.text.html;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.ImageView;

/**
 * A GnxHTMLFactory whose image views load their images synchronously, so an
 * image is there when the HTMLRenderer paints a page for print.
 */
public class SyncImgLoadingGnxHTMLFactory extends GnxHTMLEditorKit.GnxHTMLFactory {
    
    public View create(Element elem) {
        View view = super.create(elem);
        if (view instanceof ImageView) {
            ((ImageView) view).setLoadsSynchronously(true);
        }
        return view;
    }
}
