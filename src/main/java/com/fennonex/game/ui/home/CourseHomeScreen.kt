/*
 * Runs the course home page: a horizontal list of course cards, the user header, the VIP button,
 * the teacher QR entry, a coupon banner with a countdown, and the connection-type icon. View-model
 * LiveData drives it: config triggers the daily popup, user info drives the header, VIP button and
 * coupon fetch, and the course state decides whether the list or the retry panel is shown. A
 * progress value saved in CourseSpeedCache is attached to a course in onViewCreated and later
 * animated by the adapter's bindProgress, which can end in an honor animation that changes the
 * next course's state. Tapping a card goes through openCourse, scrollAndEnterCourse and
 * enterCourse before jumping to the list screen.
 */
package com.fennonex.game.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import game.ui.base.BaseAdapter
import game.ui.base.BaseBindingFragment
import game.ui.base.BindingViewHolder
import app.course.CourseSpeedCache
import cache.HomeState
import com.fennonex.game.R
import com.fennonex.game.model.ConfigInfo
import com.fennonex.game.model.CouponPopupsBean.DataBean.SuspensionList
import com.fennonex.game.model.CourseModel
import com.fennonex.game.model.GameUserInfo
import com.fennonex.game.model.TeacherCodeInfo
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.ui.widget.GameProgressView
import com.fennonex.game.util.GameAiConnectorManager
import com.umeng.analytics.MobclickAgent
import app.ui.binding.CourseItemBinding
import app.ui.binding.GameItemLinkHeaderBinding
import app.ui.binding.HomeScreenBinding
import app.dialog2.GameScreenCouponDialog
import app.dialog2.LoadingDialog
import app.dialog2.PlayModeDialogManager
import app.dialog2.QrCodeDialog
import app.dialog2.UnlockDialog
import ext.gone
import ext.visible
import ext.visibleOrGone
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import app.network.ApiClients
import app.network.doRequest
import app.util.GameUtil
import org.libpag.PAGFile
import org.libpag.PAGView
import app.util.ConnectType2
import app.util.DeviceInfo
import app.util.LinkHelper
import app.util.Logger
import app.util.TimeFormatter
import app.util.UserPrefs
import util.dpToPx
import util.intDpToPx
import util.loadImage
import util.playSound
import util.screenHeight
import util.screenWidth
import util.setDebouncedClickListener
import util.showIf
import util.showImage

/**
 * Several fields, such as selectedCourseId, fromExternalJump, suspensionInfo and countDownTimer,
 * are fragment fields rather than view fields, so they outlive onDestroyView and are read again
 * when the view is rebuilt.
 */
class CourseHomeScreen : BaseBindingFragment<HomeScreenBinding>() {

    override fun createBinding(inflater: LayoutInflater): HomeScreenBinding {
        return HomeScreenBinding.inflate(inflater)
    }

    /**
     * Resolved on first use and then kept as the view model's list object, so the adapter, the
     * decoration and the scroll logic all read and change the same CourseModel instances.
     */
    private val courseList: ArrayList<CourseModel> by lazy { courseViewModel.courses }

    /**
     * Computed as 1 + left / width of the first card. 1 means that card is fully in place and
     * lower values mean it has moved off the left edge; the person view's alpha and offset follow
     * this value.
     */
    private var scrollRatio = 1F

    /**
     * Set to false once a coupon fetch starts and back to true on logout, so fetchCouponPopups
     * without force fetches at most once per login.
     */
    private var shouldShowCoupon = true

    /**
     * The id of the card treated as the chapter; "-1" means no card is selected. When a card is
     * bound, a match is passed to openCourse as skipSound.
     */
    private var selectedCourseId = "-1"

    /**
     * Set by openCourse so that when the view is rebuilt, onViewCreated keeps the tapped course as
     * the selection instead of choosing the first unfinished course again.
     */
    private var fromExternalJump = false

    /**
     * The coupon banner data; the countdown decrements its time field by one each tick, so it
     * always holds the remaining seconds.
     */
    private var suspensionInfo: SuspensionList? = null

    /**
     * Set only once, to the first card's right edge, when the snap logic first reaches the last
     * fully visible item. Because it is non-zero afterwards, the m call on that item never
     * repeats.
     */
    private var pendingScrollOffset = 0

    /**
     * -1 means the description line limit has not been measured yet. Once a pre-draw pass stores a
     * value of 1 to 4, later binds apply it directly.
     */
    private var maxTextLines = -1

    /**
     * At most one countdown exists at a time. It is cancelled in onDestroy rather than
     * onDestroyView, so it can keep ticking while the view is gone and then write through the
     * nullable binding.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept only so that onCourseStateChanged can call Y on the dialog opened by the retry button.
     */
    private var courseDialog: LoadingDialog? = null

