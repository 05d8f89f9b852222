/*
 * GuideStringIds: the module's guide audio (raw) resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

public final class GuideStringIds {
    public static final int c_center_1_intro = app.drawable.R.raw.c_center_1_intro;
    public static final int c_center_2_success = app.drawable.R.raw.c_center_2_success;
}
