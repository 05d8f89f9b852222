/*
 * Styles a TabLayout and binds it to a ViewPager2. setupTabLayout sets the indicator color and
 * height, then registers a listener that runs the caller's callbacks and afterwards restyles the
 * tab. The TabLayoutMediator then calls configureTab for each page, which either hands the tab to
 * customTab or inflates the default text tab. Restyling only affects tabs whose custom view is a
 * TextView, so a customTab that sets another view receives callbacks but no bold or color change.
 */
package app.ladder.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.drawable.ColorRes
import app.drawable.DimenRes
import app.drawable.LayoutRes

object TabLayoutUtils {

   //设置选择状态
   fun setTabSelectedStyle(tab: TabLayout.Tab?, isSelected: Boolean){
        // Tabs without a TextView custom view are left untouched.
        val targetView = tab?.customView as? TextView ?: return
        targetView.paint.isFakeBoldText = isSelected
        val textColor = if (isSelected) "#FF333333" else "#FF999999"
        targetView.setTextColor(Color.parseColor(textColor))
    }

   //配置tab
   fun createTabView(tab: TabLayout.Tab,context: Context,position: Int,titles: List<String>?){
       val tabView = View.inflate(context, LayoutRes.cc_tab_bar_item_order, null) as TextView
       tabView.tag = position
       // A null titles list gives empty text, but a list shorter than the page count throws
       // IndexOutOfBoundsException here.
       val text = titles?.get(position) ?: ""
       tabView.text = text
       tabView.isActivated = false
       tabView.setTextColor(Color.parseColor("#FF999999"))
       tab.customView = tabView
   }

   //设置样式并绑定 ViewPager2
   fun TabLayout.setupTabLayout(
       titles: List<String>? = null,
       viewPager: ViewPager2,
       defaultIndex: Int = 0,
       customTab: ((TabLayout.Tab, Int) -> Unit)? = null,
       onDussSelect: ((TabLayout.Tab) -> Unit)? = null ,
       onUnselect: ((TabLayout.Tab) -> Unit)? = null,
       onSelect: ((TabLayout.Tab) -> Unit)? = null
   ){
       this.setSelectedTabIndicatorColor(ResourceUtils.getColor(ColorRes.theme1_green1))
       this.setSelectedTabIndicatorHeight(this.resources.getDimension( DimenRes.dialog_setting_tab_indicator_height).toInt())

       this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
           override fun onTabSelected(tab: TabLayout.Tab) {
                // The caller's callback runs before the bold and color change. Reselecting a tab
                // only calls onDussSelect and changes no style.
                onSelect?.invoke(tab)
               setTabSelectedStyle(tab,true)
           }

           override fun onTabUnselected(tab: TabLayout.Tab) {
               onUnselect?.invoke(tab)
               setTabSelectedStyle(tab,false)
           }

           override fun onTabReselected(tab: TabLayout.Tab) {
               onDussSelect?.invoke(tab)
           }

       })
       // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter data
       // changes, and each rebuild calls configureTab again.
       TabLayoutMediator(this,viewPager,true){
           tab, position ->
           configureTab(customTab, this, titles, tab, position)
       }.attach()
       if (defaultIndex != 0) {
           viewPager.setCurrentItem(defaultIndex, false)
       }
   }

   private fun configureTab(
        customTab: ((TabLayout.Tab, Int) -> Unit)?, tabLayout: TabLayout, titles: List<String>?,
        tab: TabLayout.Tab, position: Int) {
       // A customTab replaces the default view entirely; createTabView is skipped.
       if(customTab != null){
           customTab.invoke(tab,position)
           return
       }
       createTabView(tab,tabLayout.context,position,titles)
    }
}
