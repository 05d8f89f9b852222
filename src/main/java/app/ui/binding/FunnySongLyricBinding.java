/*
 * Binds a lyric list item whose ConstraintLayout root holds one ChordLyricsItemWidget; inflate
 * inflates the layout and bind resolves the widget, failing with its id name if the layout lacks
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.ChordLyricsItemWidget;

public final class FunnySongLyricBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id tv_lyric; the view at that id must be a ChordLyricsItemWidget, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChordLyricsItemWidget lyricWidget;

  public FunnySongLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChordLyricsItemWidget lyricWidget) {
    this.rootView = rootView;
    this.lyricWidget = lyricWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnySongLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attach is false; the root is added to parent only
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_item_funny_song_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunnySongLyricBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_lyric;
      ChordLyricsItemWidget lyricWidget = ViewBindings.findChildViewById(rootView, id);
      if (lyricWidget == null) {
        break missingId;
      }

      // Reached only once the widget is found; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FunnySongLyricBinding((ConstraintLayout) rootView, lyricWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
