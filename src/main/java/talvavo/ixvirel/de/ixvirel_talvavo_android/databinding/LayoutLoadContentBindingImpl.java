/*
 * Shows or hides the whole loading layout based on a Boolean model. setModel stores the value,
 * sets bit 0x1 in mDirtyFlags under the object's lock, notifies listeners and requests a rebind.
 * executeBindings takes and clears the bits, and when the model bit or the invalidate-all bit is
 * set it writes the root's visibility. The progress bar is mapped and handed to the base class,
 * but it is not written here.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class LayoutLoadContentBindingImpl extends LayoutLoadContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The progress bar is found by its id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.histogramProgressBar, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutLoadContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLoadContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots; onFieldChange returns false for any id.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and the 0x3 mask below includes it, so the first
                // pass writes the visibility even if setModel was never called.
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
            setModel((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable Boolean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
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
        long dirtyFlags = 0;
        java.lang.Boolean model = mModel;
        int modelVISIBLEViewGONE = 0;
        boolean modelBoolean = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is the model bit or invalidate-all.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.booleanValue()
                    modelBoolean = model.booleanValue();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.booleanValue() ? View.VISIBLE : View.GONE
                modelVISIBLEViewGONE = ((modelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel(true) gives VISIBLE, while setModel(false) or setModel(null) gives
            // GONE, so the root and its progress bar take no space in the parent. With no model
            // set, the first pass hides the layout.
            this.mboundView0.setVisibility(modelVISIBLEViewGONE);
        }
    }
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): model.booleanValue() is false
        flag 3 (0x8L): model.booleanValue() is true
    flag mapping end*/
}
