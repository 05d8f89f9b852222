/*
 * Shows a list of practice songs from the current course link list, with a title header and a
 * background colour chosen by the course's concert number. The adapter reads the list from
 * courseViewModel on every call, so rows show whatever the items hold after they are changed in
 * place. Speed results arrive through a LiveData observer that patches the matching item's star,
 * speed and state, and user-info changes rebind every row. Tapping a cover stores the song id and
 * opens the learn screen. Observers are removed in onDestroyView, and the speed listener is
 * cleared in onDestroy.
 */
package com.fennonex.game.ui.list

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import com.fennonex.game.R
import com.fennonex.game.model.LinkList
import app.course.CourseNavigator
import app.ui.binding.PractiseMusicItemBinding
import app.ui.binding.PractiseMusicListBinding
import app.util.DeviceInfo
import util.loadImage
import util.playSound
import util.setDebouncedClickListener

class PractiseMusicListScreen : BaseScreen<PractiseMusicListBinding>() {

    companion object

    private var largeScreen = false

    override fun createBinding(inflater: LayoutInflater): PractiseMusicListBinding {
        return PractiseMusicListBinding.inflate(inflater)
    }

    /**
     * Returns an empty list when no link list is loaded, so the adapter shows zero rows instead of
     * failing.
     */
    private fun linkItems(): List<LinkList.LinkItem> = courseViewModel.links?.list ?: arrayListOf()

    override fun onDestroyView() {
        // Both observers are removed before super.onDestroyView, while viewLifecycleOwner is still
        // available.
        userViewModel.userInfo.removeObservers(viewLifecycleOwner)
        courseViewModel.updateSpeedModel.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun onItemClicked(item: LinkList.LinkItem, position: Int) {
        playSound(R.raw.game_sound_click)
        courseViewModel.setLearnSongId(item.song_id)
        openScreen(R.id.songLearnScreen, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CourseNavigator.reset()
        largeScreen = DeviceInfo.isLargeScreen(requireContext())

        // Each emission pairs an item id (first) with a result (second). Items missing from the
        // current list, or flagged isSpeedBelowUpdate, are left unchanged. A missing star or speed
        // becomes an empty string, and a missing state becomes 0.
        courseViewModel.updateSpeedModel.observe(viewLifecycleOwner, Observer { wrapper ->
            val id = wrapper?.first ?: ""
            val item = linkItems().find { it.id == id }
            if (item != null) {
                if (!item.isSpeedBelowUpdate()) {
                    item.star = wrapper?.second?.linkChildren?.stars ?: ""
                    item.speed = wrapper?.second?.linkChildren?.speed ?: ""
                    item.state = (wrapper?.second?.linkChildren?.state ?: "0").toInt()
                    binding?.recyclerView?.adapter?.notifyDataSetChanged()
                }
            }
        })

        updateHeader()
        binding?.apply {

            btnBack.setDebouncedClickListener { navigateBack() }

            // With no item animator, notifyDataSetChanged redraws rows without change animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = LinkAdapter()
        }

        userViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
        })
    }

    private fun updateHeader() {
        binding?.title?.text = courseViewModel.links?.title ?: ""
        // The concert value is parsed as an integer. A missing course, a missing field or
        // non-numeric text all give 0.
        val concert = courseViewModel.courses.find { it.id == courseViewModel.selectedCourseId }?.concert?.toIntOrNull() ?: 0
        applyBackground(concert % 4)
    }

    // Picks one of four background colours, cycling with the concert number
    private fun applyBackground(concertRaw: Int) {
        // Adding 4 before the last modulo keeps the index in 0..3 even for input 0. For example,
        // concert 0 gives (−1 + 4) % 4 = 3, the last colour, and concert 1 or 5 gives 0, the first
        // colour.
        val index = ((concertRaw - 1) % 4 + 4) % 4
        val color = when (index) {
            0 -> "#083643"
            1 -> "#0B392A"
            2 -> "#330C16"
            else -> "#260E41"
        }
        binding?.contentBg?.setBackgroundColor(Color.parseColor(color))
    }

    inner class LinkAdapter : BaseAdapter() {
        private var viewType = 0

        init {
            // Stable ids come from getItemId, which parses each item's id as a number.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            return BindingViewHolder(PractiseMusicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = linkItems()[position]
            val binding = holder.viewBinding
            if (binding is PractiseMusicItemBinding) {
                binding.title.text = item.title
                binding.ivCover.loadImage(item.background, R.drawable.game_ic_course_circle_bg_place_holder)
                binding.ivCover.setDebouncedClickListener { onItemClicked(item, position) }
                // An item flagged isStarChangedFromUpdate takes its pending update when it is
                // bound. Otherwise any stored updateSpeedModel is discarded.
                if (item.isStarChangedFromUpdate()) {
                    item.applyUpdate()
                } else {
                    item.updateSpeedModel = null
                }

                // Star text of 1, 2 or 3 picks the matching image. Null, non-numeric or any other
                // value shows the empty-star image.
                val starResId = when (item.star?.toIntOrNull() ?: 0) {
                    1 -> R.drawable.game_ic_practice_star_1
                    2 -> R.drawable.game_ic_practice_star_2
                    3 -> R.drawable.game_ic_practice_star_3
                    else -> R.drawable.game_ic_practice_star_0
                }
                binding.ivStar.setImageResource(starResId)
            }
        }

        override fun getItemCount(): Int = linkItems().size

        override fun getItemViewType(position: Int): Int = viewType

        /**
         * A non-numeric id gives 0L.
         */
        override fun getItemId(position: Int): Long = linkItems()[position].id.toLongOrNull() ?: 0L
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's speed listener once the screen itself is destroyed, after the
        // view-level observers are already gone.
        courseViewModel.setSpeedListener(null)
    }

    override fun onLeaveScreen() {
        playSound(R.raw.game_sound_back_home)
    }
}
