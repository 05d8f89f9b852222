/*
 * Declares an AI settings row, made of a root layout, a title, an action button and an enable
 * switch, plus three bound variables: the settings view model, the follow mode and an enabled
 * flag. The setters are abstract, so a subclass decides how each value reaches the views. There
 * are no getters, so callers read the public fields to get the last values set.
 */
package ladder.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.PracticeViewModel;
import renrevel.library.ai.FollowMode;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public abstract class AiSettingsBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ConstraintLayout layoutRoot;
    public final TextView txtTitle;
    public final CcWidgetTextClickView btnAction;
    public final Switch switchEnable;
    // variables
    public PracticeViewModel settings;
    public FollowMode aiModel;
    public Boolean enabled;

    public AiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRoot, TextView txtTitle, CcWidgetTextClickView btnAction, Switch switchEnable
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.txtTitle = txtTitle;
        this.btnAction = btnAction;
        this.switchEnable = switchEnable;
    }

    /**
     * Assigning the public field directly skips whatever refresh the subclass setter performs.
     */
    public abstract void setSettings(PracticeViewModel settings);

    public abstract void setAiModel(FollowMode aiModel);

    public abstract void setEnabled(Boolean enabled);
}
