/*
 * Binds a device list item. It shows the device name, sets the connect-action text from the
 * device's connection state and from the state value, and makes the connect action visible when
 * the device is nearby or alwaysVisible is true. Four observables are registered as local fields:
 * the device, alwaysVisible, state and the device's nearby flag. Each setter and each change
 * notification sets a bit in mDirtyFlags and requests a rebind. executeBindings snapshots and
 * clears the bits, adds its own branch bits while reading values, and applies only the view
 * updates whose inputs changed.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.ixvirel.talvavo.util.databinding.DataBindingAdapterKt;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class ItemDeviceBindingImpl extends ItemDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The slots are 0 root, 1 device name, 2 connect action, and 3 the
        // action container found by ID.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceActionContainer, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 the device, 1 alwaysVisible, 2 state, and 3 the device's nearby
        // observable.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.deviceActionConnect.setTag(null);
        this.deviceName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Input bits: 0x1 model, 0x2 alwaysVisible, 0x4 state, 0x8 model.nearby, 0x10 full
                // invalidate. Bits 0x20 to 0x400 are set only on the local copy inside
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // There are no included bindings, so pending work consists only of the dirty bits.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.bluetooth.device.Device) variable);
        }
        else if (BR.alwaysVisible == variableId) {
            setAlwaysVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.state == variableId) {
            setState((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.ixvirel.talvavo.bluetooth.device.Device Model) {
        // Registering before storing moves observation from the old device to the new one; a null
        // device clears the registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAlwaysVisible(@Nullable androidx.databinding.ObservableBoolean AlwaysVisible) {
        updateRegistration(1, AlwaysVisible);
        this.mAlwaysVisible = AlwaysVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.alwaysVisible);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable androidx.databinding.ObservableInt State) {
        updateRegistration(2, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.ixvirel.talvavo.bluetooth.device.Device) object, fieldId);
            case 1 :
                return onChangeAlwaysVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelNearby((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.ixvirel.talvavo.bluetooth.device.Device Model, int fieldId) {
        // Only whole-object notifications (BR._all) from the device mark it dirty. A notification
        // for a single property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlwaysVisible(androidx.databinding.ObservableBoolean AlwaysVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNearby(androidx.databinding.ObservableBoolean ModelNearby, int fieldId) {
        // Fires when the nearby observable read in executeBindings changes, so visibility is
        // recomputed without a new model being set.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
            // bits and trigger another pass.
            mDirtyFlags = 0;
        }
        de.ixvirel.talvavo.bluetooth.device.Device model = mModel;
        boolean modelIsBond = false;
        androidx.databinding.ObservableBoolean alwaysVisible = mAlwaysVisible;
        boolean visibility = false;
        int visibilityViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableInt state = mState;
        boolean modelNearbyGet = false;
        int stateGet = 0;
        java.lang.String modelName = null;
        androidx.databinding.ObservableBoolean modelNearby = null;
        java.lang.Object modelConnectionState = null;

        // 0x1b = 0x1 | 0x2 | 0x8 | 0x10, covering every input that can change the connect action's
        // visibility. State (0x4) is not part of it.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x11 = model or full invalidate; only then are the name and bond status re-read.
            if ((dirtyFlags & 0x11L) != 0) {

                if (model != null) {
                    // read model.isBond
                    modelIsBond = model.isBond();
                    // read model.name
                    modelName = model.getName();
                }
                if((dirtyFlags & 0x11L) != 0) {
                    // Branch bits: 0x400 means bonded and 0x200 means not bonded. The later 0x400
                    // check reads the connection state only for a bonded device.
                    if(modelIsBond) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }



                if (model != null) {
                    // read model.nearby
                    modelNearby = model.getNearby();
                }
                // Re-registers slot 3 on the current device's nearby observable, or clears it when
                // there is no device; a later change to nearby then arrives as bit 0x8.
                updateRegistration(3, modelNearby);


                if (modelNearby != null) {
                    // read model.nearby.get()
                    modelNearbyGet = modelNearby.get();
                }
            if((dirtyFlags & 0x1bL) != 0) {
                // Branch bits: 0x100 means nearby and 0x80 means not nearby.
                if(modelNearbyGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (state != null) {
                    // read state.get()
                    stateGet = state.get();
                }
        }
        // alwaysVisible is read only when the device is not nearby, because being nearby already
        // makes the action visible.
        if ((dirtyFlags & 0x80L) != 0) {



                if (alwaysVisible != null) {
                    // read alwaysVisible.get()
                    visibility = alwaysVisible.get();
                }
        }
        // 0x400 is set only inside the 0x11 branch, so the connection state is read only after a
        // model change or full invalidate, and only for a bonded device.
        if ((dirtyFlags & 0x400L) != 0) {



                if (model != null) {
                    // read model.connectionState
                    modelConnectionState = model.getConnectionState();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // Example: nearby false and alwaysVisible true gives View.VISIBLE. Nearby true
                // skips alwaysVisible and is also visible. Both false gives View.INVISIBLE, which
                // keeps the action's space in the layout.
                visibility = modelNearbyGet || visibility;
            if((dirtyFlags & 0x1bL) != 0) {
                if(visibility) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                visibilityViewVISIBLEViewINVISIBLE = ((visibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.deviceActionConnect.setVisibility(visibilityViewVISIBLEViewINVISIBLE);
        }
        // Name and connection state are refreshed together only after a model change or full
        // invalidate. A null model leaves modelIsBond false and modelName null.
        if ((dirtyFlags & 0x11L) != 0) {

                // devices that are not bonded get connection state 0
                DataBindingAdapterKt.setConnectionState(this.deviceActionConnect, (modelIsBond) ? (modelConnectionState) : (Integer.valueOf(0)));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, modelName);
        }
        // Only a state change or full invalidate reaches this step. For example, a lone setState
        // sets 0x4, which skips the visibility and name branches and runs only this step. On a
        // full pass it is applied to the same view after setConnectionState.
        if ((dirtyFlags & 0x14L) != 0) {

            DataBindingAdapterKt.bindStringResource(this.deviceActionConnect, stateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
