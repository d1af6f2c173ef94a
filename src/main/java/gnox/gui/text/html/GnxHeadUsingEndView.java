package gnox.gui.text.html;

import javax.swing.text.html.InlineView;

/**
 * This is just a dummy element to add attributes to.
 */
public class GnxHeadUsingEndView extends InlineView{
    /**
     * This is created for GNX_HEAD_USING_STOP_HEIGHT elements; BlockViewScanner records it as type
     * 5.
     */
    public GnxHeadUsingEndView(javax.swing.text.Element elem){
        super(elem);
    }
}
