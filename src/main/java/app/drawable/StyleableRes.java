/*
 * StyleableRes: the module's styleable resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

public final class StyleableRes {
    /**
     * The int[] fields hold the attribute ids of a styleable. Passing one to
     * obtainStyledAttributes returns a TypedArray ordered like that array.
     */
    public static final int[] CcWidgetImageClickView = app.drawable.R.styleable.CcWidgetImageClickView;
    /**
     * Each int field is an index into the TypedArray that comes from its styleable's array, not an
     * attribute id, so it only makes sense with that array.
     */
    public static final int CcWidgetImageClickView_CcAttrsImageIgnoreFastClickLimited = app.drawable.R.styleable.CcWidgetImageClickView_CcAttrsImageIgnoreFastClickLimited;
    public static final int[] CcWidgetTextClickView = app.drawable.R.styleable.CcWidgetTextClickView;
    public static final int CcWidgetTextClickView_CcAttrsTextIgnoreFastClickLimited = app.drawable.R.styleable.CcWidgetTextClickView_CcAttrsTextIgnoreFastClickLimited;
    public static final int[] adjustSpeedView = app.drawable.R.styleable.adjustSpeedView;
    /**
     * Both adjustSpeedView indexes read the TypedArray returned for adjustSpeedView above.
     */
    public static final int adjustSpeedView_ccFrontColor = app.drawable.R.styleable.adjustSpeedView_ccFrontColor;
    public static final int adjustSpeedView_ccIsLandMode = app.drawable.R.styleable.adjustSpeedView_ccIsLandMode;
}
