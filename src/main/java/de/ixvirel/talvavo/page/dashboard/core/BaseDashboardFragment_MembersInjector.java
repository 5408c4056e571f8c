/*
 * Sets the fields that BaseDashboardFragment declares, plus those of its base classes, on an
 * existing instance. Eight providers are stored at construction, and each injectMembers call takes
 * one value from each. Its five static setters are also called by the battery and photovoltaic
 * injectors, so each dashboard field is written only through these methods. Injecting a subclass
 * instance through this class sets only these eight fields and leaves any field the subclass
 * declares untouched.
 */
package de.ixvirel.talvavo.page.dashboard.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ralnelin.applinks.LinkController;
import de.ixvirel.talvavo.bluetooth.DeviceController;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;
import de.ixvirel.talvavo.share.interfaces.ShareContentController;
import de.ixvirel.talvavo.system.filestorage.DefaultFileProviderController;

import javax.inject.Provider;

public final class BaseDashboardFragment_MembersInjector implements MembersInjector<BaseDashboardFragment> {
  /**
   * Providers are not called when stored; each one is asked for a value once per injectMembers
   * call, and whether that value is shared across fragments depends on its binding.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DeviceController> deviceControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DefaultFileProviderController> fileProviderControllerProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<ShareContentController> shareContentControllerProvider;

  /**
   * Keeps the eight providers as passed, with no null checks; a null one fails with
   * NullPointerException only when injectMembers calls its get(). Each parameter type is distinct,
   * so a misordered argument is a compile error.
   */
  public BaseDashboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DefaultFileProviderController> fileProviderControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<ShareContentController> shareContentControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.fileProviderControllerProvider = fileProviderControllerProvider;
    this.linkControllerProvider = linkControllerProvider;
    this.shareContentControllerProvider = shareContentControllerProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<BaseDashboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DefaultFileProviderController> fileProviderControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<ShareContentController> shareContentControllerProvider) {
    return new BaseDashboardFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, deviceControllerProvider, settingsControllerProvider, fileProviderControllerProvider, linkControllerProvider, shareContentControllerProvider);
  }

  @Override
  public void injectMembers(BaseDashboardFragment instance) {
    // The Android injector and the two BaseFragment fields are set first through their own
    // classes' static setters, then the five fields declared in BaseDashboardFragment through the
    // setters below. If any provider throws, the fields set before it stay assigned.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceController(instance, deviceControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectFileProviderController(instance, fileProviderControllerProvider.get());
    injectLinkController(instance, linkControllerProvider.get());
    injectShareContentController(instance, shareContentControllerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package; the subclass injectors
   * call this setter with their own provider's value. A null instance throws NullPointerException,
   * and a null value is stored unchanged.
   */
  public static void injectDeviceController(BaseDashboardFragment instance,
      DeviceController deviceController) {
    instance.deviceController = deviceController;
  }

  public static void injectSettingsController(BaseDashboardFragment instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Takes the concrete DefaultFileProviderController type rather than an interface, so only that
   * class or its subclasses can be passed.
   */
  public static void injectFileProviderController(BaseDashboardFragment instance,
      DefaultFileProviderController fileProviderController) {
    instance.fileProviderController = fileProviderController;
  }

  public static void injectLinkController(BaseDashboardFragment instance,
      LinkController linkController) {
    instance.linkController = linkController;
  }

  /**
   * Last of the five dashboard setters; like the others, it overwrites any value already in the
   * field, so injecting the same instance twice replaces each field with a fresh provider value.
   */
  public static void injectShareContentController(BaseDashboardFragment instance,
      ShareContentController shareContentController) {
    instance.shareContentController = shareContentController;
  }
}
