/*
 * Fills one invite slot: a null model shows the default avatar and the waiting text, and a model
 * shows the member's photo and nickname.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.InviteMemberBinding2
import com.fennonex.game.R
import com.fennonex.game.model.InvitationItemModel
import util.hide
import util.loadImage
import util.show

/**
 * 邀请成员头像组件
 */
class GameInviteMemberWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(
    context, attrs
) {

    val binding = InviteMemberBinding2.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * A null photo is passed as an empty string, with the default drawable as placeholder, and a
     * null nickname shows as empty text; complete is shown only for a real member.
     */
    internal fun setData(model: InvitationItemModel?) {
        if (model == null) {
            binding.name.text = "等待邀请"
            binding.complete.hide()
            binding.cover.setImageResource(R.drawable.game_vector_invite_member_default)
        } else {
            binding.complete.show()
            binding.cover.apply {
                loadImage(
                    model.userPhoto ?: "", R.drawable.game_vector_invite_member_default
                )
            }
            binding.name.text = model.nickname ?: ""
        }
    }
}
