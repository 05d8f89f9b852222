/*
 * Takes the app to the page a link names (written from its callers: GameLauncher hands it the url
 * of a push message or of LinkHelper.openInGame). Web links and easypiano://website/open open in
 * WebActivity, the enterprise-WeChat link opens the contact page, an account link opens the
 * profile, the coupon check (after a sign-in or a VIP purchase) runs the course home's coupon check
 * when the home stands (else its own user observer checks once it opens), and a mini-program link
 * opens the WeChat mini program; other links are left alone. Each acts on the launcher that got the
 * link (in onNewIntent the page or ladder screen it came from is still the last resumed one).
 */
package router

import app.util.HelpNavigator
import app.util.LinkHelper
import app.util.UserPrefs
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.ui.home.CourseHomeScreen
import com.fennonex.game.web.WebActivity

object UrlRouter {
    fun route(url: String) {
        val activity = ActivityUtils.getActivityList().firstOrNull { it is GameLauncher } ?: return
        when {
            url.startsWith("http://") || url.startsWith("https://") -> WebActivity.start(activity, url)
            url.startsWith("easypiano://website/open") ->
                LinkHelper.buildServiceUrl(LinkHelper.unwrapUrl(url))?.let { WebActivity.start(activity, it) }
            url.startsWith("easypiano://open/enterprise/wechat") -> HelpNavigator.openEnterpriseWeChat(activity)
            url.startsWith("easypiano") && url.contains("account/userinfo", ignoreCase = true) ->
                (activity as? GameLauncher)?.navController?.navigate(R.id.personalScreen)
            url.startsWith("easypiano://coupon/check") ->
                (activity as? FragmentActivity)?.let { courseHome(it.supportFragmentManager) }?.fetchCouponPopups(false)
            url.startsWith("easypiano://open/Applets") ->
                LinkHelper.openMiniProgram(activity, url, UserPrefs.userAccount?.uid.orEmpty())
        }
    }

    /** The course home, in the home screen's pager. */
    private fun courseHome(fm: FragmentManager): CourseHomeScreen? =
        fm.fragments.firstNotNullOfOrNull { it as? CourseHomeScreen ?: courseHome(it.childFragmentManager) }
}
