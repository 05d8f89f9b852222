/*
 * Copies drawable resource ids from R.drawable into static fields: one firefly image and two
 * eight-frame sets, blue and yellow.
 */
package renrevel.library.quamedex;

public final class WaterfallIcons {
    /**
     * The values come from the static block below and not from inline initializers, so every field
     * holds a value only once the class is initialized.
     */
    public static final int ic_waterfall_firefly;
    public static final int ic_waterfall_shining_blue_1;
    public static final int ic_waterfall_shining_blue_2;
    public static final int ic_waterfall_shining_blue_3;
    public static final int ic_waterfall_shining_blue_4;
    public static final int ic_waterfall_shining_blue_5;
    public static final int ic_waterfall_shining_blue_6;
    public static final int ic_waterfall_shining_blue_7;
    public static final int ic_waterfall_shining_blue_8;
    public static final int ic_waterfall_shining_yellow_1;
    public static final int ic_waterfall_shining_yellow_2;
    public static final int ic_waterfall_shining_yellow_3;
    public static final int ic_waterfall_shining_yellow_4;
    public static final int ic_waterfall_shining_yellow_5;
    public static final int ic_waterfall_shining_yellow_6;
    public static final int ic_waterfall_shining_yellow_7;
    public static final int ic_waterfall_shining_yellow_8;

    static {
        // Reading R.drawable here ties each field to the id in the generated resource class; a
        // renamed or removed drawable breaks compilation of this block.
        ic_waterfall_firefly = R.drawable.ic_waterfall_firefly;

        // The blue frames are numbered 1 to 8 with no zero frame, so code that picks one by index
        // has to add 1 to a zero-based counter.
        ic_waterfall_shining_blue_1 = R.drawable.ic_waterfall_shining_blue_1;
        ic_waterfall_shining_blue_2 = R.drawable.ic_waterfall_shining_blue_2;
        ic_waterfall_shining_blue_3 = R.drawable.ic_waterfall_shining_blue_3;
        ic_waterfall_shining_blue_4 = R.drawable.ic_waterfall_shining_blue_4;
        ic_waterfall_shining_blue_5 = R.drawable.ic_waterfall_shining_blue_5;
        ic_waterfall_shining_blue_6 = R.drawable.ic_waterfall_shining_blue_6;
        ic_waterfall_shining_blue_7 = R.drawable.ic_waterfall_shining_blue_7;
        ic_waterfall_shining_blue_8 = R.drawable.ic_waterfall_shining_blue_8;

        // The yellow set has the same numbering as the blue set, so the two can be swapped by
        // colour with an index kept the same.
        ic_waterfall_shining_yellow_1 = R.drawable.ic_waterfall_shining_yellow_1;
        ic_waterfall_shining_yellow_2 = R.drawable.ic_waterfall_shining_yellow_2;
        ic_waterfall_shining_yellow_3 = R.drawable.ic_waterfall_shining_yellow_3;
        ic_waterfall_shining_yellow_4 = R.drawable.ic_waterfall_shining_yellow_4;
        ic_waterfall_shining_yellow_5 = R.drawable.ic_waterfall_shining_yellow_5;
        ic_waterfall_shining_yellow_6 = R.drawable.ic_waterfall_shining_yellow_6;
        ic_waterfall_shining_yellow_7 = R.drawable.ic_waterfall_shining_yellow_7;
        ic_waterfall_shining_yellow_8 = R.drawable.ic_waterfall_shining_yellow_8;
    }
}
