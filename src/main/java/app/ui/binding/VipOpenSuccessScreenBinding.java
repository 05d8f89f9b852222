/*
 * Binds the screen_vip_open_success layout, which needs only its ConstraintLayout root and one
 * ImageView with id btn. Both inflate overloads end in bind, which does a single lookup and either
 * constructs the binding or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipOpenSuccessScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView btn;

    public VipOpenSuccessScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView btn) {
        this.root = root;
        this.btn = btn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipOpenSuccessScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipOpenSuccessScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_vip_open_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipOpenSuccessScreenBinding bind(@NonNull View rootView) {
        // There is only one lookup, so the error is raised inline rather than through a labeled
        // break.
        int id = R.id.btn;
        ImageView btn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs after the child check, so a missing btn is reported before a wrong
        // root type would be.
        return new VipOpenSuccessScreenBinding((ConstraintLayout) rootView, btn);
    }
}
