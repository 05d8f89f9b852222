/*
 * Base type for a practice result screen. It holds final references to the root, close button,
 * radar chart, title and info layouts and the total-score text. It also has two mutable data
 * fields, the score commentary and the numeric practice result. The constructor stores the views
 * after androidx.databinding.ViewDataBinding's constructor runs. The data fields start null and are filled through the abstract
 * setters, which PracticeResultBinding implements by also setting its own dirty bits.
 */
package ladder.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;
import com.fennonex.ladder_module.bean.PracticeResultBean;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.github.mikephil.charting.charts.RadarChart;

public abstract class AbstractPracticeResultBinding extends androidx.databinding.ViewDataBinding {

    public final TextView mTextBackground;

    public final ConstraintLayout mLayoutRoot;

    public final CcWidgetImageClickView mButtonClose;

    public final LinearLayout mLayoutInfo;

    public final ConstraintLayout mLayoutMiddle;

    public final RadarChart mRadarView;

    public final LinearLayout mLayoutTitle;

    public final TextView mTextTotalScore;

    /**
     * Stays null until setScoreCommentary runs; PracticeResultBinding reads it at rebind time and
     * passes null comment strings on while it is unset.
     */
    public CcLadderPracticeBean.ScoreCommentaryBean mScoreCommentary;

    public PracticeResultBean mPracticeResult;
    public AbstractPracticeResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textBackground
        , ConstraintLayout layoutRoot
        , CcWidgetImageClickView buttonClose
        , LinearLayout layoutInfo
        , ConstraintLayout layoutMiddle
        , RadarChart radarView
        , LinearLayout layoutTitle
        , TextView textTotalScore
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextBackground = textBackground;
        this.mLayoutRoot = layoutRoot;
        this.mButtonClose = buttonClose;
        this.mLayoutInfo = layoutInfo;
        this.mLayoutMiddle = layoutMiddle;
        this.mRadarView = radarView;
        this.mLayoutTitle = layoutTitle;
        this.mTextTotalScore = textTotalScore;
    }
    public abstract void setScoreCommentary(CcLadderPracticeBean.ScoreCommentaryBean ScoreCommentary);
    public abstract void setPracticeResult(PracticeResultBean PracticeResult);

}
