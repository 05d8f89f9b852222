/*
 * Builds a course screen whose vertical list has one row per course category from
 * viewModel.courseSquareList, and each row holds a horizontal strip of video cards. The outer
 * adapter reads the category list again on every bind, and the live-data observer rebinds every
 * row when it changes. Each row gets a new inner adapter whose items are the category's videos,
 * plus an Int -1 marker at the end when isMore is "1". A video tap must pass a login check and a
 * free-or-VIP check before the video screen opens. The footer card and the "all" button both open
 * the category's list screen, and a looping buy-VIP animation shows only to users whose isVip is
 * not "1".
 */
package com.fennonex.game.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ext.gone
import app.ext.visibleIf
import app.game.viewmodel.CourseViewModel
import app.ui.binding.CourseSquareFooterBinding
import app.ui.binding.CourseSquareItemBinding
import app.ui.binding.CourseSquareItemBinding2
import app.ui.binding.ScreenCourseSquareBinding
import app.util.dpToPx
import app.util.loadImage
import app.util.screenLong
import app.util.setDebouncedClickListener
import app.util.show
import com.fennonex.game.R
import com.fennonex.game.model.CourseTypeListModel
import com.fennonex.game.model.CourseVideoModel
import com.fennonex.game.model.GameUserInfo
import game.ui.base.BaseAdapter
import game.ui.base.BaseBindingFragment
import game.ui.base.BindingViewHolder
import org.libpag.PAGFile

