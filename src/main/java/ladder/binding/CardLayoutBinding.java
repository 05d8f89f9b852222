/*
 * Holds four views of a card layout, a title, an icon and header and body containers, and assigns
 * them once in the constructor; it has no bindable variables.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardLayoutBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView iconImage;

    /**
     * Both layouts share the ConstraintLayout type, so callers must keep headerLayout before
     * bodyLayout.
     */
    public CardLayoutBinding(Object _internalBindingComponent, View root, int localFieldCount
        , TextView titleText
        , ConstraintLayout headerLayout
        , ConstraintLayout bodyLayout
        , ImageView iconImage
        ) {
        super(_internalBindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
    }
}
