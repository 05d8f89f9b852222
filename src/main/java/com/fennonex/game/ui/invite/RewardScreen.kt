/*
 * Shows a reward dialog whose image, title and content come from the arguments written by show().
 * The invitation and activation styles differ only in their default title, fallback drawable and
 * whether the back button is visible. If there is no arguments bundle, every field falls back to
 * its default and the invitation style is used. A spinning shine is attached in both styles.
 */
package com.fennonex.game.ui.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentManager
import app.dialog2.BaseFragmentDialog
import app.ui.binding.ScreenRewardBinding
import util.hide
import util.loadImage
import util.setDebouncedClickListener
import util.show
import com.fennonex.game.R

class RewardScreen : BaseFragmentDialog() {

    companion object {
        /**
         * Stores the values under the same keys that onViewCreated reads back, then shows the
         * dialog under the tag "RewardScreen".
         */
        fun show(fm: FragmentManager, img:String,title: String, content: String, isInvitationReward:Boolean) {
            val dlg = RewardScreen()
            val bundle = Bundle()
            bundle.putString("img",img)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putBoolean("is_invitation_reward", isInvitationReward)
            dlg.arguments = bundle
            dlg.show(fm, "RewardScreen")
        }
    }

    /**
     * Built lazily and reused, it turns the view through a full circle about its own centre every
     * 6000 ms, at constant speed, repeating without end.
     */
    private val spinAnimation: RotateAnimation by lazy {
        val anim = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.interpolator = LinearInterpolator()   // 匀速
        anim.duration = 6000                       // 毫秒
        anim.repeatCount = Animation.INFINITE
        anim
    }

    private var binding: ScreenRewardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScreenRewardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key defaults to the invitation style.
        val isInvitationReward=arguments?.getBoolean("is_invitation_reward")?:true
        binding?.let {
            it.backBtn.setDebouncedClickListener {
                dismiss()
            }

            it.confirmButton.setDebouncedClickListener {
                dismiss()
            }
            // An empty img selects the style's bundled drawable directly; a non-empty one is
            // loaded with that drawable passed along.
            val img = arguments?.getString("img")?:""
            // The default content applies only when the key is absent; an empty string passed by
            // show() stays empty.
            val content = arguments?.getString("content")?:"获得 一周 高级版使用权"

            if (isInvitationReward) {
                val title = arguments?.getString("title")?:"恭喜您"
                if(img.isNotEmpty()) {
                    it.ivReward.loadImage(img,R.drawable.game_ic_invication_reward)
                }else {
                    it.ivReward.setImageResource(R.drawable.game_ic_invication_reward)
                }
                it.title.text = "$title\n$content"
                // Hides the back button in the invitation style, leaving the confirm button as the
                // on-screen way to close it.
                it.backBtn.hide()
            } else {
                val title = arguments?.getString("title")?:"使用激活码成功"
                if(img.isNotEmpty()) {
                    it.ivReward.loadImage(img,R.drawable.game_ic_activation_reward)
                }else {
                    it.ivReward.setImageResource(R.drawable.game_ic_activation_reward)
                }
                it.title.text = "$title\n$content"
                // The activation style keeps both the back and confirm buttons, and both only
                // close the dialog.
                it.backBtn.show()
            }
            it.shine.animation = spinAnimation
        }

    }
}
