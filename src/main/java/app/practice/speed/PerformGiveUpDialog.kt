/*
 * Variant for code 2. After the base wiring, it swaps in the exit title image and texts, clears
 * the right label's compound drawables and greys the left button, so left (false) means abandon
 * and right (true) means keep playing.
 */
package app.practice.speed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.fennonex.game.R

// 结束弹窗
class PerformGiveUpDialog : PerformConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivTitle.setImageResource(R.drawable.game_ic_perform_full_title_exit)
            tvTitle.text = "你还没有演奏完"
            tvDesc.text = "你弹的非常棒，如果现在放弃，会丢失所有的分数"
            tvRight.text = "继续弹奏"
            tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            btnLeft.text = "放弃"
            btnLeft.setBackgroundResource(R.drawable.game_shape_confirm_btn_gray)
            btnLeft.setTextColor(Color.parseColor("#BDBDBD"))
        }
    }

}
