/*
 * Drives app startup. It initialises one-tap login, sends the auth-init event, loads config,
 * refreshes user info when an account is stored, checks pay state and readies the course and play
 * models. After 100 ms it either makes home the start destination and opens it, or runs the login
 * check.
 */
package com.fennonex.game.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.game.viewmodel.SongListViewModel
import app.ui.binding.ScreenSplashBinding
import app.util.EventHelper
import app.util.OneTapLogin
import app.util.UserPrefs
import com.fennonex.game.R
import game.ui.base.BaseScreen

/**
 * App 闪屏
 */
class SplashScreen : BaseScreen<ScreenSplashBinding>() {
    val viewModel: SongListViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): ScreenSplashBinding {
        return ScreenSplashBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化一键登录
        OneTapLogin.init(requireContext())
        val userAccount = UserPrefs.userAccount
        // With no stored account the event carries uid "0".
        EventHelper.onAuthInitFinish(userAccount?.serviceUid ?: "0")

        //首次启动加载全局配置
        userViewModel.loadConfig()

        //登录情况下
        if (userAccount != null) {
            userViewModel.refreshUserInfo()
        }
        userViewModel.checkPayState()
        //加载播放数据
        courseViewModel.setReady(true)
        playViewModel.prepare()
        // 延迟
        if (userAccount != null) {
            // Both branches post on the root view, so a null binding skips the delayed step and
            // nothing navigates.
            binding?.root?.postDelayed({
                navController.graph.setStartDestination(R.id.homeScreen)
                navigateTo(R.id.homeScreen)
            }, 100)
        } else {
            binding?.root?.postDelayed({ checkLoginOrRedirect() }, 100)
        }
    }
}
