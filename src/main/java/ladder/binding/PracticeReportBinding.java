/*
 * Keeps final references to two line views and three texts (title, subtitle and action). They are
 * assigned in the constructor after ViewDataBinding's constructor has received the component, root and local
 * field count.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class PracticeReportBinding extends ViewDataBinding {

    public final View topLine;
    public final View bottomLine;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;

    public PracticeReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topLine, View bottomLine, AppCompatTextView titleText,
        AppCompatTextView subtitleText, AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
