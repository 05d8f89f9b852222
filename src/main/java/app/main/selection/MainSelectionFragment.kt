/*
 * Hosts three pages (catalog, recent and favorites) in a ViewPager inside a dialog fragment, with
 * a tab strip bound to that pager. onCreateView inflates the layout, and onViewCreated fills the
 * title list, attaches TabPagerAdapter and the tab strip, then styles each tab.
 * TabPageChangeListener restyles the tabs whenever the page changes. The fragments and titles
 * lists share index order, so page i always shows title i.
 */
package app.main.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.album.viewmodel.AlbumFragment
import app.album.viewmodel.CollectionFragment
import app.album.viewmodel.PracticeSelectionFragment
import app.drawable.ColorRes
import app.drawable.DimenRes
import app.drawable.LayoutRes
import app.drawable.StringRes
import app.ladder.ui.DialogUtils
import app.ladder.ui.ResourceUtils
import app.ladder.ui.TabLayoutUtils
import ladder.binding.MainTabsBinding

class MainSelectionFragment : AppCompatDialogFragment() {

    private var tabAdapter: TabPagerAdapter? = null
    private lateinit var binding: MainTabsBinding
    /**
     * Page fragments are created once with this dialog and reused; the adapter hands out these
     * same instances rather than building new ones.
     */
    private var recentFragment: PracticeSelectionFragment = PracticeSelectionFragment()
    private var catalogFragment: AlbumFragment = AlbumFragment()
    private var favoritedFragment: CollectionFragment = CollectionFragment()
    /**
     * Order here must match the order titles are added in onViewCreated: catalog at 0, recent at
     * 1, favorites at 2.
     */
    private val fragments = listOf<Fragment>(catalogFragment, recentFragment, favoritedFragment)
    private val titles = mutableListOf<String>()
    private var selectedTab=-1
    private var pendingTab=-1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.main_selection_dialog_list_layout, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, so setup is skipped then; it
        // runs in onStart because the dialog exists by this point.
        dialog?.let {
            DialogUtils.setupDialog(it)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles are appended in page order; TabLayoutUtils.createTabView receives the whole list
        // plus an index, so the two lists must stay aligned.
        titles.add(ResourceUtils.getString2(StringRes.main_navigation_catalog))
        titles.add(ResourceUtils.getString2(StringRes.main_navigation_recent))
        titles.add(ResourceUtils.getString2(StringRes.main_navigation_favoited))
        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        tabAdapter = TabPagerAdapter(childFragmentManager)
        binding.mainTabViewPagerTitle0.adapter = tabAdapter
        binding.mainTabViewPagerTitle0.addOnPageChangeListener(TabPageChangeListener())
        binding.mainTabLayoutTitle0?.let { tabLayout ->
            tabLayout.setSelectedTabIndicatorColor(ResourceUtils.getColor(ColorRes.theme1_green1))
            tabLayout.setSelectedTabIndicatorHeight(tabLayout.resources.getDimension(DimenRes.dialog_setting_tab_indicator_height).toInt())
            // setupWithViewPager builds the tabs from the adapter, so it must run before the loop
            // below looks tabs up with getTabAt.
            tabLayout.setupWithViewPager(binding.mainTabViewPagerTitle0)

        }

        // Only tab 0 starts styled as selected because the pager opens on its first page; with
        // three titles, tabs 1 and 2 get the unselected style.
        for (i in 0 until titles.size) {
            binding.mainTabLayoutTitle0.getTabAt(i)?.let {
                context?.let { it1 -> TabLayoutUtils.createTabView(it,it1, i, titles) }
                TabLayoutUtils.setTabSelectedStyle(it,i==0)
            }
        }

    }

    // Marks only the tab of the selected page as selected.
    private inner class TabPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        /**
         * Restyles every tab rather than just the old and new ones; for example, selecting
         * position 2 of 3 sets tabs 0 and 1 unselected and tab 2 selected.
         */
        override fun onPageSelected(position: Int) {
            var count = tabAdapter?.count as Int
            for (i in 0 until count) {
                TabLayoutUtils.setTabSelectedStyle(binding.mainTabLayoutTitle0.getTabAt(i),i==position)
            }

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Serves pages straight from the fragments list, so the page count is always three and
     * position i returns the same fragment instance on every call.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        var fragmentManager: FragmentManager? = fm

        override fun getCount(): Int {
            return fragments.size
        }
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
