/*
 * A callback that receives a measure number and a map from Integer to Integer.
 */
package renrevel.library.quamedex;

import java.util.Map;

public interface MeasureListener {
    void onMeasure(int measureNumber, Map<Integer, Integer> dynamicsMap);
}
