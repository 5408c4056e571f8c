package de.ixvirel.talvavo.internal.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.ixvirel.talvavo.page.graph.GraphChartView;

/**
 * Provides the Android injector against
 * {@link de.ixvirel.talvavo.page.graph.GraphChartView}
 */
@dagger.Module(subcomponents = AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.class)
public abstract class AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView {
    /**
     * Never instantiated; only the module annotations are used.
     */
    private AndroidBindingModule_MainFragmentBindingModule_ContributeGraphChartView() {}

    /**
     * Same GraphChartView key as in another module; keep the two out of any single component, or
     * the map holds a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(GraphChartView.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GraphChartViewSubcomponent.Factory builder);

    /**
     * Unscoped, so each view injection builds new unscoped bindings.
     */
    @Subcomponent
    public interface GraphChartViewSubcomponent extends AndroidInjector<GraphChartView> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<GraphChartView> {}
    }
}
