/*
 * Binds a layout whose root is a FrameLayout holding a LinearLayout and a TextView that are looked
 * up by id, and it has no data variables. The constructor fills view slots through mapBindings and
 * marks everything dirty. invalidateAll then asks for a rebind, and executeBindings clears the
 * flags, which is all it does.
 */
package com.gardatra.depressiondetection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public class ItemXiaoyuTezhiBindingImpl extends ItemXiaoyuTezhiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 stays free for the root, so mapBindings needs 3 slots: 1 root plus 2 ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayou, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ItemXiaoyuTezhiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemXiaoyuTezhiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow sViewsWithIds; the views are passed in the superclass parameter order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used, because there are no variables or observed fields to give
        // other bits a meaning.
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
        // With no expressions to evaluate, clearing the flags is the whole binding pass, and
        // afterwards hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
