/*
 * Declares the abstract binding for a single checked-text row that carries a count and a Bluetooth
 * bean. Subclasses implement the setters, and the getters return mCount and bluetooth as they
 * stand, so both read null until a value is stored.
 */
package ladder.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import androidx.databinding.ViewDataBinding;

import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;

public abstract class CheckedItemBinding extends ViewDataBinding {

    // views
    public final AppCompatCheckedTextView checkedText;
    // variables
    public Integer mCount;
    public CcLadderPracticeBean.BluetoothBean bluetooth;

    /**
     * Keeps the one view and passes localFieldCount unchanged to ViewDataBinding.
     */
    public CheckedItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatCheckedTextView checkedText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkedText = checkedText;
    }

    public abstract void setCount(Integer count);

    public Integer getCount() {
        return mCount;
    }

    public abstract void setBluetooth(CcLadderPracticeBean.BluetoothBean bluetooth);

    public CcLadderPracticeBean.BluetoothBean getBluetooth() {
        return bluetooth;
    }

}
