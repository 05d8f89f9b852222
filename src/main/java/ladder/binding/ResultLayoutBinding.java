/*
 * Declares the abstract binding for a result layout: a root ConstraintLayout, title, subtitle and
 * score texts, an image button, three text buttons and a hint, driven by a BluetoothState model.
 * The constructor only stores views that a subclass has already looked up. How mModel reaches
 * those views is left entirely to the subclass's setModel.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BluetoothState;
import androidx.databinding.ViewDataBinding;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public abstract class ResultLayoutBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView scoreText;
    public final CcWidgetImageClickView imageButton;
    public final CcWidgetTextClickView leftButton;
    public final CcWidgetTextClickView centerButton;
    public final CcWidgetTextClickView rightButton;
    public final TextView hintText;
    // variables
    public BluetoothState mModel;

    /**
     * Takes the views in a fixed parameter order, which a subclass must follow when casting its
     * lookup array. localFieldCount goes unchanged to ViewDataBinding.
     */
    public ResultLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleText
        , TextView subtitleText
        , TextView scoreText
        , CcWidgetImageClickView imageButton
        , CcWidgetTextClickView leftButton
        , CcWidgetTextClickView centerButton
        , CcWidgetTextClickView rightButton
        , TextView hintText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.imageButton = imageButton;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.hintText = hintText;
    }

    /**
     * Abstract, so each subclass decides how a new model is stored and which views it marks for
     * rebinding.
     */
    public abstract void setModel(BluetoothState model);

}
