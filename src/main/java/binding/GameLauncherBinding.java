/*
 * Binds game_activity_launcher: the nav host that holds every screen and the loading overlay over it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GamePAGLoadWidget;

public final class GameLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GamePAGLoadWidget loading;

  @NonNull
  public final View navHostFragment;

  private GameLauncherBinding(@NonNull FrameLayout rootView, @NonNull GamePAGLoadWidget loading,
      @NonNull View navHostFragment) {
    this.rootView = rootView;
    this.loading = loading;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it; it is added to the parent only when asked. A
    // given parent still shapes the root's layout params either way.
    View root = inflater.inflate(R.layout.game_activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLauncherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up. When a lookup fails, the exception names that
    // view: if loading is found but nav_host_fragment is not, the message carries
    // nav_host_fragment's resource name.
    int id = R.id.loading;
    GamePAGLoadWidget loading = ViewBindings.findChildViewById(rootView, id);
    if (loading != null) {
      id = R.id.nav_host_fragment;
      View navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment != null) {
        // The root of game_activity_launcher must be a FrameLayout, because getRoot returns it as
        // one. Both child views must be present before the binding is built, or bind throws
        // instead of returning.
        return new GameLauncherBinding((FrameLayout) rootView, loading, navHostFragment);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
