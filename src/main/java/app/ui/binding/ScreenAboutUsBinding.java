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
    @NonNull public final TextView title;
    @NonNull public final ImageView btnBack;
    @NonNull public final ImageView imgLogo;
    @NonNull public final ImageView img1;
    @NonNull public final TextView txt2;
    @NonNull public final TextView txt3;
    @NonNull public final TextView txt4;

    public ScreenAboutUsBinding(@NonNull ConstraintLayout root,
                                @NonNull Guideline guideline,
                                @NonNull TextView title,
                                @NonNull ImageView btnBack,
                                @NonNull ImageView imgLogo,
                                @NonNull ImageView img1,
                                @NonNull TextView txt2,
                                @NonNull TextView txt3,
                                @NonNull TextView txt4) {
        this.root = root;
        this.guideline = guideline;
        this.title = title;
        this.btnBack = btnBack;
        this.imgLogo = imgLogo;
        this.img1 = img1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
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
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.vBtnBack;
                ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (btnBack != null) {
                    id = R.id.vImagLogo;
                    ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgLogo != null) {
                        id = R.id.vImg1;
                        ImageView img1 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (img1 != null) {
                            id = R.id.vTxt2;
                            TextView txt2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (txt2 != null) {
                                id = R.id.vTxt3;
                                TextView txt3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (txt3 != null) {
                                    id = R.id.vTxt4;
                                    TextView txt4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (txt4 != null) {
                                        // The root cast requires view to be a ConstraintLayout,
                                        // and each child cast above throws ClassCastException if
                                        // its ID resolves to a view of another type.
                                        return new ScreenAboutUsBinding((ConstraintLayout) view,
                                                guideline, title, btnBack, imgLogo,
                                                img1, txt2, txt3, txt4);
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
