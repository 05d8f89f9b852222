/*
 * Holds final references to a sheet player screen: top divider, control and bottom bars, a center
 * panel, a QuameDexView, cursor and selection views, and image buttons for menu, dots, left,
 * right, zoom, undo, redo, save, load, export, play and pause. Beyond the views it keeps two
 * mutable values, a Boolean playing flag and a WaterfallPracticeState, each with an abstract
 * setter a subclass implements. The constructor forwards the binding component, root and local
 * field count to androidx.databinding.ViewDataBinding first and then stores the twenty views in parameter order.
 */
package ladder.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import ladder.model.WaterfallPracticeState;

public abstract class PlayerScreenBinding extends androidx.databinding.ViewDataBinding {

  public final View topDivider;

  public final ConstraintLayout controlBar;

  public final ConstraintLayout bottomBar;

  public final CcWidgetImageClickView menuButton;

  public final CcWidgetImageClickView dotsButton;

  public final ConstraintLayout centerPanel;

  public final CcWidgetImageClickView leftButton;

  public final CcWidgetImageClickView rightButton;

  public final CcWidgetImageClickView zoomInButton;

  public final CcWidgetImageClickView zoomOutButton;

  public final CcWidgetImageClickView undoButton;

  public final CcWidgetImageClickView redoButton;

  public final CcWidgetImageClickView saveButton;

  public final CcWidgetImageClickView loadButton;

  public final CcWidgetImageClickView exportButton;

  public final View cursorView;

  public final View selectionView;

  public final QuameDexView quameDex;

  public final CcWidgetImageClickView playButton;

  public final CcWidgetImageClickView pauseButton;

  /**
   * A boxed Boolean, so it can be null as well as true or false; any code that unboxes it must
   * handle null.
   */
  public Boolean mPlaying;

  public WaterfallPracticeState mViewModel;

  /**
   * Thirteen parameters share the CcWidgetImageClickView type, three are ConstraintLayout and
   * three plain View, so a misordered argument compiles and only shows up as the wrong view on
   * screen.
   */
  public PlayerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             View topDivider, ConstraintLayout controlBar,
                             ConstraintLayout bottomBar, CcWidgetImageClickView menuButton,
                             CcWidgetImageClickView dotsButton, ConstraintLayout centerPanel,
                             CcWidgetImageClickView leftButton, CcWidgetImageClickView rightButton,
                             CcWidgetImageClickView zoomInButton, CcWidgetImageClickView zoomOutButton,
                             CcWidgetImageClickView undoButton, CcWidgetImageClickView redoButton,
                             CcWidgetImageClickView saveButton, CcWidgetImageClickView loadButton,
                             CcWidgetImageClickView exportButton, View cursorView,
                             View selectionView, QuameDexView quameDex,
                             CcWidgetImageClickView playButton, CcWidgetImageClickView pauseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.controlBar = controlBar;
    this.bottomBar = bottomBar;
    this.menuButton = menuButton;
    this.dotsButton = dotsButton;
    this.centerPanel = centerPanel;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.loadButton = loadButton;
    this.exportButton = exportButton;
    this.cursorView = cursorView;
    this.selectionView = selectionView;
    this.quameDex = quameDex;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
  }

  /**
   * These setters only declare the contract; this class never reads mPlaying or mViewModel itself.
   */
  public abstract void setPlaying(Boolean playing);

  public abstract void setViewModel(WaterfallPracticeState viewModel);
}
