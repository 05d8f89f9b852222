/*
 * Binds the screen_home_loading layout to its two required children, a loading widget and a
 * fragment container. inflate creates the tree and hands it to bind, which resolves both ids or
 * throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GamePAGLoadWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GamePAGLoadWidget loading;

  @NonNull
  public final FragmentContainerView navChildFragment;

  public HomeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GamePAGLoadWidget loading,
      @NonNull FragmentContainerView navChildFragment) {
    this.rootView = rootView;
    this.loading = loading;
    this.navChildFragment = navChildFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is never attached;
    // the caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_home_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The widget is stored as loading but looked up under the id loading. A miss here
      // stops binding before nav_child_fragment is checked.
      id = R.id.loading;
      GamePAGLoadWidget loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_child_fragment;
      FragmentContainerView navChildFragment = ViewBindings.findChildViewById(rootView, id);
      if (navChildFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new HomeLoadingBinding((ConstraintLayout) rootView, loading, navChildFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
