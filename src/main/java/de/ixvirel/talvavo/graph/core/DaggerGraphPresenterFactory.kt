package de.ixvirel.talvavo.graph.core

import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter
import javax.inject.Inject

/**
 * Factory for creating the matching Presenter depending on a [dashboardParameter].
 *
 * @property creators Dagger Injection Map to find the matching Presenter.
 * @property dashboardParameter Required parameter to find the matching Presenter.
 *
 * @constructor Creates the factory
 */
class DaggerGraphPresenterFactory @Inject constructor(
        private val creators: Map<String, @JvmSuppressWildcards GraphPresenter>,
        private val dashboardParameter: DashboardParameter
) : GraphPresenterFactory {

    override fun create(): GraphPresenter {
        // Reached only when the key from wrap has no map entry. wrap always returns one of six
        // keys, so this happens only if a key there has no matching binding in
        // GraphPresenterModule.
        return creators[wrap(dashboardParameter)] ?: throw IllegalArgumentException("Missing binding for key:[${wrap(dashboardParameter)}]")
    }

    // Maps type and mode to the key of the presenter binding; unknown combinations fall back to the one-day battery graph
    private fun wrap(parameter: DashboardParameter): String =
            when {
                // Keys must equal the @GraphPresenterKey strings in GraphPresenterModule exactly.
                // Type matching is case-sensitive string equality, so any other spelling falls to
                // the default key.
                parameter.type == DashboardParameter.Type.TYPE_BATTERY_STATE &&
                        parameter.mode == DashboardParameter.Mode.ONE_DAY -> DashboardParameter.TYPE_BATTERY_ONE_DAY
                parameter.type == DashboardParameter.Type.TYPE_BATTERY_STATE &&
                        parameter.mode == DashboardParameter.Mode.SEVEN_DAYS -> DashboardParameter.TYPE_BATTERY_SEVEN_DAYS
                parameter.type == DashboardParameter.Type.TYPE_BATTERY_STATE &&
                        parameter.mode == DashboardParameter.Mode.THIRTY_DAYS -> DashboardParameter.TYPE_BATTERY_THIRTY_DAYS
                parameter.type == DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE &&
                        parameter.mode == DashboardParameter.Mode.ONE_DAY -> DashboardParameter.TYPE_PHOTOVOLTAIC_ONE_DAY
                parameter.type == DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE &&
                        parameter.mode == DashboardParameter.Mode.SEVEN_DAYS -> DashboardParameter.TYPE_PHOTOVOLTAIC_SEVEN_DAYS
                parameter.type == DashboardParameter.Type.TYPE_PHOTOVOLTAIC_STATE &&
                        parameter.mode == DashboardParameter.Mode.THIRTY_DAYS -> DashboardParameter.TYPE_PHOTOVOLTAIC_THIRTY_DAYS
                else -> DashboardParameter.TYPE_BATTERY_ONE_DAY
            }
}
