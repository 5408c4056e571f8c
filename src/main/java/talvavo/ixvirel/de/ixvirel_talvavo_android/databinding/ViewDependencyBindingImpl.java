/*
 * Copies a DependencyModel's title, supporting text and image into a single row, and hides the row
 * while the model's dependencyPresent flag is true. setModel and changes of that observed flag set
 * bits in a lock-guarded mask and request a rebind. executeBindings takes the mask and applies
 * only the updates it selects. The row has no nested bindings, so its pending state is its own
 * mask alone.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.ixvirel.talvavo.util.databinding.DataBindingAdapterKt;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;

public class ViewDependencyBindingImpl extends ViewDependencyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id lookups, mapBindings finds all four views by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The row's root layout in slot 0, whose visibility follows dependencyPresent.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit mask explained by the flag mapping at the end. It is -1 until invalidateAll sets the
     * full-rebind bit 0x4, and it is guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ViewDependencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDependencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, serves the model's dependencyPresent. The other slots are 1
        // for the icon, 2 for the title and 3 for the supporting text.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags now that each view is held in a field.
        this.dependencyIcon.setTag(null);
        this.dependencySupportingText.setTag(null);
        this.dependencyTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside both the 0x7 and 0x6 masks, so it drives every update in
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.dependencies.DependencyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.ixvirel.talvavo.dependencies.DependencyModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: a new model sets 0x2, which matches 0x7 and 0x6, so the next pass refreshes
            // visibility and reloads the title, text and image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDependencyPresent((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDependencyPresent(androidx.databinding.ObservableBoolean ModelDependencyPresent, int fieldId) {
        // ObservableBoolean reports its changes under BR._all. Setting 0x1 triggers only the
        // visibility update, since 0x1 lies outside the 0x6 mask.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Snapshot and reset happen under one lock, so bits set while this pass runs are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.ixvirel.talvavo.dependencies.DependencyModel model = mModel;
        int modelSupportText = 0;
        int modelDrawable = 0;
        boolean modelDependencyPresentGet = false;
        int modelTitle = 0;
        androidx.databinding.ObservableBoolean modelDependencyPresent = null;
        int modelDependencyPresentViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // Resource ids are read only on a full rebind or a new model; with a null model
                // they stay 0.
                if ((dirtyFlags & 0x6L) != 0 && model != null) {
                    // read model.supportText
                    modelSupportText = model.getSupportText();
                    // read model.drawable
                    modelDrawable = model.getDrawable();
                    // read model.title
                    modelTitle = model.getTitle();
                }

                // read model.dependencyPresent
                modelDependencyPresent = ((model != null) ? model.getDependencyPresent() : null);
                // Observes the current model's flag in slot 0, dropping any observable held there
                // before; a null model clears the slot.
                updateRegistration(0, modelDependencyPresent);

                if (modelDependencyPresent != null) {
                    // read model.dependencyPresent.get()
                    modelDependencyPresentGet = modelDependencyPresent.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelDependencyPresentGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read model.dependencyPresent.get() ? View.INVISIBLE : View.VISIBLE
            modelDependencyPresentViewINVISIBLEViewVISIBLE = ((modelDependencyPresentGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // INVISIBLE keeps the row's space in its parent, unlike GONE. A null model or null
            // flag leaves the row VISIBLE.
            this.mboundView0.setVisibility(modelDependencyPresentViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each value is a resource id passed straight to the adapter and the TextView setters.
            DataBindingAdapterKt.setImageResource(this.dependencyIcon, modelDrawable);
            this.dependencySupportingText.setText(modelSupportText);
            this.dependencyTitle.setText(modelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.dependencyPresent
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.dependencyPresent.get() is false
        flag 4 (0x10L): model.dependencyPresent.get() is true
    flag mapping end*/
}
