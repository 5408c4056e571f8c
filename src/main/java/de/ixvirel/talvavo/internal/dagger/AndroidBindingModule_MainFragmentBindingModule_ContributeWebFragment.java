package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.internal.WebFragment;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.internal.WebFragment}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment.WebFragmentSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment {
    /**
     * Never instantiated; only read as a module.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributeWebFragment() {}

    /**
     * Maps WebFragment to its factory, whose injector then sets only the inherited androidInjector
     * field.
     */
    @Binds
    @IntoMap
    @ClassKey(WebFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WebFragmentSubcomponent.Factory builder);

    /**
     * Unscoped subcomponent, so every WebFragment injection gets new unscoped bindings.
     */
    @Subcomponent
    public interface WebFragmentSubcomponent extends AndroidInjector<WebFragment> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<WebFragment> {}
    }
}
