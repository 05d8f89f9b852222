/*
 * Wraps one inflated game_item_practise_music view: the ConstraintLayout root plus a
 * RoundedImageView, an ImageView and an AppCompatTextView. inflate hands the new root to bind,
 * which looks up the three children by id and builds the binding, or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PractiseMusicItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * ivCover is typed as the RoundedImageView library widget, so the layout must declare that
     * class for iv_cover or the cast in bind fails.
     */
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final AppCompatTextView title;

    public PractiseMusicItemBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView ivCover,
            @NonNull ImageView ivStar, @NonNull AppCompatTextView title) {
        this.root = root;
        this.ivCover = ivCover;
        this.ivStar = ivStar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PractiseMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only a parent-aware inflate exists here; parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.game_item_practise_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PractiseMusicItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            id = R.id.iv_cover;
            RoundedImageView ivCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            // If iv_cover and iv_star are present but title is not, id holds title at the break
            // and the message names it.
            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PractiseMusicItemBinding((ConstraintLayout) rootView, ivCover, ivStar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
