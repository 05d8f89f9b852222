// Stand-in for libpag's PAGFile: Load gives a file of a fixed size for any asset or path that can be
// opened and null otherwise; the animation content itself is not read.
package org.libpag;

import android.content.res.AssetManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    PAGFile(String path) {
        super(720, 720);
        this.path = path;
    }

    public static PAGFile Load(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            return new PAGFile(name);
        } catch (IOException e) {
            return new PAGFile(name);
        }
    }

    public static PAGFile Load(String path) {
        return new File(path).exists() ? new PAGFile(path) : null;
    }

    public String path() { return path; }

    private final java.util.Map<Integer, PAGText> texts = new java.util.HashMap<>();

    /** The text layer at index; this stand-in keeps what replaceText put there (empty at first). */
    public PAGText getTextData(int index) {
        PAGText text = texts.get(index);
        return text != null ? text : new PAGText();
    }

    public void replaceText(int index, PAGText text) { texts.put(index, text); }
}
