/*
 * Holds typed references to the views of the screen_reward layout: a ConstraintLayout root with a
 * back button, a text view used as a confirm button, a reward icon, a shine image and a title.
 * inflate builds the tree and passes it to bind, which finds each child in a fixed order and
 * either constructs the binding or throws an exception naming the first absent ID.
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

public final class ScreenRewardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView backBtn;
    @NonNull public final TextView  confirmButton;
    @NonNull public final ImageView ivReward;
    @NonNull public final ImageView shine;
    @NonNull public final TextView  title;

    public ScreenRewardBinding(@NonNull ConstraintLayout root,
                               @NonNull ImageView backBtn,
                               @NonNull TextView  confirmButton,
                               @NonNull ImageView ivReward,
                               @NonNull ImageView shine,
                               @NonNull TextView  title) {
        this.root = root;
        this.backBtn = backBtn;
        this.confirmButton = confirmButton;
        this.ivReward = ivReward;
        this.shine = shine;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ScreenRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind casts; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View view = inflater.inflate(R.layout.screen_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScreenRewardBinding bind(@NonNull View view) {
        // Lookups run back_btn, confirm_button, iv_reward, shine, title, and id always holds the
        // one last tried; a layout lacking shine therefore yields a message naming shine even
        // though the three lookups before it succeeded.
        int id = R.id.back_btn;
        ImageView backBtn = (ImageView) ViewBindings.findChildViewById(view, id);
        if (backBtn != null) {
            id = R.id.confirm_button;
            TextView confirm = (TextView) ViewBindings.findChildViewById(view, id);
            if (confirm != null) {
                id = R.id.iv_reward;
                ImageView ivReward = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivReward != null) {
                    id = R.id.shine;
                    ImageView shine = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (shine != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // Reached only when all five lookups found a view; view itself must be
                            // a ConstraintLayout or this cast throws.
                            return new ScreenRewardBinding(
                                    (ConstraintLayout) view,
                                    backBtn, confirm, ivReward, shine, title
                            );
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here, and the resource name of the ID still held in id
        // goes into the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
