// Stand-in for libpag's PAGComposition: a list of layers with a size; renders nothing.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    private final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height) { super(width, height); }

    public static PAGComposition Make(int width, int height) { return new PAGComposition(width, height); }

    public boolean addLayer(PAGLayer layer) { return layer != null && layers.add(layer); }

    public void removeAllLayers() { layers.clear(); }

    public int numChildren() { return layers.size(); }

    /** The stand-in has no layer bounds: every layer counts as hit inside the composition's size. */
    public PAGLayer[] getLayersUnderPoint(float x, float y) {
        if (x < 0 || y < 0 || x > width || y > height) return new PAGLayer[0];
        return layers.toArray(new PAGLayer[0]);
    }
}
