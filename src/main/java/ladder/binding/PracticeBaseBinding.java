/*
 * Holds every view of the practice screen as a public final field assigned once by the long
 * constructor. It also holds one mutable WaterfallPracticeState that subclasses take through the
 * abstract setHandState. Views are passed by position, and about twenty arguments share the
 * CcWidgetImageClickView type. Others share ConstraintLayout, TextView or AppCompatTextView, so
 * swapping two arguments of one type compiles and binds the wrong view to a field.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView;
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import org.libpag.PAGView;

import ladder.model.WaterfallPracticeState;
import androidx.databinding.ViewDataBinding;
import app.drawable.ViewIds;

public abstract class PracticeBaseBinding extends ViewDataBinding {
    public final CcWidgetImageClickView actionImage;
    public final CcWidgetConstraintLayoutClickView adjustBarLayout;
    public final CcPracticeWidgetAdjustSpeedView adjustSpeedView;
    public final AppCompatTextView barIndexText;
    public final View bottomDivider;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final TextView durationEndText;
    public final TextView durationStartText;
    public final ConstraintLayout expressLayout;
    public final CcWidgetTextClickView expressText;
    public final ConstraintLayout expressesLayout;
    /**
     * The only non-final field, null until assigned; every other field is fixed once the
     * constructor returns.
     */
    public WaterfallPracticeState handState;
    public final CcWidgetImageClickView hintImage;
    public final CcWidgetTextClickView hintLabel;
    public final CcWidgetImageClickView indexImage;
    public final AppCompatImageView leaveImage;
    public final View measureView;
    public final CcWidgetImageClickView nextImage;
    public final CcWidgetImageClickView optionImage;
    public final View overlayView;
    public final PAGView pagView;
    public final CcWidgetImageClickView pauseImage;
    public final CcWidgetImageClickView playImage;
    public final CcPracticeWidgetPianoView pianoView;
    public final ConstraintLayout progressLayout;
    public final SeekBar progressBar;
    public final CcWidgetImageClickView prvImage;
    public final CcWidgetImageClickView questionImage;
    public final RatingBar ratingBar;
    public final LinearLayout ratingLayout;
    public final CcWidgetTextClickView ratingText;
    public final CcWidgetImageClickView repertoireImage;
    public final CcWidgetImageClickView repeatImage;
    public final CcWidgetImageClickView replayImage;
    public final ImageView sheetImage;
    public final QuameDexView quameDexView;
    public final CcWidgetImageClickView skipImage;
    public final AppCompatTextView songNameText;
    public final AppCompatTextView tempoValueText;
    public final AppCompatTextView tempoValueUnitText;
    public final ConstraintLayout topBarLayout;
    public final CcWidgetImageClickView videoImage;
    public final CcWidgetImageClickView videoNextImage;
    public final CcWidgetImageClickView videoPrvImage;
    public final CcWidgetImageClickView videoTextImage;
    public final TextView videoTimeEndText;
    public final TextView videoTimeStartText;
    public final CcWidgetImageClickView videoViewImage;
    public final CcWidgetImageClickView zoomInImage;
    public final CcWidgetImageClickView zoomOutImage;
    // Views the screens read under their id names; the constructor finds them in the root.
    public final ConstraintLayout aiRoot;
    public final ConstraintLayout parentHand;
    public final ConstraintLayout vClSetting;
    public final View vFinger;
    public final CcWidgetImageClickView vImgAudition;
    public final CcWidgetImageClickView vImgPianoTips;
    public final CcWidgetTextClickView vImgPreEnding;
    public final CcWidgetTextClickView tvStartPlay;
    public final CcWidgetTextClickView vTvChoseFragments;
    public final CcWidgetTextClickView vTvLoopSingle;
    public final TextView resultText;

    /**
     * Parameter order follows this signature, not the alphabetical order of the field list above,
     * so check new arguments against the assignments below.
     */
    public PracticeBaseBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, View view2, CcWidgetImageClickView ccWidgetImageClickView, AppCompatTextView appCompatTextView, CcPracticeWidgetPianoView ccPracticeWidgetPianoView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout4, CcWidgetImageClickView ccWidgetImageClickView2, CcWidgetConstraintLayoutClickView ccWidgetConstraintLayoutClickView, CcPracticeWidgetAdjustSpeedView ccPracticeWidgetAdjustSpeedView, LinearLayout linearLayout, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, CcWidgetImageClickView ccWidgetImageClickView3, CcWidgetImageClickView ccWidgetImageClickView4, SeekBar seekBar, RatingBar ratingBar, CcWidgetTextClickView ccWidgetTextClickView, CcWidgetImageClickView ccWidgetImageClickView5, CcWidgetImageClickView ccWidgetImageClickView6, CcWidgetImageClickView ccWidgetImageClickView7, CcWidgetImageClickView ccWidgetImageClickView8, CcWidgetTextClickView ccWidgetTextClickView2, CcWidgetImageClickView ccWidgetImageClickView9, CcWidgetImageClickView ccWidgetImageClickView10, CcWidgetImageClickView ccWidgetImageClickView11, CcWidgetImageClickView ccWidgetImageClickView12, CcWidgetImageClickView ccWidgetImageClickView13, CcWidgetImageClickView ccWidgetImageClickView14, CcWidgetImageClickView ccWidgetImageClickView15, CcWidgetImageClickView ccWidgetImageClickView16, CcWidgetTextClickView ccWidgetTextClickView3, CcWidgetImageClickView ccWidgetImageClickView17, View view3, PAGView pAGView, QuameDexView quameDexView, ImageView imageView, TextView textView, TextView textView2, CcWidgetImageClickView ccWidgetImageClickView18, CcWidgetImageClickView ccWidgetImageClickView19, CcWidgetImageClickView ccWidgetImageClickView20, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view4) {
        super(obj, view, i);
        // Top bar group: the bar layout, leave image, measure view, question image and song title,
        // in that argument order.
        this.topBarLayout = constraintLayout;
        this.leaveImage = appCompatImageView;
        this.measureView = view2;
        this.questionImage = ccWidgetImageClickView;
        this.songNameText = appCompatTextView;
        // progressLayout, bottomLayout and contentLayout all take ConstraintLayout arguments, and
        // the number on each parameter name, not its place among other types, decides which field
        // it lands in.
        this.pianoView = ccPracticeWidgetPianoView;
        this.progressLayout = constraintLayout2;
        this.bottomLayout = constraintLayout3;
        this.tempoValueText = appCompatTextView2;
        this.contentLayout = constraintLayout4;
        this.skipImage = ccWidgetImageClickView2;
        this.adjustBarLayout = ccWidgetConstraintLayoutClickView;
        this.adjustSpeedView = ccPracticeWidgetAdjustSpeedView;
        this.ratingLayout = linearLayout;
        // expressesLayout takes constraintLayout5 and expressLayout takes constraintLayout6; the
        // near-identical names make these two easy to swap.
        this.expressesLayout = constraintLayout5;
        this.expressLayout = constraintLayout6;
        // playImage and pauseImage take image arguments 3 and 4. progressBar is the only SeekBar
        // and ratingBar the only RatingBar, so misplacing either of those fails to compile.
        this.playImage = ccWidgetImageClickView3;
        this.pauseImage = ccWidgetImageClickView4;
        this.progressBar = seekBar;
        this.ratingBar = ratingBar;
        this.ratingText = ccWidgetTextClickView;
        // Image arguments 5 to 16 map in order to replay, next, previous, repeat, zoom in, zoom
        // out, video, index, video text, repertoire, action and option. expressText, text argument
        // 2, sits between repeat and zoom in.
        this.replayImage = ccWidgetImageClickView5;
        this.nextImage = ccWidgetImageClickView6;
        this.prvImage = ccWidgetImageClickView7;
        this.repeatImage = ccWidgetImageClickView8;
        this.expressText = ccWidgetTextClickView2;
        this.zoomInImage = ccWidgetImageClickView9;
        this.zoomOutImage = ccWidgetImageClickView10;
        this.videoImage = ccWidgetImageClickView11;
        this.indexImage = ccWidgetImageClickView12;
        this.videoTextImage = ccWidgetImageClickView13;
        this.repertoireImage = ccWidgetImageClickView14;
        this.actionImage = ccWidgetImageClickView15;
        this.optionImage = ccWidgetImageClickView16;
        this.hintLabel = ccWidgetTextClickView3;
        this.hintImage = ccWidgetImageClickView17;
        // overlayView (view3), bottomDivider (view4) and measureView (view2) are all plain Views
        // that only their numbered parameter names tell apart.
        this.overlayView = view3;
        this.pagView = pAGView;
        this.quameDexView = quameDexView;
        this.sheetImage = imageView;
        // Four plain TextViews carry timestamps: textView and textView2 go to the video pair,
        // textView3 and textView4 to the duration pair. The three video navigation images,
        // arguments 18 to 20, sit between the two pairs.
        this.videoTimeStartText = textView;
        this.videoTimeEndText = textView2;
        this.videoViewImage = ccWidgetImageClickView18;
        this.videoPrvImage = ccWidgetImageClickView19;
        this.videoNextImage = ccWidgetImageClickView20;
        this.durationStartText = textView3;
        this.durationEndText = textView4;
        // The bar index and tempo unit labels take the third and fourth AppCompatTextView; the
        // first two went to the song name and tempo value.
        this.barIndexText = appCompatTextView3;
        this.tempoValueUnitText = appCompatTextView4;
        this.bottomDivider = view4;
        this.aiRoot = view.findViewById(ViewIds.aiRoot);
        this.parentHand = view.findViewById(ViewIds.parentHand);
        this.vClSetting = view.findViewById(ViewIds.vClSetting);
        this.vFinger = view.findViewById(ViewIds.vFinger);
        this.vImgAudition = view.findViewById(ViewIds.vImg_audition);
        this.vImgPianoTips = view.findViewById(ViewIds.vImg_piano_tips);
        this.vImgPreEnding = view.findViewById(ViewIds.vImg_preEnding);
        this.tvStartPlay = view.findViewById(ViewIds.tvStartPlay);
        this.vTvChoseFragments = view.findViewById(ViewIds.vTvChoseFragments);
        this.vTvLoopSingle = view.findViewById(ViewIds.vTvLoopSingle);
        this.resultText = view.findViewById(ladder.R.id.resultText);
    }

    /**
     * Abstract, so each subclass decides whether storing a new state also marks anything for
     * rebinding.
     */
    public abstract void setHandState(WaterfallPracticeState waterfallPracticeState);
}
