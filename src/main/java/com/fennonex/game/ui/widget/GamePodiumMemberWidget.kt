/*
 * Shows one ranked member as a podium card whose layout depends on the rank. bind discards every
 * child, including the container inflated in init, then inflates one of three bindings. It fills
 * avatar, name, VIP badge and duration from the model and adds the card as the only child; a null
 * model leaves the widget empty.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.ui.binding.PodiumMemberLeftBinding
import app.ui.binding.PodiumMemberRightBinding
import app.ui.binding.PodiumMemberTopBinding
import app.util.GameUtil
import app.util.GameUtil.setVisibleOrInvisible
import app.util.GameUtil.show2
import app.util.loadImage
import com.fennonex.game.R
import com.fennonex.game.model.RankItemModel

class GamePodiumMemberWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val inflater = LayoutInflater.from(context)

    init {
        inflater.inflate(R.layout.game_widget_podium_member_container, this, true)
    }

    fun bind(model: RankItemModel?, rank:Int) {
        this.removeAllViews()
        if (model == null) {
            return
        }
        // rank % 3 picks the layout: 0 the top card with the champion mark, 1 the left card,
        // anything else the right. For example, rank 4 gives the left card and rank 5 the right,
        // and a negative rank such as -1 also falls to the right.
        val view = when (rank % 3) {
            0 -> {
                val binding = PodiumMemberTopBinding.inflate(inflater, this, false)
                // Null photo, nickname and duration fall back to empty strings; the VIP badge
                // shows only when isVip is exactly "1".
                binding.avatar.loadImage(model.userPhoto ?: "", R.drawable.game_vector_invite_member_default)
                binding.nameText.text = model.nickname ?: ""
                binding.champion.show2()
                binding.avatar.borderColor = "#FFCE78".toColorInt()
                binding.vip.setVisibleOrInvisible(model.isVip == "1")
                binding.timeText.text = model.duration ?: ""
                binding.root
            }

            1 -> {
                val binding = PodiumMemberLeftBinding.inflate(inflater, this, false)
                binding.avatar.borderColor = "#EAEAEA".toColorInt()
                binding.avatar.loadImage(model.userPhoto ?: "", R.drawable.game_vector_invite_member_default)
                binding.name.text = model.nickname ?: ""
                binding.vip.setVisibleOrInvisible(model.isVip == "1")
                binding.time.text = model.duration ?: ""
                binding.root
            }

            else -> {
                val binding = PodiumMemberRightBinding.inflate(inflater, this, false)
                binding.avatar.loadImage(model.userPhoto ?: "", R.drawable.game_vector_invite_member_default)
                binding.name.text = model.nickname ?: ""
                binding.avatar.borderColor = if (rank == 0) "#FFC57E".toColorInt() else "#DC943C".toColorInt()
                binding.vip.setVisibleOrInvisible(model.isVip == "1")
                binding.time.text = model.duration ?: ""
                binding.root
            }
        }
        // Inflated with attachToRoot false, so it is added here once, wrapping its width and
        // filling the height.
        this.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

}
