/*
 * Connects the home screen layout to a HomeViewModel so that the status layout's visibility
 * follows the view model's showStatusLayout LiveData. mapBindings fills a 13-slot array of views,
 * and the constructor hands it to the parent class as typed fields. Changes are recorded as bits
 * in mDirtyFlags: setViewModel, the LiveData observer callback and invalidateAll each set a bit
 * and request a rebind. executeBindings then takes and clears the bits, re-reads the LiveData and
 * applies the value.
 */
package com.gardatra.depressiondetection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.extentions.BindingAdaptersKt;
import com.gardatra.depressiondetection.main.home.HomeViewModel;
import com.gardatra.depressiondetection.widget.StatusLayout;
import com.youth.banner.Banner;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 12 are found by ID. Slots 0 and 1, the refresh layout and the status layout,
        // are not listed here and are resolved from the root tags that the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topArea, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.llUnfinished, 4);
        sViewsWithIds.put(R.id.btToTest, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.titleOther, 7);
        sViewsWithIds.put(R.id.tvOtherMore, 8);
        sViewsWithIds.put(R.id.rvOther, 9);
        sViewsWithIds.put(R.id.titleSelf, 10);
        sViewsWithIds.put(R.id.tvSelfMore, 11);
        sViewsWithIds.put(R.id.rvSelf, 12);
    }

    /**
     * Bit 0x1 means the LiveData changed, 0x2 means a new view model and 0x4 means everything is
     * invalid. Starting at -1 sets every bit, so the first executeBindings always runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the two tagged views plus the eleven IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, which is the LiveData registered as id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (Banner) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[12]
            , (StatusLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            );
        this.refreshLayout.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 alone still passes the 0x7 mask in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any id other than 1 is rejected with false, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the showStatusLayout LiveData registered in executeBindings.
                return onChangeViewModelShowStatusLayout((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowStatusLayout(MutableLiveData<Boolean> ViewModelShowStatusLayout, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change that arrives during binding sets
        // new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelShowStatusLayout = null;
        boolean viewModelShowStatusLayoutGetValue = false;

        // For example, after setViewModel the flags are 0x2, and 0x2 & 0x7 = 0x2, so the LiveData
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showStatusLayout
                    viewModelShowStatusLayout = viewModel.getShowStatusLayout();
                }
                // Re-registering on every pass moves the observer to the current view model's
                // LiveData, or removes it when there is none.
                updateLiveDataRegistration(0, viewModelShowStatusLayout);

                // read viewModelShowStatusLayout.getValue()
                viewModelShowStatusLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowStatusLayout != null ? viewModelShowStatusLayout.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.isVisible(this.statusLayout, viewModelShowStatusLayoutGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showStatusLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
