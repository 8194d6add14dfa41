/*
 * Concrete binding for item_xiaoyu_chart_topd that holds five views and binds no expressions.
 * Construction has mapBindings fill a five-slot array placed by sViewsWithIds, then reorders the
 * views into the parent's parameter order. It then tags the root and requests a first rebind. The
 * one piece of state is a dirty flag guarded by the instance lock: invalidateAll raises it and
 * executeBindings lowers it.
 */
package com.gardatra.depressiondetection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public class ItemXiaoyuChartTopdBindingImpl extends ItemXiaoyuChartTopdBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps child ids to slots in the mapBindings array, leaving slot 0 for the root chart.
    // Example: tvConclusion is slot 4 and llList slot 3, so the constructor passes bindings[3] and
    // then bindings[4].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvOld, 1);
    sViewsWithIds.put(R.id.tvOpposite, 2);
    sViewsWithIds.put(R.id.llList, 3);
    sViewsWithIds.put(R.id.tvConclusion, 4);
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor turns it into 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemXiaoyuChartTopdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at index 0 plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemXiaoyuChartTopdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.gardatra.depressiondetection.widget.ChartBubbleLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root's layout tag, lets setRootTag attach this binding, and marks everything
    // dirty so a first pass is scheduled.
    this.chart.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Both arguments are ignored, and any variable id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there are no observed fields, so this always reports no
    // change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Without expressions, a rebind consists only of clearing the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
