/*
 * Abstract base that keeps the title, content layout, icon, left, right and close buttons and
 * divider of a bar layout as final fields, plus two mutable ConnectionType fields for a left and a
 * right MIDI connector. The constructor forwards only its first three arguments to ViewDataBinding and stores
 * each view in its matching field; nothing here reads them.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.midiconnector.ConnectionType;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBarBinding extends ViewDataBinding {
    /**
     * Left null by the constructor; only code that assigns them later gives them a value.
     */
    public ConnectionType leftMidiConnector;
    public ConnectionType rightMidiConnector;
    public final CcWidgetTextClickView closeButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final CcWidgetTextClickView leftButton;
    public final CcWidgetTextClickView rightButton;
    public final ImageView iconView;
    public final View divider;

    /**
     * Views arrive in a different order from the field declarations, so subclasses must match this
     * parameter order when casting their view array.
     */
    public ControlBarBinding(Object object, View root, int fieldId, AppCompatTextView titleText, ConstraintLayout contentLayout, ImageView iconView, CcWidgetTextClickView leftButton, CcWidgetTextClickView rightButton, View divider, CcWidgetTextClickView closeButton) {
        super(object, root, fieldId);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.divider = divider;
        this.closeButton = closeButton;
    }
}
