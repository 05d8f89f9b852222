/*
 * Holds typed references to the views of the screen_chapter_summary layout: a ConstraintLayout
 * root with a next button, a cover view, two guidelines, two images, a RecyclerView and two text
 * views. The inflate overloads build the view tree and hand it to bind, which looks up all nine
 * children in a fixed order and either constructs the binding or throws an exception naming the
 * first ID that was missing. Callers attach getRoot and fill the views through the public final
 * fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

public final class ScreenChapterSummaryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView     btnNext;
    @NonNull public final View         cover;
    @NonNull public final Guideline    guideline;
    @NonNull public final Guideline    guideline2;
    @NonNull public final ImageView    imgCurrent;
    @NonNull public final ImageView    imgNext;
    /**
     * Only the reference is held here; this class sets no adapter or layout manager on the
     * RecyclerView.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView     tvSummary;
    @NonNull public final TextView     tvTitle;

    public ScreenChapterSummaryBinding(@NonNull ConstraintLayout root,
                                       @NonNull TextView btnNext,
                                       @NonNull View cover,
                                       @NonNull Guideline guideline,
                                       @NonNull Guideline guideline2,
                                       @NonNull ImageView imgCurrent,
                                       @NonNull ImageView imgNext,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull TextView tvSummary,
                                       @NonNull TextView tvTitle) {
        this.root = root;
        this.btnNext = btnNext;
        this.cover = cover;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.imgCurrent = imgCurrent;
        this.imgNext = imgNext;
        this.recyclerView = recyclerView;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ScreenChapterSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no container layout params; the
        // caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenChapterSummaryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // false keeps the returned view as the layout root for bind; parent only supplies layout
        // params, and the manual attach below needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.screen_chapter_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScreenChapterSummaryBinding bind(@NonNull View view) {
        // Lookups run btn_next, cover, guideline, guideline2, img_current, img_next,
        // recycler_view, tv_summary, tv_title, and id is updated before each one; if only
        // recycler_view were missing, id would still hold it after the null check fails and the
        // exception would name it.
        int id = R.id.btn_next;
        TextView btnNext = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnNext != null) {
            id = R.id.cover;
            // cover is kept as a plain View with no cast, so any view type with that ID is
            // accepted.
            View cover = ViewBindings.findChildViewById(view, id);
            if (cover != null) {
                id = R.id.guideline;
                // Every typed cast in this chain throws ClassCastException rather than returning
                // null if the ID resolves to a different view class.
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.guideline2;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.img_current;
                        ImageView imgCurrent = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgCurrent != null) {
                            id = R.id.img_next;
                            ImageView imgNext = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgNext != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.tv_summary;
                                    TextView tvSummary = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvSummary != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTitle != null) {
                                            // Reached only when all nine lookups are non-null;
                                            // view must be a ConstraintLayout or the root cast
                                            // throws.
                                            return new ScreenChapterSummaryBinding(
                                                    (ConstraintLayout) view,
                                                    btnNext, cover, guideline, guideline2,
                                                    imgCurrent, imgNext, recyclerView, tvSummary, tvTitle
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its full package:type/name string so
        // the message identifies the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
