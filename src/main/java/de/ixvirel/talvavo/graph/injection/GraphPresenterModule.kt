/*
 * Registers six graph presenters in a string-keyed map under GraphPresenterKey keys. Dagger
 * injects that map into DaggerGraphPresenterFactory as its creators, and the module binds that
 * factory as the GraphPresenterFactory. The factory turns the dashboard type and mode into one of
 * these key strings, so each key here must match a string its wrap method returns, or create
 * throws.
 */
package de.ixvirel.talvavo.graph.injection

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.ixvirel.talvavo.domain.settings.DashboardParameter
import de.ixvirel.talvavo.graph.core.DaggerGraphPresenterFactory
import de.ixvirel.talvavo.graph.core.GraphPresenterFactory
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByDayPresenter
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByMonthPresenter
import de.ixvirel.talvavo.graph.presenter.BatteryStateGraphByWeekPresenter
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByDayPresenter
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByMonthPresenter
import de.ixvirel.talvavo.graph.presenter.PhotovoltaicStateByWeekPresenter

@Module
abstract class GraphPresenterModule {

    /**
     * The factory also falls back to this key for unknown type and mode pairs, so removing this
     * binding makes those pairs fail with IllegalArgumentException.
     */
    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_BATTERY_ONE_DAY)
    @IntoMap
    abstract fun bindBatteryGraphByDayPresenter(presenter: BatteryStateGraphByDayPresenter): GraphPresenter

    /**
     * Dagger rejects two map entries with the same key at compile time, so each presenter needs
     * its own distinct constant.
     */
    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_BATTERY_SEVEN_DAYS)
    @IntoMap
    abstract fun bindBatteryGraphByWeekPresenter(presenter: BatteryStateGraphByWeekPresenter): GraphPresenter

    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_BATTERY_THIRTY_DAYS)
    @IntoMap
    abstract fun bindBatteryGraphByMonthPresenter(presenter: BatteryStateGraphByMonthPresenter): GraphPresenter

    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_PHOTOVOLTAIC_ONE_DAY)
    @IntoMap
    abstract fun bindPhotovoltaicStateByDayPresenter(presenter: PhotovoltaicStateByDayPresenter): GraphPresenter

    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_PHOTOVOLTAIC_SEVEN_DAYS)
    @IntoMap
    abstract fun bindPhotovoltaicStateByWeekPresenter(presenter: PhotovoltaicStateByWeekPresenter): GraphPresenter

    @Binds
    @GraphPresenterKey(DashboardParameter.TYPE_PHOTOVOLTAIC_THIRTY_DAYS)
    @IntoMap
    abstract fun bindPhotovoltaicStateByMonthPresenter(presenter: PhotovoltaicStateByMonthPresenter): GraphPresenter

    /**
     * Ties the interface to the map-based factory, so GraphComponent's presenterFactory returns a
     * DaggerGraphPresenterFactory.
     */
    @Binds
    abstract fun graphPresenterFactory(factory: DaggerGraphPresenterFactory): GraphPresenterFactory
}
