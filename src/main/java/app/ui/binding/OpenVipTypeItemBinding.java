/*
 * Wraps one inflated game_item_open_vip_type view, exposing its root and six required children as
 * final fields. inflate builds the view and optionally adds it to parent. bind then resolves the
 * children by id and constructs the binding, or throws naming the first id whose lookup came back
 * null.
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

import com.fennonex.game.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenVipTypeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Held as a plain View, so bind accepts whatever view class carries the bg id.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView originPrice;

    @NonNull
    public final TextView salePrice;

    /**
     * tvTag is an ImageView despite its name, while tvTag2 is a TextView, and bind casts each one
     * accordingly.
     */
    @NonNull
    public final ImageView tvTag;

    @NonNull
    public final TextView tvTag2;

    public OpenVipTypeItemBinding(@NonNull ConstraintLayout root, @NonNull View bg, @NonNull TextView name,
            @NonNull TextView originPrice, @NonNull TextView salePrice, @NonNull ImageView tvTag,
            @NonNull TextView tvTag2) {
        this.root = root;
        this.bg = bg;
        this.name = name;
        this.originPrice = originPrice;
        this.salePrice = salePrice;
        this.tvTag = tvTag;
        this.tvTag2 = tvTag2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OpenVipTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the root itself; when attachToParent is true, the root is
        // added afterwards via addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.game_item_open_vip_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenVipTypeItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // The labeled block lets every failed lookup jump straight to the shared error path
            // with a single break, which keeps the success path to one return.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.origin_price;
            TextView originPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.sale_price;
            TextView salePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (salePrice == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            ImageView tvTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_tag_2;
            TextView tvTag2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout; if bind is
            // given any other view, it throws ClassCastException here, after all the children were
            // found.
            return new OpenVipTypeItemBinding((ConstraintLayout) rootView, bg, name, originPrice, salePrice, tvTag,
                    tvTag2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
