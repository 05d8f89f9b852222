/*
 * Holds the views of a tips dialog, which are a title, a tips text, two divider lines and confirm
 * and open buttons, as final fields set once by a subclass constructor.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class TipsDialogBinding extends ViewDataBinding {

    public final View landScapeLine;
    public final View portraitLine;
    public final AppCompatTextView title;
    public final AppCompatTextView confirmButton;
    public final AppCompatTextView openButton;
    public final AppCompatTextView tipsText;

    public TipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View landScapeLine, View portraitLine, AppCompatTextView title,
        AppCompatTextView confirmButton, AppCompatTextView openButton, AppCompatTextView tipsText) {
        // The super call must come first, so every view field is still null while ViewDataBinding's
        // constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.landScapeLine = landScapeLine;
        this.portraitLine = portraitLine;
        this.title = title;
        this.confirmButton = confirmButton;
        this.openButton = openButton;
        this.tipsText = tipsText;
    }
}
