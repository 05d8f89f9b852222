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

    // The stand-in reads no layers from the file, so it reports no editable text or image layers;
    // replaced ones are kept and read back.
    private final java.util.Map<Integer, TextDocument> texts = new java.util.HashMap<>();
    private final java.util.Map<Integer, PAGImage> images = new java.util.HashMap<>();

    public int numTexts() { return 0; }

    public int numImages() { return 0; }

    public TextDocument getTextData(int index) {
        TextDocument text = texts.get(index);
        return text != null ? text : new TextDocument();
    }

    public void replaceText(int index, TextDocument text) { texts.put(index, text); }

    public void replaceImage(int index, PAGImage image) { images.put(index, image); }
}
