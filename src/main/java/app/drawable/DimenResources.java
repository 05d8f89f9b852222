/*
 * DimenResources: the module's dimension resource ids, as aapt assigns them (the generated R).
 */
package app.drawable;

public final class DimenResources {
    public static final int text_combonum_size = app.drawable.R.dimen.text_combonum_size;
}
