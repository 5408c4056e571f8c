/*
 * Fills the injectable fields of a BatteryDashboardFragment that already exists. Nine providers
 * are stored at construction, and each injectMembers call asks every one of them for a value and
 * passes it to a setter. Eight of those setters belong to the fragment's base classes,
 * DaggerFragment, BaseFragment and BaseDashboardFragment. The ninth is the static setter here for
 * the field that only this fragment type declares.
 */
package de.ixvirel.talvavo.page.dashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ralnelin.applinks.LinkController;
import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment_MembersInjector;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;
import de.ixvirel.talvavo.share.interfaces.ShareContentController;
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController;

import javax.inject.Provider;

public final class BatteryDashboardFragment_MembersInjector implements MembersInjector<BatteryDashboardFragment> {
  /**
   * Providers are stored unopened; get() runs only inside injectMembers, once per injection, so
   * whether two fragments receive the same object depends on how each provider is bound.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DefaultFileProviderController> fileProviderControllerProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<ShareContentController> shareContentControllerProvider;

  private final Provider<MissingDependencyViewModel> missingDependencyPresenterProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider only shows up as a
   * NullPointerException when injectMembers calls its get(). Each parameter has a distinct type,
   * so swapping two arguments does not compile.
   */
  public BatteryDashboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DefaultFileProviderController> fileProviderControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<ShareContentController> shareContentControllerProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.fileProviderControllerProvider = fileProviderControllerProvider;
    this.linkControllerProvider = linkControllerProvider;
    this.shareContentControllerProvider = shareContentControllerProvider;
    this.missingDependencyPresenterProvider = missingDependencyPresenterProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<BatteryDashboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DefaultFileProviderController> fileProviderControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<ShareContentController> shareContentControllerProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    return new BatteryDashboardFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, deviceControllerProvider, settingsControllerProvider, fileProviderControllerProvider, linkControllerProvider, shareContentControllerProvider, missingDependencyPresenterProvider);
  }

  @Override
  public void injectMembers(BatteryDashboardFragment instance) {
    // Setters run from the most general base class down: the Android injector first, then the two
    // BaseFragment fields, then the five BaseDashboardFragment fields, and last this class's own
    // field. A BatteryDashboardFragment can be passed to every base-class setter because it is a
    // subtype of each of those classes.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Calls the static setters of BaseDashboardFragment_MembersInjector rather than its
    // injectMembers, because the values must come from this class's own providers; the
    // photovoltaic injector calls the same five setters.
    BaseDashboardFragment_MembersInjector.injectDeviceController(instance, deviceControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectFileProviderController(instance, fileProviderControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectLinkController(instance, linkControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectShareContentController(instance, shareContentControllerProvider.get());
    // If this provider throws, the eight fields set above keep their new values, since nothing is
    // rolled back.
    injectMissingDependencyPresenter(instance, missingDependencyPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so that field must be visible from this package. A null instance
   * throws NullPointerException, and a null value is stored as is.
   */
  public static void injectMissingDependencyPresenter(BatteryDashboardFragment instance,
      MissingDependencyViewModel missingDependencyPresenter) {
    instance.missingDependencyPresenter = missingDependencyPresenter;
  }
}
