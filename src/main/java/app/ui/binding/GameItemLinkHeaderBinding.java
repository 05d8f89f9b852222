/*
 * Holds typed references to the views of the game_item_link_header layout, whose FrameLayout root
 * contains one required child with ID holder. inflate builds the tree and passes it to bind, which
 * returns the binding or throws an exception naming holder when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

public final class GameItemLinkHeaderBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final View holder;

    public GameItemLinkHeaderBinding(@NonNull FrameLayout root, @NonNull View holder) {
        this.root = root;
        this.holder = holder;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() { return root; }

    @NonNull
    public static GameItemLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // With attachToRoot false the inflater returns the FrameLayout root that bind casts; when
        // attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.game_item_link_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GameItemLinkHeaderBinding bind(@NonNull View view) {
        int id = R.id.holder;
        // holder is kept as a plain View, so no cast is needed for whatever view type carries that
        // ID.
        View holder = ViewBindings.findChildViewById(view, id);
        if (holder != null) {
            // view must be a FrameLayout or this cast throws ClassCastException.
            return new GameItemLinkHeaderBinding((FrameLayout) view, holder);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
