/*
 * Fills the injected fields of a MainActivity from five providers. A caller builds the injector
 * through create or the constructor, then calls injectMembers once for each activity instance.
 * Each provider's get is called at that moment, so the providers' own scoping decides whether
 * instances are shared between activities. The Android injector is set first, through the
 * DaggerAppCompatActivity helper. The four controllers and the data source follow through static
 * setters that write the activity's fields directly.
 */
package de.ixvirel.talvavo;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.navigation.interfaces.ToolbarController;
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<NavigationController> navigationControllerProvider;
    private final Provider<SettingsController> settingsControllerProvider;
    private final Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider;
    private final Provider<ToolbarController> toolbarControllerProvider;

    /**
     * The parameter order is android injector, toolbar, navigation, settings, stored devices,
     * which differs from the field declaration order, so callers must pass providers in this
     * parameter order.
     */
    public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ToolbarController> toolbarControllerProvider, Provider<NavigationController> navigationControllerProvider, Provider<SettingsController> settingsControllerProvider, Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.toolbarControllerProvider = toolbarControllerProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.settingsControllerProvider = settingsControllerProvider;
        this.storedDevicesDataSourceProvider = storedDevicesDataSourceProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ToolbarController> toolbarControllerProvider, Provider<NavigationController> navigationControllerProvider, Provider<SettingsController> settingsControllerProvider, Provider<StoredDevicesDataSource> storedDevicesDataSourceProvider) {
        return new MainActivity_MembersInjector(androidInjectorProvider, toolbarControllerProvider, navigationControllerProvider, settingsControllerProvider, storedDevicesDataSourceProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MainActivity mainActivity) {
        // The base class's android injector is set before the activity's own fields. All five get
        // calls happen here and not at construction, so a provider that yields a new object per
        // call gives each activity its own instance.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(mainActivity, this.androidInjectorProvider.get());
        injectToolbarController(mainActivity, this.toolbarControllerProvider.get());
        injectNavigationController(mainActivity, this.navigationControllerProvider.get());
        injectSettingsController(mainActivity, this.settingsControllerProvider.get());
        injectStoredDevicesDataSource(mainActivity, this.storedDevicesDataSourceProvider.get());
    }

    /**
     * Each static setter assigns the field as given, with no null check. It can be used to set one
     * member without building the whole injector.
     */
    public static void injectToolbarController(MainActivity mainActivity, ToolbarController toolbarController) {
        mainActivity.toolbarController = toolbarController;
    }

    public static void injectNavigationController(MainActivity mainActivity, NavigationController navigationController) {
        mainActivity.navigationController = navigationController;
    }

    public static void injectSettingsController(MainActivity mainActivity, SettingsController settingsController) {
        mainActivity.settingsController = settingsController;
    }

    public static void injectStoredDevicesDataSource(MainActivity mainActivity, StoredDevicesDataSource storedDevicesDataSource) {
        mainActivity.storedDevicesDataSource = storedDevicesDataSource;
    }
}
