/*
 * Holds final references to the views of a practice screen. These include the toolbar, control and
 * bottom panels, transport buttons (play, pause, previous, next, repeat) and tempo, key, loop,
 * volume, speed, metronome and note text buttons. There are also a seek bar, two QuameDexView
 * instances, an AiWaterfallView and a CcPracticeWidgetPianoView. The constructor passes the
 * binding component, root and local field count up to androidx.databinding.ViewDataBinding and then stores each view, after
 * which the references never change. The only mutable state is a WaterfallPracticeState held in
 * mViewModel and replaced through the abstract setViewModel that a subclass supplies.
 */
package ladder.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.ai.AiWaterfallView;
import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import ladder.model.WaterfallPracticeState;

public abstract class PracticeScreenBinding2 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout controlBar;

  public final View divider;

  public final ConstraintLayout toolbar;

  public final CcWidgetImageClickView backButton;

  public final SeekBar progressBar;

  public final ConstraintLayout bottomPanel;

  public final CcWidgetTextClickView tempoText;

  public final CcWidgetTextClickView keyText;

  public final CcWidgetTextClickView loopText;

  public final CcWidgetTextClickView volumeText;

  public final CcWidgetTextClickView speedText;

  public final TextView timeText;

  public final CcWidgetImageClickView playButton;

  public final CcWidgetImageClickView pauseButton;

  public final View overlay;

  public final CcWidgetTextClickView metronomeText;

  public final QuameDexView quameDex;

  public final CcWidgetImageClickView prevButton;

  public final CcWidgetImageClickView nextButton;

  public final CcWidgetImageClickView repeatButton;

  public final CcWidgetImageClickView shareButton;

  public final CcWidgetImageClickView settingsButton;

  public final CcWidgetTextClickView hintText;

  public final QuameDexView quameDexMini;

  public final CcWidgetImageClickView waterfallToggle;

  public final AiWaterfallView waterfallView;

  public final CcWidgetTextClickView noteText;

  public final CcPracticeWidgetPianoView pianoView;

  /**
   * Public and non-final, so it can be read or written directly; writing it that way bypasses
   * setViewModel and whatever a subclass does there.
   */
  public WaterfallPracticeState mViewModel;

  /**
   * Arguments arrive in field declaration order, and a subclass must match this order and each
   * exact type. Two parameters are QuameDexView (quameDex and quameDexMini) and many
   * share CcWidgetTextClickView or CcWidgetImageClickView, so a swapped argument still compiles
   * and only shows up as the wrong view on screen.
   */
  public PracticeScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout controlBar, View divider, ConstraintLayout toolbar,
                                CcWidgetImageClickView backButton, SeekBar progressBar, ConstraintLayout bottomPanel,
                                CcWidgetTextClickView tempoText, CcWidgetTextClickView keyText,
                                CcWidgetTextClickView loopText, CcWidgetTextClickView volumeText,
                                CcWidgetTextClickView speedText, TextView timeText,
                                CcWidgetImageClickView playButton, CcWidgetImageClickView pauseButton,
                                View overlay, CcWidgetTextClickView metronomeText, QuameDexView quameDex,
                                CcWidgetImageClickView prevButton, CcWidgetImageClickView nextButton,
                                CcWidgetImageClickView repeatButton, CcWidgetImageClickView shareButton,
                                CcWidgetImageClickView settingsButton, CcWidgetTextClickView hintText,
                                QuameDexView quameDexMini, CcWidgetImageClickView waterfallToggle,
                                AiWaterfallView waterfallView, CcWidgetTextClickView noteText,
                                CcPracticeWidgetPianoView pianoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlBar = controlBar;
    this.divider = divider;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.bottomPanel = bottomPanel;
    this.tempoText = tempoText;
    this.keyText = keyText;
    this.loopText = loopText;
    this.volumeText = volumeText;
    this.speedText = speedText;
    this.timeText = timeText;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.overlay = overlay;
    this.metronomeText = metronomeText;
    this.quameDex = quameDex;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.repeatButton = repeatButton;
    this.shareButton = shareButton;
    this.settingsButton = settingsButton;
    this.hintText = hintText;
    this.quameDexMini = quameDexMini;
    this.waterfallToggle = waterfallToggle;
    this.waterfallView = waterfallView;
    this.noteText = noteText;
    this.pianoView = pianoView;
  }

  /**
   * Abstract: each subclass decides how the new state is stored and which views it touches;
   * nothing in this class reads mViewModel.
   */
  public abstract void setViewModel(WaterfallPracticeState viewModel);
}
