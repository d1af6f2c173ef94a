package gnox.gui.text.html;

/**
 * This is just a dummy element to add attributes to.
 */
public class GnxHeadHeightView extends javax.swing.text.html.InlineView{
    /**
     * This renders like an inline view; BlockViewScanner tells it apart by its class and records
     * it as type 4.
     */
    public GnxHeadHeightView(javax.swing.text.Element elem){
        super(elem);
    }
}
