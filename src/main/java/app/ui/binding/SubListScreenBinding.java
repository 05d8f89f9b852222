/*
 * Holds typed references to five required children of the screen_sub_list_v2 layout and to its
 * ConstraintLayout root. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each child by id in order and builds the instance only when all of them are found;
 * otherwise it throws, naming the first missing id. getRoot returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ImageView contentBg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvSong;

    public SubListScreenBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnBack,
            @NonNull ImageView contentBg, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvSong) {
        this.root = root;
        this.btnBack = btnBack;
        this.contentBg = contentBg;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvSong = tvSong;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SubListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, because attaching would make it return the parent
        // instead of the inflated root, and bind needs the root itself. The parent, when given,
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.screen_sub_list_v2, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException, so
        // callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubListScreenBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // id is updated before each lookup so that, on a break, it still holds the id whose
            // result was null, and the error names the first missing view in this order.
            id = R.id.btn_back;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.content_bg;
            ImageView contentBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_song;
            AppCompatTextView tvSong = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSong == null) {
                break missingId;
            }

            return new SubListScreenBinding((ConstraintLayout) rootView, btnBack, contentBg, recyclerView, title,
                    tvSong);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
