/*
 * Concrete binding for item_xiaoyu_chart_tocea that finds its five views once and evaluates no
 * expressions. The constructor maps child ids to array slots through sViewsWithIds and passes the
 * views to the parent in parameter order. It then tags the root and marks the binding dirty. A
 * flag guarded by the instance lock is set by invalidateAll and cleared by executeBindings, which
 * is all a rebind does here.
 */
package com.gardatra.depressiondetection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public class ItemXiaoyuChartToceaBindingImpl extends ItemXiaoyuChartToceaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each child id to its slot in the array that mapBindings fills; slot 0 is left for the
    // root chart. Example: tvOld lands in bindings[1] and tvNew in bindings[2], so the constructor
    // reads index 2 for tvNew.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvOld, 1);
    sViewsWithIds.put(R.id.tvNew, 2);
    sViewsWithIds.put(R.id.tvOldOpposite, 3);
    sViewsWithIds.put(R.id.tvNewOpposite, 4);
  }

  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemXiaoyuChartToceaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array length: the root in slot 0 plus the four mapped ids in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemXiaoyuChartToceaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.gardatra.depressiondetection.widget.ChartBubbleLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the layout tag on the root. setRootTag then attaches this binding to the root, and
    // invalidateAll schedules the first pass.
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
    // Ignores both arguments and reports every variable id as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions, a rebind only marks the binding clean, so hasPendingBindings stays
        // false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
