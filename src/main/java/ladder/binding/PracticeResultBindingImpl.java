/*
 * Binds a practice-result screen to three inputs: a WaterfallPracticeState view model, a time
 * value and a difficulty code. A dirty-bit mask limits each pass to what changed. Setters and the
 * model's change callback OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then snapshots and clears the mask, derives texts, drawables, colours and
 * visibilities from the current fields, and writes only to the view groups whose bits were set.
 * Bit 0x20, set by initialize from the constructor, sends every group through the first pass. The
 * views are handed to the AnimEndBinding constructor and read back through its fields.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;
import ladder.enums.GradingState;
import ladder.model.WaterfallPracticeState;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;
import com.fennonex.ladder_module.bean.OpernSettlementInfoBean;
import com.fennonex.ladder_module.bean.PracticeResultBean;
import com.fennonex.ladder_module.widget.CcWidgetCountDownProgressBarView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import org.libpag.PAGView;

public class PracticeResultBindingImpl extends AnimEndBinding {

    /**
     * Maps view IDs that carry no binding expression to fixed slots 17 to 37 of the bindings
     * array. The second constructor casts those slots by position, so a slot here must match the
     * index used there; for example, vEnd at 37 becomes the CcWidgetImageClickView argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vRay, 17);
        sViewsWithIds.put(ViewIds.vMainBody, 18);
        sViewsWithIds.put(ViewIds.vTitle2, 19);
        sViewsWithIds.put(ViewIds.vTitle3, 20);
        sViewsWithIds.put(ViewIds.vStarts, 21);
        sViewsWithIds.put(ViewIds.vMusic_1, 22);
        sViewsWithIds.put(ViewIds.vMusic_1_text1, 23);
        sViewsWithIds.put(ViewIds.vMusic_2, 24);
        sViewsWithIds.put(ViewIds.vMusic_2_text1, 25);
        sViewsWithIds.put(ViewIds.vMusic_3, 26);
        sViewsWithIds.put(ViewIds.vMusic_3_text1, 27);
        sViewsWithIds.put(ViewIds.vMusic_4, 28);
        sViewsWithIds.put(ViewIds.vMusic_4_text1, 29);
        sViewsWithIds.put(ViewIds.vMusic_5, 30);
        sViewsWithIds.put(ViewIds.vMusic_5_text1, 31);
        sViewsWithIds.put(ViewIds.vDivideLineLeft, 32);
        sViewsWithIds.put(ViewIds.vSubTitle, 33);
        sViewsWithIds.put(ViewIds.vDivideLineRight, 34);
        sViewsWithIds.put(ViewIds.vFlowers, 35);
        sViewsWithIds.put(ViewIds.vGood, 36);
        sViewsWithIds.put(ViewIds.vEnd, 37);
    }
    // views
    public final TextView mboundView1;
    public final TextView mboundView3;

    // 0x1 view model, 0x2 end time, 0x10 difficulty, 0x20 full rebind; higher bits record branch outcomes
    public long mDirtyFlags = -1L;

    /**
     * Looks up all 38 views under root into one array, with slots 0 to 16 for bound views and 17
     * to 37 filled through sViewsWithIds, and passes it on.
     */
    public PracticeResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    /**
     * Passes the views to the superclass in its declared parameter order, with a local field count
     * of 1 for the single observable slot the view model uses. Slots 2 and 3 are kept here as the
     * two percentage text views. Calling initialize last makes the first pass a full bind.
     */
    public PracticeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (View) bindings[32]
            , (View) bindings[34]
            , (CcWidgetImageClickView) bindings[37]
            , (PAGView) bindings[35]
            , (PAGView) bindings[36]
            , (CcWidgetCountDownProgressBarView) bindings[1]
            , (ConstraintLayout) bindings[18]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[10]
            , (CcWidgetTextClickView) bindings[11]
            , (CcWidgetTextClickView) bindings[14]
            , (CcWidgetTextClickView) bindings[12]
            , (CcWidgetTextClickView) bindings[15]
            , (CcWidgetTextClickView) bindings[13]
            , (PAGView) bindings[17]
            , (CcWidgetTextClickView) bindings[16]
            , (PAGView) bindings[21]
            , (TextView) bindings[33]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            );
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        this.progressCountdown.setTag(null);
        this.tvItem1Value.setTag(null);
        this.tvItem2Value.setTag(null);
        this.tvItem3Value.setTag(null);
        this.tvItem4Value.setTag(null);
        this.tvItem5Value.setTag(null);
        this.btnAction1.setTag(null);
        this.btnAction2.setTag(null);
        this.btnAction3.setTag(null);
        this.btnAction4.setTag(null);
        this.btnAction5.setTag(null);
        this.btnAction6.setTag(null);
        this.tvTimeValue.setTag(null);
        this.tvFooter.setTag(null);
        setRootTag(root);
        initialize();
    }

    /**
     * Runs when a registered observable reports a change. Only local field 0, the view model
     * registered in setViewModel, is handled. The result tells the caller whether anything was
     * marked dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2 under the lock so the next executeBindings redraws the percentage text, the two
     * percentage views and the countdown bar. It then schedules a rebind.
     */
    @Override
    public void setStartTime(Long startTime) {
        this.endTime = startTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.endTime);
        super.requestRebind();
    }

    /**
     * Registers the new model in observable slot 0 before storing it, so its field changes arrive
     * in onFieldChange as local field 0. Bit 0x1 then makes the next pass recompute every button,
     * label and the sheet name.
     */
    @Override
    public void setViewModel(WaterfallPracticeState viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setEndTime(Long endTime) {
        this.startTime = endTime;
    }

    /**
     * Replaces the whole mask with 0x20 instead of OR-ing, which discards the -1 start value.
     * Since 0x20 is part of every group's test mask (0x22, 0x21, 0x30), one pass binds everything.
     */
    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. executeBindings resets the field to 0, so this stays false until
     * a setter, onChangeModel or initialize marks something again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (BindingIds.all) sets bit 0x1 and returns true. A change reported
     * for any single property id returns false and leaves the views as they are.
     */
    public final boolean onChangeModel(WaterfallPracticeState viewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the mask and clears it in one synchronized step, so a setter running during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the shared fields once into locals so the whole pass works on one consistent set
        // of values.
        Long timeLong = this.endTime;
        WaterfallPracticeState viewModel = this.viewModel;
        String difficulty = this.timeText;

        // The percentage group runs when the time value changed (0x2) or on the full bind (0x20).
        long percentageFlags = dirtyFlags & 0x22L;
        String percentageText;
        int percentageVisibility;
        if (percentageFlags != 0L) {
            // For a value of 85 this gives "85%", and belowFull is true, so the views come out
            // VISIBLE; at 100 or more they are GONE. A null value concatenates as "null%".
            percentageText = timeLong + "%";
            boolean belowFull = safeUnbox(timeLong) < 100L;
            if (percentageFlags != 0L) {
                dirtyFlags |= belowFull ? 137438953472L : 68719476736L;
            }
            percentageVisibility = belowFull ? View.VISIBLE : View.GONE;
        } else {
            percentageVisibility = 0;
            percentageText = null;
        }

        // The model group runs on 0x1 or 0x20. It walks viewModel, settlement info, datas, then
        // the result bean and the item list; every missing link turns the values that depend on it
        // into null or 0 instead of throwing.
        long modelFlags = dirtyFlags & 0x21L;
        boolean notGrading;
        GradingState gradingState;
        String sheetName;
        String totalNoteText;
        String item0Text;
        String item1Text;
        String item2Text;
        String item3Text;
        String item4Label;
        String item5Text;
        Drawable item0Background;
        Drawable item1Background;
        Drawable item2Background;
        Drawable item3Background;
        Drawable item4Background;
        Drawable item5Background;
        int item0Color;
        int item0Visibility;
        int item1Visibility;
        int item2Visibility;
        int item3Visibility;
        int item4Visibility;
        int item5Visibility;
        if (modelFlags != 0L) {
            CcLadderPracticeBean.NewSheetBean newSheet;
            OpernSettlementInfoBean settlementInfo;
            if (viewModel != null) {
                gradingState = viewModel.getCurrentMode();
                newSheet = viewModel.getNewSheet();
                settlementInfo = viewModel.getSettlementInfo();
            } else {
                settlementInfo = null;
                gradingState = null;
                newSheet = null;
            }
            // A null model leaves gradingState null, which counts as not grading. Bit 0x200000000
            // records the not-grading case and is read again when showSuffix is computed.
            notGrading = gradingState != GradingState.GRADING;
            if (modelFlags != 0L) {
                if (notGrading) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // The sheet name ends up in tvTimeValue at the end of the pass.
            sheetName = newSheet != null ? newSheet.getName() : null;
            OpernSettlementInfoBean.OpernSettlementInfoData datas;
            if (settlementInfo != null) {
                datas = settlementInfo.getDatas();
            } else {
                datas = null;
            }
            PracticeResultBean practiceResultBean;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData[] itemsList;
            if (datas != null) {
                practiceResultBean = datas.getPracticeResultBean();
                itemsList = datas.getList();
            } else {
                itemsList = null;
                practiceResultBean = null;
            }
            Integer totalNote;
            if (practiceResultBean != null) {
                totalNote = practiceResultBean.getTotal_note();
            } else {
                totalNote = null;
            }
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item0;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item1;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item2;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item3;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item4;
            OpernSettlementInfoBean.OpernSettlementInfoData.OpernSettlementInfoListData item5;
            // Items 0 to 5 are read by index, and each drives one button in a fixed cross order:
            // item0 to btnAction1, item3 to btnAction2, item1 to btnAction3, item4 to btnAction4,
            // item2 to btnAction5, item5 to btnAction6.
            if (itemsList != null) {
                item1 = getFromArray(itemsList, 1);
                item4 = getFromArray(itemsList, 4);
                item2 = getFromArray(itemsList, 2);
                item5 = getFromArray(itemsList, 5);
                item3 = getFromArray(itemsList, 3);
                item0 = getFromArray(itemsList, 0);
            } else {
                item0 = null;
                item5 = null;
                item3 = null;
                item1 = null;
                item4 = null;
                item2 = null;
            }
            String totalNoteString = totalNote != null ? totalNote.toString() : null;
            // A missing item reads as state 0 with null text, which later removes its button with
            // GONE.
            int item1State;
            if (item1 != null) {
                item1State = item1.getState();
                item1Text = item1.getText();
            } else {
                item1State = 0;
                item1Text = null;
            }
            String item4Text;
            int item4State;
            if (item4 != null) {
                item4Text = item4.getText();
                item4State = item4.getState();
            } else {
                item4Text = null;
                item4State = 0;
            }
            int item2State;
            if (item2 != null) {
                item2State = item2.getState();
                item2Text = item2.getText();
            } else {
                item2Text = null;
                item2State = 0;
            }
            int item5State;
            if (item5 != null) {
                item5State = item5.getState();
                item5Text = item5.getText();
            } else {
                item5Text = null;
                item5State = 0;
            }
            int item3State;
            if (item3 != null) {
                item3Text = item3.getText();
                item3State = item3.getState();
            } else {
                item3State = 0;
                item3Text = null;
            }
            int item0State;
            if (item0 != null) {
                item0Text = item0.getText();
                item0State = item0.getState();
            } else {
                item0State = 0;
                item0Text = null;
            }
            // The same "/total" text goes to all five value views; for example, a total_note of
            // 120 gives "/120", and a missing total gives "/null".
            totalNoteText = "/" + totalNoteString;
            // State 0 means removed and state 2 highlighted. Any other state, such as 1, gets the
            // normal green look.
            boolean item1Initial = item1State == 0;
            boolean item1Highlighted = item1State == 2;
            boolean item4Initial = item4State == 0;
            boolean item4Highlighted = item4State == 2;
            boolean item2Initial = item2State == 0;
            boolean item2Highlighted = item2State == 2;
            boolean item5Initial = item5State == 0;
            boolean item5Highlighted = item5State == 2;
            boolean item3Initial = item3State == 0;
            boolean item3Highlighted = item3State == 2;
            boolean item0Highlighted = item0State == 2;
            boolean item0Initial = item0State == 0;
            // The checks below record each state-test outcome as a branch bit in the local mask.
            // The views themselves are driven by the booleans, not by these bits.
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item1Initial ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= item1Highlighted ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item1Highlighted ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item4Initial ? 549755813888L : 274877906944L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item4Highlighted ? 0x800000L | 34359738368L : 0x400000L | 17179869184L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item2Initial ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                dirtyFlags |= item2Highlighted ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item2Highlighted ? 2251799813685248L : 1125899906842624L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item5Initial ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item5Highlighted ? 36028797018963968L : 18014398509481984L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item3Initial ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= item3Highlighted ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item3Highlighted ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item0Highlighted ? 0x80L | 32768L : 0x40L | 16384L;
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                dirtyFlags |= item0Highlighted ? 562949953421312L : 281474976710656L;
            }
            if ((dirtyFlags & 0x21L) != 0L) {
                dirtyFlags |= item0Initial ? 2097152L : 1048576L;
            }
            // State 0 gives GONE, which frees the button's layout space; any other state gives
            // INVISIBLE, which keeps the space reserved.
            item1Visibility = item1Initial ? View.GONE : View.INVISIBLE;
            // Each background is loaded through its own button's context. Highlighted items get
            // the yellow drawable and the rest get green: btnAction4 and btnAction6 use the light
            // green, the others the dark one.
            item1Background = AppCompatResources.getDrawable(this.btnAction3.getContext(),
                    item1Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_dark);
            item4Visibility = item4Initial ? View.GONE : View.INVISIBLE;
            item4Background = AppCompatResources.getDrawable(this.btnAction4.getContext(),
                    item4Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_light);
            item2Visibility = item2Initial ? View.GONE : View.INVISIBLE;
            item2Background = AppCompatResources.getDrawable(this.btnAction5.getContext(),
                    item2Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_dark);
            item5Visibility = item5Initial ? View.GONE : View.INVISIBLE;
            item5Background = AppCompatResources.getDrawable(this.btnAction6.getContext(),
                    item5Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_light);
            item3Visibility = item3Initial ? View.GONE : View.INVISIBLE;
            item3Background = AppCompatResources.getDrawable(this.btnAction2.getContext(),
                    item3Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_dark);
            item0Background = AppCompatResources.getDrawable(this.btnAction1.getContext(),
                    item0Highlighted ? DrawableResources.ic_anim_bg_yellow : DrawableResources.ic_anim_bg_green_dark);
            // Only the first button also changes its text colour: yellow when highlighted, green
            // otherwise.
            item0Color = getColorFromResource(this.btnAction1,
                    item0Highlighted ? ColorRes.theme1_yellow1 : ColorRes.theme1_green7);
            item0Visibility = item0Initial ? View.GONE : View.INVISIBLE;
            // Item4's label is its text alone, with no suffix; a null text shows as "null".
            item4Label = "" + item4Text;
        } else {
            // When neither 0x1 nor 0x20 is set, these defaults never reach a view, because the
            // view writes below are gated by the same 0x21 mask.
            item0Background = null;
            item0Text = null;
            item3Text = null;
            item0Color = 0;
            item3Background = null;
            item1Text = null;
            item2Text = null;
            gradingState = null;
            item0Visibility = 0;
            totalNoteText = null;
            item5Visibility = 0;
            item5Background = null;
            item2Background = null;
            item4Visibility = 0;
            item4Label = null;
            item4Background = null;
            item1Visibility = 0;
            item1Background = null;
            item3Visibility = 0;
            notGrading = false;
            item5Text = null;
            sheetName = null;
            item2Visibility = 0;
        }

        // "10" shows easy, "20" moderate, anything else hard
        long difficultyFlags = dirtyFlags & 0x30L;
        // The difficulty group runs on 0x10 or 0x20. The code is compared as text, so null or any
        // unlisted code counts as not easy.
        boolean isEasy;
        if (difficultyFlags != 0L) {
            isEasy = TextUtils.equals(difficulty, "10");
            if (difficultyFlags != 0L) {
                if (isEasy) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        } else {
            isEasy = false;
        }
        // showSuffix starts true only when the model pass found the state not grading and the
        // state is also not WATERFALL. GRADING or WATERFALL gives false; a null state gives true.
        boolean showSuffix = (dirtyFlags & 0x200000000L) != 0L && gradingState != GradingState.WATERFALL;
        // The moderate-or-hard label is picked only when the not-easy branch bit was just set. For
        // difficulty "10" the text stays null here and is filled in below.
        long notEasyFlags = dirtyFlags & 0x10000000000000L;
        String difficultyText;
        if (notEasyFlags != 0L) {
            boolean isModerate = TextUtils.equals(difficulty, "20");
            if (notEasyFlags != 0L) {
                dirtyFlags |= isModerate ? 524288L : 262144L;
            }
            if (isModerate) {
                difficultyText = "\u9002\u4e2d";
            } else {
                difficultyText = "\u56f0\u96be";
            }
        } else {
            difficultyText = null;
        }
        // While the model is dirty, a grading state forces showSuffix off. The chosen branch then
        // sets four suffix bits (0x200, 0x20000000, 0x80000000, 0x200000000000), one each for
        // items 1, 3, 0 and 2.
        long suffixFlags = dirtyFlags & 0x21L;
        if (suffixFlags != 0L) {
            if (!notGrading) {
                showSuffix = false;
            }
            if (suffixFlags != 0L) {
                if (showSuffix) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x20000000L | 0x80000000L | 0x200000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x10000000L | 0x40000000L | 0x100000000000L;
                }
            }
        } else {
            showSuffix = false;
        }
        // Reuses the group's 0x30 test. The easy label fills the null left by the not-easy branch;
        // when the group is clean the text is nulled and tvFooter is not touched.
        boolean difficultyChanged = (dirtyFlags & 0x30L) != 0L;
        if (difficultyChanged) {
            if (isEasy) {
                difficultyText = "\u7b80\u5355";
            }
        } else {
            difficultyText = null;
        }
        // A suffix is an empty string when its bit is set and null otherwise. The bits are set
        // together with showSuffix, so whenever a suffix is appended it is empty and each label
        // equals its item text.
        String item2Suffix = (dirtyFlags & 0x200000000000L) != 0L ? "" : null;
        String item1Suffix = (dirtyFlags & 0x200L) != 0L ? "" : null;
        String item3Suffix = (dirtyFlags & 0x20000000L) != 0L ? "" : null;
        String item0Suffix = (dirtyFlags & 0x80000000L) != 0L ? "" : null;
        long labelFlags = dirtyFlags & 0x21L;
        String item1Label;
        String item3Label;
        String item0Label;
        String item2Label;
        // Items 1, 3, 0 and 2 may take a suffix; item4 and item5 are written without one. A null
        // item text concatenates to "null".
        if (labelFlags != 0L) {
            item1Label = item1Text + (showSuffix ? item1Suffix : "");
            item3Label = item3Text + (showSuffix ? item3Suffix : "");
            item0Label = item0Text + (showSuffix ? item0Suffix : "");
            item2Label = item2Text + (showSuffix ? item2Suffix : "");
        } else {
            item2Label = null;
            item3Label = null;
            item1Label = null;
            item0Label = null;
        }

        // Both percentage text views and the countdown bar share one visibility, and only
        // mboundView3 gets the percentage text.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.mboundView1.setVisibility(percentageVisibility);
            this.mboundView3.setVisibility(percentageVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, percentageText);
            this.progressCountdown.setVisibility(percentageVisibility);
        }
        // All model-derived views are written under the same 0x21 gate as their computation.
        // tvTimeValue receives the sheet name, and btnAction6 gets item5's plain text.
        if (labelFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvItem1Value, totalNoteText);
            TextViewBindingAdapter.setText(this.tvItem2Value, totalNoteText);
            TextViewBindingAdapter.setText(this.tvItem3Value, totalNoteText);
            TextViewBindingAdapter.setText(this.tvItem4Value, totalNoteText);
            TextViewBindingAdapter.setText(this.tvItem5Value, totalNoteText);
            ViewBindingAdapter.setBackground(this.btnAction1, item0Background);
            TextViewBindingAdapter.setText(this.btnAction1, item0Label);
            this.btnAction1.setTextColor(item0Color);
            this.btnAction1.setVisibility(item0Visibility);
            ViewBindingAdapter.setBackground(this.btnAction2, item3Background);
            TextViewBindingAdapter.setText(this.btnAction2, item3Label);
            this.btnAction2.setVisibility(item3Visibility);
            ViewBindingAdapter.setBackground(this.btnAction3, item1Background);
            TextViewBindingAdapter.setText(this.btnAction3, item1Label);
            this.btnAction3.setVisibility(item1Visibility);
            ViewBindingAdapter.setBackground(this.btnAction4, item4Background);
            TextViewBindingAdapter.setText(this.btnAction4, item4Label);
            this.btnAction4.setVisibility(item4Visibility);
            ViewBindingAdapter.setBackground(this.btnAction5, item2Background);
            TextViewBindingAdapter.setText(this.btnAction5, item2Label);
            this.btnAction5.setVisibility(item2Visibility);
            ViewBindingAdapter.setBackground(this.btnAction6, item5Background);
            TextViewBindingAdapter.setText(this.btnAction6, item5Text);
            this.btnAction6.setVisibility(item5Visibility);
            TextViewBindingAdapter.setText(this.tvTimeValue, sheetName);
        }
        // The footer is written only when the difficulty group ran, so model or time updates leave
        // its text untouched.
        if (difficultyChanged) {
            TextViewBindingAdapter.setText(this.tvFooter, difficultyText);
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
