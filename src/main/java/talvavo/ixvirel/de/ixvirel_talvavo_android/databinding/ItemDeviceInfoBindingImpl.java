/*
 * Concrete binding for the device-info item. The constructor maps the inflated views into an
 * array, hands the name TextView to the base class, marks everything dirty and schedules a bind
 * pass. The dirty-flag word is shared, under the object's lock, by invalidateAll,
 * hasPendingBindings and executeBindings. A bind pass here only clears that word, because no view
 * takes its value from the model.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.ixvirel.talvavo.page.devices.Info;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class ItemDeviceInfoBindingImpl extends ItemDeviceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The name view is found by its id rather than by a binding tag and goes into slot 1 of
        // the mapped array; slot 0 is the root.
        sViewsWithIds.put(R.id.deviceName, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the mapped array: the root plus the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable slots are reserved, which matches an onFieldChange that returns
        // false for every id.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            setModel((Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Info Model) {
        // Only records the model for getModel; no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the
     * invalidate-all bit alone, and the first bind pass clears that.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
