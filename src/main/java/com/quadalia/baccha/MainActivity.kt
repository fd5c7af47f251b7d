/*
 * Hosts the main tabbed screen: a ViewPager2 of three CommonFragments, each loading one AppConfig
 * URL, followed by a MainMenuFragment, linked to a TabLayout through TabLayoutMediator. onCreate
 * first launches a timestamp request, then builds the adapter, the tab selection listener and the
 * mediator, whose callback fills each tab's custom view that the listener later recolours.
 */
package com.quadalia.baccha

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velratix.oubin.web.CommonFragment
import com.cyvevik.net.AppConfig
import com.cyvevik.net.TimeStampRepository
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    
    /**
     * Created once with the activity and returned by index, so the list order must match
     * AppConfig.tabTitles, tabIconsEven and tabIconsOdd; position 3 is the menu.
     */
    private val fragments = listOf(
        CommonFragment(AppConfig.updateUrl1),
        CommonFragment(AppConfig.updateUrl2),
        CommonFragment(AppConfig.updateUrl3),
        MainMenuFragment()
    )
    
    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        
        fetchData()
        
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.mainViewPager)

        // With swiping off, pages change only when a tab is tapped.
        viewPager?.isUserInputEnabled = false

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves the retention of offscreen
        // pages to the RecyclerView cache.
        viewPager?.offscreenPageLimit = -1
        viewPager?.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            // tabTitles must not list more entries than the four fragments, or createFragment
            // indexes past the end of the list.
            override fun getItemCount(): Int = AppConfig.tabTitles.size
        }
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0

                tab?.customView?.let { customView ->
                    val tabText = customView.findViewById<TextView>(R.id.title)
                    val tabIcon = customView.findViewById<ImageView>(R.id.iv_tab_icon)
                    tabText.setTextColor(getColor(R.color.tab_text_color_selected))
                    tabIcon.setImageDrawable(getDrawable(AppConfig.tabIconsEven[position]))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0

                tab?.customView?.let { customView ->
                    val tabText = customView.findViewById<TextView>(R.id.title)
                    val tabIcon = customView.findViewById<ImageView>(R.id.iv_tab_icon)
                    tabText.setTextColor(getColor(R.color.tab_text_color_unselected))
                    // Unselected tabs take the tabIconsOdd drawable; since setupTabView starts
                    // every tab on tabIconsEven, a tab shows the Odd icon only after it has been
                    // selected and then left.
                    tabIcon.setImageDrawable(getDrawable(AppConfig.tabIconsOdd[position]))
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        val tabs = tabLayout
        val pager = viewPager
        if (tabs != null && pager != null) {
            TabLayoutMediator(tabs, pager) { tab, position ->
                setupTabView(tab, position)
            }.attach()
        }
    }
    
    /**
     * Inflates a fresh tab_item with no parent for one position, so position 2 gets tabTitles[2]
     * and tabIconsEven[2], and sets it as that tab's custom view.
     */
    private fun setupTabView(tab: TabLayout.Tab, position: Int) {
        val tabView = layoutInflater.inflate(R.layout.tab_item, null)
        val tabText = tabView.findViewById<TextView>(R.id.title)
        val tabIcon = tabView.findViewById<ImageView>(R.id.iv_tab_icon)
        
        tabText.text = AppConfig.tabTitles[position]
        tabIcon.setImageDrawable(getDrawable(AppConfig.tabIconsEven[position]))
        
        tab.customView = tabView
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity; the response data is
     * only logged, and any exception is caught so that a failure does not crash the screen.
     */
    fun fetchData() {
        lifecycleScope.launch {
            try {
                val response = TimeStampRepository().getTimeStamp(StringDecoder.decode(""))
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") +  response?.data)

            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("") + e.message
            }
        }
    }
}
