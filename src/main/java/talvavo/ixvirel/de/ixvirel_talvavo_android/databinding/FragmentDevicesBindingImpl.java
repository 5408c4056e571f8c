/*
 * Binds the devices fragment layout by mapping the root constraint layout, a swipe-refresh layout,
 * a recycler view and one included missing-dependency layout from the inflated views, and by
 * handing the missing-dependency view model to that included binding. Setters record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and pushes the variable down. Invalidation, the pending check, the
 * lifecycle owner and every rebind pass are each forwarded to the included binding, so the two
 * stay in step.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;

public class FragmentDevicesBindingImpl extends FragmentDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root, 1 the included layout, and 2 and 3 the views found by
        // ID below. mapBindings fills the Object array by these indices, and the private
        // constructor then casts each entry.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_missing_dependency"},
            new int[] {1},
            new int[] {talvavo.ixvirel.de.ixvirel_talvavo_android.R.layout.layout_missing_dependency});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.ixvirel.talvavo.R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(de.ixvirel.talvavo.R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding mboundView1;

    public FragmentDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in this layout is observed, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView1 = (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutMissingDependencyBinding) bindings[1];
        // Registering the include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidate bit set, so the first executeBindings hands the current
        // view model, possibly null, to the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything and bit 0x2 means the missing-dependency view
                // model changed. Assigning instead of OR-ing is enough because 0x4 already covers
                // the other bit.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding has no dirty
        // bits.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.page.devices.DevicesViewModel) variable);
        }
        else if (BR.missingDependencyViewModel == variableId) {
            setMissingDependencyViewModel((de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel) variable);
        }
        else {
            // Unknown IDs return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.ixvirel.talvavo.page.devices.DevicesViewModel Model) {
        // Only stores the view model: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.mModel = Model;
    }
    @Override
    public void setMissingDependencyViewModel(@Nullable de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel MissingDependencyViewModel) {
        this.mMissingDependencyViewModel = MissingDependencyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the property first, then schedules the rebind that will pass the
        // value to the include.
        notifyPropertyChanged(BR.missingDependencyViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so any lifecycle-aware data it observes
        // follows that owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one locked step. A setter running during the rebind
            // then sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel missingDependencyViewModel = mMissingDependencyViewModel;

        // 0x6 = 0x2 | 0x4, so the include's model is updated after a variable change or a full
        // invalidate. For example, dirtyFlags 0x2 passes this check and 0x0 does not.
        if ((dirtyFlags & 0x6L) != 0) {

            mboundView1.setModel(missingDependencyViewModel);
        }
        // Runs every time so that the include's own pending changes are flushed in the same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
