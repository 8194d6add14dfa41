/*
 * Shows two tabs, each replacing the CbtRecordsfragment in the container with one for its record
 * status, and hands every fragment the cbtServiceStatus extra that launch puts in the Intent. The
 * selected tab's index is saved in the bundle and selected again on recreation, while the fragment
 * manager restores the fragment itself.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.utils.UiUtil
import com.google.android.material.tabs.TabLayout

/**
 * The user's thought records in two lists, on treatment and treated, each a CbtRecordsfragment.
 */
class CbtRecordsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontBlack(this, Color.TRANSPARENT)
        setContentView(R.layout.activity_cbt_records)
        findViewById<ImageView>(R.id.ivBack).onClickInActivity { onBackPressed() }
        val cbtServiceStatus = intent?.getStringExtra("cbtServiceStatus")
        // Tab positions index this list, so it must keep the order the tabs are added in: 0 on
        // treatment, 1 treated.
        val statuses = listOf(CbtRecord.statusRequestOnTreat, CbtRecord.statusRequestTreated)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.on_treat))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.treated))
        // Runs before the listener is attached, so restoring the tab does not replace the fragment
        // the fragment manager has already restored.
        savedInstanceState?.let { tabLayout.getTabAt(it.getInt("selectedTab", 0))?.select() }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                show(statuses[tab.position], cbtServiceStatus)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting keeps the current fragment.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Only a fresh start needs the first fragment added by hand.
        if (savedInstanceState == null) show(statuses[0], cbtServiceStatus)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedTab", findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    private fun show(status: Int, cbtServiceStatus: String?) {
        // No back stack entry is added, so back leaves the activity instead of stepping through
        // earlier tabs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CbtRecordsfragment.instance(status, cbtServiceStatus))
            .commit()
    }

    companion object {
        fun launch(context: Context, cbtServiceStatus: String?) {
            val intent = Intent(context, CbtRecordsActivity::class.java)
            intent.putExtra("cbtServiceStatus", cbtServiceStatus)
            context.startActivity(intent)
        }
    }
}
