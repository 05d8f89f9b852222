/*
 * Lets fragments nested two levels below a HomeFragment open child destinations: jumpChild asks
 * that HomeFragment to approve a course level first, navigationChildWithAni navigates with slide
 * animations, and navigateBack hands the move to it. Child moves go through navController2, while
 * createNavController returns the hosting GameLauncher's controller.
 */
package game.ui.base

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.fennonex.game.R
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.ui.home.HomeFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<V : ViewBinding> : BaseScreen<V>() {

    /**
     * Built once on first use and reused for every navigate call below.
     */
    val navController2: NavController by lazy { NavHostFragment.findNavController(this) }

    fun jumpChild(
        destinationId: Int,
        needsCheck: Boolean = false,
        position: Int = -1,
        finished: Boolean = false,
        args: Bundle? = null,
    ) {
        // If the grandparent is not a HomeFragment, homeFrag is null and the call does nothing at
        // all.
        val homeFrag = (parentFragment?.parentFragment as? HomeFragment)
        homeFrag?.startLoading(needsCheck) { granted ->
            if (granted) {
                // A supplied args Bundle is reused rather than copied, so the caller's Bundle
                // gains these two keys.
                val bundle = args ?: Bundle()
                bundle.putInt("firstLevelCoursePosition", position)
                bundle.putBoolean("firstLevelCourseFinishState", finished)
                navController2.navigate(destinationId, bundle)
            } else {
                homeFrag.clearLoading()
            }
        }
    }

    fun navigationChildWithAni(
        destinationId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        popUpTo: Int = -1
    ) {
        // Without explicit options, slide transitions are used
        val navOptions = options ?: NavOptions.Builder().apply {
            setEnterAnim(R.anim.screen_slide_in_from_right)
            setExitAnim(R.anim.screen_slide_out_to_left)
            setPopEnterAnim(R.anim.screen_slide_in_from_left)
            setPopExitAnim(R.anim.screen_slide_out_to_right)
            // -1 means no pop, and popUpTo is ignored whenever options is supplied.
            if (popUpTo != -1) {
                setPopUpTo(popUpTo, false)
            }
        }.build()
        navController2.navigate(destinationId, args, navOptions)
    }

    override fun navigateBack(destinationId: Int) {
        (parentFragment?.parentFragment as? HomeFragment)?.navigateBack(destinationId)
    }

    override fun createNavController(): NavController {
        // Throws if the fragment is detached or its activity is not a GameLauncher.
        val gameLauncher = requireActivity() as GameLauncher
        return gameLauncher.navController
    }
}
