/*
 * Shows toasts with custom layouts. Each method inflates a layout, fills in text or a hand image,
 * wraps it in a new Toast and stores that in currentToast. Every show method first cancels the
 * stored toast, so only the newest one stays on screen, and cancelToast offers the same cancel to
 * other code. Some methods build on the given activity, while the others build on AppManager's
 * context so they work without an activity.
 */
package app.ladder.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.drawable.AppManager
import app.drawable.DrawableResources
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.drawable.ViewIds

object ToastUtils {

    /**
     * Shared by all show methods. It stays uninitialized until the first toast is shown, which is
     * why every access checks isInitialized first.
     */
    lateinit var currentToast: Toast

    fun cancelToast(){
        if (::currentToast.isInitialized ){
            currentToast.cancel()
        }
    }


    /**
     * 显示自定义样式的 Toast
     * @param activity 上下文 Activity
     * @param text 要显示的文本内容
     */
     fun showToast(activity: Activity,text: String){
        if (::currentToast.isInitialized ){
            currentToast.cancel()
        }

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater
        val layout = inflater.inflate(LayoutRes.cc_toast_ladder_layout,null)
        layout.findViewById<TextView>(ViewIds.vTv_toast_content).text = text
        // Padding is in raw pixels, 15 horizontal and 30 vertical, not dp. The color -0x1 is
        // opaque white.
        layout.setPadding(15,30,15,30)
        layout.findViewById<TextView>(ViewIds.vTv_toast_content).setTextColor(-0x1)
        currentToast = Toast(activity)
        currentToast.setGravity(Gravity.CENTER,0,0)
        currentToast.view = layout
        currentToast.duration = Toast.LENGTH_SHORT
        currentToast.show()
    }


    /**
     * 显示自定义Toast
     * @param text 要显示的文本内容
     */
    fun showToastWithContext(text: String) {
        if (::currentToast.isInitialized) {
            currentToast.cancel()
        }

        // A null AppManager context makes this non-null cast throw instead of skipping the toast.
        val inflater =AppManager.instance.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(LayoutRes.cc_toast_ladder_layout, null)
        layout.findViewById<TextView>(ViewIds.vTv_toast_content).text = text
        layout.setPadding(15, 30, 15, 30)
        layout.findViewById<TextView>(ViewIds.vTv_toast_content).setTextColor(-0x1)

        currentToast = Toast(AppManager.instance.context)
        currentToast.setGravity(Gravity.CENTER, 0, 0)
        currentToast.view = layout
        currentToast.duration = Toast.LENGTH_SHORT
        currentToast.show()
    }


    /**
     * 显示练习手模式的Toast，根据手的类型显示不同的提示信息和图标
     *
     * @param activity 调用Toast的Activity
     * @param tv 未使用
     * @param hand 手的类型标识，-1表示双手，0表示右手，其他值表示左手
     */
    fun showPracticeHandToast(activity: Activity, tv: Boolean, hand: Int) {
        if (::currentToast.isInitialized) {
            currentToast.cancel()
        }

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(LayoutRes.toast_addler_hand_start_layout, null)

        // -1 selects both hands and 0 selects the right hand. Any other value, such as 1 or 5,
        // falls to the left-hand title and icon.
        when (hand) {
            -1 -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_Two_Hands_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_hands_hands)
            }
            0 -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_right_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_hands_right)
            }
            else -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_left_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_hands_left)
            }
        }
        currentToast = Toast(activity)
        currentToast.setGravity(Gravity.CENTER, 0, 0)
        currentToast.view = layout
        // The padding is applied to the view after it is attached to the toast, with the same
        // values as showToast.
        currentToast.view?.setPadding(15, 30, 15, 30)
        currentToast.duration = Toast.LENGTH_SHORT
        currentToast.show()
    }


    fun showCustomToast( text: String){
        if (::currentToast.isInitialized) {
            currentToast.cancel()
        }

        val inflater =  AppManager.instance.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Uses a different layout with TOP gravity and no padding or text color override, so the
        // layout's own styling applies.
        val layout = inflater.inflate(LayoutRes.cc_toast_layout, null)
        layout.findViewById<TextView>(ViewIds.vTv_toast_content).text = text

        currentToast = Toast(AppManager.instance.context!!)
        currentToast.setGravity(Gravity.TOP,0,0)
        currentToast.view =layout
        currentToast.duration = Toast.LENGTH_SHORT
        currentToast.show()
    }



    /**
     * 显示WfNavHand练习状态的提示信息
     * @param activity 当前的Activity对象
     * @param hand 手的类型标识：-1表示双手，0表示右手，其他值表示左手
     */
    fun showWfNavHandToast(activity: Activity, hand: Int) {
        if (::currentToast.isInitialized) {
            currentToast.cancel()
        }

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(LayoutRes.toast_addler_hand_start_layout, null)

        // Uses the same hand mapping and titles as showPracticeHandToast, but with the wf_nav hand
        // icons.
        when (hand) {
            -1 -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_Two_Hands_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_wf_nav_hand_hands)
            }
            0 -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_right_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_wf_nav_hand_right)
            }
            else -> {
                layout.findViewById<TextView>(ViewIds.vTv_adder_hand_title).text =
                    ResourceUtils.getString2(StringRes.practice_toast_left_hand_practice_start)
                layout.findViewById<ImageView>(ViewIds.vImgHand).setImageResource(DrawableResources.ic_wf_nav_hand_left)
            }
        }

        // Built on the given activity, so this toast depends on that activity's context rather
        // than AppManager's.
        currentToast = Toast(activity)
        currentToast.setGravity(Gravity.CENTER, 0, 0)
        currentToast.view = layout
        currentToast.view?.setPadding(15, 30, 15, 30)
        currentToast.duration = Toast.LENGTH_SHORT
        currentToast.show()
    }


}
