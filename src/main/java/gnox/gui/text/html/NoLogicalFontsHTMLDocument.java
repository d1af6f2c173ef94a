package gnox.gui.text.html;

import gnox.gui.GuiToolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/** This class here has nearly the same functionality as the HTMLDocument but
 * replaces logical font family names like 'sans-serif' by the replacing
 * font family.
 */
public class NoLogicalFontsHTMLDocument extends HTMLDocument {
    
    public NoLogicalFontsHTMLDocument() {
        // Each constructor sets "Arial" because the field has no initializer.
        replacingFontFamily = "Arial";
    }
    
    public NoLogicalFontsHTMLDocument(StyleSheet styles) {
        super(styles);
        replacingFontFamily = "Arial";
    }
    
    public NoLogicalFontsHTMLDocument(Content c, StyleSheet styles){
        super(c,styles);
        replacingFontFamily = "Arial";
    }
    
    /**
     * Only mutable sets are changed, and they are changed in place, so the caller's set is
     * altered. Immutable sets and null pass through untouched.
     */
    private void removeLogicalFontsFrom(AttributeSet attrs) {
        if ( attrs instanceof MutableAttributeSet &&
                GuiToolkit.isLogicalFontFamily(
                StyleConstants.getFontFamily(attrs) ) ) {
            StyleConstants.setFontFamily((MutableAttributeSet)attrs, getReplacingFontFamily());
        }
    }
    
    /**
     * Every path that brings attributes into the document filters them before the superclass
     * stores them. A set applied to existing text is filtered only if it names a family, so the
     * text keeps its own family otherwise.
     */
    public void setCharacterAttributes(int offset, int length, AttributeSet attrs, boolean replace) {
        if (attrs.isDefined(StyleConstants.FontFamily)) removeLogicalFontsFrom(attrs);
        super.setCharacterAttributes(offset, length, attrs, replace);
    }
    
    public void setParagraphAttributes(int offset, int length, AttributeSet attrs, boolean replace) {
        if (attrs.isDefined(StyleConstants.FontFamily)) removeLogicalFontsFrom(attrs);
        super.setParagraphAttributes(offset, length, attrs, replace);
    }
    
    public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException {
        removeLogicalFontsFrom(attrs);
        super.insertString(offs, text,attrs);
    }
    
    protected void insertUpdate(AbstractDocument.DefaultDocumentEvent chng, AttributeSet attr) {
        removeLogicalFontsFrom(attr);
        super.insertUpdate(chng,attr);
    }
    
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        removeLogicalFontsFrom(attrs);
        super.replace(offset,length,text,attrs);
    }
    
    /**
     * Element creation is filtered too, so elements carry the replacement family whichever path
     * built them.
     */
    protected Element createBranchElement(Element parent, AttributeSet a) {
        removeLogicalFontsFrom(a);
        return super.createBranchElement(parent,a);
    }
    
    protected Element createLeafElement(Element parent, javax.swing.text.AttributeSet a, int p0, int p1){
        removeLogicalFontsFrom(a);
        return super.createLeafElement(parent,a,p0,p1);
    }
    
    private String replacingFontFamily;
    
    public String getReplacingFontFamily() {
        return replacingFontFamily;
    }
    
    /**
     * A new family affects only attributes that arrive later; existing elements keep the family
     * they already have.
     */
    public void setReplacingFontFamily(String replacingFontFamily) {
        this.replacingFontFamily = replacingFontFamily;
    }
}
