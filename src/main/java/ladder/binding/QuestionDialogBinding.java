/*
 * Holds the two images, message text and layout of a question dialog, and builds such a binding
 * from LayoutRes.dialog_question.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionDialogBinding extends ViewDataBinding {
    public final ImageView iconImage1;
    public final ImageView iconImage2;
    public final TextView messageText;
    public final ConstraintLayout rootLayout;

    public QuestionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage1, TextView messageText, ImageView iconImage2, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage1 = iconImage1;
        this.messageText = messageText;
        this.iconImage2 = iconImage2;
        this.rootLayout = rootLayout;
    }

    public static QuestionDialogBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the two-argument form, passing DataBindingUtil.getDefaultComponent() as the component argument.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuestionDialogBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Hands a null parent and false to ViewDataBinding.C and casts its result, so anything other than a
        // QuestionDialogBinding coming back throws ClassCastException here.
        return (QuestionDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes.dialog_question, null, false, obj);
    }
}
