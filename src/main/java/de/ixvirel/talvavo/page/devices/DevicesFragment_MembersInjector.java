/*
 * Fills the injected fields of a DevicesFragment. injectMembers pulls one value from each of four
 * providers and hands them on in a fixed order. The Android injector goes in first, then the
 * navigation controller and view model factory through BaseFragment's injector, and last the
 * fragment's own missing-dependency field. The providers are stored at construction but only
 * queried during injectMembers, so a fragment receives whatever the bindings yield at that moment.
 */
package de.ixvirel.talvavo.page.devices;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This is the only provider whose target field is written by a setter of this class. The other
   * three go through the DaggerFragment and BaseFragment injectors.
   */
  private final Provider<MissingDependencyViewModel> missingDependencyPresenterProvider;

  public DevicesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.missingDependencyPresenterProvider = missingDependencyPresenterProvider;
  }

  public static MembersInjector<DevicesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    return new DevicesFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, missingDependencyPresenterProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // The DaggerFragment field is set first, then the BaseFragment fields, and the fragment's own
    // field comes last. Each line calls get() once, so one injection costs exactly one lookup per
    // provider.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMissingDependencyPresenter(instance, missingDependencyPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. No null check is
   * made, so a null argument is stored as given.
   */
  public static void injectMissingDependencyPresenter(DevicesFragment instance,
      MissingDependencyViewModel missingDependencyPresenter) {
    instance.missingDependencyPresenter = missingDependencyPresenter;
  }
}
