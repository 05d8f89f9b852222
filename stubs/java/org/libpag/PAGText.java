// Stand-in for libpag's PAGText: the text of a PAG text layer (read with PAGFile.getTextData, put back with replaceText).
package org.libpag;

public class PAGText {
    public String text = "";
}
