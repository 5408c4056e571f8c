package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.page.launch.AutoConnectFragment;

/**
 * Provides the Android injector
 * against {@link de.ixvirel.talvavo.page.launch.AutoConnectFragment}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment.AutoConnectFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment {
    /**
     * Never instantiated; the class exists only as a module.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributeAutoConnectFragment() {}

    /**
     * Maps AutoConnectFragment to its factory so the activity's DispatchingAndroidInjector can
     * inject it.
     */
    @Binds
    @IntoMap
    @ClassKey(AutoConnectFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AutoConnectFragmentSubcomponent.Factory builder);

    /**
     * Unscoped child of the activity component, so ActivityScope bindings from the parent remain
     * shared.
     */
    @Subcomponent
    public interface AutoConnectFragmentSubcomponent extends AndroidInjector<AutoConnectFragment> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<AutoConnectFragment> {}
    }
}
