/*
 * Turns a layout resource id, plus the tag on its inflated root view, into the matching generated
 * binding class. It also maps tags and binding variable ids back to layout ids and names.
 * getDataBinder first tries a chain of explicit layout-and-tag checks. It then falls back to
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns ten layout ids into the internal numbers 1 to 10 that
 * pick a switch case. InnerLayoutIdLookup answers getLayoutId for both groups of layouts, and
 * InnerBrLookup answers convertBrIdToString for the ids in BR. All three tables are static and
 * filled once in static initializers, so the tag strings, the table entries and the switch cases
 * must be changed together.
 */
package com.gardatra.depressiondetection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.databinding.ActivityWebViewBindingImpl;
import com.gardatra.depressiondetection.databinding.FragmentHomeBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemOrderDetailBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemOrgTestBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemOtherTableBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemPagingFooterBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemSelfBatchBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemTableSelectBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemXiaoyuRecordBindingImpl;
import com.gardatra.depressiondetection.databinding.ItemXiaoyuTezhiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These internal numbers are the switch cases in getDataBinder. Cases 1 to 8 are written as
     * literals, while 9 and 10 go through these constants, so renumbering one here must be matched
     * in both the static block and the switch.
     */
    private static final int LAYOUT_ACTIVITYWEBVIEW = 1;
    private static final int LAYOUT_FRAGMENTHOME = 2;
    private static final int LAYOUT_ITEMORDERDETAIL = 3;
    private static final int LAYOUT_ITEMORGTEST = 4;
    private static final int LAYOUT_ITEMOTHERTABLE = 5;
    private static final int LAYOUT_ITEMPAGINGFOOTER = 6;
    private static final int LAYOUT_ITEMSELFBATCH = 7;
    private static final int LAYOUT_ITEMTABLESELECT = 8;
    private static final int LAYOUT_ITEMXIAOYURECORD = 9;
    private static final int LAYOUT_ITEMXIAOYUTEZHI = 10;
    /**
     * Maps a layout resource id to its internal number. SparseIntArray.get returns 0 for an absent
     * key, which is why the internal numbers start at 1 and 0 means the layout is not handled
     * here. The 8 is only an initial capacity; the array grows to hold all ten entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_test, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_table, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paging_footer, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_batch, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_table_select, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xiaoyu_record, LAYOUT_ITEMXIAOYURECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xiaoyu_tezhi, LAYOUT_ITEMXIAOYUTEZHI);
    }

    /**
     * Maps a binding variable id to its name, mirroring BR. As a nested holder class, the JVM
     * initializes it only on the first use of sKeys, which happens in convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * Builds the binding for a single root view; a layout found neither in the explicit chain nor
     * in INTERNAL_LAYOUT_ID_LOOKUP gets null. For example, item_self_batch maps to 7, and the tag
     * "layout/item_self_batch_0" yields an ItemSelfBatchBindingImpl, while any other non-null tag
     * throws.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // cbt area: the CBT record and order rows, the radio dialog items and the CBT chat items.
        if (layoutId == R.layout.item_cbt_order_record && "layout/item_cbt_order_record_0".equals(view.getTag())) {
            // The literal is the receiver of equals, so an untagged view gives false rather than a
            // NullPointerException. If the layout matches but the tag does not, control falls
            // through to the table lookup, which holds none of these layouts and so ends in null.
            return new com.gardatra.depressiondetection.databinding.ItemCbtOrderRecordBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_cbt_radio && "layout/item_cbt_radio_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemCbtRadioBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_cbt_record && "layout/item_cbt_record_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemCbtRecordBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_answer_simple && "layout/item_xiaoyu_answer_simple_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerSimpleBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_answer_title_content && "layout/item_xiaoyu_answer_title_content_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerTitleContentBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_answer_title_content_multi && "layout/item_xiaoyu_answer_title_content_multi_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuAnswerTitleContentMultiBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_chart_topd && "layout/item_xiaoyu_chart_topd_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTopdBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_chart_todk && "layout/item_xiaoyu_chart_todk_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTodkBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_chart_tocea && "layout/item_xiaoyu_chart_tocea_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuChartToceaBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_xiaoyu_time && "layout/item_xiaoyu_time_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemXiaoyuTimeBindingImpl(component, view);
        }
        // misc area: the mood tag grid (MoodTagSelectDialog) and the feedback images.
        if (layoutId == R.layout.item_mood_tag && "layout/item_mood_tag_0".equals(view.getTag())) {
            // Same pattern as the CBT checks above: a wrong or missing tag falls through and ends
            // in null, never in an exception.
            return new com.gardatra.depressiondetection.databinding.ItemMoodTagBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_feedback_image && "layout/item_feedback_image_0".equals(view.getTag())) {
            return new com.gardatra.depressiondetection.databinding.ItemFeedbackImageBindingImpl(component, view);
        }
        // A result of 0 means the layout is not in the table, and that covers every layout from
        // the explicit chain above.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Only table layouts demand a tag; the explicit chain above meets a missing tag by
            // falling through to null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the single tag variant ending in _0. Any other tag throws an
            // IllegalArgumentException that names the layout and the tag received.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case 3:
                    if ("layout/item_order_detail_0".equals(tag)) {
                        return new ItemOrderDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
                case 4:
                    if ("layout/item_org_test_0".equals(tag)) {
                        return new ItemOrgTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_org_test is invalid. Received: " + tag);
                case 5:
                    if ("layout/item_other_table_0".equals(tag)) {
                        return new ItemOtherTableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_other_table is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_paging_footer_0".equals(tag)) {
                        return new ItemPagingFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_paging_footer is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_self_batch_0".equals(tag)) {
                        return new ItemSelfBatchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_self_batch is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_table_select_0".equals(tag)) {
                        return new ItemTableSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_table_select is invalid. Received: " + tag);
                // These constants equal 9 and 10, the values stored under these two layouts in the
                // static block.
                case LAYOUT_ITEMXIAOYURECORD:
                    if ("layout/item_xiaoyu_record_0".equals(tag)) {
                        return new ItemXiaoyuRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_xiaoyu_record is invalid. Received: " + tag);
                case LAYOUT_ITEMXIAOYUTEZHI:
                    if ("layout/item_xiaoyu_tezhi_0".equals(tag)) {
                        return new ItemXiaoyuTezhiBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_xiaoyu_tezhi is invalid. Received: " + tag);
                // Every internal number the static block stores, 1 to 10, has its own case. This
                // branch is therefore reached only if a table entry is added without a matching
                // case.
                default:
                    return null;
            }
        }
        // The layout is not handled here: there was no explicit match and no table entry.
        return null;
    }

    /**
     * This multi-root variant never constructs a binding. It returns null for a null or empty
     * array, for a layout absent from INTERNAL_LAYOUT_ID_LOOKUP, or when the first view carries a
     * tag. It throws only when the first view of a table layout has no tag. The explicit-chain
     * layouts are absent from the table, so they always give null here.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * The reverse of the tag check: a tag such as "layout/item_mood_tag_0" returns
     * R.layout.item_mood_tag, while a null or unknown tag returns 0. It reads InnerLayoutIdLookup,
     * which covers both the explicit-chain layouts and the table layouts.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The null test comes first, so the assignment inside the condition runs only for a
        // non-null tag. A null result from HashMap.get marks an unknown tag.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Returns the name for a BR id, so 0 gives "_all" and 1 gives "viewModel"; SparseArray.get
     * returns null for any other id.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Lists the data binding library's base-adapters mapper as the single dependency, creating a
     * new instance on each call.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps tag string to layout resource id for every layout getDataBinder binds. Its keys must
     * match the tags checked in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds twenty-two entries: the ten table layouts and the twelve explicit-chain layouts.
         * The 8 is only the starting capacity, and the HashMap resizes as entries are added.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/activity_web_view_0", Integer.valueOf(R.layout.activity_web_view));
            sKeys.put("layout/fragment_home_0", Integer.valueOf(R.layout.fragment_home));
            sKeys.put("layout/item_order_detail_0", Integer.valueOf(R.layout.item_order_detail));
            sKeys.put("layout/item_org_test_0", Integer.valueOf(R.layout.item_org_test));
            sKeys.put("layout/item_other_table_0", Integer.valueOf(R.layout.item_other_table));
            sKeys.put("layout/item_paging_footer_0", Integer.valueOf(R.layout.item_paging_footer));
            sKeys.put("layout/item_self_batch_0", Integer.valueOf(R.layout.item_self_batch));
            sKeys.put("layout/item_table_select_0", Integer.valueOf(R.layout.item_table_select));
            sKeys.put("layout/item_xiaoyu_record_0", Integer.valueOf(R.layout.item_xiaoyu_record));
            sKeys.put("layout/item_xiaoyu_tezhi_0", Integer.valueOf(R.layout.item_xiaoyu_tezhi));
            sKeys.put("layout/item_cbt_order_record_0", Integer.valueOf(R.layout.item_cbt_order_record));
            sKeys.put("layout/item_cbt_radio_0", Integer.valueOf(R.layout.item_cbt_radio));
            sKeys.put("layout/item_cbt_record_0", Integer.valueOf(R.layout.item_cbt_record));
            sKeys.put("layout/item_xiaoyu_answer_simple_0", Integer.valueOf(R.layout.item_xiaoyu_answer_simple));
            sKeys.put("layout/item_xiaoyu_answer_title_content_0", Integer.valueOf(R.layout.item_xiaoyu_answer_title_content));
            sKeys.put("layout/item_xiaoyu_answer_title_content_multi_0", Integer.valueOf(R.layout.item_xiaoyu_answer_title_content_multi));
            sKeys.put("layout/item_xiaoyu_chart_topd_0", Integer.valueOf(R.layout.item_xiaoyu_chart_topd));
            sKeys.put("layout/item_xiaoyu_chart_todk_0", Integer.valueOf(R.layout.item_xiaoyu_chart_todk));
            sKeys.put("layout/item_xiaoyu_chart_tocea_0", Integer.valueOf(R.layout.item_xiaoyu_chart_tocea));
            sKeys.put("layout/item_xiaoyu_time_0", Integer.valueOf(R.layout.item_xiaoyu_time));
            sKeys.put("layout/item_mood_tag_0", Integer.valueOf(R.layout.item_mood_tag));
            sKeys.put("layout/item_feedback_image_0", Integer.valueOf(R.layout.item_feedback_image));
        }
    }
}
