package gnox.gui.text.html;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.InlineView;

/**
 * View of the <gnx_pagebr> element. Like the <br> tag it forces a line
 * break after itself, so the text that follows starts on a new line, where
 * the next page begins; BlockViewScanner records it as type 3.
 */
public class GnxPageBrView extends InlineView {
    
    public GnxPageBrView(Element elem) {
        super(elem);
    }
    
    public int getBreakWeight(int axis, float pos, float len) {
        if (axis == View.X_AXIS) {
            return ForcedBreakWeight;
        }
        return super.getBreakWeight(axis, pos, len);
    }
}
