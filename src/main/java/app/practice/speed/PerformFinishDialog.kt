/*
 * Variant for code 3. Once the base class has wired both buttons, it replaces the title image and
 * texts and greys the left button as the secondary choice, leaving the right button (true) as the
 * unlock action.
 */
package app.practice.speed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.fennonex.game.R

// 结束弹窗
class PerformFinishDialog : PerformConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivTitle.setImageResource(R.drawable.game_ic_perform_full_title_finish)
            tvTitle.text = "弹的太棒啦！"
            tvDesc.text = "解锁剩余内容，完成整首演奏"
            tvRight.text = "立即解锁全部"

            btnLeft.text = "继续"
            btnLeft.setBackgroundResource(R.drawable.game_shape_confirm_btn_gray)
            btnLeft.setTextColor(Color.parseColor("#BDBDBD"))
        }
    }

}