    private var isTablet = false

    /**
     * Cancelling here stops the countdown from ticking after the fragment is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Removes the config and user observers before the view owner goes away, so a rebuilt view
     * does not get duplicate callbacks.
     */
    override fun onDestroyView() {
        userViewModel.config.removeObservers(viewLifecycleOwner)
        userViewModel.userInfo.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * HomeState.reset runs on every return to this page. The connection icon is refreshed because
     * the mode can change while another screen is showing.
     */
    override fun onResume() {
        super.onResume()
        HomeState.reset()
        if (scrollRatio < 1F) {
            // Posted so it runs after layout, when person.height is measured. For example, a ratio
            // of 0.6 with a height of 200 gives translationY 80 and alpha 0.6.
            binding?.root?.post {
                binding?.apply {
                    person.translationY = person.height * (1 - scrollRatio)
                    person.alpha = scrollRatio
                }
            }
        }
        updateConnectionStyle()
    }

    /**
     * The order matters: the coupon state and the course speed cache are resolved before the
     * observers attach, and the course-state observer is registered last, after the adapter
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no countdown is running (for example after a rebuild once it has finished), the
        // stored suspensionInfo decides whether the banner is hidden and the VIP button shown.
        if (countDownTimer == null) {
            showCouponBanner(suspensionInfo)
        }

        isTablet = DeviceInfo.isLargeScreen(requireContext())

        // Looks for the course last opened. If a saved speed exists and the course is neither at
        // "100" nor in state "1", the cached model becomes updateSpeedModel so its card animates
        // to the new progress. Otherwise the cache is cleared so a stale value is not applied
        // later.
        courseViewModel.courses.find { it.id == CourseSpeedCache.currentId }?.let { cached ->
            val lastSpeed = CourseSpeedCache.currentModel?.course
            if (!(lastSpeed == null || cached.speed == "100" || cached.state == "1")) {
                cached.updateSpeedModel = CourseSpeedCache.currentModel?.course
            } else {
                CourseSpeedCache.clear()
            }
        }

        // LiveData delivers the current value when the observer attaches, so each handler also
        // runs once now if a value is already loaded.
        userViewModel.config.observe(viewLifecycleOwner, ::onConfigChanged)
        userViewModel.teacherCode.observe(viewLifecycleOwner, ::onTeacherCodeChanged)
        userViewModel.userInfo.observe(viewLifecycleOwner, ::onUserInfoChanged)

        // On a normal entry, the first course whose speed is not "100" and whose id is not the
        // header id "-1" is selected; if there is none, the selection is "-1".
        if (!fromExternalJump) {
            selectedCourseId = courseList.find { it.speed != "100" && it.id != "-1" }?.id ?: "-1"
        } else {
            selectedCourseId = selectedCourseId
        }

        binding?.apply {
            // Sends the order request without handling its result and shows the QR dialog with the
            // teacher image, or an empty string if no teacher code is loaded yet.
            vTeacherQr.setDebouncedClickListener {
                ApiClients.payApi.placeVipOrder("免费指导老师").doRequest()
                QrCodeDialog.show(parentFragmentManager, userViewModel.teacherCode.value?.contactTeacherPopupsImg.orEmpty())
            }

            vLayoutCoupon.setDebouncedClickListener {
                LinkHelper.openInGame(requireContext(), suspensionInfo?.jumpurl)
            }

            // Sets the first VIP button state from the value already loaded; onUserInfoChanged
            // repeats the same logic whenever user info changes later.
            val userInfo = userViewModel.userInfo.value
            if (userInfo?.isVip == "1") {
                vImgBuyVip.stop()
                vImgBuyVip.gone
            } else {
                vImgBuyVip.visible
                // The 50 ms post lets the view attach before the animation file is loaded into it.
                binding?.vImgBuyVip?.let { buyVip ->
                    buyVip.postDelayed({ playVipAnimation(buyVip) }, 50)
                }
            }

            // After the play-mode dialog reports back, the icon is refreshed to the chosen
            // connection type. The click does nothing when fragmentManager is null.
            ivConnection.setDebouncedClickListener {
                val fragmentManager = this@CourseHomeScreen.fragmentManager ?: return@setDebouncedClickListener
                PlayModeDialogManager.show(fragmentManager) {
                    updateConnectionStyle()
                }
            }

            // Login is checked first; openVip runs only for a logged-in user.
            vImgBuyVip.setDebouncedClickListener {
                MobclickAgent.onEvent(context, "onMainPageClickVipBtn")
                checkLoginThen { openVip(false) }
            }

            // The decoration count check stops a second badge decoration from being added when the
            // view is rebuilt on the same list.
            recyclerView.adapter = CourseAdapter()
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(CourseItemDecoration())
            }
            recyclerView.itemAnimator = null
            // This listener does two things: it snaps the first card to an edge when scrolling
            // settles, and while scrolling it fades the person view in step with that card.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager !is LinearLayoutManager) return

                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    // The snap applies only while the first card is attached, and only when its
                    // ratio lies strictly between 0 and 1.
                    if (firstPosition == 0) {
                        layoutManager.getChildAt(0)?.let { child ->
                            scrollRatio = 1 + child.left.toFloat() / child.width
                            if (scrollRatio == 0F || scrollRatio == 1F) return@let
                            Logger.debug("onScrollStateChanged ratio : $scrollRatio, left : ${child.left}, right : ${child.right}")
                            if (scrollRatio < 0.5F) {
                                val lastCompleted = layoutManager.findLastCompletelyVisibleItemPosition()
                                // Runs only when d2 reports the last list index, and only the
                                // first time, as pendingScrollOffset guards it.
                                if (lastCompleted == courseList.size - 1 && pendingScrollOffset == 0) {
                                    pendingScrollOffset = child.right
                                    recyclerView.adapter?.notifyItemChanged(lastCompleted)
                                }
                                recyclerView.smoothScrollBy(child.right, 0)
                            } else {
                                recyclerView.smoothScrollBy(child.left, 0)
                            }
                        }
                    }
                }

                // Uses the same ratio formula as the settle handler. The person view moves down by
                // (1 - ratio) of its height and fades to the same alpha, so at ratio 0 it is fully
                // shifted and invisible.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager !is LinearLayoutManager) return
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstPosition == 0) {
                        val child = layoutManager.getChildAt(0) ?: return
                        scrollRatio = 1 + child.left.toFloat() / child.width
                        binding?.apply {
                            person.translationY = person.height * (1 - scrollRatio)
                            person.alpha = scrollRatio
                        }
                    }
                }
            })
            // On large screens only, the list's ConstraintLayout params are given W 0.43 and H
            // 0.5.
            if (isTablet) {
                val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintPercentWidth = 0.43f
                params.matchConstraintPercentHeight = 0.5f
                recyclerView.layoutParams = params
            }
            // Puts the view model back into loading and reloads config. The course state then
            // reports either 1 (success) or -2 (failure) to onCourseStateChanged, which closes
            // this dialog.
            retry.retryBtn.setDebouncedClickListener {
                courseViewModel.setLoading(true)
                userViewModel.loadConfig()
                courseDialog = LoadingDialog.show(parentFragmentManager)
            }
            // Logged-in users go to the personal screen without the course animation; anyone else
            // is sent to login.
            containerUser.setDebouncedClickListener {
                if (isLoggedIn()) {
                    jumpWithoutCourseAnimation(R.id.personalScreen)
                } else {
                    toLogin()
                }
            }
            bindUserInfo()
        }

        courseViewModel.courseState.observe(viewLifecycleOwner, ::onCourseStateChanged)

        val activityCompat = requireActivity()
        if (activityCompat is GameLauncher) {
            activityCompat.checkNewVersion()
        }
    }

    override fun onConnectTypeChanged(typeEnum: ConnectType2) {
        super.onConnectTypeChanged(typeEnum)
        updateConnectionStyle()
    }

    /**
     * Acts only when the first value is 1. A second value of 1 shows the list and person view and
     * rebinds through l; a second value of -2 swaps them for the retry panel. Any other value
     * leaves the views as they are.
     */
    private fun onCourseStateChanged(stateInfo: Pair<Int, Int>) {
        if (stateInfo.first == 1) {
            if (stateInfo.second == 1) {
                courseDialog?.dismiss()
                binding?.retry?.root?.gone
                binding?.recyclerView?.visible
                binding?.person?.visible
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
                // The 500 ms delay lets the list lay out its rebound items before it is positioned
                // on the first unfinished course.
                binding?.recyclerView?.postDelayed({ scrollToFirstIncomplete() }, 500L)
                // After the first success the observer is removed, so later emissions do not
                // rebind or scroll again; a failure keeps it attached so a retry can still
                // succeed.
                courseViewModel.courseState.removeObservers(viewLifecycleOwner)
            } else if (stateInfo.second == -2) {
                courseDialog?.dismiss()
                binding?.recyclerView?.gone
                binding?.person?.gone
                binding?.retry?.root?.visible
            }
        }
    }

    /**
     * Picks the first course whose speed is not "100". Index 5 goes to h1, index 2 goes to p1, and
     * index 0 or -1 (all courses done) makes no call. From index 2 up, the person view is also
     * hidden, as if the first card had scrolled away.
     */
    private fun scrollToFirstIncomplete() {
        val index = courseList.indexOfFirst { it.speed != "100" }
        if (index > 3) {
            binding?.recyclerView?.scrollToPosition(index)
        } else if (index > 0) {
            binding?.recyclerView?.smoothScrollToPosition(index)
        }
        if (index > 1) {
            binding?.person?.translationY = (binding?.person?.height ?: 0).toFloat()
            binding?.person?.alpha = 0F
        }
    }

    /**
     * Only the daily popup depends on config; the config value itself is read again inside
     * checkDailyPopup.
     */
    private fun onConfigChanged(configInfo: ConfigInfo?) {
        checkDailyPopup()
    }

    /**
     * A null code and an empty code both hide the teacher QR entry.
     */
    private fun onTeacherCodeChanged(info: TeacherCodeInfo?) {
        if (info?.code.orEmpty().isEmpty()) {
            binding?.vTeacherQr?.gone
        } else {
            binding?.vTeacherQr?.visible
        }
    }

    /**
     * A null user is treated as logout: the countdown stops, the banner is cleared and hidden, and
     * shouldShowCoupon resets so the next login can fetch again. Any non-null update forces a new
     * coupon fetch.
     */
    private fun onUserInfoChanged(userInfo: GameUserInfo?) {
        bindUserInfo()
        if (userInfo == null) {
            countDownTimer?.cancel()
            countDownTimer = null
            suspensionInfo = null
            binding?.vLayoutCoupon?.gone
            shouldShowCoupon = true
        } else {
            fetchCouponPopups(true)
        }
        if (userInfo?.isVip == "1") {
            binding?.vImgBuyVip?.stop()
            binding?.vImgBuyVip?.gone
        } else {
            binding?.vImgBuyVip?.visible
            binding?.vImgBuyVip?.let { buyVip ->
                buyVip.postDelayed({ playVipAnimation(buyVip) }, 50)
            }
        }
    }

    /**
     * Stores the data first, so the click handler and the countdown both read it. A banner appears
     * only for state "1" with positive time; in every other case the banner is hidden and the VIP
     * button is shown only for non-VIP users.
     */
    private fun showCouponBanner(couponInfo: SuspensionList?) {
        suspensionInfo = couponInfo
        if (couponInfo == null) {
            binding?.vLayoutCoupon?.gone
            binding?.vImgBuyVip?.visibleOrGone(isVipUser().not())
        } else if (couponInfo.state == "1" && couponInfo.time > 0) {
            startCouponCountdown(couponInfo.time)
        } else {
            binding?.vLayoutCoupon?.gone
            binding?.vImgBuyVip?.visibleOrGone(isVipUser().not())
        }
    }

    /**
     * 检测是否需要显示每日弹窗
     */
    private fun checkDailyPopup() {
        val userInfo = userViewModel.userInfo.value
        // VIP users never get the popup, and the stored date is not updated for them.
        if (userInfo?.isVip == "1") return
        val now = System.currentTimeMillis()
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now)
        val lastDate = UserPrefs.guideDialogDate
        // On the very first run the date is only recorded, so the popup waits until a later day.
        if (lastDate.isEmpty()) {
            UserPrefs.guideDialogDate = todayStr
        } else if (todayStr != lastDate) {
            val configInfo = userViewModel.config.value
            val popupsInfo = configInfo?.homePopupsInfo
            UserPrefs.guideDialogDate = todayStr
            if (popupsInfo != null) {
                UnlockDialog.show(childFragmentManager, popupsInfo, true)
            }
        }
    }

