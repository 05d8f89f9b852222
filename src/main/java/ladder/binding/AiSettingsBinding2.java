/*
 * Declares the view fields of an AI settings screen: ten switches, eight clickable text items,
 * eight text views and two layouts. It also holds three bindable values, a SettingItem view model,
 * a FollowMode config and a checked flag. The class only stores what its constructor receives. A
 * concrete subclass must implement the three setters and decide how those values reach the views.
 */
package ladder.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.SettingItem;
import renrevel.library.ai.FollowMode;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public abstract class AiSettingsBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final TextView headerText;
    public final ConstraintLayout headerLayout;
    public final TextView labelText;
    public final TextView valueText;
    public final ConstraintLayout panelLayout;
    public final CcWidgetTextClickView firstItem;
    public final CcWidgetTextClickView secondItem;
    public final Switch switchOne;
    public final Switch switchTwo;
    public final Switch switchThree;
    public final Switch switchFour;
    public final Switch switchFive;
    public final Switch switchSix;
    public final Switch switchSeven;
    public final Switch switchEight;
    public final Switch switchNine;
    public final Switch switchTen;
    public final TextView sectionTitle;
    public final CcWidgetTextClickView itemOne;
    public final CcWidgetTextClickView itemTwo;
    public final CcWidgetTextClickView itemThree;
    public final CcWidgetTextClickView itemFour;
    public final CcWidgetTextClickView itemFive;
    public final CcWidgetTextClickView itemSix;
    public final TextView footerTextOne;
    public final TextView footerTextTwo;
    public final TextView footerTextThree;
    public final TextView footerTextFour;
    /**
     * These three variables are public and null until their setters run; the setters are abstract,
     * so storing the values and refreshing the views is up to the subclass.
     */
    public SettingItem viewModel;
    public FollowMode aiConfig;
    public Boolean checked;

    /**
     * Each parameter is assigned to the field of the same name. Ten Switch, eight
     * CcWidgetTextClickView and eight TextView parameters share types, so a caller that passes
     * views in the wrong order still compiles and wires the wrong widget to each field.
     */
    public AiSettingsBinding2(Object _internalBindingComponent, View root, int localFieldCount
        , TextView headerText
        , ConstraintLayout headerLayout
        , TextView labelText
        , TextView valueText
        , ConstraintLayout panelLayout
        , CcWidgetTextClickView firstItem
        , CcWidgetTextClickView secondItem
        , Switch switchOne
        , Switch switchTwo
        , Switch switchThree
        , Switch switchFour
        , Switch switchFive
        , Switch switchSix
        , Switch switchSeven
        , Switch switchEight
        , Switch switchNine
        , Switch switchTen
        , TextView sectionTitle
        , CcWidgetTextClickView itemOne
        , CcWidgetTextClickView itemTwo
        , CcWidgetTextClickView itemThree
        , CcWidgetTextClickView itemFour
        , CcWidgetTextClickView itemFive
        , CcWidgetTextClickView itemSix
        , TextView footerTextOne
        , TextView footerTextTwo
        , TextView footerTextThree
        , TextView footerTextFour
        ) {
        // The view references are assigned only after super returns, so the superclass constructor
        // cannot see them yet.
        super(_internalBindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.panelLayout = panelLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.switchEight = switchEight;
        this.switchNine = switchNine;
        this.switchTen = switchTen;
        this.sectionTitle = sectionTitle;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.footerTextThree = footerTextThree;
        this.footerTextFour = footerTextFour;
    }
    public abstract void setViewModel(SettingItem viewModel);
    public abstract void setAiConfig(FollowMode aiConfig);
    /**
     * Takes a boxed Boolean, so callers may pass null as well as true or false.
     */
    public abstract void setChecked(Boolean checked);
}
