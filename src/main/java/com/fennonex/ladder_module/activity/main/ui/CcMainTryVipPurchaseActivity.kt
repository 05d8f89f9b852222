/*
 * Shows a VIP purchase screen with a six-image looping banner and two plan buttons, each of which
 * opens a payment dialog. On create it reads the caller's page tags from the intent and asks
 * VipViewModel for the plan list. It then inflates the layout and wires up the pager and buttons.
 * When the plan list arrives, the first two plans fill the binding and a coupon request is sent
 * for each, and the two coupon observers then fill firstCoupon and secondCoupon. Each click
 * handler reads those binding fields, so a button does nothing until its plan has loaded.
 */
package com.fennonex.ladder_module.activity.main.ui

import app.analytics.PageTracker
import app.analytics.PageTracker.PageName
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.DataBindingUtil
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import app.ladder.ui.BindingViewHolder
import app.ladder.ui.DebugLogger
import app.ladder.ui.ViewUtil
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.WindowUiUtils
import ladder.binding.SingleImageBinding
import ladder.binding.VipPanelBinding
import app.dialog.VipDialogManager
import app.drawable.DrawableResources
import app.drawable.LayoutRes
import app.vip.VipViewModel

class CcMainTryVipPurchaseActivity : AppCompatActivity() {


    /**
     * Created lazily on first access of the property, so nothing is built until code reads
     * countDownTimer.
     */
    private val countDownTimer by lazy {
        ViewUtil.openCountDownTimer(lifecycleScope, 1, 500000, 3000, onTick = { m, onperson ->
            val currentIndex = binding.selectedIndex ?: 0
            val nextIndex = (currentIndex + 1) % 6  // 使用取模确保在6个项之间循环
            if (onperson < -1) {
                // Runs only when the tick's second argument is below -1. The pager moves from item
                // i to (i % 6) + 1 with smooth scrolling, so item 7 goes to 2 and item 5 goes to
                // 6.
                val i = binding.pager.currentItem
                Log.d("TAG", ":openCountDownTimer " + i)
                binding.pager.setCurrentItem((i%6)+1, true)
            }
        }, onFinish = {

        })
    }


    /**
     * Holds extra cc_from_page, or empty when it is absent. Both button handlers replace it with a
     * fixed tag before tracking.
     */
    private var fromPage: String = ""
    /**
     * Holds extra cc_from_page_source, or empty when it is absent. It is passed unchanged to
     * tracking and to the payment dialog.
     */
    private var fromPageSource: String = ""
    private val viewModel: VipViewModel by viewModels()

    /**
     * Puts the plan at index 0 into vipOne and the plan at index 1 into vipTwo. It then requests a
     * coupon for each, slot 1 for vipOne and slot 2 for vipTwo, sending 0 for vtype and vip_id
     * when a plan is null.
     */
    private val onVipListLoaded = { data: CcMainBeans.VipListBean<CcMainBeans.VipBean> ->
        binding.vipList = data
        binding.vipOne = data.list?.get(0)
        binding.vipTwo = data.list?.get(1)
        //主动拉取优惠券信息
        viewModel.requestCoupon(1, binding.vipOne?.vtype ?: 0, binding.vipOne?.vip_id ?: 0)
        viewModel.requestCoupon(2, binding.vipTwo?.vtype ?: 0, binding.vipTwo?.vip_id ?: 0)
        Unit
    }
    /**
     * Keeps only the first coupon in the list. A null or empty list leaves firstCoupon unchanged,
     * and the right button sends firstCoupon with vipOne.
     */
    private val onCouponLeftLoaded = Observer<CcMainBeans.VipCouponBean> { data ->
        data.datas?.list?.let {
            if (it.isNotEmpty()) {
                binding.firstCoupon = it[0]

            }
        }
    }
    /**
     * Follows the same rule for secondCoupon, which the left button sends with vipTwo.
     */
    private val onCouponRightLoaded = Observer<CcMainBeans.VipCouponBean> { data ->
        data.datas?.list?.let {
            if (it.isNotEmpty()) {
                binding.secondCoupon = it[0]
            }
        }
    }
    /**
     * Assigned in onCreate after the observers are registered. LiveData delivers values only once
     * the activity is started, after onCreate returns, so the callbacks always find it set.
     */
    private lateinit var binding: VipPanelBinding


