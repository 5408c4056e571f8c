package de.ixvirel.talvavo.internal.dagger

import androidx.appcompat.app.AppCompatActivity

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.ixvirel.talvavo.MainActivity
import de.ixvirel.talvavo.internal.WebFragment
import de.ixvirel.talvavo.internal.dagger.scopes.ActivityScope
import de.ixvirel.talvavo.links.injection.LinkModule
import de.ixvirel.talvavo.navigation.injection.NavigationModule
import de.ixvirel.talvavo.page.dashboard.BatteryDashboardFragment
import de.ixvirel.talvavo.page.dashboard.PhotovoltaicDashboardFragment
import de.ixvirel.talvavo.page.devices.DevicesFragment
import de.ixvirel.talvavo.page.graph.GraphChartActivity
import de.ixvirel.talvavo.page.graph.GraphChartView
import de.ixvirel.talvavo.page.launch.AutoConnectFragment

/**
 * The dagger module that provides dependencies (like fragments, views and view models) that requires dependencies and
 * an android presence (like a [android.content.Context]).
 */
@Module
@Suppress("ProtectedInFinal")
abstract class AndroidBindingModule {

    /** [ContributesAndroidInjector] for the [GraphChartActivity]. */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [ViewModelModule::class, NavigationModule::class, LinkModule::class, GraphFragmentBindingModule::class]
    )
    /**
     * Installs GraphFragmentBindingModule into this activity's own subcomponent, so
     * AppCompatActivity there resolves to GraphChartActivity. ViewModelModule, NavigationModule
     * and LinkModule are installed per activity, so their bindings live in that activity's scope.
     */
    internal abstract fun contributeGraphChartActivity(): GraphChartActivity

    /** [ContributesAndroidInjector] for the [MainActivity]. */
    @ActivityScope
    @ContributesAndroidInjector(
        modules = [ViewModelModule::class, NavigationModule::class, LinkModule::class, MainFragmentBindingModule::class]
    )
    /**
     * Same module set as above, but with MainFragmentBindingModule, so AppCompatActivity resolves
     * to MainActivity. Each activity has a separate subcomponent, so the two AppCompatActivity
     * bindings never clash. GraphChartView is contributed under both activities; dropping either
     * contribution leaves it uninjectable inside that activity.
     */
    internal abstract fun contributeMainActivity(): MainActivity

    /** Module for the views located at the graph activity ([GraphChartActivity]). */
    @Module
    protected abstract class GraphFragmentBindingModule {

        /** Binds the dependency of an [AppCompatActivity]. */
        @Binds
        internal abstract fun bindAppCompatActivity(activity: GraphChartActivity): AppCompatActivity

        /** [ContributesAndroidInjector] for the [GraphChartView] */
        @ContributesAndroidInjector
        abstract fun contributeGraphChartView(): GraphChartView

    }

    /**
     * Module for the fragments located at the main activity ([MainActivity]).
     */
    @Module
    protected abstract class MainFragmentBindingModule {

        /** Binds the dependency of an [AppCompatActivity]. */
        @Binds
        internal abstract fun bindAppCompatActivity(mainActivity: MainActivity): AppCompatActivity

        /** The [ContributesAndroidInjector] for the [WebFragment]. */
        @ContributesAndroidInjector
        abstract fun contributeWebFragment(): WebFragment

        /** The [ContributesAndroidInjector] for the [AutoConnectFragment]. */
        @ContributesAndroidInjector
        abstract fun contributeAutoConnectFragment(): AutoConnectFragment

        /** The [ContributesAndroidInjector] for the photovoltaic dashboard. */
        @ContributesAndroidInjector
        abstract fun contributePhotovoltaicDashboardFragment(): PhotovoltaicDashboardFragment

        /** The [ContributesAndroidInjector] for the battery dashboard. */
        @ContributesAndroidInjector
        abstract fun contributeBatteryDashboardFragment(): BatteryDashboardFragment

        /** The [ContributesAndroidInjector] for the devices page. */
        @ContributesAndroidInjector
        abstract fun contributeDevicesFragment(): DevicesFragment

        /** The [ContributesAndroidInjector] for the [GraphChartView]. */
        @ContributesAndroidInjector
        abstract fun contributeGraphChartView(): GraphChartView

    }

}
