/*
 * Variant for code 1. It sets its own title image and texts on top of the base wiring, but leaves
 * the left button's background and text colour as the layout defines them.
 */
package app.practice.speed

import android.os.Bundle
import android.view.View
import com.fennonex.game.R

// 解锁所有剩余内容
class PerformUnlockSongsDialog : PerformConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivTitle.setImageResource(R.drawable.game_ic_perform_title_exit)
            tvTitle.text = "很开心你熟悉了我们的功能"
            tvDesc.text = "解锁所有歌曲，Ai帮你轻松学会任意歌曲"
            tvRight.text = "解锁所有歌曲"

            btnLeft.text = "继续"
        }
    }

}
