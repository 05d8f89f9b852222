/*
 * Builds the side-drawer menu. It has a header that shows either a sign-in prompt or the current
 * user's avatar, nickname and difficulty, a set of fixed entries, and a list of extra entries
 * taken from the config. LiveData on the activity-scoped view models drives it: config updates
 * refill menuItems and redraw the list, user updates rerun updateUserInfo, and badge counts are
 * forwarded to another view model. Most click handlers first call d(Gravity.LEFT) on the drawer,
 * when one is still held, and then run their action through checkLoginThen. The drawer must be
 * passed in with setDrawerLayout before those calls do anything.
 */
package com.fennonex.game.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import game.ui.base.BaseAdapter
import game.ui.base.BaseScreen
import game.ui.base.BindingViewHolder
import com.fennonex.game.R
import com.fennonex.game.model.ConfigInfo
import com.fennonex.game.model.GameUserInfo
import com.fennonex.game.model.UserMenuItem
import com.fennonex.game.util.GameAiConnectorManager
import app.ui.binding.HomeMenuBinding
import app.ui.binding.UserMenuItemBinding
import app.dialog2.PlayModeDialogManager
import app.ladder.AppPreferences
import app.quamedex.GameSdk
import app.user.UserInfoStore
import app.util.Tracker
import app.util.EventHelper
import app.util.HelpNavigator
import app.util.LinkHelper
import app.util.UserPrefs
import util.displayImage
import util.hide
import util.loadImage
import util.setDebouncedClickListener
import util.setVisibleOrInvisible
import util.show2
import app.game.viewmodel.CourseViewModel
import app.game.viewmodel.RankViewModel
import java.lang.ref.WeakReference

class HomeMenuScreen : BaseScreen<HomeMenuBinding>() {

    private val gameViewModel: RankViewModel by activityViewModels()
    /**
     * Held weakly so this screen does not keep the host's drawer alive. Every use goes through
     * get() and does nothing if the drawer was never set or has been collected.
     */
    private var drawerLayoutRef: WeakReference<DrawerLayout>? = null
    private val userViewModel2: CourseViewModel by activityViewModels()
    /**
     * Backing list for MenuAdapter. onMenuConfigChanged replaces its contents in place, so the
     * adapter always reads the latest filtered config.
     */
    private val menuItems: MutableList<UserMenuItem> = mutableListOf()
    private var clickListener: View.OnClickListener? = null
    private var backHandled = false

    fun setDrawerLayout(drawerLayout: DrawerLayout) {
        this.drawerLayoutRef = WeakReference(drawerLayout)
    }

    /**
     * Returns backHandled, which starts false and is not assigned in this class.
     */
    override val shouldTrackPageView: Boolean
        get() = backHandled

    fun setClickListener(listener: View.OnClickListener) {
        this.clickListener = listener
    }

    /**
     * Shows the line-2 text when UserPrefs.valueForMidiBleVersion is true and the line-1 text
     * otherwise. It runs on creation and after each toggle, so the label follows the stored
     * preference.
     */
    fun updateLineLabel() {
        binding?.itemBleSwitchTitle?.text = if (UserPrefs.valueForMidiBleVersion) "线路2" else "线路1"
    }

    override fun createBinding(inflater: LayoutInflater): HomeMenuBinding {
        return HomeMenuBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is null outside the view's lifetime, so nothing is wired up then.
        val binding = binding ?: return

        // The adapter reads menuItems directly, so the list stays empty until configInfo emits.
        binding.recyclerView.adapter = MenuAdapter()

        // The avatar and the name both open the personal screen, after the drawer call and only
        // once signed in.
        binding.cover.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginThen {
                navigateTo(R.id.personalScreen)
            }
        }