class CourseSquareScreen : BaseBindingFragment<ScreenCourseSquareBinding>() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so the title posted in
     * openCourseList reaches any fragment of that activity that asks for it the same way.
     */
    private val viewModel by activityViewModels<CourseViewModel>()

    override fun createBinding(inflater: LayoutInflater): ScreenCourseSquareBinding {
        return ScreenCourseSquareBinding.inflate(inflater)
    }

    /**
     * Sizes cards so four and a half fit in screenLong minus 45dp after four 20dp gaps, which
     * leaves half a card showing. Example at density 1 with screenLong 800: 800 - 45 = 755, then
     * 755 - 80 = 675, then 675 / 4.5 = 150.
     */
    private fun getItemWidth(): Int {
        val available = screenLong - dpToPx(45)
        val margin = dpToPx(20)
        // 4 个完整条目加半个条目的宽度
        return ((available - margin * 4) / 4.5f).toInt()
    }

    /**
     * Gives an empty list until the live data holds a value, so the outer list shows no rows
     * before the first load.
     */
    private fun getTypeList(): List<CourseTypeListModel> {
        return viewModel.courseSquareList.value?.list ?: emptyList()
    }

    /**
     * A video counts as free only when isFree is exactly "1", so null or any other value needs
     * VIP. A null user info also counts as not VIP, and a null title or url is passed as an empty
     * string.
     */
    private fun openVideo(model: CourseVideoModel) {
        checkLoginThen {
            // 如果视频不是免费且用户不是VIP，显示登录弹窗
            val needVip = model.isFree != "1"
            val isVip = userViewModel.userInfo.value?.isVip == "1"
            if (needVip && !isVip) {
                showLogin()
                return@checkLoginThen
            }
            navigateToScreen(
                R.id.courseVideoScreen,
                bundle = bundleOf(
                    "title" to (model.title ?: ""),
                    "url" to (model.url ?: "")
                )
            )
        }
    }

    /**
     * The type id is posted to the shared view model, and the same id and title also go into the
     * navigation arguments.
     */
    private fun openCourseList(typeId: String, typeTitle: String) {
        viewModel.titleLiveData.postValue(typeId)
        navigateTo(
            R.id.courseListScreen,
            arguments = bundleOf(
                "typeId" to typeId,
                "title" to typeTitle
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup stops here when binding is null, because the view is gone.
        val b = binding ?: return
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        b.recyclerView.itemAnimator = null
        b.recyclerView.adapter = CourseTypeAdapter()
        b.backBtn.setDebouncedClickListener { navigateBack() }

        b.vImgBuyVip.setDebouncedClickListener { showLogin() }

        // Any new value rebinds every row, and each bound row builds a fresh inner adapter.
        viewModel.courseSquareList.observe(viewLifecycleOwner) {
            b.recyclerView.adapter?.notifyDataSetChanged()
        }

        // 观察用户信息变化，控制动画显示
        userViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            updateVipAnimation(user)
        }
        // 初始更新一次动画状态
        updateVipAnimation(userViewModel.userInfo.value)
    }

    /**
     * A VIP user's view is stopped and hidden. Every other update, including a null user, shows
     * the view and schedules a fresh PAG load and play 50ms later.
     */
    private fun updateVipAnimation(user: GameUserInfo?) {
        if (user?.isVip == "1") {
            // 已经是VIP，何时都不显示动画
            binding?.vImgBuyVip?.let {
                it.stop()
                it.gone()
            }
        } else {
            // 没有VIP，延迟一点时间再播放动画
            binding?.vImgBuyVip?.let {
                it.show()
                it.postDelayed({ playBuyVipAnimation() }, 50)
            }
        }
    }

    /**
     * Safe calls skip these steps if the view was destroyed before the delayed callback ran.
     */
    private fun playBuyVipAnimation() {
        binding?.vImgBuyVip?.repeatCount = -1
        binding?.vImgBuyVip?.composition =
            PAGFile.Load(requireContext().assets, "game_home_buy_vip_v3.pag")
        binding?.vImgBuyVip?.play()
    }

    private inner class CourseTypeAdapter : BaseAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BindingViewHolder(CourseSquareItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // getOrNull leaves the row untouched if the position is past the current list.
            val model = getTypeList().getOrNull(position) ?: return
            val b = holder.viewBinding as? CourseSquareItemBinding ?: return
            b.title.text = model.title
            // “全部”按钮点击：跳转到该类型课程列表
            b.btnAll.setDebouncedClickListener {
                openCourseList(model.id ?: "", model.title ?: "")
            }

            // 将相关视频列表与“全部”选项组合在一起展示
            val itemList = ArrayList<Any>()
            // Items are mixed on purpose: CourseVideoModel entries first, then the Int marker that
            // getItemViewType turns into the footer.
            model.videoList?.let { itemList.addAll(it) }
            // 如果有更多课程，显示“全部”按钮，并在末尾追加“全部”占位
            b.btnAll.visibleIf(model.isMore == "1")
            if (model.isMore == "1") {
                itemList.add(-1) // -1 占位，代表全部
            }

            b.recyclerView.itemAnimator = null
            b.recyclerView.adapter = CourseVideoAdapter(model.id ?: "", model.title ?: "", itemList)
        }

        override fun getItemCount() = getTypeList().size
    }

    private inner class CourseVideoAdapter(
        val id: String,
        val title: String,
        private val list: ArrayList<Any>
    ) : BaseAdapter() {

        /**
         * Any Int item becomes view type 1, the footer, and everything else becomes type 0, a
         * video card.
         */
        override fun getItemViewType(position: Int): Int {
            return when (list[position]) {
                is Int -> 1
                else -> 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ViewBinding
            val container: View
            // Width and a 13dp start margin go on the card's container, or on the footer's root,
            // when the holder is created. Binding then replaces the card margin.
            if (viewType == 0) {
                binding = CourseSquareItemBinding2.inflate(inflater, parent, false)
                container = binding.container
            } else {
                binding = CourseSquareFooterBinding.inflate(inflater, parent, false)
                container = binding.root
            }
            container.updateLayoutParams<RecyclerView.LayoutParams> {
                width = getItemWidth()
                marginStart = dpToPx(13).toInt()
            }
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val model = list.getOrNull(position) ?: return
            val binding = holder.viewBinding
            when (binding) {
                is CourseSquareItemBinding2 -> {
                    model as CourseVideoModel
                    binding.container.updateLayoutParams<RecyclerView.LayoutParams> {
                        // The first card gets a 35dp start margin and later cards get 15dp. The
                        // margin is set on every bind because recycled holders keep their old
                        // margins.
                        marginStart = dpToPx(if (position == 0) 35 else 15).toInt()
                        marginEnd = 0
                    }
                    binding.cover.loadImage(model.img ?: "", R.drawable.game_ic_course_video_placeholder)
                    binding.nameText.text = model.title ?: ""
                    binding.container.setDebouncedClickListener { openVideo(model) }
                }

                is CourseSquareFooterBinding -> {
                    // These are this adapter's id and title, so the footer opens the same category
                    // as its row.
                    binding.root.setDebouncedClickListener { openCourseList(this@CourseVideoAdapter.id, this@CourseVideoAdapter.title) }
                }
            }
        }

        override fun getItemCount() = list.size
    }

    companion object
}
