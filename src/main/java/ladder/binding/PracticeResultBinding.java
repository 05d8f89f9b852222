/*
 * Binds two data objects to a practice result layout. The six Integer scores of a
 * PracticeResultBean become text in the result and total-score views, and the five strings of a
 * ScoreCommentaryBean go to the matching comment views. Each setter stores its object, sets its
 * own dirty bit and calls requestRebind(). n() takes and clears the flags under the lock and updates only the
 * group whose bit, or the full-rebind bit 2, is set. Neither bean is observed, so later changes
 * inside a bean reach the views only when its setter is called again.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.ViewIds;

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;
import com.fennonex.ladder_module.bean.PracticeResultBean;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.github.mikephil.charting.charts.RadarChart;

public class PracticeResultBinding extends AbstractPracticeResultBinding  {

    /**
     * Only slots 12 to 17 appear in this table, and n() writes none of them. Slots 0 to 11 hold
     * the root and the texts n() updates, and the size 18 passed to F covers slots 0 to 17.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.vImg_play_again_close, 12);
        sViewIds.put(ViewIds.vTv_play_again_title, 13);
        sViewIds.put(ViewIds.vMiddleContainer, 14);
        sViewIds.put(ViewIds.vBackground, 15);
        sViewIds.put(ViewIds.vRadarView, 16);
        sViewIds.put(ViewIds.vInforLayout, 17);
    }
    // bit 0: score commentary, bit 1: practice result, bit 2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Result and comment texts for the five categories are read from slots 2 to 11 in pairs.
     * Accuracy is at 2 and 3, speed at 4 and 5, rhythm at 6 and 7, smoothness at 8 and 9, and
     * completeness last at 10 and 11.
     */
    public final TextView mTextCompletenessResult;
    public final TextView mTextCompletenessComment;
    public final TextView mTextAccuracyResult;
    public final TextView mTextAccuracyComment;
    public final TextView mTextSpeedResult;
    public final TextView mTextSpeedComment;
    public final TextView mTextRhythmResult;
    public final TextView mTextRhythmComment;
    public final TextView mTextSmoothnessResult;
    public final TextView mTextSmoothnessComment;

    public PracticeResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewIds));
    }
    public PracticeResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, goes to the parent as mLayoutRoot instead of a local
        // mboundView0, and slot 1 is the total-score text.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (CcWidgetImageClickView) bindings[12]
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[14]
            , (RadarChart) bindings[16]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[1]
            );
        this.mTextCompletenessResult = (TextView) bindings[10];
        this.mTextCompletenessResult.setTag(null);
        this.mTextCompletenessComment = (TextView) bindings[11];
        this.mTextCompletenessComment.setTag(null);
        this.mTextAccuracyResult = (TextView) bindings[2];
        this.mTextAccuracyResult.setTag(null);
        this.mTextAccuracyComment = (TextView) bindings[3];
        this.mTextAccuracyComment.setTag(null);
        this.mTextSpeedResult = (TextView) bindings[4];
        this.mTextSpeedResult.setTag(null);
        this.mTextSpeedComment = (TextView) bindings[5];
        this.mTextSpeedComment.setTag(null);
        this.mTextRhythmResult = (TextView) bindings[6];
        this.mTextRhythmResult.setTag(null);
        this.mTextRhythmComment = (TextView) bindings[7];
        this.mTextRhythmComment.setTag(null);
        this.mTextSmoothnessResult = (TextView) bindings[8];
        this.mTextSmoothnessResult.setTag(null);
        this.mTextSmoothnessComment = (TextView) bindings[9];
        this.mTextSmoothnessComment.setTag(null);
        this.mLayoutRoot.setTag(null);
        this.mTextTotalScore.setTag(null);

        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Bit 2 matches both the 0x5 and 0x6 masks in n(), so the rebind after construction
            // writes every text even before either setter runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setScoreCommentary(CcLadderPracticeBean.ScoreCommentaryBean ScoreCommentary) {
        this.mScoreCommentary = ScoreCommentary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.scoreCommentary);
        super.requestRebind();
    }
    @Override
    public void setPracticeResult(PracticeResultBean PracticeResult) {
        this.mPracticeResult = PracticeResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.practiceResult);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter running during this pass
        // sets fresh bits for the next rebind instead of having them cleared here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CcLadderPracticeBean.ScoreCommentaryBean scoreCommentary = mScoreCommentary;
        String scoreCommentaryCompletenessScore = null;
        String scoreCommentarySmoothnessScore = null;
        String scoreCommentarySpeedScore = null;
        String scoreCommentaryAccuracyScore = null;
        String scoreCommentryRhythmScore = null;
        PracticeResultBean practiceResult = mPracticeResult;
        Integer practiceResultCompletenessScore = null;
        Integer practiceResultSmoothnessScore = null;
        Integer practiceResultRhythmScore = null;
        Integer practiceResultAccuracyScore = null;
        Integer practiceResultSpeedScore = null;
        Integer practiceResultTotalScore = null;
        String practiceResultSmoothnessScoreString = null;
        String practiceResultAccuracyScoreString = null;
        String practiceResultRhythmScoreString = null;
        String practiceResultSpeedScoreString = null;
        String practiceResultCompletenessScoreString = null;
        String practiceResultTotalScoreString = null;

        // 0x5 means bit 0 (commentary set) or bit 2 (full rebind).
        if ((dirtyFlags & 0x5L) != 0) {



                // A null commentary leaves all five comment strings null, and they are still
                // passed on below.
                if (scoreCommentary != null) {
                    // read scoreCommentary.completenessScore
                    scoreCommentaryCompletenessScore = scoreCommentary.getCompletenessScore();
                    // read scoreCommentary.smoothnessScore
                    scoreCommentarySmoothnessScore = scoreCommentary.getSmoothnessScore();
                    // read scoreCommentary.speedScore
                    scoreCommentarySpeedScore = scoreCommentary.getSpeedScore();
                    // read scoreCommentary.accuracyScore
                    scoreCommentaryAccuracyScore = scoreCommentary.getAccuracyScore();
                    // read scoreCommentary.rhythmScore
                    scoreCommentryRhythmScore = scoreCommentary.getRhythmScore();
                }
        }
        // 0x6 means bit 1 (result set) or bit 2 (full rebind).
        if ((dirtyFlags & 0x6L) != 0) {



                // Each Integer score is turned into text by string concatenation. A totalScore of
                // 87 yields "87", while a null score, or every score when practiceResult is null
                // as right after construction, yields "null".
                if (practiceResult != null) {
                    // read practiceResult.completenessScore
                    practiceResultCompletenessScore = practiceResult.getCompletenessScore();
                    // read practiceResult.smoothnessScore
                    practiceResultSmoothnessScore = practiceResult.getSmoothnessScore();
                    // read practiceResult.rhythmScore
                    practiceResultRhythmScore = practiceResult.getRhythmScore();
                    // read practiceResult.accuracyScore
                    practiceResultAccuracyScore = practiceResult.getAccuracyScore();
                    // read practiceResult.speedScore
                    practiceResultSpeedScore = practiceResult.getSpeedScore();
                    // read practiceResult.totalScore
                    practiceResultTotalScore = practiceResult.getTotalScore();
                }


                // read ("") + (practiceResult.smoothnessScore)
                practiceResultSmoothnessScoreString = ("") + (practiceResultSmoothnessScore);


                // read ("") + (practiceResult.accuracyScore)
                practiceResultAccuracyScoreString = ("") + (practiceResultAccuracyScore);


                // read ("") + (practiceResult.rhythmScore)
                practiceResultRhythmScoreString = ("") + (practiceResultRhythmScore);


                // read ("") + (practiceResult.speedScore)
                practiceResultSpeedScoreString = ("") + (practiceResultSpeedScore);


                // read ("") + (practiceResult.completenessScore)
                practiceResultCompletenessScoreString = ("") + (practiceResultCompletenessScore);


                // read ("") + (practiceResult.totalScore)
                practiceResultTotalScoreString = ("") + (practiceResultTotalScore);
        }
        // The score group writes six texts, the total score included, each through androidx.databinding.adapters.TextViewBindingAdapter.g with
        // its view.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextCompletenessResult, practiceResultCompletenessScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextAccuracyResult, practiceResultAccuracyScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextSpeedResult, practiceResultSpeedScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextRhythmResult, practiceResultRhythmScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextSmoothnessResult, practiceResultSmoothnessScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextTotalScore, practiceResultTotalScoreString);
        }
        // Comment texts are written only when bit 0 or bit 2 is set, so setting a new practice
        // result never refreshes them.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextCompletenessComment, scoreCommentaryCompletenessScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextAccuracyComment, scoreCommentaryAccuracyScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextSpeedComment, scoreCommentarySpeedScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextRhythmComment, scoreCommentryRhythmScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextSmoothnessComment, scoreCommentarySmoothnessScore);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }
}
