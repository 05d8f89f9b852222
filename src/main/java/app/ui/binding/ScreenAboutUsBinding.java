/*
 * Holds typed references to the views of the screen_about_us layout: a ConstraintLayout root, a
 * guideline, three image views and four text views. The inflate overloads build the view tree from
 * the layout and pass it to bind, which looks up each child by ID in a fixed order and either
 * returns a fully populated binding or throws an exception naming the first ID it could not find.
 * Callers place getRoot in the screen and use the public final fields to set text, images and
 * click handlers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

/**
 * Every field is assigned once in the constructor, and a binding built through bind always has all
 * of them non-null because bind throws before construction if any lookup fails.
 */
public final class ScreenAboutUsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Guideline guideline;
    @NonNull public final TextView title1;
    @NonNull public final ImageView vBtnBack;
    @NonNull public final ImageView vImagLogo;
    @NonNull public final ImageView vImg1;
    @NonNull public final TextView vTxt2;
    @NonNull public final TextView vTxt3;
    @NonNull public final TextView vTxt4;

    public ScreenAboutUsBinding(@NonNull ConstraintLayout root,
                                @NonNull Guideline guideline,
                                @NonNull TextView title1,
                                @NonNull ImageView vBtnBack,
                                @NonNull ImageView vImagLogo,
                                @NonNull ImageView vImg1,
                                @NonNull TextView vTxt2,
                                @NonNull TextView vTxt3,
                                @NonNull TextView vTxt4) {
        this.root = root;
        this.guideline = guideline;
        this.title1 = title1;
        this.vBtnBack = vBtnBack;
        this.vImagLogo = vImagLogo;
        this.vImg1 = vImg1;
        this.vTxt2 = vTxt2;
        this.vTxt3 = vTxt3;
        this.vTxt4 = vTxt4;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScreenAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached; the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root, which is what bind
        // expects; parent only supplies layout params here.
        View view = inflater.inflate(R.layout.screen_about_us, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScreenAboutUsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so it still holds the failing ID when a lookup
        // returns null; for example, if guide_line is found but title1 is not, the exception names
        // title1.
        int id = R.id.guide_line;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.title1;
            TextView title1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (title1 != null) {
                id = R.id.vBtnBack;
                ImageView vBtnBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (vBtnBack != null) {
                    id = R.id.vImagLogo;
                    ImageView vImagLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (vImagLogo != null) {
                        id = R.id.vImg1;
                        ImageView vImg1 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (vImg1 != null) {
                            id = R.id.vTxt2;
                            TextView vTxt2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (vTxt2 != null) {
                                id = R.id.vTxt3;
                                TextView vTxt3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (vTxt3 != null) {
                                    id = R.id.vTxt4;
                                    TextView vTxt4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (vTxt4 != null) {
                                        // The root cast requires view to be a ConstraintLayout,
                                        // and each child cast above throws ClassCastException if
                                        // its ID resolves to a view of another type.
                                        return new ScreenAboutUsBinding((ConstraintLayout) view,
                                                guideline, title1, vBtnBack, vImagLogo,
                                                vImg1, vTxt2, vTxt3, vTxt4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/name string for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