        binding.name.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginThen {
                navigateTo(R.id.personalScreen)
            }
        }

        // Both parts of the sign-in prompt make the drawer call and then hand off to
        // checkLoginOrRedirect.
        binding.logoutTitle.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginOrRedirect()
        }

        binding.logoutSubTitle.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginOrRedirect()
        }

        // Stores the inverse of valueForMidiBleVersion, passes the stored value to the connector
        // manager, then redraws the label. There is no drawer call here, so the menu stays open.
        binding.ivChangeBleMethod.setDebouncedClickListener {
            UserPrefs.valueForMidiBleVersion = !UserPrefs.valueForMidiBleVersion
            GameAiConnectorManager.changeLegencyMode(UserPrefs.valueForMidiBleVersion)
            updateLineLabel()
        }

        binding.itemCode.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            openInviteCodeScreen()
        }

        binding.itemContact.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginThen {
                HelpNavigator.openContact(context)
            }
        }

        // Both personal-info entries open a web page with the signed-in user's uid in the query.
        // They leave the drawer open, and nothing opens when GameSdk.eventListener is null.
        binding.personalInfoShareList.setDebouncedClickListener {
            checkLoginThen {
                val url = "https://web.example/public/web/webmobile/AppInfo/easypiano_third.html?redirectBack=1&service_type=zxjp&uid=${UserPrefs.userAccount?.uid}"
                GameSdk.eventListener?.openWebPage(requireContext(), url, "", "")
            }
        }

        binding.personalInfoCollectList.setDebouncedClickListener {
            checkLoginThen {
                val url = "https://web.example/public/web/webmobile/AppInfo/easypiano_userinfo.html?redirectBack=1&service_type=zxjp&uid=${UserPrefs.userAccount?.uid}"
                GameSdk.eventListener?.openWebPage(requireContext(), url, "", "")
            }
        }

        binding.itemAboutUs.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            checkLoginThen {
                navigateTo(R.id.screenAboutUs)
            }
        }

        binding.itemConnectSettings.setDebouncedClickListener {
            checkLoginThen {
                PlayModeDialogManager.show(requireActivity().supportFragmentManager)
            }
        }

        // Signs out. It clears the stored account, announces state "0", resets temporary flags,
        // account preferences and the user store, and posts a null user; the observer then
        // switches the header back to the sign-in prompt. Finally it notifies the course view
        // model, logs the event and redirects through the login check.
        binding.itemExit.setDebouncedClickListener {
            drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
            UserPrefs.userAccount = null
            EventHelper.notifyLoginStateChange("0")
            UserPrefs.resetTempFlags()
            AppPreferences.clearAccountPrefs()
            UserInfoStore.instance.clear()
            userViewModel.userInfo.postValue(null)
            courseViewModel.onLogout()
            Tracker.onEvent("Logout")
            checkLoginOrRedirect()
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and register again
        // when it is recreated.
        userViewModel.config.observe(viewLifecycleOwner) { info -> info?.let { onMenuConfigChanged(binding, it) } }
        userViewModel.userInfo.observe(viewLifecycleOwner) { onUserInfoChanged(it) }
        userViewModel.badgeCount.observe(viewLifecycleOwner) { onBadgeChanged(it) }

        updateUserInfo()
        updateLineLabel()
    }

    /**
     * Keeps only entries whose state is "1", and a null user_menu_list empties the menu. For
     * example, states "1","0","1" give two rows. The whole list is redrawn because it is replaced
     * wholesale.
     */
    private fun onMenuConfigChanged(binding: HomeMenuBinding, info: ConfigInfo) {
        val items = info.user_menu_list?.filter { it.state == "1" } ?: emptyList()
        menuItems.clear()
        menuItems.addAll(items)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * The emitted value is ignored, because updateUserInfo reads userInfo.value itself.
     */
    private fun onUserInfoChanged(info: GameUserInfo?) {
        updateUserInfo()
    }

    /**
     * Forwards the count as the first element of a pair whose second element is always 0.
     */
    private fun onBadgeChanged(count: Int) {
        courseViewModel.badgeUpdate.postValue(Pair(count, 0))
    }

    /**
     * Returns early when the view is gone. With no user, the sign-in group shows and the exit
     * entry turns invisible but keeps its layout space.
     */
    fun updateUserInfo() {
        val binding = binding ?: return
        val info = userViewModel.userInfo.value
        if (info == null) {
            binding.logoutTitleGroup.show2()
            binding.name.hide()
            binding.itemExit.setVisibleOrInvisible(false)
            binding.level.hide()
            binding.cover.setImageResource(R.drawable.game_vector_invite_member_default)
        } else {
            binding.logoutTitleGroup.hide()
            binding.name.show2()
            binding.itemExit.show2()
            // A missing photo is passed as an empty string, with the default drawable as the
            // fallback.
            binding.cover.loadImage(
                info.userPhoto ?: "",
                R.drawable.game_vector_invite_member_default
            )
            // The level text shows only for a non-empty difficulty name, and null counts as empty.
            val difficulty = info.difficultyName ?: ""
            if (difficulty.isEmpty()) {
                binding.level.hide()
            } else {
                binding.level.show2()
                binding.level.text = difficulty
            }
            binding.name.text = info.nickname ?: ""
        }
    }

    inner class MenuAdapter : BaseAdapter() {
        override fun getItemCount(): Int {
            return menuItems.size
        }

        /**
         * Out-of-range positions and holders with another binding type are skipped, leaving the
         * row as it was.
         */
        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            val item = menuItems.getOrNull(position) ?: return
            val binding = holder.viewBinding as? UserMenuItemBinding ?: return

            binding.icon.displayImage(item.icon ?: "")
            binding.tvTitle.text = item.name ?: ""

            // A tap makes the drawer call and opens this item's url in-game once signed in.
            // Rebinding the row replaces the listener with one for the new item.
            binding.root.setDebouncedClickListener {
                drawerLayoutRef?.get()?.closeDrawer(Gravity.LEFT)
                checkLoginThen {
                    LinkHelper.openInGame(requireContext(), item.url)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
            val binding = UserMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }
    }
}