    /**
     * 设置点击事件监听器
     * 为VIP页面的各个按钮设置点击监听器
     */
    private fun setupClickListeners() {
        // 设置左侧按钮点击事件
        binding.btnCoupon.setDebouncedClickListener {
            // The left button buys vipTwo with secondCoupon, and the right button buys vipOne with
            // firstCoupon. Each ignores the click while its plan is still null.
            if (binding.vipTwo != null) {
                // Overwrites the tag read from the intent, so every later click and tracking call
                // uses this fixed value.
                fromPage = "statistics_log_purchase__0_1"
                PageTracker.notifyPageView(PageName.LogAdd,fromPage+"_1",fromPage,fromPageSource)
                VipDialogManager.showPurchaseVipPay(
                    this,
                    binding.vipTwo,
                    binding.vipList?.explain ?: "",
                    binding.secondCoupon,
                    fromPage+"_1",
                    fromPageSource
                )
            }

        }

        // 设置右侧按钮点击事件
        binding.btnVipOne.setDebouncedClickListener {
            if (binding.vipOne != null) {
                fromPage = "statistics_log_purchase__0_1"
                // The page view is tracked with suffix _2, and the dialog receives fromPage plus
                // _1.
                PageTracker.notifyPageView(PageName.LogAdd,fromPage+"_2",fromPage,fromPageSource)
                VipDialogManager.showPurchaseVipPay(
                    this,
                    binding.vipOne,
                    binding.vipList?.explain ?: "",
                    binding.firstCoupon,
                    fromPage+"_1",
                    fromPageSource
                )
            }
        }
        binding.ivBanner.setDebouncedClickListener {
            finish()
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Closes the screen only when request code 256 comes back with result code 1. Every other
     * result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 256) {
            if (resultCode == 1) {
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowUiUtils.setImmersiveMode(this)
        WindowUiUtils.setLightStatusBar(this, true)
        fromPage = intent.getStringExtra("cc_from_page") ?: ""
        fromPageSource = intent.getStringExtra("cc_from_page_source") ?: ""
        DebugLogger.logDebug(
            "陪练测试log/add:>>",
            "vip海量曲谱购买页:> cc_from_page ${fromPage}"
        )
        DebugLogger.logDebug(
            "陪练测试log/add:>>",
            "vip海量曲谱购买页:> cc_from_page_source ${fromPageSource}"
        )
        // Starts the requests before the observers are attached; LiveData still hands its latest
        // value to an observer added afterwards.
        viewModel.loadVipList()
        viewModel.requestVipInfo()
        viewModel.vipList.observe(this, onVipListLoaded)
        viewModel.firstCoupon.observe(this, onCouponLeftLoaded)
        viewModel.secondCoupon.observe(this, onCouponRightLoaded)
        binding = DataBindingUtil.setContentView(
            this, LayoutRes.activity_cc_main_try_vip_purchase
        )
        binding.tvCouponPrice.paint.isAntiAlias = true
        binding.tvVipOneDesc.paint.isAntiAlias = true
        binding.tvCouponPrice.setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC)
        binding.tvVipOneDesc.setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC)
        // Assigning flags replaces every other paint flag with strike-through alone rather than
        // adding to them.
        binding.tvVipTwoPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvCouponDesc.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The adapter callback writes each bound banner index into selectedIndex.
        binding.pager?.apply {
            adapter = BannerAdapter {
                binding.selectedIndex = it
            }
            // 注册页面切换回调
            registerOnPageChangeCallback(PageChangeCallback())
        }


        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here builds the timer if nothing touched it earlier, then
        // cancels it.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies immersive mode each time the screen returns to the foreground, not only in
        // onCreate.
        WindowUiUtils.setImmersiveMode(this)
    }



    // 数据适配器
    class BannerAdapter(private val onPageChanged: ((Int) -> Unit)?) :
        RecyclerView.Adapter<BannerViewHolder>() {

        // 轮播图图片资源列表
        private val backgroundIcons = arrayOf(
            DrawableResources.ic_try_vip_background_1,
            DrawableResources.ic_try_vip_background_2,
            DrawableResources.ic_try_vip_background_3,
            DrawableResources.ic_try_vip_background_4,
            DrawableResources.ic_try_vip_background_5,
            DrawableResources.ic_try_vip_background_6
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(parent)
        }

        /**
         * Positions run up to Int.MAX_VALUE and are mapped onto the six images by modulo, so
         * position 13 gives 13 % 6 = 1. Positions under 6 map to themselves, the same result
         * modulo would give. onPageChanged fires on every bind, so it reports the position being
         * bound rather than the page the user settled on.
         */
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            Log.d("TAG", "onBindViewHolder: " + position)
            // 使用取模运算实现无限循环
            val actualPosition = if (position >= backgroundIcons.size) {
                position % backgroundIcons.size
            } else {
                position  // 前N个位置直接显示
            }

            // 通知当前显示的位置
            onPageChanged?.invoke(actualPosition)
            Log.d("测试", ": onBindViewHolder:>> " + actualPosition + ")")
            holder.binding?.image?.setImageResource(backgroundIcons[actualPosition])

        }


        // 设置一个很大的数量，实现无限滚动
        override fun getItemCount(): Int = Int.MAX_VALUE
    }

    // ViewHolder定义
    class BannerViewHolder(parent: ViewGroup) :
        BindingViewHolder<SingleImageBinding>(
            parent,
            LayoutRes.try_vip_viewpager_item_layout  // 对应的布局文件
        )

    class PageChangeCallback : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
        }
    }
}
