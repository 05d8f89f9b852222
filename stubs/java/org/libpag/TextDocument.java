// Stand-in for libpag's text layer data (PAGFile.getTextData / replaceText): the text the app edits.
package org.libpag;

public class TextDocument {
    public String text = "";
}
