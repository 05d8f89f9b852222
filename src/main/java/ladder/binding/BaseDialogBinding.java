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
    public BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View landScapeLine, View portraitLine, AppCompatTextView titleText, CcWidgetTextClickView confirmButton, CcWidgetTextClickView bleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landScapeLine = landScapeLine;
        this.portraitLine = portraitLine;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.bleButton = bleButton;
    }
}
