package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.page.devices.DevicesFragment;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.page.devices.DevicesFragment}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment.DevicesFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment {
    /**
     * Never instantiated; only read as a module.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributeDevicesFragment() {}

    /**
     * Keys the factory by DevicesFragment; the key must be unique within the injector map of its
     * component.
     */
    @Binds
    @IntoMap
    @ClassKey(DevicesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DevicesFragmentSubcomponent.Factory builder);

    /**
     * Unscoped subcomponent under the activity, which supplies the parent-scoped bindings.
     */
    @Subcomponent
    public interface DevicesFragmentSubcomponent extends AndroidInjector<DevicesFragment> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<DevicesFragment> {}
    }
}
