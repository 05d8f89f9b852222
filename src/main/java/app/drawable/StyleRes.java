/*
 * StyleRes: the module's style resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

public final class StyleRes {
    public static final int AppTheme_Dialog_Corner = app.drawable.R.style.AppTheme_Dialog_Corner;
    public static final int CcCornerDialogAnimationStyle = app.drawable.R.style.CcCornerDialogAnimationStyle;
}
