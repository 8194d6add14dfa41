/*
 * Binds paged test records into cards, using one layout for both individual and organisation
 * lists; isOrg only picks the card colour. A tap either opens the record's report or starts its
 * test again through AppViewModel, depending on the record's status. The activity is held through
 * a WeakReference and read only when the card is tapped, so a tap after the activity is gone does
 * nothing.
 */
package com.gardatra.depressiondetection.main.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ItemOrgTestBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.result.ReportActivity
import java.lang.ref.WeakReference

class TestRecordAdapter(
    private val isOrg: Boolean,
    private val activityRe: WeakReference<AppCompatActivity>,
    differCallback: DiffUtil.ItemCallback<BatchRecord>
) :
    PagingDataAdapter<BatchRecord, TestRecordViewHolder<ItemOrgTestBinding>>(
        differCallback
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TestRecordViewHolder<ItemOrgTestBinding> {
        return TestRecordViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_org_test, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TestRecordViewHolder<ItemOrgTestBinding>, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; binding stops and the
        // holder keeps whatever it showed before.
        val item = getItem(position) ?: return

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // holder acts on its current record.
        holder.binding.root.onClickInActivity {
            val activity = activityRe.get() ?: return@onClickInActivity
            // status 9 opens the report, any other status resumes the test
            if (item.status == 9) {
                // A record with status 9 whose report display is disabled ignores the tap.
                if (item.reportDisplayEnabled) {
                    ReportActivity.launch(activity, item.sessionId)
                }
            } else {
                // Hands the record's sessionId to startTest along with the activity's fragment
                // manager and lifecycle scope.
                AppViewModel.get().startTest(
                    activity.supportFragmentManager, activityRe, false,
                    activity.lifecycleScope, item.sessionId
                )
            }
        }

        holder.binding.card.setCardBackgroundColor(
            if (isOrg) {
                R.color.bg_org_test.getColor()
            } else {
                R.color.bg_self_test.getColor()
            }
        )
        // Title is the session_id string, a colon and the id, with no space between them.
        holder.binding.tvTitle.text = "${R.string.session_id.getString()}:${item.sessionId}"
        // A null action hides the button with INVISIBLE, so its space is kept; otherwise the
        // action text becomes the label.
        if (item.action() == null) {
            holder.binding.tvButton.visibility = View.INVISIBLE
        } else {
            holder.binding.tvButton.visibility = View.VISIBLE
            holder.binding.tvButton.text = item.action()
        }
        holder.binding.tvDetail.text = item.detail()
    }

}
