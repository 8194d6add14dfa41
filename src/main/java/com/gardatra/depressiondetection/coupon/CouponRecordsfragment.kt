/*
 * Shows one tab of coupon records (not used, used or out of date) as a Compose list hosted in a
 * fragment, with the tab chosen by the "status" argument. Every tab fragment takes the same
 * CouponRecordsViewModel from the activity and reads its own set of LiveData fields from it.
 * onCreate picks the status and refresh LiveData for the tab and starts the first load through
 * get(). RefreshPage then draws the list from coupons(). Tapping an unused coupon loads its
 * activity info and opens TableBuyActivity, and needUpdate makes onResume refresh the list when
 * the user comes back.
 */
package com.gardatra.depressiondetection.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.Coupon
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.ui.widgets.DefaultEmptyWidget
import com.gardatra.depressiondetection.ui.widgets.DefaultErrorWidget
import com.gardatra.depressiondetection.ui.widgets.RefreshPage
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils

class CouponRecordsfragment : Fragment() {

    /**
     * Only the codes "1" (not used), "3" (used) and "4" (out of date) choose a tab in the when
     * blocks below. The default of "1" is used when no argument is given.
     */
    private var status: String = "1"

    private lateinit var viewModel: CouponRecordsViewModel

    /**
     * Set in onCreate to the view-model field for this tab. onCreateView hands it to RefreshPage,
     * so onCreate must run first.
     */
    private lateinit var httpStatus: MutableLiveData<Status>

    private lateinit var isRefresh: MutableLiveData<Boolean>

    /**
     * Set just before the purchase screen opens. onResume uses the flag once and then clears it.
     */
    var needUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("status")?.let {
            status = it
        }
        // The model is scoped to the activity, so all tab fragments share one instance and each
        // tab uses only its own fields.
        viewModel = ViewModelProvider(requireActivity())[CouponRecordsViewModel::class.java]
        get()
        // The get() call above only reads status, which is already set, so it can run before these
        // LiveData fields are bound.
        when (status) {
            "1" -> {
                httpStatus = viewModel.statusNotUsed
                isRefresh = viewModel.isRefreshNotUsed
            }
            "3" -> {
                httpStatus = viewModel.statusUsed
                isRefresh = viewModel.isRefreshUsed
            }
            "4" -> {
                httpStatus = viewModel.statusOutOfDate
                isRefresh = viewModel.isRefreshOutOfDate
            }
            else -> {}
        }
    }

    override fun onResume() {
        LogUtils.e("onResume")
        super.onResume()
        if (needUpdate) {
            // The flag is cleared first, so a later resume without another purchase trip does not
            // reload again.
            needUpdate = false
            refresh()
        }
    }

    @ExperimentalAnimationApi
    @ExperimentalUnitApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = ComposeView(requireContext()).apply {
            setContent {
                RefreshPage(
                    refreshLiveData = isRefresh,
                    onRefresh = { refresh() },
                    statusLiveData = httpStatus,
                    content = {
                        val coupons = coupons().observeAsState()
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                        ) {
                            coupons.value?.reversed()?.forEachIndexed { index, it ->
                                // LazyColumn keys must be unique and two coupons may share an
                                // activityId, so each item is keyed by its position. Coupons are
                                // shown in the reverse of the order the list holds them.
                                item(key = index) {
                                    // Each coupon's own status chooses its card. Any value other
                                    // than "1" or "3" is drawn as out of date.
                                    when (it.status) {
                                        "1" -> CouponNotUsed(coupon = it) { coupon ->
                                           this@CouponRecordsfragment.ui {
                                               // The request runs as the action of showR, which is
                                               // given the fragment's lifecycleScope and child
                                               // fragment manager. The onSuccess and onNotSuccess
                                               // branches then handle its result.
                                               LoadingDialogUtils.showR(lifecycleScope,
                                                   childFragmentManager,
                                                   action = {
                                                       viewModel.getActivityInfo(coupon.activityId)
                                                   }, isCancelable = true,
                                               ).onSuccess {
                                                   // Set before the purchase screen opens, so the tab
                                                   // reloads when this fragment resumes.
                                                   needUpdate = true
                                                   // If activityRules or its tables are null, an empty
                                                   // list is passed.
                                                   TableBuyActivity.launch(
                                                       requireContext(),
                                                       it?.activityRules?.tables ?: listOf()
                                                   )
                                               }.onNotSuccess {
                                                   FToastUtils.showShort(it.error())
                                               }
                                            }
                                        }
                                        "3" -> CouponUsed(coupon = it)
                                        else -> CouponOutOfDate(coupon = it)
                                    }
                                }
                            }
                            // The rules card is always the last item. It still shows when the
                            // coupon LiveData holds null, because the loop above then adds
                            // nothing.
                            item {
                                CouponsUseRule()
                            }
                        }
                    },
                    error = {
                        DefaultErrorWidget {
                            get()
                        }
                    },
                    empty = {
                        DefaultEmptyWidget()
                    }
                )
            }
        }
        return view
    }

    /**
     * Code "4" and any unknown code both map to couponsOutOfDate. For an unknown code, get() and
     * refresh() call nothing.
     */
    internal fun coupons() = when (status) {
        "1" -> {
            viewModel.couponsNotUsed
        }
        "3" -> {
            viewModel.couponsUsed
        }
        else -> {
            viewModel.couponsOutOfDate
        }
    }

    /**
     * Starts the first load for this tab through the view model's get methods. It also runs when
     * the error widget's retry is tapped. refresh() below calls the view model's refresh methods
     * instead.
     */
    fun get() {
        ui {
            when (status) {
                "1" -> {
                    viewModel.getNotUsed()
                }
                "3" -> {
                    viewModel.getUsed()
                }
                "4" -> {
                    viewModel.getOutOfDate()
                }
                else -> {}
            }
        }
    }

    /**
     * Called by pull-to-refresh and by onResume after a purchase trip.
     */
    fun refresh() {
        ui {
            when (status) {
                "1" -> {
                    viewModel.refreshNotUsed()
                }
                "3" -> {
                    viewModel.refreshUsed()
                }
                "4" -> {
                    viewModel.refreshOutOfDate()
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Puts the status into the arguments bundle, where onCreate reads it back. Because it is
         * stored in the arguments, the status is still there when the system recreates the
         * fragment.
         */
        fun instance(status: String): CouponRecordsfragment {
            val couponRecordsfragment = CouponRecordsfragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            couponRecordsfragment.arguments = bundle
            return couponRecordsfragment
        }
    }
}
