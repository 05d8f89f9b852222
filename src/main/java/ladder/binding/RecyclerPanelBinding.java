package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to a panel with a title, subtitle, icon, arrow, count text, an
 * empty-state layout and a RecyclerView, plus two nullable Boolean flags. The constructor passes
 * the binding component, root and local field count to androidx.databinding.ViewDataBinding and stores the views; the flags'
 * abstract setters are left to subclasses.
 */
public abstract class RecyclerPanelBinding extends androidx.databinding.ViewDataBinding {

  public final TextView countText;

  public final AppCompatTextView titleText;

  public final AppCompatImageView iconView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView subtitleText;

  public final ConstraintLayout emptyLayout;

  public final ImageView arrowView;

  public Boolean mTitleVisible;

  public Boolean mListVisible;

  /**
   * countText is the last parameter although it is the first field declared, so callers must
   * follow the parameter list, not the field order.
   */
  public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatTextView titleText, AppCompatImageView iconView,
                              RecyclerView recyclerView, AppCompatTextView subtitleText, ConstraintLayout emptyLayout,
                              ImageView arrowView, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.emptyLayout = emptyLayout;
    this.arrowView = arrowView;
    this.countText = countText;
  }

  public abstract void setTitleVisible(Boolean titleVisible);

  public abstract void setListVisible(Boolean listVisible);
}
