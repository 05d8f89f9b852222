/*
 * Exposes the views of the screen_home_v2 layout: a FrameLayout root, a DrawerLayout with content
 * and menu containers, three tab texts with an indicator and shadow, a ViewPager2, and a ViewStub
 * for guide content. inflate builds the tree, and bind resolves each id in turn. It returns a
 * binding only when all exist; otherwise it throws a NullPointerException naming the first absent
 * id. rootView and rootContainer end up holding the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  /**
   * This field holds the same FrameLayout as rootView and is never looked up by id.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Once the stub is inflated it removes itself from its parent, so this reference survives only
   * as a handle; calling inflate on it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub guideContentStub;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final TextView tabCourse;

  @NonNull
  public final TextView tabMusic;

  @NonNull
  public final TextView tabSquare;

  @NonNull
  public final ImageView viewIndicator;

  @NonNull
  public final View viewNavBg;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView viewTabShadow;

  public HomeV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView btnMenu,
      @NonNull FrameLayout rootContainer, @NonNull ImageView contentBg,
      @NonNull ConstraintLayout contentContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ViewStub guideContentStub, @NonNull FrameLayout menuContainer,
      @NonNull TextView tabCourse, @NonNull TextView tabMusic, @NonNull TextView tabSquare,
      @NonNull ImageView viewIndicator, @NonNull View viewNavBg, @NonNull ViewPager2 viewPager,
      @NonNull ImageView viewTabShadow) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.rootContainer = rootContainer;
    this.contentBg = contentBg;
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.guideContentStub = guideContentStub;
    this.menuContainer = menuContainer;
    this.tabCourse = tabCourse;
    this.tabMusic = tabMusic;
    this.tabSquare = tabSquare;
    this.viewIndicator = viewIndicator;
    this.viewNavBg = viewNavBg;
    this.viewPager = viewPager;
    this.viewTabShadow = viewTabShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The root view itself doubles as the root container.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // The cast just above throws ClassCastException for a root that is not a FrameLayout, before
      // any of the remaining ids are checked.
      id = R.id.content_bg;
      ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The drawer, menu and content containers are found by searching the whole subtree under the
      // root, so they need not be its direct children.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // bind must run while the stub is still in the tree; after inflation the stub is replaced
      // and is no longer found under this id.
      id = R.id.guide_content_stub;
      ViewStub guideContentStub = ViewBindings.findChildViewById(rootView, id);
      if (guideContentStub == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The three tab texts are looked up in the order course, music, square; when several are
      // absent, only the first is named in the error.
      id = R.id.tab_course;
      TextView tabCourse = ViewBindings.findChildViewById(rootView, id);
      if (tabCourse == null) {
        break missingId;
      }

      id = R.id.tab_music;
      TextView tabMusic = ViewBindings.findChildViewById(rootView, id);
      if (tabMusic == null) {
        break missingId;
      }

      id = R.id.tab_square;
      TextView tabSquare = ViewBindings.findChildViewById(rootView, id);
      if (tabSquare == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      ImageView viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_nav_bg;
      View viewNavBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNavBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab_shadow;
      ImageView viewTabShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTabShadow == null) {
        break missingId;
      }

      // Several parameters share the ImageView, TextView or FrameLayout type, so a swapped
      // argument would compile but bind the wrong view; the order must follow the constructor.
      return new HomeV2Binding((FrameLayout) rootView, btnMenu, rootContainer, contentBg,
          contentContainer, drawerLayout, guideContentStub, menuContainer, tabCourse, tabMusic,
          tabSquare, viewIndicator, viewNavBg, viewPager, viewTabShadow);
    }
    // The resource name is resolved from whichever id was current at the break. For example, a
    // missing view_pager yields a message ending in the name of R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
