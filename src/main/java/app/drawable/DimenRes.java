/*
 * DimenRes: the module's dimension resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

public final class DimenRes {
    public static final int dialog_setting_tab_indicator_height = app.drawable.R.dimen.dialog_setting_tab_indicator_height;
}
