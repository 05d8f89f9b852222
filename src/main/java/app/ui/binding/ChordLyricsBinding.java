/*
 * Wraps a frame layout that holds a ViewPager2 and a plain shadow view, resolving both once so
 * callers keep typed references. inflate creates the layout, and bind checks that both children
 * exist before constructing the object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.game.R;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class ChordLyricsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View shadow;

  public ChordLyricsBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.pager = pager;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChordLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false; otherwise the direct addView
    // call throws.
    View root = inflater.inflate(R.layout.game_widget_chord_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChordLyricsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ViewPager2 is looked up under the id recycler_view; if it is missing, the exception
      // names recycler_view and shadow is never tried.
      id = R.id.recycler_view;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException for any other root type.
      return new ChordLyricsBinding((FrameLayout) rootView, pager, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
