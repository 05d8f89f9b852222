/*
 * Base class for the course content screens, which share a course view model holding an ordered
 * course list and a current index. next() decides what follows the current course. In a sequenced
 * list it first makes sure the next course's audio is downloaded. Otherwise, rated type "5"
 * courses go to the star rating screen first. Both paths end in contentChange or advanceOrExit.
 * contentChange moves the shared index forward and maps the new course's type code to a
 * destination screen. onViewCreated reads the current course and the popup_id, cckey and adv_id
 * arguments, so the navigation methods depend on it having run.
 */
package app.content

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.util.CacheFileHelper
import app.util.GameUtil
import app.util.Logger
import com.fennonex.game.R
import com.fennonex.game.model.CourseDetail
import com.fennonex.game.ui.GameLauncher
import com.fennonex.game.ui.content.ContentFlowStarScreen
import com.fennonex.game.ui.content.ContentPracticeScreen
import game.ui.base.BaseScreen
import androidx.viewbinding.ViewBinding
import java.io.File

  abstract class BaseContentScreen<V : ViewBinding> : BaseScreen<V>() {
    var currentCourse: CourseDetail? = null
    /**
     * Filled once by getSegments with (tab name, course count) pairs and then reused; segmentSizes
     * holds the same counts in the same order.
     */
    val segmentCounts = ArrayList<Pair<String, Int>>()
    private val segmentSizes = ArrayList<Int>()
    var popupId: Int = 0
    var cckey = ""
    var advId = ""

    val segmentSizeList: List<Int>
      get() = segmentSizes

    override fun onLeaveScreen() {
      GameUtil.playSound(R.raw.game_sound_back)
    }

    // 3. Navigation flow
    open fun next(
      nextIndex: Int = 3,
      triggerStarRating: Boolean = true,
      starArgs: Bundle? = null
    ) {
      // If the next course's audio is not downloaded yet, the loading overlay runs first:
      // contentChange runs only on success, and a failure restarts loading. With no next course,
      // control falls through to advanceOrExit.
      if (courseViewModel.isSequenced) {
        val launcher = activity as? GameLauncher ?: return
        if (triggerStarRating) {
          courseViewModel.moveTo(nextIndex)
        }
        val nextCourse = courseViewModel.getCourseDetails().getOrNull(courseViewModel.getCoursePosition() + 1)
        if (nextCourse != null) {
          if (!courseViewModel.isDownloaded(nextCourse.audio)) {
            launcher.showLoading(true, 2) { success ->
              if (success) {
                contentChange(nextIndex)
              } else {
                launcher.restartLoading()
              }
            }
            return
          }
          contentChange(nextIndex)
          return
        }
      } else {
        val courseType = currentCourse?.type ?: ""
        val isRating = currentCourse?.is_rating == "1"

        // Rated flow-notes courses show the star rating screen first
        if (courseType == "5" && isRating && this !is ContentFlowStarScreen) {
          // starArgs is merged after the "star" entry, so a "star" key inside starArgs overrides
          // nextIndex.
          navigateToScreen(R.id.contentFlowStarScreen, popupId, bundleOf("star" to nextIndex).apply { starArgs?.let { putAll(it) } })
          return
        }
      }
      advanceOrExit(nextIndex, triggerStarRating)
    }

    private fun advanceOrExit(nextIndex: Int, triggerStarRating: Boolean) {
      // Held keys are cleared before navController.popBackStack() on both paths; when loading fails, the keys
      // are kept and loading restarts instead.
      if (courseViewModel.canContinue) {
        courseViewModel.moveTo(nextIndex)
        val launcher = activity as? GameLauncher ?: return
        launcher.showLoading(triggerStarRating, 2) { success ->
          if (success) {
            ContentState.heldKeys.clear()
            navController.popBackStack()
            Unit
          } else {
            launcher.restartLoading()
          }
        }
      } else {
        ContentState.heldKeys.clear()
        navController.popBackStack()
      }
    }

    fun contentChange(nextIndex: Int, starArgs: Bundle? = null) {
      // The index moves first so the type lookup below reads the next course. For example, with 50
      // courses, reaching index 31 (past 50 - 20) calls loadMore when hasMore is true.
      courseViewModel.setCoursePosition(courseViewModel.getCoursePosition() + 1)
      if (courseViewModel.getCoursePosition() > courseViewModel.getCourseDetails().size - 20 && courseViewModel.hasMore) courseViewModel.loadMore()

      val courseType = currentCourse?.type ?: ""
      val isRating = currentCourse?.is_rating == "1"

      courseViewModel.tabName = currentCourse?.tabName ?: ""
      courseViewModel.tabType = currentCourse?.tabType ?: ""

      // Rated flow-notes courses show the star rating screen first
      if (courseType == "5" && isRating && this !is ContentFlowStarScreen) {
        // Stepping back undoes the increment so the star screen works from the current course,
        // except when the index already equals the list size.
        if (courseViewModel.getCoursePosition() != courseViewModel.getCourseDetails().size) courseViewModel.setCoursePosition(courseViewModel.getCoursePosition() - 1)
        navigateToScreen(R.id.contentFlowStarScreen, popupId, bundleOf("star" to nextIndex).apply { starArgs?.let { putAll(it) } })
        return
      }

      // Type codes outside "1" to "6" match no branch, so nothing navigates.
      when (courseViewModel.getCourseDetails()[courseViewModel.getCoursePosition()].type) {
        "1" -> navigateToScreen(R.id.contentVideoScreen, popupId)
        "2" -> navigateToScreen(R.id.contentIntroScreen, popupId)
        "3" -> navigateToScreen(R.id.contentStaticNotesScreen, popupId)
        "4" -> navigateToScreen(R.id.contentDynamicNotesScreen, popupId)
        "5" -> navigateToScreen(R.id.contentFlowNotesScreen, popupId)
        "6" -> navigateToScreen(R.id.contentSingScreen, popupId)
      }
    }

    /**
     * Uses the same type-to-screen mapping as contentChange but does not move the index.
     */
    fun reopenCurrentScreen() {
      when (courseViewModel.getCourseDetails()[courseViewModel.getCoursePosition()].type) {
        "1" -> navigateToScreen(R.id.contentVideoScreen, popupId)
        "2" -> navigateToScreen(R.id.contentIntroScreen, popupId)
        "3" -> navigateToScreen(R.id.contentStaticNotesScreen, popupId)
        "4" -> navigateToScreen(R.id.contentDynamicNotesScreen, popupId)
        "5" -> navigateToScreen(R.id.contentFlowNotesScreen, popupId)
        "6" -> navigateToScreen(R.id.contentSingScreen, popupId)
      }
    }

    // 4. Navigation back
    override fun handleBeforeBackPress(fromButton: Boolean): Boolean {
      // Only a back press from the button resets the filter; held keys survive leaving the
      // practice screen.
      if (fromButton) courseViewModel.filter = ""
      if (this !is ContentPracticeScreen) ContentState.heldKeys.clear()
      return super.handleBeforeBackPress(fromButton)
    }

    override fun navigateBack(delay: Int) {
      super.navigateBack(delay)
      if (this !is ContentPracticeScreen) ContentState.heldKeys.clear()
    }

    // 5. Cache and segments
    fun getCachedFile(urlStr: String): File? {
      return CacheFileHelper.getCachedFile(urlStr)
    }

    // Groups consecutive courses by tab name and counts each group
    fun getSegments(): List<Pair<String, Int>> {
      // Cached result: once segmentCounts is non-empty, it is returned unchanged.
      if (segmentCounts.isNotEmpty()) return segmentCounts
      segmentSizes.clear()
      val total = courseViewModel.getCourseDetails().size
      // A lone type "5" course forms one segment named by its title rather than its tab name.
      if (total == 1 && courseViewModel.getCourseDetails().first().type == "5") {
        segmentSizes.add(1)
        segmentCounts.add(Pair(courseViewModel.getCourseDetails().first().title ?: "", 1))
        return segmentCounts
      }
      var last = ""; var count = 0
      for (course in courseViewModel.getCourseDetails()) {
        val name = course.tabName ?: ""
        // A new non-empty tab name closes the previous group, while empty names join the group
        // before them. For example, tabs "", "A", "A", "" give ("", 1) and ("A", 3).
        if (name != last && name.isNotEmpty()) { if (count > 0) { Logger.debug("add: $last : $count"); segmentCounts.add(Pair(last, count)); segmentSizes.add(count) }; count = 1; last = name
        } else { count++ }
      }
      // Flushes the last open group, which the loop never adds itself.
      if (count > 0) { Logger.debug("add: $last : $count"); segmentCounts.add(Pair(last, count)); segmentSizes.add(count) }
      return segmentCounts
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      currentCourse = courseViewModel.getCourseDetails().getOrNull(courseViewModel.getCoursePosition())
      popupId = arguments?.getInt("popup_id") ?: 0
      cckey = arguments?.getString("cckey") ?: ""
      advId = arguments?.getString("adv_id") ?: ""
      // If there is no course at the current index, the screen leaves at once.
      if (currentCourse == null) {
        navigateBack()
      }
    }
  }
