/*
 * Fallback variant for any code other than 1, 2 or 3. It replaces the title image and texts after
 * the base wiring and greys the left button, leaving the right button (true) as the unlock action.
 */
package app.practice.speed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.fennonex.game.R

// 解锁所有剩余内容
class PerformUnlockAllDialog : PerformConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivTitle.setImageResource(R.drawable.game_ic_perform_title_unlock)
            tvTitle.text = "解锁全部内容"
            tvDesc.text = "成为尊贵会员，立即解锁学习全部歌曲"
            tvRight.text = "立即解锁"

            btnLeft.text = "继续"
            btnLeft.setBackgroundResource(R.drawable.game_shape_confirm_btn_gray)
            btnLeft.setTextColor(Color.parseColor("#BDBDBD"))
        }
    }

}
