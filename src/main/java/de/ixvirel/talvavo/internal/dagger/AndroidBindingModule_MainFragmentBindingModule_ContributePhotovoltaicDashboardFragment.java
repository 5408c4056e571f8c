package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment.PhotovoltaicDashboardFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment {
    /**
     * Never instantiated; the class serves only as a module.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributePhotovoltaicDashboardFragment() {}

    /**
     * Registers PhotovoltaicDashboardFragment in the class-keyed map; removing it causes a failure
     * at injection time because no factory matches that class.
     */
    @Binds
    @IntoMap
    @ClassKey(PhotovoltaicDashboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PhotovoltaicDashboardFragmentSubcomponent.Factory builder);

    /**
     * Unscoped child of the activity component; ActivityScope objects come from the parent and are
     * shared.
     */
    @Subcomponent
    public interface PhotovoltaicDashboardFragmentSubcomponent extends AndroidInjector<PhotovoltaicDashboardFragment> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<PhotovoltaicDashboardFragment> {}
    }
}
