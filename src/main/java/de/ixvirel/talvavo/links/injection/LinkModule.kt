/*
 * Dagger module that gathers every app-link handler into one set qualified with
 * SupportedLinkHandler and binds DaggerLinkController as the LinkController. Each handler joins
 * the set through its own @Binds @IntoSet method, so a new handler needs one more such method.
 * Dagger must also be able to construct the handler class itself.
 */
package de.ixvirel.talvavo.links.injection

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import de.ralnelin.applinks.AppLinkHandler
import de.ralnelin.applinks.LinkController
import de.ixvirel.talvavo.links.DaggerLinkController
import de.ixvirel.talvavo.links.handler.AutoConnectLinkHandler
import de.ixvirel.talvavo.links.handler.BluetoothDevicesLinkHandler
import de.ixvirel.talvavo.links.handler.DashboardBatteryLinkHandler
import de.ixvirel.talvavo.links.handler.DashboardPhotovoltaicLinkHandler
import de.ixvirel.talvavo.links.handler.DataPrivacyLinkHandler
import de.ixvirel.talvavo.links.handler.FileShareLinkHandler
import de.ixvirel.talvavo.links.handler.GraphChartViewLinkHandler
import de.ixvirel.talvavo.links.handler.ImprintLinkHandler
import de.ixvirel.talvavo.links.handler.ViewGraphChartLinkHandler

/**
 * This module provides all supported link handlers
 */
@Module
internal abstract class LinkModule {

    @Multibinds
    @SupportedLinkHandler
    internal abstract fun supportedLinkHandler(): Set<AppLinkHandler>

    // App Link Handler
    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindImprintLinkHandler(handler: ImprintLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindDataPrivacyLinkHandler(handler: DataPrivacyLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindAutoConnectLinkHandler(handler: AutoConnectLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindBluetoothDevicesLinkHandler(handler: BluetoothDevicesLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindDashboardBatteryLinkHandler(handler: DashboardBatteryLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindDashboardPhotovoltaicLinkHandler(handler: DashboardPhotovoltaicLinkHandler): AppLinkHandler

    /**
     * ViewGraphChartLinkHandler and GraphChartViewLinkHandler are distinct types, so each becomes
     * its own entry in the set.
     */
    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindViewGraphChartLinkHandler(handler: ViewGraphChartLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindGraphChartViewLinkHandler(handler: GraphChartViewLinkHandler): AppLinkHandler

    @Binds
    @IntoSet
    @SupportedLinkHandler
    abstract fun bindFileShareLinkHandler(handler: FileShareLinkHandler): AppLinkHandler

    @Binds
    abstract fun bindDaggerLinkController(instance: DaggerLinkController): LinkController

}
