package gnox.gui.text.html;

import java.awt.Rectangle;

/**
 * One leaf view found by the BlockViewScanner: its allocation, its document
 * offsets and its type (1 inline, 2 image, 3 page break, 4 head height,
 * 5 head using end).
 */
public class BlockViewElement {
    
    private Rectangle bounds = new Rectangle(0,0,0,0);
    private int startOffset = 0;
    private int endOffset = 0;
    private int type = 0;
    
    public Rectangle getBounds() {
        return bounds;
    }
    
    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }
    
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }
    
    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
}
