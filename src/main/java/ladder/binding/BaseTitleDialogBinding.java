/*
 * Holds the views of a title dialog: a title, cancel and confirm texts, and two divider lines. All
 * of them are set once in the constructor and exposed as final fields for callers to use directly.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class BaseTitleDialogBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final View landScapeLine;
    public final View portraitLine;
    public final AppCompatTextView title;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConfirm;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then stores each view in
     * the slot given by its argument position.
     */
    public BaseTitleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View landScapeLine, View portraitLine, AppCompatTextView title, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landScapeLine = landScapeLine;
        this.portraitLine = portraitLine;
        this.title = title;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
