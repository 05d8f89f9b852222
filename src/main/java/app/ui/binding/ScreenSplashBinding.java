/*
 * Binds screen_splash, whose root is all the splash screen uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennonex.game.R;

/**
 * No child view is looked up, so this binding never throws the missing-id NullPointerException.
 * The cast in bind is its only check.
 */
public final class ScreenSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate.
   */
  private ScreenSplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSplashBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout. Nothing below the root is read,
    // so changes inside the layout never make bind fail.
    return new ScreenSplashBinding((FrameLayout) rootView);
  }
}
