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
@dagger.Module(subcomponents = AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView.GraphChartViewSubcomponent.class)
public abstract class AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView {
    /**
     * Never instantiated; only the module annotations matter.
     */
    private AndroidBindingModule_GraphFragmentBindingModule_ContributeGraphChartView() {}

    /**
     * GraphChartView is also keyed in another module; both must never be installed in the same
     * component, or the map key collides.
     */
    @Binds
    @IntoMap
    @ClassKey(GraphChartView.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GraphChartViewSubcomponent.Factory builder);

    /**
     * Unscoped, so bindings without a scope are created fresh on each view injection.
     */
    @Subcomponent
    public interface GraphChartViewSubcomponent extends AndroidInjector<GraphChartView> {
        @Subcomponent.Factory
        abstract interface Factory extends AndroidInjector.Factory<GraphChartView> {}
    }
}