    /**
     * Any running timer is cancelled before a new one starts, so only one countdown ticks. The
     * time field of suspensionInfo, not the seconds argument, is what gets shown.
     */
    private fun startCouponCountdown(seconds: Long) {
        if (countDownTimer != null || seconds <= 0) {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // For example, seconds 90 gives a 90 000 ms timer with 1 s ticks, and each tick lowers
        // suspensionInfo.time by one.
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (suspensionInfo != null) {
                    suspensionInfo!!.time = suspensionInfo?.time?.minus(1) ?: 0L
                }

                val countdownText =
                    TimeFormatter.format(suspensionInfo?.time ?: 0L)

                // The first field drops the last six characters, and the second takes the
                // characters from length-5 to length-3. For an eight-character text such as
                // 01:02:03, that gives 01 and 02.
                var hours = countdownText?.substring(0, countdownText.length - 6)
                var minutes = countdownText?.substring(countdownText.length - 5, countdownText.length - 3)
                binding?.txtCoupon2?.setText(hours.toString())
                binding?.txtCoupon4?.setText(minutes.toString())
                binding?.txtCoupon1?.setText("¥" + suspensionInfo?.discountPrice)
                binding?.txtCoupon5?.setText(suspensionInfo?.title.toString())
                // The banner stays visible only while the state is "1" and time remains, so it
                // hides itself once time reaches 0 even before onFinish.
                binding?.vLayoutCoupon?.visibleOrGone(suspensionInfo?.state == "1" && (suspensionInfo?.time ?: 0L) > 0)
            }

            override fun onFinish() {
                binding?.vLayoutCoupon?.gone
            }
        }.start()
    }

    /**
     * The icon resource comes from the connector manager's current type; the type is read here
     * only for the log line.
     */
    private fun updateConnectionStyle() {
        val manager = GameAiConnectorManager
        val connectType = manager.getConnectType()
        Logger.debug("updateConnectionStyle:   $connectType")

        binding?.ivConnection?.setImageResource(manager.getConnectTypeResId())
    }

    /**
     * Hides the header when no user is loaded. Otherwise it fills in the avatar and name, and
     * picks colors, badges and the expiry line by whether isVip is "1".
     */
    private fun bindUserInfo() {
        val userInfo = userViewModel.userInfo.value
        if (userInfo == null) {
            binding?.containerUser?.gone
        } else {
            binding?.apply {
                containerUser.visible
                ivAvatar.loadImage(userInfo.userPhoto.orEmpty(), R.drawable.game_vector_invite_member_default)
                userName.setText(userInfo.nickname)
                if (userInfo.isVip == "1") {
                    userName.setTextColor(Color.parseColor("#FFD58A"))
                    avatarBg.setBackgroundResource(R.drawable.game_shape_home_user_avatar_vip_bg)
                    userVip.setImageResource(R.drawable.game_ic_home_user_vip_sel)
                    userVipState.setText("会员有效期剩：${userInfo.vipDate}")
                } else {
                    userName.setTextColor(Color.WHITE)
                    avatarBg.setBackgroundResource(R.drawable.game_shape_home_user_avatar_bg)
                    userVip.setImageResource(R.drawable.game_ic_home_user_vip)
                    userVipState.setText("非高级会员")
                }
            }
        }
    }

    /**
     * Returns without doing anything if the fragment is no longer attached, because loading the
     * PAG file needs the assets from a context.
     */
    private fun playVipAnimation(pagView: PAGView) {
        val ctx = context ?: return
        pagView.setRepeatCount(-1)
        pagView.setComposition(PAGFile.Load(ctx.assets, "game_home_buy_vip_v3.pag"))
        pagView.play()
    }

    /**
     * Because && binds tighter than ||, this reads as (shouldShowCoupon && logged in) ||
     * forceShow, so a forced call skips both checks. The unforced call is the coupon/check link's
     * (UrlRouter).
     */
    fun fetchCouponPopups(forceShow: Boolean) {
        if (shouldShowCoupon && isLoggedIn() || forceShow) {
            shouldShowCoupon = false
            ApiClients.api.getCouponPopups().doRequest({ result ->
                lifecycleScope.launchWhenResumed {
                    val popupsList = result?.datas?.popupsList ?: return@launchWhenResumed
                    // With a popup in state "1", the banner is shown only after that dialog is
                    // dismissed; otherwise the banner is shown at once.
                    if (popupsList.state == "1") {
                        GameScreenCouponDialog.show(
                            requireActivity().supportFragmentManager,
                            popupsList.picture,
                            popupsList.jumpurl,
                            object : GameScreenCouponDialog.CouponDismissListener {
                                override fun onDismiss() {
                                    showCouponBanner(result?.datas?.suspensionList)
                                }
                            },
                        )
                    } else {
                        showCouponBanner(result?.datas?.suspensionList)
                    }
                }

            })
        }
    }

    /**
     * Uses the longer screen side, so the width is the same in either orientation; for example,
     * 2400 × 0.376 gives 902 px.
     */
    private fun getCardWidthValue(): Int {
        return (screenWidth().coerceAtLeast(screenHeight()) * 0.376).toInt()
    }

    /**
     * Reads courseList by position. The first item may be a header whose id is "-1", and each
     * card's click and progress logic looks at its neighbours in the same list.
     */
    inner class CourseAdapter : BaseAdapter() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding = when (viewType) {
                -1 -> {
                    GameItemLinkHeaderBinding.inflate(inflater, parent, false).apply {
                        holder.layoutParams.width = getCardWidthValue()
                        holder.layoutParams = holder.layoutParams
                    }
                }

                else -> {
                    CourseItemBinding.inflate(inflater, parent, false).apply {
                        // Progress bar colors and sizes are set once per view holder, when it is
                        // created rather than on each bind.
                        progress.setProgressBarBgColor(Color.parseColor("#9D9BA5"))
                        progress.setGradientColors(
                            Color.parseColor("#FCECD9"),
                            Color.parseColor("#F8D5B2")
                        )
                        progress.setProgressBarBgSize(GameUtil.dpToPx(2.5f).toInt())
                        progress.setProgressBarSize(GameUtil.dpToPx(5f).toInt())
                    }
                }
            }
            return BindingViewHolder(viewBinding)
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder,
            position: Int,
        ) {
            val binding = holder.viewBinding
            val model = courseList.getOrNull(position) ?: return

            // The selection match is later passed to openCourse as skipSound.
            val isChapter = selectedCourseId == model.id
            // A speed of exactly "0" hides the bar. Other values show it only below 100; at 100 or
            // more the completed icon is shown instead.
            val hasProgress = model.speed != "0"

            when (binding) {
                is CourseItemBinding -> {
                    binding.apply {
                        binding.courseName.text = model.title

                        // The first card bound before measuring registers a one-time pre-draw
                        // listener. It measures that card's laid-out description and caches the
                        // result in maxTextLines for later cards.
                        if (maxTextLines < 0) {
                            binding.courseDesc.maxLines = Int.MAX_VALUE
                            this@CourseHomeScreen.binding!!.root.viewTreeObserver.addOnPreDrawListener(object :
                                ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    // 按描述区域的高度计算可显示的行数，最多 4 行
                                    val lineCount = binding.courseDesc.lineCount
                                    Logger.debug("lineCount -> $lineCount")
                                    Logger.debug("layout -> ${binding.courseDesc.layout}")
                                    // Counts the lines whose bottom lies above 62.4 dp. For
                                    // example, with bottoms of 20, 40, 60 and 80 the first three
                                    // fit, so the limit becomes 3; four or more fitting lines are
                                    // capped at 4.
                                    if (lineCount > 1) {
                                        var maxLines = 1
                                        val limitHeight = dpToPxLimit()
                                        var lines = 0
                                        val layout = binding.courseDesc.layout
                                        for (i in 0..<lineCount) {
                                            if (layout.getLineBottom(i) < limitHeight) {
                                                lines++
                                                continue
                                            }
                                            if (lines != 0) maxTextLines = if (lines >= 4) 4 else lines
                                            break
                                        }
                                        if (lines != 0) {
                                            if (lines >= 4) {
                                                maxTextLines = 4
                                                maxLines = 4
                                            } else {
                                                maxLines = lines
                                            }
                                        }
                                        binding.courseDesc.maxLines = maxLines
                                    }
                                    this@CourseHomeScreen.binding!!.root.viewTreeObserver.removeOnPreDrawListener(
                                        this
                                    )
                                    // Returning false cancels this drawing pass, so the next frame
                                    // is drawn with the new maxLines.
                                    return false
                                }
                            })
                        } else {
                            // Every card after the first measurement uses the cached limit without
                            // laying it out again.
                            binding.courseDesc.maxLines = maxTextLines
                        }
                        // The split uses a literal backslash-n pair from the text, not a newline,
                        // so escaped sequences in the description become real line breaks.
                        binding.courseDesc.text = model.desc.split("\\n").joinToString("\n")

                        binding.tvWelcome.showIf(position == 1)
                        binding.learnCount.text = model.studyNumDesc
                        binding.bg.showImage(model.background)

                        // Only the first position gets an 85 dp left inset; the decoration adds no
                        // right gap after it.
                        binding.root.setPadding((if (position == 0) intDpToPx(85).toInt() else 0), 0, 0, 0)

                        binding.ivCourseCompleted.showIf(model.speed.toFloat() >= 100F)

                        if (hasProgress) {
                            binding.progress.showIf(model.speed.toFloat() < 100F)
                            binding.progress.progress = model.speed.toFloat()
                        } else {
                            binding.progress.showIf(false)
                        }

                        // Passes the id of the item before this one together with this card's
                        // state, selection match and position.
                        binding.bg.setDebouncedClickListener {
                            openCourse(
                                model.id,
                                courseList.getOrNull(position - 1)?.id ?: "0",
                                model.state,
                                isChapter,
                                position
                            )
                        }

                        // When this is true, the card animates its progress after a delay instead
                        // of showing the final value straight away.
                        if (model.isSpeedChanged()) {
                            listenerCourse(position, binding)
                        }
                    }
                }
            }
        }

        /**
         * The first wait of 200 ms and the second of 300 ms each run only while the page is
         * resumed, so a card bound while paused animates after the user returns.
         */
        private fun listenerCourse(position: Int, binding: CourseItemBinding) {
            lifecycleScope.launchWhenResumed {
                delay(200)
                lifecycle.whenResumed {
                    delay(300)
                    bindProgress(binding.progress, binding.containerAni, position)
                }
            }
        }

        /**
         * 78 dp scaled by 0.8, which is 62.4 dp, converted to pixels.
         */
        private fun dpToPxLimit(): Float {
            return GameUtil.dpToPx(78f * 0.8f)
        }

        /**
         * Consumes the pending speed model once. It animates to the new speed, and on finish
         * copies speed and state into the course; state falls back to "2" when the pending state
         * is null.
         */
        private fun bindProgress(progressView: GameProgressView, container: FrameLayout, position: Int) {
            if (courseList.isEmpty()) return
            val model = courseList[position]
            // Returns at once if another bind has already consumed the pending model.
            if (model.updateSpeedModel == null) return
            progressView.visible
            val progress = model.updateSpeedModel!!.speed.toFloatOrNull() ?: 0F
            progressView.animatorFinishCallback = (object : GameProgressView.ProgressFinishCallback {
                override fun onProgressFinished(finalProgress: Int) {
                    model.speed = model.updateSpeedModel!!.speed
                    model.state = model.updateSpeedModel?.state ?: "2"
                    // Clearing the pending model here stops a rebind from replaying the same
                    // animation.
                    model.updateSpeedModel = null
                    // Reaching 100 hides the bar and plays the honor animation; a lower value only
                    // calls m on this position.
                    if (progress >= 100F) {
                        progressView.gone
                        playHonorAnimation(container, position)
                    } else {
                        notifyItemChanged(position)
                    }
                    // The callback is removed after a single use, so later updateProgress calls on
                    // a reused view do not run this model's finish logic.
                    progressView.animatorFinishCallback = null
                }
            })
            progressView.updateProgress(progress, true)
        }

        /**
         * Adds a full-size PAG view to the card's container and positions the file by a
         * translation. For example, a 300 px container with a 400 px file gives an x offset of
         * (300 - 200) / 2 = 50.
         */
        private fun playHonorAnimation(container: FrameLayout, position: Int) {
            val pagView = PAGView(context)
            container.addView(pagView, -1, -1)

            val ctx = context!!
            val pagFile = PAGFile.Load(ctx.assets, "game_item_course_honor.pag")
            val matrix = Matrix()
            val tx = (container.width - pagFile.width() * 0.5f) / 2f
            val ty = (container.height - pagFile.height() * 0.5f) / 2f
            matrix.setTranslate(tx, ty)
            pagFile.setMatrix(matrix)
            pagView.setComposition(pagFile)
            pagView.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView) {
                    // no-op
                }

                // When the animation ends, the container is emptied and this card is refreshed. A
                // next course in state "3" is moved to state "2", and the next card is refreshed
                // and passed to p1.
                override fun onAnimationEnd(pagView: PAGView) {
                    container.removeAllViews()
                    removeHonorItem(position)
                    playSound(R.raw.game_sound_home_item_finish)
                    // Only runs when a next course exists, so the last card never reads past the
                    // end of the list.
                    if (position < courseList.size - 1) {
                        val nextModel = courseList[position + 1]
                        if (nextModel.state == "3") {
                            nextModel.state = "2"
                        }
                        removeHonorItem(position + 1)
                        binding?.recyclerView?.smoothScrollToPosition(position + 1)
                    }
                }

                override fun onAnimationCancel(pagView: PAGView) {
                    // no-op
                }

                override fun onAnimationRepeat(pagView: PAGView) {
                    // no-op
                }
            })
            // Set to play a single time; the end callback then does the cleanup.
            pagView.setRepeatCount(1)
            pagView.play()
        }

        /**
         * When u0 reports true, the m call is posted to run later instead of being made right
         * away. Both paths ignore positions at or past itemCount.
         */
        private fun removeHonorItem(position: Int) {
            binding?.recyclerView?.let {
                if (it.isComputingLayout) {
                    it.post { refreshItemAt(position) }
                    return
                }
                if (position < itemCount) {
                    notifyItemChanged(position)
                }
            }
        }

        private fun refreshItemAt(position: Int) {
            if (position < itemCount) {
                notifyItemChanged(position)
            }
        }

        override fun getItemCount(): Int = courseList.size

        /**
         * Items whose id is "-1" use view type -1, which onCreateViewHolder inflates as the link
         * header instead of a course card.
         */
        override fun getItemViewType(position: Int): Int {
            return if (courseList[position].id == "-1") -1 else 0
        }
    }

    /**
     * Adds the gaps between cards and draws a badge on the right edge of a card when the next
     * course has the same concert value.
     */
    inner class CourseItemDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * Each bitmap is decoded only when getBadgeBitmap first picks it.
         */
        private val concerBitmap1 by lazy {
            BitmapFactory.decodeResource(resources, R.drawable.game_ic_course_concer_1)
        }
        private val concerBitmap2 by lazy {
            BitmapFactory.decodeResource(resources, R.drawable.game_ic_course_concer_2)
        }
        private val concerBitmap3 by lazy {
            BitmapFactory.decodeResource(resources, R.drawable.game_ic_course_concer_3)
        }
        private val concerBitmap4 by lazy {
            BitmapFactory.decodeResource(resources, R.drawable.game_ic_course_concer_4)
        }

        private val badgeSize: Int = intDpToPx(28).toInt()

        /**
         * Position 0 gets no gap. Other positions get 40 dp when the next course's concert value
         * differs and 20 dp when it matches. The last item has no next course, so it returns early
         * and keeps the default offsets.
         */
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView,
        ) {
            super.getItemOffsets(outRect, itemPosition, parent)
            val margin = if (itemPosition == 0) {
                0
            } else {
                val beforeModel = courseList.getOrNull(itemPosition) ?: return
                val nextModel = courseList.getOrNull(itemPosition + 1) ?: return
                if (beforeModel.concert != nextModel.concert) {
                    intDpToPx(40).toInt()
                } else {
                    intDpToPx(20).toInt()
                }
            }
            outRect.right = margin
        }

        /**
         * Draws on top of the children after they are drawn, skipping position 0, so badges
         * overlap the cards' right edges.
         */
        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.onDrawOver(canvas, parent, state)
            for (i in 0..<parent.childCount) {
                val itemView = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(itemView)
                if (position == 0) continue
                val beforeModel = courseList.getOrNull(position)
                val nextModel = courseList.getOrNull(position + 1)

                // A badge appears only when the concert value is non-null and equal to the next
                // course's value, which is the case that got the narrower 20 dp gap.
                if (beforeModel?.concert != null && beforeModel.concert == nextModel?.concert) {
                    val concerId = beforeModel.concert
                    val badgeBitmap = getBadgeBitmap(concerId.orEmpty())

                    val srcRect = Rect(0, 0, badgeBitmap.width, badgeBitmap.height)

                    // Vertical placement: for a 276 px card, the top offset is about 20 px. With
                    // an 84 px badge, the badge starts at (276 - 20 - 84) / 2 + 20, which is about
                    // 106 px.
                    val top = itemView.height * 2f / 27.56f
                    val start = (itemView.height - top - badgeSize) / 2 + top

                    // Starts 4 dp left of the card's right edge, so the badge sits over the gap
                    // between this card and the next.
                    val imgLeft = itemView.right - intDpToPx(4).toInt()
                    val targetRect = Rect(
                        imgLeft, start.toInt(),
                        imgLeft + badgeSize,
                        start.toInt() + badgeSize
                    )

                    canvas.drawBitmap(badgeBitmap, srcRect, targetRect, paint)
                }
            }
        }

        /**
         * Cycles through the four bitmaps by the concert number. "2" gives (2 - 1) % 4 = 1, so
         * bitmap 2; "5" gives 0, so bitmap 1. A value that is not a number counts as 1, which also
         * gives bitmap 1.
         */
        private fun getBadgeBitmap(concerId: String) : Bitmap {
            return when (((concerId.toIntOrNull() ?: 1) - 1) % 4) {
                1 -> concerBitmap2
                2 -> concerBitmap3
                3 -> concerBitmap4
                else -> concerBitmap1
            }
        }
    }

    /**
     * Records the tap before any login check: the selection is stored and the flag set, so a
     * rebuilt view keeps this course, and the list is rebound through l.
     */
    fun openCourse(
        id: String,
        preId: String,
        state: String,
        skipSound: Boolean,
        position: Int
    ) {
        selectedCourseId = id
        fromExternalJump = true
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
        // With no user loaded, the flow stops before CourseSpeedCache.currentId is set, so no
        // progress will be matched to this course later.
        if (userViewModel.userInfo.value == null) {
            checkLoginOrRedirect()
            return
        }
        CourseSpeedCache.currentId = id
        // When the card was already selected, the state check is skipped. Otherwise states "3" and
        // "5" flush the logger and states "1" and "2" do nothing.
        if (!skipSound) {
            when (state) {
                "1", "2" -> Unit

                "3", "5" -> Logger.flush()
            }
        }
        scrollAndEnterCourse(state, id, position)
    }

    /**
     * Passes the position to p1 and then enters the course after 50 ms.
     */
    private fun scrollAndEnterCourse(
        state: String,
        courseId: String,
        position: Int,
    ) {
        binding?.recyclerView?.smoothScrollToPosition(position)
        binding?.apply {
            recyclerView.postDelayed({ enterCourse(courseId, state, position) }, 50)
        }
    }

    /**
     * If the previous item's state is "1", the next screen is told to skip the video; a null state
     * counts as "0".
     */
    private fun enterCourse(courseId: String, state: String, position: Int) {
        courseViewModel.selectCourse(courseId, state, true)

        val previousState = courseList.getOrNull(position - 1)?.state ?: "0"
        val shouldSkipVideo = previousState == "1"
        playSound(R.raw.game_sound_enter_course)
        jump(R.id.listScreen, true, position, shouldSkipVideo)
    }

    companion object
}
