package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment.BatteryDashboardFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment {
    /**
     * Never instantiated; used only as a module declaration.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributeBatteryDashboardFragment() {}

    /**
     * Registers the factory under BatteryDashboardFragment; without this entry, injecting that
     * fragment finds no factory in the map.
     */
    @Binds
    @IntoMap
    @ClassKey(BatteryDashboardFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BatteryDashboardFragmentSubcomponent.Factory builder);

    /**
     * Unscoped: unscoped bindings are rebuilt per injection, while the parent's ActivityScope
     * objects are shared.
     */
    @Subcomponent
    public interface BatteryDashboardFragmentSubcomponent extends AndroidInjector<BatteryDashboardFragment> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<BatteryDashboardFragment> {}
    }
}
