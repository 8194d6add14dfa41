/*
 * Binds a layout root and seven ID'd child views, one ConstraintLayout and six TextViews, into the
 * fields of ItemCbtOrderRecordBinding while tracking one dirty flag. The public constructor maps
 * the views into an array, and the private one casts the array slots into the superclass.
 * invalidateAll then marks the binding dirty and asks for a rebind, and executeBindings later
 * clears the flag.
 */
package com.gardatra.depressiondetection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public class ItemCbtOrderRecordBindingImpl extends ItemCbtOrderRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers decide array positions: slot 0 is the root, so the seven IDs take 1 to 7 and
    // mapBindings is asked for 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llMood, 1);
    sViewsWithIds.put(R.id.tvBuyTime, 2);
    sViewsWithIds.put(R.id.tvDuration, 3);
    sViewsWithIds.put(R.id.tvEndTime, 4);
    sViewsWithIds.put(R.id.tvId, 5);
    sViewsWithIds.put(R.id.tvPayMethod, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
  }

  private long mDirtyFlags = -1L;

  public ItemCbtOrderRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemCbtOrderRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the superclass parameter order. A local field count of 0 means no
    // observable fields are tracked, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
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

  /**
   * Reports success for every variableId and ignores the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions are bound, so running the bindings only clears the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
