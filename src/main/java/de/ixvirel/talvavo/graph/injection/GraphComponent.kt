/*
 * Dagger subcomponent that takes the dashboard parameter through its builder and exposes a
 * presenter factory built from GraphPresenterModule's presenter map.
 */
package de.ixvirel.talvavo.graph.injection

import dagger.BindsInstance
import dagger.Subcomponent
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.graph.core.GraphPresenterFactory
import de.ixvirel.talvavo.graph.injection.scope.GraphScope

@Subcomponent(modules = [GraphPresenterModule::class])
abstract class GraphComponent {

    @GraphScope
    abstract val presenterFactory: GraphPresenterFactory

    @Subcomponent.Builder
    abstract class Builder {
        /**
         * Call this before build, since the factory needs the parameter to choose a presenter.
         */
        @BindsInstance
        abstract fun parameter(dashboardParameter: DashboardParameter): Builder

        abstract fun build(): GraphComponent
    }
}
