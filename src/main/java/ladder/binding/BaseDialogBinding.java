/*
 * Holds the views shared by a two-button dialog layout: a title, two divider lines and two
 * text-click buttons, all final and set once in the constructor.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {
    public final CcWidgetTextClickView bleButton;
    public final CcWidgetTextClickView confirmButton;
    public final View landScapeLine;
    public final View portraitLine;
    public final AppCompatTextView titleText;

    /**
     * Subclasses pass views by position; confirmButton and bleButton share a type, so swapping
     * their arguments still compiles.
     */
    public BaseDialogBinding(Object obj, View view, int i, View view2, View view3, AppCompatTextView appCompatTextView, CcWidgetTextClickView ccWidgetTextClickView, CcWidgetTextClickView ccWidgetTextClickView2) {
        super(obj, view, i);
        this.landScapeLine = view2;
        this.portraitLine = view3;
        this.titleText = appCompatTextView;
        this.confirmButton = ccWidgetTextClickView;
        this.bleButton = ccWidgetTextClickView2;
    }
}
