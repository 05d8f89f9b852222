/*
 * Holds typed references to the views of the dialog_ai_disconnect layout: a ConstraintLayout root
 * with a background view, an image confirm button, an icon and a title. inflate builds the tree
 * and hands it to bind, which checks the four children in order and either constructs the binding
 * or throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

public final class DialogAiDisconnectBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View bgView;
    @NonNull public final ImageView confirmButton;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;

    public DialogAiDisconnectBinding(@NonNull ConstraintLayout root,
                                     @NonNull View bgView,
                                     @NonNull ImageView confirmButton,
                                     @NonNull ImageView icon,
                                     @NonNull TextView title) {
        this.root = root;
        this.bgView = bgView;
        this.confirmButton = confirmButton;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static DialogAiDisconnectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater does not attach, so the returned view is the layout root bind needs; a true
        // attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.dialog_ai_disconnect, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogAiDisconnectBinding bind(@NonNull View view) {
        // Order is bg_view, confirm_button, icon, title; id tracks the current one so a failure
        // reports exactly that view, e.g. a missing icon is named even though bg_view and
        // confirm_button were found.
        int id = R.id.bg_view;
        // bg_view stays a plain View with no cast, so any view type with that ID is accepted.
        View bgView = ViewBindings.findChildViewById(view, id);
        if (bgView != null) {
            id = R.id.confirm_button;
            ImageView confirmButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // Built only after all four lookups succeed; view must be a
                        // ConstraintLayout or the cast throws.
                        return new DialogAiDisconnectBinding((ConstraintLayout) view,
                                bgView, confirmButton, icon, title);
                    }
                }
            }
        }
        // The exception message carries the full resource name of the ID that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
