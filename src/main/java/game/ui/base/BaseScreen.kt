/*
 * Provides a common base for game screens built as fragments. Each subclass supplies its view
 * binding, and the base inflates it, clears it when the view is destroyed, logs every lifecycle
 * step, reports page views to MobclickAgent and hides system UI on resume. Three activity-scoped
 * view models give every screen the same course, user and song state. Navigation goes through a
 * lazily created NavController, with helpers that add pop-up targets, slide animations or a
 * GameLauncher loading step before moving on. Login, microphone permission and loading-dialog
 * helpers gate flows such as opening a song course, which first backs out of any content screen,
 * waits, loads the course and then navigates.
 */
package game.ui.base

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.dialog2.LoadingDialog
import app.dialog2.PermissionDialog
import app.game.viewmodel.CourseViewModel2
import app.game.viewmodel.SongViewModel
import app.game.viewmodel.UserViewModel
import app.util.ConnectType2
import app.util.GameUtil
import app.util.LinkHelper
import app.util.Logger
import app.util.OneTapLogin
import app.util.UserPrefs
import renrevel.library.midiconnector.ConnectionType
import com.fennonex.game.R
import com.fennonex.game.model.CourseDetail
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.ui.invite.InviteCodeScreen
import com.fennonex.game.util.GameAiConnectorManager
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as a connector callback from onActivityCreated until onDestroyView. The callback
 * overrides here only write debug logs, so subclasses override them to react to devices.
 */
