/*
 * Drives a feedback detail screen from a FeedbackViewModel. Up to six option views show either
 * entries of a string list or fixed fallback strings; the chosen option gets a green stroke and
 * green text, and the action button turns grey when nothing is chosen. setDialogState and
 * onChangeFeedback set bit 0x1 and markDirty sets bit 0x2. n copies and clears those flags under
 * the lock, then rewrites every view whenever either bit is present. G routes change notices for
 * local field 0, the id setDialogState hands to R, to onChangeFeedback.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import java.util.List;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import app.settings.FeedbackViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class FeedbackDetailBinding extends ScrollDialogBinding {

    /**
     * Lists only the views found by id, at slots 9 to 12; slots 0 to 8 are not in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 with every bit set, and the constructor's markDirty replaces it with 0x2. Bit
     * 0x1 comes from a state change and bit 0x2 from markDirty; n treats both alike through the
     * mask 0x3.
     */
    public long mDirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Declared here rather than in the superclass, unlike the six option views; each pass sets its
     * text from customerWx.
     */
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vLoadingView, 9);
        sViewsWithIds.put(ViewIds.vScroll, 10);
        sViewsWithIds.put(ViewIds.vEditText, 11);
        sViewsWithIds.put(ViewIds.copy, 12);
    }

    public FeedbackDetailBinding(DataBindingComponent _bindingComponent,
            View _root) {
        // 13 covers slots 0 through 12, the highest index the other constructor reads.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, sViewsWithIds));
    }

    public FeedbackDetailBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // One local field, id 0, which is the only id G handles and the one setDialogState passes
        // to R.
        super(_bindingComponent, _root, 1, (LinearLayout) _bindings[12], (TextView) _bindings[1], (TextView) _bindings[2], (TextView) _bindings[3], (TextView) _bindings[4], (TextView) _bindings[5], (TextView) _bindings[6], (CcWidgetTextClickView) _bindings[8], (EditText) _bindings[11], (View) _bindings[9], (ScrollView) _bindings[10]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) _bindings[7];
    this.titleText.setTag(null);
        this.infoText1.setTag(null);
        this.infoText2.setTag(null);
        this.infoText3.setTag(null);
        this.infoText4.setTag(null);
        this.infoText5.setTag(null);
        this.infoText6.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(_root);
        // Sets bit 0x2 so the first n fills every view even before any state is set. With
        // dialogState still null, that pass shows the six fallback strings, no highlight and a
        // grey action button.
        this.markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFeedback((FeedbackViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDialogState(FeedbackViewModel dialogState) {
        // R is given the new state with local field id 0, the id G later routes to
        // onChangeFeedback; this happens before the field itself is replaced.
        this.updateRegistration(0, dialogState);
        this.dialogState = dialogState;
        synchronized (this) {
            // Bit 0x1 is ORed in, not assigned, so a pending 0x2 from markDirty survives until n
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // The dialogStateFieldId notice goes out only after the new state and its dirty bit are in
        // place, and K follows last.
        this.notifyPropertyChanged(BindingIds.dialogStateFieldId);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so it drops the initial -1 and any pending 0x1; n handles
            // both bits with the same full pass, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is pending, including one set by a change that arrived after n
            // had already copied the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    public final boolean onChangeFeedback(FeedbackViewModel feedback,
            int fieldId) {
        // Only a change to feedbackFieldId marks the binding dirty; other field ids on the same
        // view model return false and leave the views as they are.
        if (fieldId == BindingIds.feedbackFieldId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen in one locked step. A change that arrives while the
            // views are being written sets the field again, and the next pass picks it up instead
            // of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works from one state reference even if setDialogState runs
        // meanwhile.
        FeedbackViewModel dialogState = this.dialogState;
        // Nonzero for bit 0x1 or 0x2. When it is zero, every computed value stays null, 0 or false
        // and no view is written.
        long dialogStateDirty = dirtyFlags & 0x3L;
        boolean hasSubTitle6;
        boolean hasSubTitle4;
        boolean hasSubTitle5;
        boolean hasSubTitle2;
        Drawable infoText2Background;
        int dividerVisibility;
        Drawable infoText1Background;
        boolean hasSubTitle3;
        List<String> subTitles;
        int infoText2TextColor;
        Drawable infoText5Background;
        int infoText1TextColor;
        int infoText4TextColor;
        Drawable infoText6Background;
        int infoText3TextColor;
        Drawable infoText3Background;
        boolean hasSubTitle1;
        Drawable actionButtonBackground;
        String customerWx;
        Drawable infoText4Background;
        int infoText6TextColor;
        int infoText5TextColor;

        if (dialogStateDirty != 0) {
            boolean isSubmitting;
            int selectedQuestion;
            // A null state falls back to no list, question 0 and not submitting, which leads to
            // fallback strings, no highlight and a grey action button.
            if (dialogState != null) {
                // read dialogState.playerRooms
                subTitles = dialogState.getPlayerRooms();
                // read dialogState.selectedQuestion
                selectedQuestion = dialogState.getSelectedQuestion();
                // read dialogState.isSubmitting
                isSubmitting = dialogState.isSubmitting();
                // read dialogState.customerWx
                customerWx = dialogState.getCustomerWx();
            } else {
                customerWx = null;
                subTitles = null;
                selectedQuestion = 0;
                isSubmitting = false;
            }
            // These bits, like the per-option ones below, only mark which branch was taken in the
            // local copy; they never reach mDirtyFlags.
            if (dialogStateDirty != 0) {
                if (isSubmitting) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // A null list counts as size 0, so every hasSubTitle test below comes out false.
            int subTitlesSize = (subTitles != null) ? subTitles.size() : 0;
            boolean selectedQuestion2 = selectedQuestion == 2;
            boolean selectedQuestion5 = selectedQuestion == 5;
            boolean selectedQuestion1 = selectedQuestion == 1;
            // Zero and negative values both count as no choice. A value above 6, such as 7,
            // matches no option, so nothing is highlighted but the action button stays green.
            boolean noQuestionSelected = selectedQuestion <= 0;
            boolean selectedQuestion4 = selectedQuestion == 4;
            boolean selectedQuestion3 = selectedQuestion == 3;
            boolean selectedQuestion6 = selectedQuestion == 6;
            // The divider is shown only while submitting; otherwise it is set to GONE and takes no
            // space.
            dividerVisibility = isSubmitting ? View.VISIBLE : View.GONE;

            // Inside this block the 0x3 bits are always present and ORing more bits cannot clear
            // them, so each of these branch checks always runs.
            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion2) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion5) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion1) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (noQuestionSelected) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion4) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion3) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (selectedQuestion6) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000000000L;
                }
            }

            // each sub title is taken from the list only where the list holds that index
            hasSubTitle1 = subTitlesSize > 0;
            // Worked case: a list of 4 entries gives true for indices 0 to 3 and false for 4 and
            // 5. Options one to four then take list text, and options five and six fall back to
            // their string resources.
            hasSubTitle6 = subTitlesSize > 5;
            hasSubTitle4 = subTitlesSize > 3;
            hasSubTitle5 = subTitlesSize > 4;
            hasSubTitle2 = subTitlesSize > 1;
            hasSubTitle3 = subTitlesSize > 2;

            // Each option gets green1 text and the green stroke background when its number equals
            // selectedQuestion, and text_color1 with the normal background otherwise. Only one
            // option can match; for example, selectedQuestion 2 highlights infoText2 alone.
            infoText2TextColor = ViewDataBinding.getColorFromResource(this.infoText2, selectedQuestion2 ? ColorRes.theme1_green1 : ColorRes.theme1_text_color1);
            infoText2Background = selectedQuestion2 ? AppCompatResources.getDrawable(this.infoText2.getContext(), DrawableResources.bg_theme1_btn_stroke_green_8_radius)
                    : AppCompatResources.getDrawable(this.infoText2.getContext(), DrawableResources.bg_feedback_sub_normal);
            infoText5Background = selectedQuestion5 ? AppCompatResources.getDrawable(this.infoText5.getContext(), DrawableResources.bg_theme1_btn_stroke_green_8_radius)
                    : AppCompatResources.getDrawable(this.infoText5.getContext(), DrawableResources.bg_feedback_sub_normal);
            infoText5TextColor = selectedQuestion5 ? ViewDataBinding.getColorFromResource(this.infoText5, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(this.infoText5, ColorRes.theme1_text_color1);
            infoText1Background = AppCompatResources.getDrawable(this.infoText1.getContext(),
                    selectedQuestion1 ? DrawableResources.bg_theme1_btn_stroke_green_8_radius : DrawableResources.bg_feedback_sub_normal);
            infoText1TextColor = selectedQuestion1 ? ViewDataBinding.getColorFromResource(this.infoText1, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(this.infoText1, ColorRes.theme1_text_color1);
            // Grey when no option is chosen (0 or less), green otherwise.
            actionButtonBackground = AppCompatResources.getDrawable(this.actionButton.getContext(),
                    noQuestionSelected ? DrawableResources.bg_theme1_btn_grey_32_radius : DrawableResources.bg_theme1_btn_green_32_radius);

            if (selectedQuestion4) {
                infoText4Background = AppCompatResources.getDrawable(this.infoText4.getContext(), DrawableResources.bg_theme1_btn_stroke_green_8_radius);
            } else {
                infoText4Background = AppCompatResources.getDrawable(this.infoText4.getContext(), DrawableResources.bg_feedback_sub_normal);
            }

            if (selectedQuestion4) {
                infoText4TextColor = ViewDataBinding.getColorFromResource(this.infoText4, ColorRes.theme1_green1);
            } else {
                infoText4TextColor = ViewDataBinding.getColorFromResource(this.infoText4, ColorRes.theme1_text_color1);
            }

            if (selectedQuestion3) {
                infoText3Background = AppCompatResources.getDrawable(this.infoText3.getContext(), DrawableResources.bg_theme1_btn_stroke_green_8_radius);
            } else {
                infoText3Background = AppCompatResources.getDrawable(this.infoText3.getContext(), DrawableResources.bg_feedback_sub_normal);
            }

            if (selectedQuestion3) {
                infoText3TextColor = ViewDataBinding.getColorFromResource(this.infoText3, ColorRes.theme1_green1);
            } else {
                infoText3TextColor = ViewDataBinding.getColorFromResource(this.infoText3, ColorRes.theme1_text_color1);
            }

            if (selectedQuestion6) {
                infoText6Background = AppCompatResources.getDrawable(this.infoText6.getContext(), DrawableResources.bg_theme1_btn_stroke_green_8_radius);
            } else {
                infoText6Background = AppCompatResources.getDrawable(this.infoText6.getContext(), DrawableResources.bg_feedback_sub_normal);
            }

            if (selectedQuestion6) {
                infoText6TextColor = ViewDataBinding.getColorFromResource(this.infoText6, ColorRes.theme1_green1);
            } else {
                infoText6TextColor = ViewDataBinding.getColorFromResource(this.infoText6, ColorRes.theme1_text_color1);
            }

            // These bits gate the list reads below. Each is set only when the list is long enough,
            // so get never runs past the end.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle1) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle6) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle4) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle5) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle2) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubTitle3) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            infoText4Background = null;
            customerWx = null;
            infoText3Background = null;
            subTitles = null;
            infoText1Background = null;
            infoText5Background = null;
            infoText2Background = null;
            actionButtonBackground = null;
            infoText6Background = null;
            infoText3TextColor = 0;
            infoText4TextColor = 0;
            infoText5TextColor = 0;
            infoText1TextColor = 0;
            hasSubTitle3 = false;
            infoText2TextColor = 0;
            infoText6TextColor = 0;
            hasSubTitle1 = false;
            hasSubTitle6 = false;
            hasSubTitle4 = false;
            hasSubTitle5 = false;
            hasSubTitle2 = false;
            dividerVisibility = 0;
        }

        String subTitle6 = null;
        // Bit 0x8 exists only when the list has more than five entries, so index 5 is in range;
        // the null check covers a state without a list.
        if ((dirtyFlags & 0x8L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(5)
            subTitle6 = subTitles.get(5);
        }
        String subTitle4 = null;
        // Bit 0x800000 requires more than three entries, so index 3 is in range.
        if ((dirtyFlags & 0x800000L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(3)
            subTitle4 = subTitles.get(3);
        }
        String subTitle3 = null;
        if ((dirtyFlags & 0x80L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(2)
            subTitle3 = subTitles.get(2);
        }
        String subTitle1 = null;
        if ((dirtyFlags & 0x800000000L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(0)
            subTitle1 = subTitles.get(0);
        }
        String subTitle5 = null;
        if ((dirtyFlags & 0x200L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(4)
            subTitle5 = subTitles.get(4);
        }
        String subTitle2 = null;
        // Bit 0x20000000000 requires more than one entry, so index 1 is in range.
        if ((dirtyFlags & 0x20000000000L) != 0 && subTitles != null) {
            // read dialogState.playerRooms.get(1)
            subTitle2 = subTitles.get(1);
        }

        String infoText2Text;
        String infoText6Text;
        String infoText4Text;
        String infoText3Text;
        String infoText1Text;
        String infoText5Text;

        if ((dirtyFlags & 0x3L) != 0) {
            // An option whose index is missing from the list shows its fixed string instead. An
            // entry that is present is used as it stands, even if it is null.
            infoText6Text = hasSubTitle6 ? subTitle6 : this.infoText6.getResources().getString(StringRes.dialog_feedback_sub_6);
            infoText3Text = hasSubTitle3 ? subTitle3 : this.infoText3.getResources().getString(StringRes.dialog_feedback_sub_3);
            infoText5Text = hasSubTitle5 ? subTitle5 : this.infoText5.getResources().getString(StringRes.dialog_feedback_sub_5);
            infoText4Text = hasSubTitle4 ? subTitle4 : this.infoText4.getResources().getString(StringRes.dialog_feedback_sub_4);
            infoText1Text = hasSubTitle1 ? subTitle1 : this.infoText1.getResources().getString(StringRes.dialog_feedback_sub_1);
            infoText2Text = hasSubTitle2 ? subTitle2 : this.infoText2.getResources().getString(StringRes.dialog_feedback_sub_2);
        } else {
            infoText1Text = null;
            infoText2Text = null;
            infoText3Text = null;
            infoText4Text = null;
            infoText5Text = null;
            infoText6Text = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written together whenever bit 0x1 or 0x2 is present. There is no
            // per-option update, so one flag change refreshes the title, all six options, the
            // action button and the divider.
            TextViewBindingAdapter.setText(this.titleText, customerWx);
            ViewBindingAdapter.setBackground(this.infoText1, infoText1Background);
            TextViewBindingAdapter.setText(this.infoText1, infoText1Text);
            this.infoText1.setTextColor(infoText1TextColor);
            ViewBindingAdapter.setBackground(this.infoText2, infoText2Background);
            TextViewBindingAdapter.setText(this.infoText2, infoText2Text);
            this.infoText2.setTextColor(infoText2TextColor);
            ViewBindingAdapter.setBackground(this.infoText3, infoText3Background);
            TextViewBindingAdapter.setText(this.infoText3, infoText3Text);
            this.infoText3.setTextColor(infoText3TextColor);
            ViewBindingAdapter.setBackground(this.infoText4, infoText4Background);
            TextViewBindingAdapter.setText(this.infoText4, infoText4Text);
            this.infoText4.setTextColor(infoText4TextColor);
            ViewBindingAdapter.setBackground(this.infoText5, infoText5Background);
            TextViewBindingAdapter.setText(this.infoText5, infoText5Text);
            this.infoText5.setTextColor(infoText5TextColor);
            ViewBindingAdapter.setBackground(this.infoText6, infoText6Background);
            TextViewBindingAdapter.setText(this.infoText6, infoText6Text);
            this.infoText6.setTextColor(infoText6TextColor);
            ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            // In the else branch dividerVisibility is 0, which equals View.VISIBLE, but that
            // branch never reaches here because the same mask guards both.
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
