/*
 * Maps the inflated missing-dependency layout into slots and tracks pending changes in a bit mask
 * guarded by this object's lock. On executeBindings it reads the MissingDependencyViewModel to
 * fill the three nested dependency rows and to show or hide the container. setModel, invalidateAll
 * and change callbacks from observed values only set bits and request a rebind. executeBindings
 * takes and clears the bits, then performs just the view updates those bits select. A click on the
 * grant button goes through a callback listener to the model's tryToResolveDependencies.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.ixvirel.talvavo.dependencies.DependencyModel;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;
import talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback.OnClickListener;

public class LayoutMissingDependencyBindingImpl extends LayoutMissingDependencyBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The three view_dependency includes sit inside the view in slot 1 and
        // fill slots 3, 4 and 5, in the order bluetooth, missing permission, location service.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"view_dependency", "view_dependency", "view_dependency"},
            new int[] {3, 4, 5},
            new int[] {R.layout.view_dependency, R.layout.view_dependency, R.layout.view_dependency});
        sViewsWithIds = new SparseIntArray();
        // The header is found by its view id rather than by a tag, and is stored in slot 6.
        sViewsWithIds.put(R.id.dependency_header, 6);
    }
    /**
     * Created once in the constructor with id 1 and attached to the button only on a full rebind;
     * clicks come back through _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit mask of pending changes, decoded by the flag mapping at the end of the class. It starts
     * at -1 and is replaced by the full-rebind bit 0x20 when the constructor calls invalidateAll.
     * It is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public LayoutMissingDependencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the seven-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMissingDependencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable slots, matching ids 0 to 3 in onFieldChange. Slot 0 is the
        // root container and slot 1 the inner dependencies layout.
        super(bindingComponent, root, 4
            , (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) bindings[5]
            , (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) bindings[4]
            );
        // Clears the tags these views carried for slot lookup, now that each is held in a field.
        this.dependencies.setTag(null);
        this.dependenciesContainer.setTag(null);
        this.dependencyGrantAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Schedules the first pass, so the views reflect the initial state before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x20 alone selects every branch of executeBindings,
                // because it lies inside the 0x34, 0x30 and 0x20 masks.
                mDirtyFlags = 0x20L;
        }
        // The nested rows are invalidated too, so each rebinds fully when executeBindingsOn runs
        // it.
        bluetoothDependency.invalidateAll();
        missingPermission.invalidateAll();
        locationService.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any nested row still has dirty bits.
        if (bluetoothDependency.hasPendingBindings()) {
            return true;
        }
        if (missingPermission.hasPendingBindings()) {
            return true;
        }
        if (locationService.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is ignored and reported by returning false.
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel Model) {
        // The field is written before the bit is set, so the rebind it triggers reads the new
        // model. Example: a mask of 0 becomes 0x10, which matches 0x34 and 0x30. The next pass
        // therefore reloads the three row models and the container visibility but leaves the click
        // listener alone.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bluetoothDependency.setLifecycleOwner(lifecycleOwner);
        missingPermission.setLifecycleOwner(lifecycleOwner);
        locationService.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its slot id. Ids 0, 1 and 3 are the
        // nested rows, 2 is the model's allDependenciesArePresent, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBluetoothDependency((talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) object, fieldId);
            case 1 :
                return onChangeLocationService((talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) object, fieldId);
            case 2 :
                return onChangeModelAllDependenciesArePresent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMissingPermission((talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBluetoothDependency(talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding ViewBluetoothDependency, int fieldId) {
        // Only a whole-object change, BR._all, sets the bit; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationService(talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding ViewLocationService, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllDependenciesArePresent(androidx.databinding.ObservableBoolean ModelAllDependenciesArePresent, int fieldId) {
        // ObservableBoolean reports its changes under BR._all, so a toggle sets 0x4, and the next
        // pass recomputes only the container visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissingPermission(talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.ViewDependencyBinding ViewMissingPermission, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step, so bits set by changes that arrive
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean allDependenciesArePresentGet = false;
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel model = mModel;
        DependencyModel modelLocationService = null;
        int modelAllDependenciesArePresentViewVISIBLEViewGONE = 0;
        DependencyModel modelMissingPermission = null;
        DependencyModel modelBluetoothDependency = null;
        androidx.databinding.ObservableBoolean modelAllDependenciesArePresent = null;

        // 0x34 covers a full rebind, a new model or a change of the observed boolean; each of
        // these needs the visibility recomputed.
        if ((dirtyFlags & 0x34L) != 0) {

                // The row models are fetched only on a full rebind or a new model. With a null
                // model they stay null and are pushed into the rows as null.
                if ((dirtyFlags & 0x30L) != 0 && model != null) {
                    // read model.locationEnabled
                    modelLocationService = model.isLocationEnabled();
                    // read model.locationPermissionGranted
                    modelMissingPermission = model.isLocationPermissionGranted();
                    // read model.bluetoothEnabled
                    modelBluetoothDependency = model.isBluetoothEnabled();
                }

                // read model.allDependenciesArePresent
                modelAllDependenciesArePresent = ((model != null) ? model.getAllDependenciesArePresent() : null);
                // Registers the boolean under slot 2 so its changes reach onFieldChange, replacing
                // any observable held there before; a null value clears the slot.
                updateRegistration(2, modelAllDependenciesArePresent);

                // A null model or null observable leaves the flag false, which makes the container
                // visible.
                if (modelAllDependenciesArePresent != null) {
                    // read model.allDependenciesArePresent.get()
                    allDependenciesArePresentGet = modelAllDependenciesArePresent.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(allDependenciesArePresentGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read !model.allDependenciesArePresent.get() ? View.VISIBLE : View.GONE
            modelAllDependenciesArePresentViewVISIBLEViewGONE = ((allDependenciesArePresentGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: after setModel alone the mask is 0x10, so this branch runs. After only the
        // boolean changes the mask is 0x4, and the rows keep their current models.
        if ((dirtyFlags & 0x30L) != 0) {

            this.bluetoothDependency.setModel(modelBluetoothDependency);
            this.locationService.setModel(modelLocationService);
            this.missingPermission.setModel(modelMissingPermission);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Example: allDependenciesArePresent true gives GONE and hides the container; false
            // gives VISIBLE.
            this.dependenciesContainer.setVisibility(modelAllDependenciesArePresentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on a full rebind, since the listener reads the model itself when clicked
            // and needs no update on model changes.
            this.dependencyGrantAction.setOnClickListener(mCallback3);
        }
        // The rows run after their models were set above, so they bind the new values in this same
        // pass.
        executeBindingsOn(bluetoothDependency);
        executeBindingsOn(missingPermission);
        executeBindingsOn(locationService);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel model = mModel;

        // The model is read at click time, so a click before any model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.tryToResolveDependencies();
        }
    }
    /* flag mapping
        flag 0 (0x1L): bluetoothDependency
        flag 1 (0x2L): locationService
        flag 2 (0x4L): model.allDependenciesArePresent
        flag 3 (0x8L): missingPermission
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.allDependenciesArePresent.get() is false
        flag 7 (0x80L): model.allDependenciesArePresent.get() is true
    flag mapping end*/
}