abstract class BaseScreen<V : ViewBinding> : Fragment(),
    GameAiConnectorManager.ConnectCallBack {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists. Reading it with !! outside that span throws.
     */
    var binding: V? = null
    /**
     * Override to false to skip both the onPageStart and onPageEnd reports. One flag guards both,
     * so the pair stays balanced.
     */
    open val shouldTrackPageView: Boolean = true
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so every show and dismiss
     * acts on the same dialog fragment.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * These are activity-scoped, so every screen hosted by the same activity reads and writes the
     * same instances, and their state outlives any single screen.
     */
    val courseViewModel: CourseViewModel2 by activityViewModels()
    val userViewModel: UserViewModel by activityViewModels()
    val playViewModel: SongViewModel by activityViewModels()

    /**
     * Used by openVip only when the user config carries no pay_h5_url.
     */
    private val vipUrl =
        "easypiano://website/open?url=http%3A%2F%2Fweb.example%2Fpublic%2Fweb%2Fwebmobile%2Fvip%2Fsvip%2Feasypiano_vip.html&requireRefresh=1&translucentStatusBar=true&requireResult=1&landscape=1"
    /**
     * Read only once, through the lazy navController property. An override therefore fixes the
     * controller for the rest of this fragment instance.
     */
    open fun createNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }
    abstract fun createBinding(inflater: LayoutInflater): V

    /**
     * Hook run by handleBeforeBackPress and navigateBack before leaving. The default does nothing.
     */
    open fun onLeaveScreen() {

    }

    /**
     * Runs onLeaveScreen and always returns false, whatever result is passed in.
     */
    open fun handleBeforeBackPress(result:Boolean): Boolean {
        if (Logger.isVerbose) Logger.debug("Screen -> doBeforeBackPress, " + this)
        onLeaveScreen()
        return false
    }
    /**
     * The hook runs first. If the host activity is not a GameLauncher, only the hook and the log
     * take effect.
     */
    open fun navigateBack(method: Int = 0) {
        onLeaveScreen()
        Logger.debug(
            "Screen -> back, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
        (activity as? GameLauncher)?.navigateBack(method)
    }

    /**
     * Created on first access and then kept, so createNavController is called at most once per
     * fragment instance.
     */
    val navController: NavController
        by lazy { createNavController() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Logger.isVerbose) Logger.debug("Screen -> onAttach, " + this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event name is the runtime subclass's simple name, so each concrete screen is counted
        // under its own name.
        MobclickAgent.onEvent(context, javaClass.getSimpleName())
        Logger.debug(
            "Screen -> onCreate, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(
            "Screen -> onCreateView, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
        // The binding is stored before its root is read, so the !! on the next line always finds
        // the value just assigned.
        this.binding = createBinding(inflater)
        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug(
            "Screen -> onViewCreated, $this, savedInstanceState: $savedInstanceState",
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (Logger.isVerbose) Logger.debug("Screen -> onViewStateRestored, $this, savedInstanceState: $savedInstanceState")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unregister call in onDestroyView. A screen whose view is recreated
        // registers again on each new view.
        GameAiConnectorManager.registerConnectCallBack(this)
        Logger.debug(
            "Screen -> onActivityCreated, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        Logger.debug(
            "Screen -> onStart, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the system UI is hidden again each time the screen comes back
        // to the foreground.
        activity?.window?.let { GameUtil.hideSystemUi(it) }
        if (shouldTrackPageView) {
            MobclickAgent.onPageStart(javaClass.simpleName)
        }
        Logger.debug(
            "Screen -> onResume, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onPause() {
        super.onPause()
        if (shouldTrackPageView) {
            MobclickAgent.onPageEnd(javaClass.simpleName)
        }
        Logger.debug(
            "Screen -> onPause, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onStop() {
        super.onStop()
        Logger.debug(
            "Screen -> onStop, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters and drops the binding together, ending the window that onCreateView and
        // onActivityCreated opened.
        GameAiConnectorManager.unRegisterConnectCallBack(this)
        this.binding = null
        Logger.debug(
            "Screen -> onDestroyView, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(
            "Screen -> onDestroy, " + this,
            null,
            this@BaseScreen::class.java.simpleName
        )
    }

    override fun onDetach() {
        super.onDetach()
        if (Logger.isVerbose) Logger.debug("Screen -> onDetach, $this")
    }


    /**
     * Runs the block only when user info is present. Otherwise the login flow starts and the block
     * is dropped, so the caller must retry after login.
     */
    fun checkLoginThen(isLoginCb: () -> Unit) {
        if (!isLoggedIn()) {
            // drop a stale account before asking for login again
            if (UserPrefs.userAccount != null) {
                UserPrefs.userAccount = null
                UserPrefs.platformLogout()
            }
            checkLoginOrRedirect()
        } else {
            isLoginCb()
        }
    }

    /**
     * The invite-code screen is shown from the parent fragment manager only after the login check
     * passes.
     */
    fun openInviteCode() {
        checkLoginThen {
            InviteCodeScreen.show(parentFragmentManager)
        }
    }

    /**
     * This and the next three connector callbacks only log. Their tags and messages are fixed
     * strings, not the event details.
     */
    override fun onDeviceConnected(type: ConnectionType, uniqueId: String) {
        Log.d("TAG", "onConnected: ")
    }

    override fun onConnectTypeChanged(typeEnum: ConnectType2) {
        Log.d("TAG", "onConnected: ")
    }

    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, b: Boolean) {
        Log.d("TAG", "onConnected: ")
    }

    override fun onDeviceScanned(uniqueId: String, name: String) {
        Log.d("TAG", "onDiscoverBle: ")
    }

    /**
     * The isAdded check keeps repeated calls from adding the same dialog fragment twice.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = LoadingDialog()

        loadingDialog?.let { dialog ->
            if (!dialog.isAdded) dialog.show(parentFragmentManager, "loadingDialog")
        }
    }

    /**
     * Acts only while the dialog is showing, so it is a no-op if the dialog was never created or
     * shown.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing()) dialog.dismiss()
        }
    }


    // 校验登录状态并处理结果
    fun checkLoginOrRedirect() {
        // When one-tap login does not start, the login screen is used instead. The graph's start
        // destination becomes the login screen only when home is not already the start, so a graph
        // rooted at home keeps its root.
        if (!OneTapLogin.startLogin(requireContext(), loginCallback)) {
            if (navController.graph.startDestination != R.id.homeScreen) {
                navController.graph.setStartDestination(R.id.loginScreen)
            }
            navigateOnUi(R.id.loginScreen)
        }
    }

    /**
     * Does nothing when the fragment has no activity. runOnUiThread runs the block at once when
     * already on the UI thread and posts it otherwise.
     */
    fun navigateOnUi(destinationId: Int, bundle: Bundle? = null) {
        activity?.runOnUiThread {
            navController.navigate(destinationId, bundle)
        }
    }

    /**
     * Built once per screen, on first use by checkLoginOrRedirect.
     */
    val loginCallback by lazy {
        object : OneTapLogin.LoginCallback {
            override fun onSuccess(token: String) {
                // After the token login completes, this opens the coupon link, refreshes config,
                // user info, current course, course list and song home, and clears cached favorite
                // and score results so none from the previous account remain. It then returns to
                // home through onSwitchAccount.
                userViewModel.loginOneClick(token) {
                    LinkHelper.openInGame(context, "easypiano://coupon/check")
                    userViewModel.loadConfig()
                    userViewModel.refreshUserInfo()
                    courseViewModel.getCourseList()
                    playViewModel.favoriteResult.postValue(null)
                    playViewModel.loadSongHome()
                    playViewModel.scoreResult.postValue(null)
                    onSwitchAccount()
                }
            }

            override fun onSwitchAccount() {
                // If home is already the start destination, the stack is popped back to home and
                // home is kept. Otherwise home becomes the start and is navigated to.
                if (navController.graph.startDestination == R.id.homeScreen) {
                    navController.popBackStack(R.id.homeScreen, false)
                } else {
                    navController.graph.setStartDestination(R.id.homeScreen)
                    navController.navigate(R.id.homeScreen)
                }
            }

            /**
             * Mirrors the fallback in checkLoginOrRedirect: a cancelled login lands on the login
             * screen.
             */
            override fun onCancel() {
                if (navController.graph.startDestination != R.id.homeScreen) {
                    navController.graph.setStartDestination(R.id.loginScreen)
                }
                activity?.runOnUiThread {
                    navigateOnUi(R.id.loginScreen)
                }
            }
        }
    }


    /**
     * Example: navigateToScreen(A, popUpId = B, bundle{x}) pops the stack back to B (B stays) and
     * opens A with {popup_id = B, x}. With popUpId 0 there are no options and no popup_id. putAll
     * runs after putInt, so a popup_id key in the caller's bundle wins.
     */
    fun navigateToScreen(destinationId: Int, popUpId: Int = 0, bundle: Bundle? = null) {
        val freeBundle = bundleOf()
        val options = if (popUpId != 0){
            NavOptions.Builder()
                .setPopUpTo(popUpId, false)
                .build().also { freeBundle.putInt("popup_id", popUpId) }

        }else{
            null
        }
        bundle?.let {
            freeBundle.putAll(it)
        }
        navController.navigate(
            destinationId,
            freeBundle,
            options
        )
    }

    /**
     * Without options, a right-to-left slide set is built, and backPopId (when not -1) pops back
     * to that destination while keeping it. When options are given they are used as is and
     * backPopId is ignored.
     */
    fun navigateWithAnimation(destinationId:Int, bundle:Bundle? = null, options:NavOptions? = null, backPopId:Int = -1) {

        val newOptions = if (options == null) {
            val animOptions = NavOptions.Builder()
            animOptions.setEnterAnim(R.anim.screen_slide_in_from_right)
            animOptions.setExitAnim(R.anim.screen_slide_out_to_left)
            animOptions.setPopEnterAnim(R.anim.screen_slide_in_from_left)
            animOptions.setPopExitAnim(R.anim.screen_slide_out_to_right)
            if (backPopId != -1) {
                animOptions.setPopUpTo(backPopId, false)
            }
            animOptions.build()
        } else {
            options
        }
        navController.navigate(destinationId, bundle, newOptions)
    }

    /**
     * After loading succeeds, picks the course after the target id. For details [a, b, c]: target
     * b gives index 1, and 1 < 2 sets position 2 and opens c. Target c gives index 2, which fails
     * the check, so a opens at position 0. An unknown target gives index -1, so position 0 and a.
     * An empty list gives -1 < -1, which is false, and firstOrNull is null, so nothing navigates.
     */
    fun jumpToCourseContent(level2Loading:Boolean = true, from: String = "") {
        val launcher = activity
        if (launcher is GameLauncher) {
            launcher.showLoading(level2Loading, 2) {
                if (it) {
                    // Resetting to 0 first means every fallback to the first course also leaves
                    // position 0.
                    courseViewModel.setCoursePosition(0)
                    var course: CourseDetail? = null
                    var childCourseJump = false
                    if (!courseViewModel.getTargetCourseId().isEmpty()) {
                        val index =
                            courseViewModel.getCourseDetails().indexOfFirst { that -> that.id == courseViewModel.getTargetCourseId() }
                        if (index < courseViewModel.getCourseDetails().size - 1) {
                            courseViewModel.setCoursePosition(index + 1)
                            course = courseViewModel.getCourseDetails().getOrNull(index + 1)
                            childCourseJump = true
                        }
                    }
                    if (!childCourseJump) {
                        course = courseViewModel.getCourseDetails().firstOrNull()
                    }

                    if (course != null) {
                        val bundle = bundleOf()
                        if (from == "song_detail") {
                            bundle.putString("cckey","song_detail")
                        }
                        bundle.putString("adv_id", course.id)
                        // The current destination id travels only as an argument. No NavOptions
                        // pop is applied here.
                        val popId = navController.currentDestination?.id?:0
                        if (popId != 0){
                            bundle.putInt("popup_id", popId )
                        }
                        // An unlisted type gives null, so the loading step completes without
                        // navigating.
                        val destination: Int? = when (course.type) {
                            "1" -> R.id.contentVideoScreen
                            "2" -> R.id.contentIntroScreen
                            "3" -> R.id.contentStaticNotesScreen
                            "4" -> R.id.contentDynamicNotesScreen
                            "5" -> R.id.contentFlowNotesScreen
                            "6" -> R.id.contentSingScreen
                            else -> null // 如果 type 不属于任何预期的值，则 destination 为 null
                        }
                        destination?.let { dest ->
                            navController.navigate(dest, bundle)
                        }
                    }
                } else {
                    // On a failed loading step, loading restarts instead of navigating.
                    launcher.restartLoading()
                }
            }
        }
    }

    /**
     * With fullJump false, the loading step is skipped and navigation is immediate. Nothing
     * happens unless the host is a GameLauncher.
     */
    fun jumpWithoutCourseAnimation(destinationId: Int, isFirstLevel: Boolean = false, fullJump:Boolean = true) {
        (activity as? GameLauncher)?.let { launcher ->
            if (fullJump) {
                launcher.showLoading(isFirstLevel, 3) {
                    if (it) {
                        navController.navigate(destinationId)
                    } else {
                        launcher.restartLoading()
                    }
                }
            } else {
                navController.navigate(destinationId)
            }
        }
    }

    /**
     * A caller-supplied bundle is the very object that receives firstLevelCoursePosition and
     * firstLevelCourseFinishState, so the caller sees those keys added. Without one, a new Bundle
     * is used.
     */
    fun jump(
        destinationId: Int,
        isFirstLevel: Boolean = false,
        coursePosition: Int = -1,
        finishState: Boolean = false,
        bundle: Bundle? = null
    ) {
        val launcher = activity
        if (launcher is GameLauncher) {
            launcher.showLoading(isFirstLevel) { success ->
                if (success) {
                    val args = bundle ?: Bundle()
                    args.putInt("firstLevelCoursePosition", coursePosition)
                    args.putBoolean("firstLevelCourseFinishState", finishState)
                    navController.navigate(destinationId, args)
                } else {
                    launcher.restartLoading()
                }
            }
        }
    }

    /**
     * level is passed as navigateToScreen's popUpId, so 0 means no pop and any other id pops back
     * to it. needCourseJump adds a loading step first.
     */
    fun replaceScreen(
        destId: Int,
        full:Boolean = false,
        level:Int,
        arguments: Bundle? = null,
        needCourseJump: Boolean = false
    ) {
        activity?.let {
            if (it is GameLauncher) {
                if (!needCourseJump) {
                    navigateToScreen(destId, level, arguments)
                } else {
                    it.showLoading(full) { success ->
                        if (success) {
                            navigateToScreen(destId, level, arguments)
                        } else {
                            it.restartLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Backs out of any course-content or practice screen first. After 1000 ms it shows the loading
     * dialog and loads the course. 800 ms after loading it prepares the jump and opens the content
     * with from set to song_detail, which adds cckey to the arguments.
     */
    private fun openImmersePerform(id: String) {
        val currentId = navController.currentDestination?.id ?:0

        if (currentId == R.id.contentVideoScreen ||
            currentId == R.id.contentIntroScreen ||
            currentId == R.id.contentStaticNotesScreen ||
            currentId == R.id.contentFlowNotesScreen ||
            currentId == R.id.contentSingScreen ||
            currentId == R.id.contentDynamicNotesScreen ||
            currentId == R.id.performPractiseScreen
        ) {
            navigateBack()
        }
        // Dispatchers.Main keeps the dialog and navigation calls below on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            if (isAdded) showLoadingDialog()
            courseViewModel.loadSongCourse(id) {


                dismissLoadingDialog()
                GlobalScope.launch(Dispatchers.Main){
                    delay(800)
                    courseViewModel.prepareCourseJump()

                    jumpToCourseContent(true, "song_detail")


                }

            }

        }
    }

    /**
     * Same back-out and loading sequence as openImmersePerform, but it opens the practice screen
     * directly with no course selection or second delay.
     */
    private fun openPerformPractiseScreen(id: String) {
        val currentId = navController.currentDestination?.id ?: 0
        if (currentId == R.id.contentVideoScreen ||
            currentId == R.id.contentIntroScreen ||
            currentId == R.id.contentStaticNotesScreen ||
            currentId == R.id.contentFlowNotesScreen ||
            currentId == R.id.contentSingScreen ||
            currentId == R.id.contentDynamicNotesScreen ||
            currentId == R.id.performPractiseScreen
        ) {
            navigateBack()
        }

        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            if (isAdded) showLoadingDialog()
            courseViewModel.loadSongCourse(id) {

                dismissLoadingDialog()
                navigateToScreen(R.id.performPractiseScreen)
            }
        }
    }

    /**
     * An empty id does nothing. Once never-ask-again is recorded, the screen opens without any
     * request. Every request outcome, including denial, opens the screen, and the rationale step
     * proceeds automatically.
     */
    fun openImmersePerformWithPermission(id: String) {
        if (id.isEmpty()) return
        if (!UserPrefs.permissionMicNeverAskAgain) {
            PermissionDialog.ensurePermission(requireActivity(), Manifest.permission.RECORD_AUDIO) {
                PermissionDialog.requestPermission(this,
                    Manifest.permission.RECORD_AUDIO,
                    onDenied = { openImmersePerform(id) },
                    onNeverAskAgain = { openImmersePerform(id) },
                    onGranted = { openImmersePerform(id) }
                )
            }
        } else {
            openImmersePerform(id)
        }
    }

    /**
     * Same permission handling as openImmersePerformWithPermission, ending in the practice flow.
     */
    fun openPerformPractiseWithPermission(id: String) {
        if (id.isEmpty()) return
        if (!UserPrefs.permissionMicNeverAskAgain) {
            PermissionDialog.ensurePermission(requireActivity(), Manifest.permission.RECORD_AUDIO) {
                PermissionDialog.requestPermission(this,
                    Manifest.permission.RECORD_AUDIO,
                    onDenied = { openPerformPractiseScreen(id) },
                    onNeverAskAgain = { openPerformPractiseScreen(id) },
                    onGranted = { openPerformPractiseScreen(id) }
                )
            }
        } else {
            openPerformPractiseScreen(id)
        }
    }

    /** Opens a destination of the current graph, sliding in when animated. */
    fun navigateTo(destinationId: Int, animated: Boolean = false, arguments: Bundle? = null) {
        if (animated) {
            navigateWithAnimation(destinationId, arguments)
        } else {
            navController.navigate(destinationId, arguments)
        }
    }

    /** The names screens use for the moves above. */
    fun openScreen(destinationId: Int, animated: Boolean = false) = navigateTo(destinationId, animated)

    fun navigateAndPopUpTo(destinationId: Int, popUpTo: Int) = navigateToScreen(destinationId, popUpTo)

    fun navigateUp() = navController.navigateUp()

    fun goBack() = navigateBack()

    fun exitScreen() = navigateBack()

    fun finishScreen() = navigateBack()

    fun showLogin() = checkLoginOrRedirect()

    fun toLogin() = checkLoginOrRedirect()

    fun openVipPage() = openVip()

    fun showPurchase() = openVip()

    fun openInviteCodeScreen() = openInviteCode()

    fun navigateToGame() = jumpToCourseContent()

    fun openGame() = jumpToCourseContent()

    fun showLoading() = showLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    val isVip: Boolean get() = isVipUser()

    fun openPersonalScreen() {
        navigateWithAnimation(R.id.personalScreen)
    }

    /**
     * Pops back to home, keeping home, while sliding in the music home screen with openId as its
     * argument.
     */
    fun openMusicHome(id: String) {
        navigateWithAnimation(
            R.id.musicHomeScreenV3,
            bundleOf("openId" to id),
            backPopId = R.id.homeScreen,
        )
    }

    /**
     * launchWhenResumed defers opening until the view lifecycle is resumed. The configured
     * pay_h5_url takes priority over vipUrl.
     */
    fun openVip(needH5Url:Boolean = true) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val url = userViewModel.config.value?.pay_h5_url?: vipUrl
            LinkHelper.openInGame(requireContext(), url)
        }
    }

    /**
     * Login status rests only on whether user info is cached in the shared view model.
     */
    fun isLoggedIn(): Boolean {
        return userViewModel.userInfo.value != null
    }

    /**
     * Only the string "1" counts as VIP. Missing user info gives false.
     */
    fun isVipUser(): Boolean {
        return userViewModel.userInfo.value?.isVip == "1"
    }
}
