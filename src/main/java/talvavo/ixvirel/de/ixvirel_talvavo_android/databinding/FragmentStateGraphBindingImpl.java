/*
 * Binds the state-graph fragment layout. It maps the graph views, a chart container and an
 * included loading layout, shows the presenter's loading flag through that include, and forwards
 * clicks on the chart container to the event handler together with the presenter. The presenter's
 * isLoading observable is the single registered field (ID 0). Its changes, as well as the
 * presenter and handler setters, set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, re-reads only the values whose bits are set, and then flushes
 * the included binding.
 */
package talvavo.ixvirel.de.ixvirel_talvavo_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR;
import talvavo.ixvirel.de.ixvirel_talvavo_android.R;

public class FragmentStateGraphBindingImpl extends FragmentStateGraphBinding implements talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the chart container, 2 the included loading layout, and 3
        // to 6 the legend, ordinate and abscissa views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_load_content"},
            new int[] {2},
            new int[] {talvavo.ixvirel.de.ixvirel_talvavo_android.R.layout.layout_load_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.legend_view, 3);
        sViewsWithIds.put(R.id.primary_ordinate_view, 4);
        sViewsWithIds.put(R.id.secondary_ordinate_view, 5);
        sViewsWithIds.put(R.id.abscissasView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutLoadContentBinding mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentStateGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStateGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the model's isLoading ObservableBoolean.
        super(bindingComponent, root, 1
            , (de.ixvirel.talvavo.graph.view.AbscissasView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (de.ixvirel.talvavo.graph.view.LegendView) bindings[3]
            , (de.ixvirel.talvavo.graph.view.PrimaryOrdinateView) bindings[4]
            , (de.ixvirel.talvavo.graph.view.SecondaryOrdinateView) bindings[5]
            );
        // Clears the tag that was used to locate this view during mapping.
        this.chartViewContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (talvavo.ixvirel.de.ixvirel_talvavo_android.databinding.LayoutLoadContentBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // listeners
        mCallback1 = new talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 isLoading changed, 0x2 model, 0x4 event handler, 0x8 full
                // invalidate.
                mDirtyFlags = 0x8L;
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
        // The included loading binding's pending work also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((de.ixvirel.talvavo.graph.interfaces.GraphPresenter) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((de.bralatix.adapter.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.ixvirel.talvavo.graph.interfaces.GraphPresenter Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable de.bralatix.adapter.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x4. The click callback reads mEventHandler
            // at the moment of the click, so a new handler takes effect without any view being
            // rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other ID returns false and causes no
                // rebind.
                return onChangeModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsLoading(androidx.databinding.ObservableBoolean ModelIsLoading, int fieldId) {
        // Only whole-value notifications (BR._all) mark isLoading dirty. Returning true lets the
        // base class schedule a rebind, while false ignores the change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelIsLoading = null;
        boolean modelIsLoadingGet = false;
        de.ixvirel.talvavo.graph.interfaces.GraphPresenter model = mModel;
        de.bralatix.adapter.EventHandler eventHandler = mEventHandler;

        // 0xb = 0x1 | 0x2 | 0x8, so the loading flag is re-read when it changed, when the model
        // changed, or on a full invalidate. A handler change alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                if (model != null) {
                    // read model.isLoading
                    modelIsLoading = model.isLoading();
                }
                // Moves observation to the current model's isLoading, or clears it when there is
                // none, so changes on an earlier model no longer trigger rebinds.
                updateRegistration(0, modelIsLoading);


                // With a null model or a null observable, the include receives false.
                if (modelIsLoading != null) {
                    // read model.isLoading.get()
                    modelIsLoadingGet = modelIsLoading.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full invalidate (0x8), which the constructor
            // triggers; it then stays attached.
            this.chartViewContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setModel(modelIsLoadingGet);
        }
        // Flushes the include's pending bindings in the same pass, whether or not its model
        // changed.
        executeBindingsOn(mboundView1);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        de.ixvirel.talvavo.graph.interfaces.GraphPresenter model = mModel;
        // eventHandler
        de.bralatix.adapter.EventHandler eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not checked because there is a single callback. The handler receives the
        // clicked view and the model as read at click time, which may be null. With no handler,
        // the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onEvent(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
