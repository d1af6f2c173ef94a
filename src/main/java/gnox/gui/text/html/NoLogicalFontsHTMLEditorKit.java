package gnox.gui.text.html;

import javax.swing.text.Document;
import javax.swing.text.html.StyleSheet;

/**
 * This class here extends the GnxHTMLEditorKit (which has some extra views
 * for own GNOX HTML elements).
 *
 *<p>
 * The main feature of this kit here is to create a document that doesn't know
 * about logical font families like sans-serif, monospaced or standard-serif
 * but to replace this by another font like 'Arial'.</p>
 *
 *<p>
 * The class {@link NoLogicalFontsHTMLDocument} provides the method to replace
 * the logical font names.</p>
 */
public class NoLogicalFontsHTMLEditorKit extends GnxHTMLEditorKit {
    private String replacingFontFamily = "Arial";
    
    public NoLogicalFontsHTMLEditorKit() {
    }
    
    public NoLogicalFontsHTMLEditorKit(String replacingFontFamily) {
        this.replacingFontFamily = replacingFontFamily;
    }
    
    /**
     * The kit's shared stylesheet is layered under a fresh one, so rules added to a document do
     * not leak into the kit or into other documents.
     */
    public Document createDefaultDocument() {
        StyleSheet styles = getStyleSheet();
        StyleSheet ss = new StyleSheet();
        
        ss.addStyleSheet(styles);
        
        NoLogicalFontsHTMLDocument doc = new NoLogicalFontsHTMLDocument(ss);
        // The family is set before the parser is attached and before any content arrives, so all
        // content is filtered with it.
        doc.setReplacingFontFamily(replacingFontFamily);
        doc.setParser(getParser());
        // These loading settings are applied to every document this kit creates.
        doc.setAsynchronousLoadPriority(4);
        doc.setTokenThreshold(100);
        return doc;
    }
}
