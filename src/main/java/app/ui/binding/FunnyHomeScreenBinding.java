/*
 * Gives typed access to the screen_funny_home layout: its ConstraintLayout root, three
 * RecyclerViews, a LinearLayout, an ImageView and three TextViews. The one-argument inflate
 * forwards to the three-argument one with no parent, which inflates the layout and passes its root
 * to bind. bind checks each of the eight ids in turn. It either constructs the binding with all of
 * them or throws a NullPointerException naming the first id found missing. The resulting object
 * only stores references and never reassigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunnyHomeScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final LinearLayout containerListTitle;

    /**
     * contentRecycle, rankRecycler and recommendRecycler are three distinct RecyclerView instances
     * resolved from separate ids, so each is bound independently of the others.
     */
    @NonNull
    public final RecyclerView contentRecycle;

    @NonNull
    public final RecyclerView rankRecycler;

    @NonNull
    public final RecyclerView recommendRecycler;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvTitleRank;

    public FunnyHomeScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnSearch,
            @NonNull LinearLayout containerListTitle, @NonNull RecyclerView contentRecycle,
            @NonNull RecyclerView rankRecycler, @NonNull RecyclerView recommendRecycler,
            @NonNull TextView title, @NonNull TextView tvSize, @NonNull TextView tvTitleRank) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.containerListTitle = containerListTitle;
        this.contentRecycle = contentRecycle;
        this.rankRecycler = rankRecycler;
        this.recommendRecycler = recommendRecycler;
        this.title = title;
        this.tvSize = tvSize;
        this.tvTitleRank = tvTitleRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FunnyHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a root that is not yet placed in any container; it is equivalent to
        // calling the three-argument inflate with null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunnyHomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but false to the inflater keeps the returned view as the layout's own
        // root, which bind must receive; attaching is done separately just below.
        View root = inflater.inflate(R.layout.screen_funny_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunnyHomeScreenBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // Lookups run in field order. For example, if both rank_recycler and tv_size were
            // absent, the block would stop at rank_recycler and only that name would appear in the
            // message.
            id = R.id.btn_search;
            ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.container_list_title;
            LinearLayout containerListTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerListTitle == null) {
                break missingId;
            }

            id = R.id.content_recycle;
            RecyclerView contentRecycle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (contentRecycle == null) {
                break missingId;
            }

            id = R.id.rank_recycler;
            RecyclerView rankRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rankRecycler == null) {
                break missingId;
            }

            id = R.id.recommend_recycler;
            RecyclerView recommendRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recommendRecycler == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_title_rank;
            TextView tvTitleRank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRank == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, so every @NonNull field is
            // populated.
            return new FunnyHomeScreenBinding((ConstraintLayout) rootView, btnSearch, containerListTitle,
                    contentRecycle, rankRecycler, recommendRecycler, title, tvSize, tvTitleRank);
        }
        // The message joins a fixed prefix with the resource name, giving a string of the form
        // Missing required view with ID: package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
