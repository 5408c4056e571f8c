package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.MainActivity;
import de.ixvirel.talvavo.internal.dagger.scopes.ActivityScope;
import de.ixvirel.talvavo.links.injection.LinkModule;
import de.ixvirel.talvavo.navigation.injection.NavigationModule;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.MainActivity}
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeMainActivity$app_release.MainActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeMainActivity$app_release {
    /**
     * Never instantiated; only its annotations and abstract bindings are used.
     */
    private AndroidBindingModule_ContributeMainActivity$app_release() {}

    /**
     * Puts the factory into the class-keyed injector map under MainActivity; a second entry with
     * the same key in one component would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Factory builder);

    /**
     * Each MainActivity gets its own ActivityScope subcomponent, with child fragments bound
     * through MainFragmentBindingModule.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    AndroidBindingModule.MainFragmentBindingModule.class,
                    LinkModule.class,
                    NavigationModule.class,
                    ViewModelModule.class
            }
    )
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
