/*
 * Binds the game_ask_exist_piano_dialog layout, exposing its root, three nested ConstraintLayouts,
 * two TextViews, two GameImageClickView instances and a RealtimeBlurView. inflate creates the
 * hierarchy and passes its root to bind. bind resolves seven children, reuses the root itself for
 * the container field, resolves the blur view, and only then constructs the binding. Any null
 * lookup ends binding with a NullPointerException naming that id. The binding holds references
 * only; the widgets' behaviour lives in their own classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameImageClickView;
import com.github.mmin18.widget.RealtimeBlurView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskExistPianoDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout askHavePiano;

    @NonNull
    public final ConstraintLayout havePiano;

    @NonNull
    public final ConstraintLayout toCourse;

    @NonNull
    public final TextView vHave;

    @NonNull
    public final GameImageClickView vHaveImg;

    @NonNull
    public final GameImageClickView vImg;

    @NonNull
    public final TextView vNoHave;

    /**
     * container is not looked up by id; bind fills it with the root, so container and root are
     * always the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RealtimeBlurView viewBlur;

    public AskExistPianoDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout askHavePiano,
            @NonNull ConstraintLayout havePiano, @NonNull ConstraintLayout toCourse,
            @NonNull TextView vHave, @NonNull GameImageClickView vHaveImg, @NonNull GameImageClickView vImg,
            @NonNull TextView vNoHave, @NonNull ConstraintLayout container, @NonNull RealtimeBlurView viewBlur) {
        this.root = root;
        this.askHavePiano = askHavePiano;
        this.havePiano = havePiano;
        this.toCourse = toCourse;
        this.vHave = vHave;
        this.vHaveImg = vHaveImg;
        this.vImg = vImg;
        this.vNoHave = vNoHave;
        this.container = container;
        this.viewBlur = viewBlur;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AskExistPianoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching during inflate keeps the inflated root as the return value; the parent, if
        // given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.game_ask_exist_piano_dialog, parent, false);
        // A non-null parent is required whenever attachToParent is true, otherwise addView is
        // called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AskExistPianoDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // Custom widget casts, like the GameImageClickView ones below, throw
            // ClassCastException if the layout declares a different class for that id.
            id = R.id.askHavePiano;
            ConstraintLayout askHavePiano = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (askHavePiano == null) {
                break missingId;
            }

            id = R.id.havePiano;
            ConstraintLayout havePiano = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (havePiano == null) {
                break missingId;
            }

            id = R.id.toCourse;
            ConstraintLayout toCourse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toCourse == null) {
                break missingId;
            }

            id = R.id.vHave;
            TextView vHave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vHave == null) {
                break missingId;
            }

            id = R.id.vHaveImg;
            GameImageClickView vHaveImg = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
            if (vHaveImg == null) {
                break missingId;
            }

            id = R.id.vImg;
            GameImageClickView vImg = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
            if (vImg == null) {
                break missingId;
            }

            id = R.id.vNoHave;
            TextView vNoHave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vNoHave == null) {
                break missingId;
            }

            // The cast cannot yield null, so there is no null check; a root of another class fails
            // here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // view_blur is checked last, after the root cast, so a wrong root type is reported
            // before a missing blur view.
            id = R.id.view_blur;
            RealtimeBlurView viewBlur = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
            if (viewBlur == null) {
                break missingId;
            }

            // rootView is cast again for root, so both arguments are the same ConstraintLayout.
            return new AskExistPianoDialogBinding((ConstraintLayout) rootView, askHavePiano, havePiano, toCourse,
                    vHave, vHaveImg, vImg, vNoHave, container, viewBlur);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
