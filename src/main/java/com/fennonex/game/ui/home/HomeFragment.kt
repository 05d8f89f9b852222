/*
 * Hosts a nested navigation graph picked by a page type argument and shows a loading animation
 * over it. A load finishes only when two things have happened: the animation has ended, which sets
 * loadingIdle, and a progress value of 1 or -2 has arrived, either from the course view model's
 * progress data or set directly. The pending callback then gets the result and the overlay is
 * reset. A back press goes first to the current child screen, then pops the nested graph behind
 * the same animation until a top-level destination is reached.
 */
package com.fennonex.game.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import game.ui.base.BaseScreen
import app.ui.binding.HomeLoadingBinding
import com.fennonex.game.R
import com.fennonex.game.ui.widget.GamePAGLoadWidget
import app.util.GameUtil
import app.util.Logger

class HomeFragment : BaseScreen<HomeLoadingBinding>() {
    companion object {
        /**
         * The type is read back in onViewCreated: 1 selects the music graph, 2 the funny graph and
         * any other value the course graph.
         */
        fun newInstance(type:Int = 0): HomeFragment {
            return HomeFragment().apply {
                arguments = bundleOf("type" to type)
            }
        }
    }

    private var completeCallback: ((success:Boolean)->Unit)? = null
    private var pageType = 0
    private var isMusicHome = false
    private var isFunnyHome = false
    var navController3: NavController? = null
        private set

    override fun createBinding(inflater: LayoutInflater): HomeLoadingBinding {
        return HomeLoadingBinding.inflate(inflater)
    }

    /**
     * On a later start the controller that is already set up is attached to the host view again,
     * so the graph is set only once and the nested back stack is kept.
     */
    override fun onStart() {
        super.onStart()
        binding?.apply {
            val controller = navController3
            if (controller != null) {
                Navigation.setViewNavController(navChildFragment, controller)
            } else {
                navController3 = Navigation.findNavController(navChildFragment)
                navController3?.setGraph(
                    when (pageType) {
                        1 -> {
                            R.xml.game_nav_home_music
                        }
                        2 -> {
                            R.xml.game_nav_home_funny
                        }
                        else -> {
                            R.xml.game_nav_home_course
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before onStart, which reads pageType to choose the graph.
        pageType = arguments?.getInt("type")?:0
        isMusicHome = pageType == 1
        isFunnyHome = pageType == 2
        binding?.apply {
            // The empty handler takes taps on the overlay, so they don't reach the screen beneath.
            with(GameUtil) { loading.setDebouncedClickListener {
                //disable click
            } }
            courseViewModel.progressLiveData().observe(viewLifecycleOwner) {
                setLoadingState(it.second)
            }
        }
    }

    override fun onLeaveScreen() {
        GameUtil.playSound(R.raw.game_sound_back_home)
    }

    /**
     * -1 means no result yet, 1 success and -2 failure.
     */
    private var loadingProgress = -1
    private var loadingIdle = true

    fun clearLoading() {
        resetLoading()
    }

    private fun resetLoading(){
        // The callback is cleared first, so a later progress value can't report to a load that has
        // already finished.
        completeCallback = null
        loadingIdle = true
        setLoadingState(-1)
        binding?.loading?.postDelayed(hideLoadingTask,350)
    }

    private val hideLoadingTask = Runnable {
        binding?.loading?.hide()
    }

    private fun setLoadingState(state:Int){
        loadingProgress = state
        updateLoading()
    }

    // Once idle, progress 1 reports success and -2 failure to the pending callback, then resets
    private fun updateLoading() {
        Logger.debug("updateLoading， $loadingProgress, $loadingIdle ")
        if (loadingIdle) {
            if (loadingProgress == 1 || loadingProgress==-2) {
                val isSuccess = loadingProgress == 1
                completeCallback?.invoke(isSuccess)
                resetLoading()
            }
        }
    }

    fun startLoading(showTips:Boolean,loadSeconds: Int = 1, tipsResId:Int = -1,completeBlock:(success:Boolean)->Unit) {
        completeCallback = completeBlock
        binding?.loading?.removeCallbacks(hideLoadingTask)
        loadingIdle = false
        // With showTips true, a progress of 1 that arrives while the animation runs is only
        // stored, because loadingIdle is false. When onFinished sets loadingIdle, updateLoading
        // reports success and resets.
        binding?.loading?.show(showTips,loadSeconds,tipsResId,object : GamePAGLoadWidget.FinishListener{
            override fun onFinished() {
                // Without tips, the end of the animation alone counts as success. With tips, the
                // result must come from the progress data.
                if(!showTips){
                    setLoadingState(1)
                }
                loadingIdle = true
                updateLoading()
            }

        })
    }

    override fun handleBeforeBackPress(directBackMode: Boolean): Boolean {
        // The current screen inside the nested host gets the first chance to handle the back
        // press.
        val childNavFragment = childFragmentManager.findFragmentById(R.id.nav_child_fragment)
        val anyUserBackScreen = if(childNavFragment!= null){
            val fragmentManager = childNavFragment?.childFragmentManager
            val currentFragment = fragmentManager?.fragments?.lastOrNull()
            (currentFragment as? BaseScreen<*>)?.handleBeforeBackPress(true)?:false
        }else{
            false
        }
        if(anyUserBackScreen){
            return true
        }
        val curDest = navController3?.currentDestination?.id
        // Top-level destinations go on to the base handling, while deeper ones pop the nested
        // graph.
        val levelOne = (curDest == R.id.homeScreen3) or (curDest == R.id.musicHomeScreenV3)
        val levelOne2 = levelOne or  (curDest == R.id.funnyHomeScreen)
        if (levelOne2) {
            return super.handleBeforeBackPress(directBackMode)
        } else {
            navigateBack()
            return true
        }
    }

    override fun navigateBack(@IdRes dest:Int){
        // A back navigation is ignored while a load or another back animation is running.
        if(!loadingIdle){
            return
        }
        loadingIdle = false
        binding?.loading?.removeCallbacks(hideLoadingTask)
        binding?.loading?.show(false,1,-1,object : GamePAGLoadWidget.FinishListener{
            override fun onFinished() {
                binding?.loading?.hide()
                // A dest of 0 pops only the top entry. Any other id pops back to that destination
                // and keeps it.
                if(dest==0){
                    navController3?.popBackStack()
                }else{
                    navController3?.popBackStack(dest, false)
                }
                resetLoading()
            }
        })
    }
}
