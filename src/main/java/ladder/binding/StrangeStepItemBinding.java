/*
 * Binds one step row, a linear layout with an icon, to a CcLadderUnskilledActivity.StepModel and
 * its list position. Both values are kept as public fields behind abstract setters. The static
 * inflate methods load LayoutRes.item_list_strange_step through C and cast the result to this
 * type.
 */
package ladder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.drawable.LayoutRes;

import com.fennonex.ladder_module.activity.practice.ui.CcLadderUnskilledActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StrangeStepItemBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ImageView iconImage;

    public StrangeStepItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
    }

    public abstract void setStep(CcLadderUnskilledActivity.StepModel step);

    public CcLadderUnskilledActivity.StepModel getStep() {
        return step;
    }

    public abstract void setPosition(Integer position);

    public Integer getPosition() {
        return position;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component, so callers need not supply one.
     */
    public static StrangeStepItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StrangeStepItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if C returns a binding of another class for this
        // layout.
        return (StrangeStepItemBinding) inflateInternal(inflater, LayoutRes.item_list_strange_step, root, attachToRoot, component);
    }

    public CcLadderUnskilledActivity.StepModel step;


    /**
     * Boxed, so it stays null until a position is assigned.
     */
    public Integer position;

}
