/*
 * Shows the VIP purchase page: a selectable list of plans, an auto-scrolling teaching-image
 * banner, terms and privacy links, and a buy button that creates an order and pays through WeChat.
 * Each emission of userViewModel.vipList refills vipList, restarts the elapsed-seconds counter,
 * refreshes the list and banner, and shows the selected plan's info or coupon countdown.
 * selectedIndex links the list adapter, the buy button and updateVipInfo. The banner timer follows
 * onStart and onStop, while the countdown and elapsed timers are cancelled in onDestroyView.
 */
package com.fennonex.game.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.util.dpToPx
import util.setVisible
import app.util.setVisibleOrGone
import app.network.ApiService
import app.quamedex.GameSdk
import app.ui.binding.GameItemOpenVipBannerBinding
import app.ui.binding.OpenVipBinding
import app.ui.binding.OpenVipTypeItemBinding
import app.util.DeviceInfo
import app.util.LinkHelper
import app.util.PayUtils
import app.util.TimeFormatter
import app.util.hide
import app.util.loadImage
import app.util.setDebouncedClickListener
import app.util.showToast
import com.fennonex.game.R
import com.fennonex.game.model.VipBean
import com.fennonex.game.model.VipListResponse
import com.fennonex.game.ui.widget.pageindicator.PageCountProvider
import com.umeng.analytics.MobclickAgent
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class OpenVipScreen : BaseScreen<OpenVipBinding>() {

    /**
     * Backing data for VipListAdapter. It is cleared and refilled on every vipList emission, so
     * positions are only valid until the next emission.
     */
    private val vipList = mutableListOf<VipBean>()
    private var coupon: VipListResponse.CouponListBean? = null
    /**
     * Index into vipList of the chosen plan. It is not reset when the list reloads, so every read
     * uses getOrNull to handle a shorter list.
     */
    private var selectedIndex = 0

//    倒计时相关
    private var bannerTimer: Timer? = null
    private var countdownTimer: CountDownTimer? = null
    private var elapsedTimer: CountDownTimer? = null
    /**
     * Counts seconds from the latest list emission onward. startCountdown subtracts it from an
     * item's couponTime.
     */
    private var elapsedSeconds = 0L  // 页面显示经过的秒数


    override fun createBinding(inflater: LayoutInflater): OpenVipBinding {
        return OpenVipBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            recyclerView.adapter = VipListAdapter()

            // Builds one line holding two independently clickable titles joined by a connector.
            // Each span colors its own text white with no underline.
            val spannableBuilder = SpannableStringBuilder()
            val t1 = SpannableString("《使用条款》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        GameSdk.eventListener?.openWebPage(requireContext(), ApiService.URLS.protocolUrl, "", "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = Color.WHITE
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableBuilder.append(t1)
            spannableBuilder.append("和")

            val t2 = SpannableString("《隐私协议》").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        GameSdk.eventListener?.openWebPage(requireContext(), ApiService.URLS.privacyUrl, "", "")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = Color.WHITE
                    }

                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableBuilder.append(t2)

            protocolText.text = spannableBuilder

            // The movement method is what routes taps to the ClickableSpans. The transparent
            // highlight hides the default tap background.
            protocolText.highlightColor = Color.TRANSPARENT
            protocolText.movementMethod = LinkMovementMethod.getInstance()

            buyBtn.setDebouncedClickListener {
                MobclickAgent.onEvent(context, "OnVipPageBuyBtnClick")
                // Uses the currently selected plan. A missing item or an empty vipId ends the
                // click without creating an order.
                val item = vipList.getOrNull(selectedIndex) ?: return@setDebouncedClickListener
                val id = item.vipId
                if (id.isNullOrEmpty()) {
                    return@setDebouncedClickListener
                }

                showLoading()
                // The loading indicator is hidden as soon as the order callback returns. Payment
                // is only attempted when an order object came back.
                userViewModel.createOrder(id, item.couponId ?: " ") {
                    hideLoading()

                    if (it != null) {
                        PayUtils.payByWeChat(it, object : PayUtils.PayResultListener {
                            override fun onPayResult(result: Boolean) {
                                // On success, user, account and course data are refreshed before
                                // moving to the success screen and opening the coupon check link.
                                if (result) {
                                    showToast("支付成功")
                                    userViewModel.refreshUserInfo()
                                    userViewModel.checkPayState()
                                    courseViewModel.refreshConnect()

                                    navigateTo(R.id.vipOpenSuccessScreen)

                                    LinkHelper.openInGame(requireActivity(), "easypiano://coupon/check")
                                } else {
                                    showToast("支付失败")
                                }
                            }
                        })
                    }
                }
            }
            backBtn.setDebouncedClickListener {
                navigateUp()
            }

            banner.adapter = BannerAdapter()
            indicator.setViewPager(banner)

            userViewModel.vipList.observe(viewLifecycleOwner) { data ->
                vipList.clear()
                //开始页面时间计时
                startElapsedTimer()
                coupon = data?.couponList
                vipList.addAll(data?.list ?: emptyList())
                recyclerView.adapter?.notifyDataSetChanged()
                // Re-reads selectedIndex after the refill, so the info area follows whatever plan
                // now sits at that position.
                updateVipInfo(vipList.getOrNull(selectedIndex))

                // 更新Banner
                (banner.adapter as? BannerAdapter)?.setImages(data?.teachImgList ?: arrayListOf())
            }
            // The plans come from the server when the screen opens (the countdown's last tick loads them again).
            userViewModel.loadVipList(courseViewModel.loadState)
        }
        // Large-screen devices are tagged "android pad" in the page-view analytics event.
        val device = if(DeviceInfo.isLargeScreen(requireContext())) "android pad" else "android"
        MobclickAgent.onEvent(requireContext(),"onAlterVipPage",
            mapOf("brand" to device)
        )
    }

    override fun onStart() {
        super.onStart()
        // Banner auto-scroll runs only while the screen is started, and stopTimer in onStop pairs
        // with it.
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    override fun onDestroyView() {
        PayUtils.invokeCallback()
        // Cancelling both timers stops their ticks from writing into binding after the view is
        // gone. The banner timer was already stopped in onStop.
        countdownTimer?.cancel()
        elapsedTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the user is not a VIP as the screen is destroyed, opens the community page. The URL
        // and title are chosen by whether userInfo.isVip equals "1".
        if (!isVipUser()) {
            userViewModel.config?.value?.community_list?.let {
                val userInfo = userViewModel.userInfo.value
                GameSdk.eventListener?.openWebPage(requireContext(), if (userInfo?.isVip == "1") it.vip_url.orEmpty() else it.url.orEmpty(), "", if (userInfo?.isVip == "1") it.vip_title.orEmpty() else it.title.orEmpty())
            }
        }

    }

    @Suppress("DEPRECATION")
    private fun startTimer() {
        // Cancels any earlier timer first so repeated onStart or setImages calls never stack
        // timers.
        bannerTimer?.cancel()
        val count = (binding?.banner?.adapter as? BannerAdapter)?.images?.size ?: 0
        // With zero or one image there is nothing to rotate, so no timer is created.
        if (count > 1) {
            // The Timer thread is not a daemon. Its task fires every 6000 ms after an initial 6000
            // ms delay.
            bannerTimer = Timer("open_vip_${this.hashCode()}", false).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer thread, so the page change is posted through
                        // lifecycleScope to reach the UI thread.
                        lifecycleScope.launch {
                            binding?.banner?.run {
                                // Skips a step while the user is dragging or a scroll is settling.
                                // Moving to currentItem + 1 works indefinitely because
                                // getItemCount is Int.MAX_VALUE.
                                if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                                    val nextIndex = currentItem + 1
                                    setCurrentItem(nextIndex)
                                }
                            }
                        }
                    }
                }, 6000, 6000)
            }
        }
    }

    private fun stopTimer() {
        bannerTimer?.cancel()
    }

    private fun updateVipInfo(data: VipBean?) {
        // infoText appears only for an existing plan whose couponTime is missing or already used up
        // by elapsedSeconds. The countdown layout needs time remaining, so at most one of the two is visible.
        binding?.infoText?.setVisibleOrGone(data != null && (data.couponTime?.toLong() ?: 0) - elapsedSeconds <= 0)
        binding?.infoText?.text = data?.paymentDesc ?: ""
        updateCountdownVisibility(data)
    }

    private fun updateCountdownVisibility(data: VipBean?) {
        val countDownText = data?.couponTime?.toLong() ?: 0
        binding?.infoLayout?.setVisibleOrGone(!data?.couponTime.isNullOrEmpty() && countDownText - elapsedSeconds > 0)
        // The countdown is restarted even when its layout is hidden. startCountdown then just
        // cancels the old timer and returns.
        startCountdown(countDownText)

    }

    /**
     * Example: couponTime 120 with elapsedSeconds 30 gives a 90-second timer. With elapsedSeconds
     * 130, remainingSeconds is -10 and no timer starts.
     */
    private fun startCountdown(initialSeconds: Long) {
        // 计算实际剩余秒数
        var remainingSeconds = initialSeconds - elapsedSeconds

        countdownTimer?.cancel()
        countdownTimer = null

        //如果倒计时已经结束（<=0）
        if (remainingSeconds <= 0) {
            return
        }

        countdownTimer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Displayed time comes from this decrementing counter, not from
                // millisUntilFinished.
                remainingSeconds -= 1
                val formattedTime = TimeFormatter.format(remainingSeconds)
                // Splits the formatted string from its end. For 01:23:45, hours is substring(0, 2)
                // "01", minutes is substring(3, 5) "23" and seconds is substring(6, 8) "45". Any
                // longer hour part is kept whole.
                val hours = formattedTime?.substring(0, formattedTime.length - 6)
                val minutes = formattedTime?.substring(formattedTime.length - 5, formattedTime.length - 3)
                val seconds = formattedTime?.substring(formattedTime.length - 2, formattedTime.length)
                binding?.run {
                    couponHour.text = hours.toString()
                    couponMinute.text = minutes.toString()
                    couponSeconds.text = seconds.toString()
                }
                // 在结束前一秒刷新数据一次
                if (millisUntilFinished <= 1000) {
                    // Reloads the plan list on the last tick. The resulting emission runs
                    // updateVipInfo again, so the coupon state shown after expiry comes from fresh
                    // data.
                    userViewModel.loadVipList(courseViewModel.loadState)
                }
            }

            override fun onFinish() {
                binding?.infoLayout?.hide()
            }
        }.start()

    }

    private fun startElapsedTimer() {
        elapsedTimer?.cancel()
        elapsedTimer = null
        elapsedSeconds = 0L
        // Long.MAX_VALUE makes this a tick source that effectively never finishes. It only
        // advances elapsedSeconds once per second.
        elapsedTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedSeconds++
            }

            override fun onFinish() {
            }
        }.start()
    }

    private inner class VipListAdapter : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(OpenVipTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val binding = holder.viewBinding
            val data = vipList.getOrNull(position) ?: return
            if (binding is OpenVipTypeItemBinding) {
                val color: Int
                // The selected row gets the highlighted background with black text, and every
                // other row gets the default background with white text.
                if (position == selectedIndex) {
                    binding.bg.setBackgroundResource(R.drawable.game_bg_open_vip_type_sel)
                    color = Color.BLACK
                } else {
                    binding.bg.setBackgroundResource(R.drawable.game_bg_open_vip_type_default)
                    color = Color.WHITE
                }
                binding.name.setTextColor(color)
                binding.salePrice.setTextColor(color)

                binding.name.text = data.name ?: ""

                if(data.secondDesc.isNullOrEmpty()){
                    binding.tvTag.hide()
                }else{
                    // The tag image height is fixed at 25 dp. Its width is tipsWidth in dp, or 0
                    // when tipsWidth is absent.
                    binding.tvTag.setVisible()
                    binding.tvTag.loadImage(data.secondDesc.orEmpty())
                    val layoutParams = binding.tvTag.layoutParams
                    layoutParams.height = 25f.dpToPx().toInt()
                    layoutParams.width = data.tipsWidth?.toFloat()?.dpToPx()?.toInt() ?: 0
                    binding.tvTag.layoutParams = layoutParams
                }

                // A plan with a couponId shows the text tag with desc and hides the image tag set
                // up above.
                if (!data.couponId.isNullOrEmpty()) {
                    binding.tvTag2.setVisible()
                    binding.tvTag.hide()
                    binding.tvTag2.text = data.desc
                } else {
                    binding.tvTag2.hide()
                }
                // Without an original price, the unit is appended, for example "￥ 98 / " followed
                // by nameDesc. With one, the original is struck through and the sale price stands
                // alone.
                if (data.inlinePrice.isNullOrEmpty()) {
                    binding.originPrice.hide()
                    binding.salePrice.text = "￥ ${data.price} / ${data.nameDesc}"
                } else {
                    binding.originPrice.setVisible()
                    binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.originPrice.text = " ￥ ${data.inlinePrice}  "
                    binding.salePrice.text = "￥ ${data.price}"
                }
                binding.bg.setDebouncedClickListener {
                    MobclickAgent.onEvent(context, "OnVipPageListItemClick", mapOf("VipItemId" to data.vipId.toString()))
                    // Re-clicking the selected row does nothing. Otherwise both the old and new
                    // rows are rebound so their colors swap, and the info area follows the new
                    // plan.
                    if (selectedIndex != position) {
                        val lastIndex = selectedIndex
                        selectedIndex = position
                        notifyItemChanged(lastIndex)
                        notifyItemChanged(selectedIndex)
                        updateVipInfo(data)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return vipList.size
        }

    }

    private inner class BannerAdapter : BaseAdapter(), PageCountProvider {

        /**
         * Read by startTimer to decide whether rotation is needed. It is set only through
         * setImages.
         */
        var images: List<String>? = null
            private set

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(GameItemOpenVipBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            (holder.viewBinding as? GameItemOpenVipBannerBinding)?.let { binding ->
                val image = images?.let { it[position % it.size] } ?: return
                binding.img.loadImage(image)
            }
        }

        fun setImages(list: List<String>) {
            images = list
            notifyDataSetChanged()
            startTimer()
        }

        /**
         * Gives the page indicator the real image count instead of the virtual item count.
         */
        override fun getPageCount(): Int {
            return images?.size ?: 0
        }

        // 无限轮播：有图片时返回最大值
        override fun getItemCount(): Int {
            // Any non-empty list yields Int.MAX_VALUE items for endless forward paging. An empty
            // or unset list yields 0.
            return if ((images?.size ?: 0) > 0) Int.MAX_VALUE else 0
        }

    }

}
