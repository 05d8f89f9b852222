/*
 * Shows a dialog holding a ViewPager2 with one page per TabType in the given list, a matching tab
 * strip and a close button that dismisses it. The inner adapter builds each page's fragment on
 * demand from the dialog's aiConfig, classMode and openId. It caches each fragment by position
 * until the adapter is detached from its RecyclerView. The feedback page's callback shows a
 * thank-you toast and dismisses the dialog if it is still showing. show() wraps the base call with
 * window-flag changes and a DialogUtils hook, and onStart applies another DialogUtils step.
 */
package app.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import renrevel.library.ai.FollowMode
import com.fennonex.ladder_module.widget.CcWidgetImageClickView
import com.google.android.material.tabs.TabLayout
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.drawable.ViewIds
import app.ladder.ui.DialogUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.setDebouncedClickListener
import app.ladder.ui.TabLayoutUtils.setupTabLayout
import ladder.enums.GradingState

class SettingDialogFragment() : AppCompatDialogFragment() {
    constructor(
        tabList: List<TabType>,
        initialTab: Int?,
        style: Int,
        aiConfig: FollowMode?,
        openId: String?,
        classMode: GradingState,
    ) : this() {
        arguments = bundleOf("tabList" to ArrayList(tabList), "initialTab" to initialTab, "style" to style,
            "aiConfig" to aiConfig, "openId" to openId, "classMode" to classMode)
    }

    val initialTab: Int? get() = requireArguments().get("initialTab") as Int?
    private val style: Int get() = requireArguments().getInt("style")
    val aiConfig: FollowMode? get() = requireArguments().getSerializable("aiConfig") as FollowMode?
    val openId: String? get() = requireArguments().getString("openId")
    val classMode: GradingState get() = requireArguments().getSerializable("classMode") as GradingState

    @Suppress("UNCHECKED_CAST")
    val tabs: List<TabType> get() = requireArguments().getSerializable("tabList") as List<TabType>

    /**
     * Every dialog access here uses a safe call, so when no dialog exists yet the flag and
     * DialogUtils steps are skipped and only super.show runs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog window stays non-focusable until show() has finished
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show(manager, tag)
        dialog?.let { dialog ->
            DialogUtils.setupDialog(dialog)
        }
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.dialog_setting_layout, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            DialogUtils.setupDialog(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = requireView().findViewById<ViewPager2>(ViewIds.view_pager)

        // withTabs replaces the adapter's default two-tab list with this dialog's tabs before the
        // pager is used.
        viewPager.adapter = TabPagerAdapter(childFragmentManager, lifecycle).withTabs(tabs)
        // A null initialTab opens the first page.
        viewPager.currentItem = initialTab ?: 0
        // Keeps every tab's page attached, so switching tabs does not recreate the pages.
        viewPager.offscreenPageLimit = tabs.size

        // One title per tab, in page order. Both settings tab types share the sheet title. The
        // when has no else branch, so a new TabType value needs a branch here.
        val tabTitles = mutableListOf<String>()
        tabs.forEach {
            tabTitles.add(
                when (it) {
                    TabType.SETTING_NORMAL ->
                        ResourceUtils.getString2(StringRes.dialog_setting_sheet)
                    TabType.SETTING_WATERFALL ->
                        ResourceUtils.getString2(StringRes.dialog_setting_sheet)
                    TabType.FEEDBACK ->
                        ResourceUtils.getString2(StringRes.dialog_setting_recognition_mode)
                }
            )
        }

        val tabLayout = requireView().findViewById<TabLayout>(ViewIds.tablayout)
        tabLayout.setupTabLayout(tabTitles, viewPager)

        val btnClose = requireView().findViewById<CcWidgetImageClickView>(ViewIds.vClose)
        // A debounced tap on the close view dismisses the whole dialog.
        btnClose?.let { imageClickView ->
            imageClickView.setDebouncedClickListener(
                onClick = { dismiss() }
            )
        }
    }

    /**
     * The class is inner so that page factories can read the dialog's constructor values and
     * dismiss the dialog. Pages are child fragments tied to the dialog fragment's lifecycle.
     */
    inner class TabPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Holds normal settings plus feedback until withTabs replaces it. getItemCount treats null
         * as zero pages.
         */
        private var tabTypes: List<TabType>? =
            listOf(TabType.SETTING_NORMAL, TabType.FEEDBACK)
        /**
         * Repeated createFragment calls for a position return the same instance until the cache is
         * cleared.
         */
        private val fragmentCache by lazy { SparseArray<Fragment>() }

        override fun createFragment(position: Int): Fragment {
            fragmentCache.get(position)?.let { return it }

            // A null openId is sent to the feedback page as the string "0".
            var oid = if (openId == null) {
                "0"
            } else {
                openId!!
            }

            // The else branch is taken when tabTypes is null and yields the normal settings page.
            val fragment = when (tabTypes?.get(position)) {
                TabType.SETTING_NORMAL -> PianoSettingsFragment(aiConfig, classMode)

                TabType.SETTING_WATERFALL -> Direction(aiConfig, classMode)

                // The Boolean passed to onResult is ignored. The callback toasts the thanks string
                // and dismisses the dialog only while it is showing.
                TabType.FEEDBACK -> FeedbackFragment(classMode, oid, onResult = {
                    ToastUtils.showToastWithContext(
                        ResourceUtils.getString2(
                            StringRes.waterfall_toast_thanks_for_feedback
                        )
                    )

                    dialog?.let { dialog ->
                        if (dialog.isShowing) {
                            this@SettingDialogFragment.dismiss()
                        }
                    }
                })

                else -> PianoSettingsFragment(aiConfig, classMode)
            }
            fragmentCache.append(position, fragment)
            return fragment
        }

        override fun getItemCount() = tabTypes?.size ?: 0

        @SuppressLint("notifyDataSetChanged")
        fun withTabs(tabs: List<TabType>): TabPagerAdapter {
            tabTypes = tabs
            notifyDataSetChanged()
            return this
        }

        /**
         * The cache is dropped when the pager releases the adapter, so reattaching it builds fresh
         * fragments.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            fragmentCache.clear() // 清理缓存
        }
    }


}
