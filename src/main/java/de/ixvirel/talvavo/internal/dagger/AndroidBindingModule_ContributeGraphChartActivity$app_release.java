package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.internal.dagger.scopes.ActivityScope;
import de.ixvirel.talvavo.links.injection.LinkModule;
import de.ixvirel.talvavo.navigation.injection.NavigationModule;
import de.ixvirel.talvavo.page.graph.GraphChartActivity;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.page.graph.GraphChartActivity}
 */
@dagger.Module(subcomponents = AndroidBindingModule_ContributeGraphChartActivity$app_release.GraphChartActivitySubcomponent.class)
public abstract class AndroidBindingModule_ContributeGraphChartActivity$app_release {
    /**
     * Never instantiated; the class is only read for its module annotations and abstract bindings.
     */
    private AndroidBindingModule_ContributeGraphChartActivity$app_release() {}

    /**
     * Adds the subcomponent factory to the class-keyed injector map so a
     * DispatchingAndroidInjector can find it for GraphChartActivity.
     */
    @Binds
    @IntoMap
    @ClassKey(GraphChartActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GraphChartActivitySubcomponent.Factory builder);

    /**
     * One subcomponent per GraphChartActivity instance; ActivityScope bindings live as long as
     * that activity. Fragments and views below it come from GraphFragmentBindingModule.
     */
    @ActivityScope
    @Subcomponent(
            modules = {
                    AndroidBindingModule.GraphFragmentBindingModule.class,
                    LinkModule.class,
                    NavigationModule.class,
                    ViewModelModule.class
            }
    )
    public interface GraphChartActivitySubcomponent extends AndroidInjector<GraphChartActivity> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<GraphChartActivity> {}
    }
}
