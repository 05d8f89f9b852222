/*
 * Binds the screen_funny_song layout to eighteen typed child references plus its ConstraintLayout
 * root. The children cover six ChordKeyWidget keys, a ChordLyricsWidget, a ChordKeyboardWidget, a
 * constraint Group, and several images and text views. Either inflate overload produces the root
 * and passes it to bind, which resolves ids strictly in field order. It constructs the binding
 * only when all eighteen are present. The first missing id stops binding and is reported by
 * resource name in a NullPointerException. Fields are final, so one binding always refers to one
 * inflated hierarchy.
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
import androidx.constraintlayout.widget.Group;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.ChordKeyWidget;
import com.fennonex.game.ui.widget.ChordKeyboardWidget;
import com.fennonex.game.ui.widget.ChordLyricsWidget;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunnySongScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnRestart;

    /**
     * The chord keys are separate fields rather than a collection, so code that treats them
     * together must name all six.
     */
    @NonNull
    public final ChordKeyWidget chordKeyA;

    @NonNull
    public final ChordKeyWidget chordKeyC;

    @NonNull
    public final ChordKeyWidget chordKeyD;

    @NonNull
    public final ChordKeyWidget chordKeyE;

    @NonNull
    public final ChordKeyWidget chordKeyF;

    @NonNull
    public final ChordKeyWidget chordKeyG;

    @NonNull
    public final ChordLyricsWidget contentView;

    /**
     * groupChordKey is a ConstraintLayout Group, a helper that references other views by id; it is
     * bound like any other child and must exist in the layout.
     */
    @NonNull
    public final Group groupChordKey;

    @NonNull
    public final ImageView ivBreath;

    @NonNull
    public final ImageView ivColorLighting;

    @NonNull
    public final ImageView ivEffect;

    @NonNull
    public final ImageView ivLighting;

    @NonNull
    public final TextView toggleKeyboardMode;

    @NonNull
    public final ImageView viewKeyShadow;

    /**
     * viewKeyboard is a different class from the ChordKeyWidget keys and gets its own cast in
     * bind.
     */
    @NonNull
    public final ChordKeyboardWidget viewKeyboard;

    /**
     * Parameters mirror the field order exactly; the constructor stores them without checks, so
     * nulls passed directly here are not caught.
     */
    public FunnySongScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView bg,
            @NonNull ImageView btnBack, @NonNull TextView btnRestart, @NonNull ChordKeyWidget chordKeyA,
            @NonNull ChordKeyWidget chordKeyC, @NonNull ChordKeyWidget chordKeyD,
            @NonNull ChordKeyWidget chordKeyE, @NonNull ChordKeyWidget chordKeyF,
            @NonNull ChordKeyWidget chordKeyG, @NonNull ChordLyricsWidget contentView,
            @NonNull Group groupChordKey, @NonNull ImageView ivBreath, @NonNull ImageView ivColorLighting,
            @NonNull ImageView ivEffect, @NonNull ImageView ivLighting, @NonNull TextView toggleKeyboardMode,
            @NonNull ImageView viewKeyShadow, @NonNull ChordKeyboardWidget viewKeyboard) {
        this.root = root;
        this.bg = bg;
        this.btnBack = btnBack;
        this.btnRestart = btnRestart;
        this.chordKeyA = chordKeyA;
        this.chordKeyC = chordKeyC;
        this.chordKeyD = chordKeyD;
        this.chordKeyE = chordKeyE;
        this.chordKeyF = chordKeyF;
        this.chordKeyG = chordKeyG;
        this.contentView = contentView;
        this.groupChordKey = groupChordKey;
        this.ivBreath = ivBreath;
        this.ivColorLighting = ivColorLighting;
        this.ivEffect = ivEffect;
        this.ivLighting = ivLighting;
        this.toggleKeyboardMode = toggleKeyboardMode;
        this.viewKeyShadow = viewKeyShadow;
        this.viewKeyboard = viewKeyboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FunnySongScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent; the caller is responsible for adding getRoot to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunnySongScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so its return value is always the layout root that bind
        // expects; attaching happens afterwards, and only on request.
        View root = inflater.inflate(R.layout.screen_funny_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunnySongScreenBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error report below.
        int id;
        missingId: {
            // Eighteen lookups follow, each setting id before the call. For example, if
            // chord_key_d and iv_effect were both missing, binding stops at chord_key_d and only
            // that name is reported.
            id = R.id.bg;
            ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_restart;
            TextView btnRestart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRestart == null) {
                break missingId;
            }

            // Each chord key id is cast to ChordKeyWidget; a layout that declares another class
            // for any of them throws ClassCastException at that cast.
            id = R.id.chord_key_a;
            ChordKeyWidget chordKeyA = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyA == null) {
                break missingId;
            }

            id = R.id.chord_key_c;
            ChordKeyWidget chordKeyC = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyC == null) {
                break missingId;
            }

            id = R.id.chord_key_d;
            ChordKeyWidget chordKeyD = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyD == null) {
                break missingId;
            }

            id = R.id.chord_key_e;
            ChordKeyWidget chordKeyE = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyE == null) {
                break missingId;
            }

            id = R.id.chord_key_f;
            ChordKeyWidget chordKeyF = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyF == null) {
                break missingId;
            }

            id = R.id.chord_key_g;
            ChordKeyWidget chordKeyG = (ChordKeyWidget) ViewBindings.findChildViewById(rootView, id);
            if (chordKeyG == null) {
                break missingId;
            }

            // content_view is resolved as a ChordLyricsWidget, the only view of that class in this
            // binding.
            id = R.id.content_view;
            ChordLyricsWidget contentView = (ChordLyricsWidget) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The Group lookup goes through the same null check as ordinary views, so a layout
            // without group_chord_key cannot be bound.
            id = R.id.group_chord_key;
            Group groupChordKey = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupChordKey == null) {
                break missingId;
            }

            id = R.id.iv_breath;
            ImageView ivBreath = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBreath == null) {
                break missingId;
            }

            id = R.id.iv_color_lighting;
            ImageView ivColorLighting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivColorLighting == null) {
                break missingId;
            }

            id = R.id.iv_effect;
            ImageView ivEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffect == null) {
                break missingId;
            }

            id = R.id.iv_lighting;
            ImageView ivLighting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLighting == null) {
                break missingId;
            }

            id = R.id.toggle_keyboard_mode;
            TextView toggleKeyboardMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toggleKeyboardMode == null) {
                break missingId;
            }

            id = R.id.view_key_shadow;
            ImageView viewKeyShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewKeyShadow == null) {
                break missingId;
            }

            // viewKeyboard is the final lookup; passing it means all eighteen children were found
            // and construction can proceed.
            id = R.id.view_keyboard;
            ChordKeyboardWidget viewKeyboard = (ChordKeyboardWidget) ViewBindings.findChildViewById(rootView, id);
            if (viewKeyboard == null) {
                break missingId;
            }

            // The root cast happens only after every child lookup, so missing ids are reported
            // before a wrong root class would be.
            return new FunnySongScreenBinding((ConstraintLayout) rootView, bg, btnBack, btnRestart, chordKeyA,
                    chordKeyC, chordKeyD, chordKeyE, chordKeyF, chordKeyG, contentView, groupChordKey,
                    ivBreath, ivColorLighting, ivEffect, ivLighting, toggleKeyboardMode, viewKeyShadow,
                    viewKeyboard);
        }
        // Reached only via break, with id holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
