/*
 * Binds the dialog_unlock_v2 layout to eight typed view references: a ConstraintLayout root and
 * seven required children, among them a FrameLayout and a plain View. inflate creates the
 * hierarchy and delegates to bind, which resolves each child by id in declaration order. The
 * binding is constructed only after every lookup succeeds. A missing child aborts binding with a
 * NullPointerException carrying the resource name, so a partly built binding never exists. Only
 * the three-argument inflate is offered, so callers always state the parent and the attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnlockDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final FrameLayout btnRight;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    public UnlockDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView btnLeft,
            @NonNull FrameLayout btnRight, @NonNull ImageView ivTitle, @NonNull TextView tvDesc,
            @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View viewBg) {
        this.root = root;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.ivTitle = ivTitle;
        this.tvDesc = tvDesc;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's type decide the root's
        // layout params, while the returned view stays the dialog root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_unlock_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // Each lookup result is cast to its declared widget type, so an id that points at a
            // view of another class throws ClassCastException before reaching the null check.
            id = R.id.btn_left;
            TextView btnLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            FrameLayout btnRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            // There is no cast here because the field is typed View, so any view class carrying
            // the view_bg id is accepted.
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            return new UnlockDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight, ivTitle, tvDesc, tvRight,
                    tvTitle, viewBg);
        }
        // id still holds the last id tried, which is the one whose lookup returned null;
        // getResourceName turns it into a readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
