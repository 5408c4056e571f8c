/*
 * Injects a PhotovoltaicDashboardFragment instance that has already been constructed, setting its
 * fields instead of building it. The constructor keeps nine providers, and injectMembers draws one
 * value from each on every call and passes it to a setter. Eight setters come from the injectors
 * of DaggerFragment, BaseFragment and BaseDashboardFragment. The ninth is this class's static
 * setter for the one field declared by this fragment type alone.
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

public final class PhotovoltaicDashboardFragment_MembersInjector implements MembersInjector<PhotovoltaicDashboardFragment> {
  /**
   * Each provider is opened only inside injectMembers, once per call, so how often a new object is
   * made depends on each provider's binding, not on this class.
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
   * No argument is checked; a null provider is only noticed when injectMembers calls get() on it
   * and a NullPointerException is thrown. Because all nine parameter types differ, passing
   * arguments in the wrong order fails to compile.
   */
  public PhotovoltaicDashboardFragment_MembersInjector(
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
   * Returns the same object the constructor would build, typed as MembersInjector so callers see
   * only injectMembers.
   */
  public static MembersInjector<PhotovoltaicDashboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DeviceController> deviceControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DefaultFileProviderController> fileProviderControllerProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<ShareContentController> shareContentControllerProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    return new PhotovoltaicDashboardFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, deviceControllerProvider, settingsControllerProvider, fileProviderControllerProvider, linkControllerProvider, shareContentControllerProvider, missingDependencyPresenterProvider);
  }

  @Override
  public void injectMembers(PhotovoltaicDashboardFragment instance) {
    // Order runs from the root base class to this class: the Android injector, then navigation and
    // view-model factory from BaseFragment, then the five dashboard fields, then this class's own
    // field. The base setters accept a PhotovoltaicDashboardFragment because it is a subtype of
    // each base class.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Uses the static setters of BaseDashboardFragment_MembersInjector, not its injectMembers, so
    // the values come from this class's own providers; the battery injector calls the same five
    // setters.
    BaseDashboardFragment_MembersInjector.injectDeviceController(instance, deviceControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectSettingsController(instance, settingsControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectFileProviderController(instance, fileProviderControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectLinkController(instance, linkControllerProvider.get());
    BaseDashboardFragment_MembersInjector.injectShareContentController(instance, shareContentControllerProvider.get());
    // A failure in this provider leaves every earlier field already assigned, because no step is
    // undone.
    injectMissingDependencyPresenter(instance, missingDependencyPresenterProvider.get());
  }

  /**
   * Writes the field directly, which requires that field to be visible within this package. A null
   * instance throws NullPointerException, and a null value is assigned without complaint.
   */
  public static void injectMissingDependencyPresenter(PhotovoltaicDashboardFragment instance,
      MissingDependencyViewModel missingDependencyPresenter) {
    instance.missingDependencyPresenter = missingDependencyPresenter;
  }
}
