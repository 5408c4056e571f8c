/*
 * Holds one provider per injected field of AutoConnectFragment and, when injectMembers runs, asks
 * each provider for a value and writes it into the fragment. The three inherited fields are set
 * through the static helpers of DaggerFragment_MembersInjector and BaseFragment_MembersInjector.
 * The four fields declared on the fragment itself are set through this class's own static inject
 * methods, which assign them directly. Values are fetched at injection time rather than at
 * construction, so each injectMembers call receives whatever the providers yield at that moment.
 */
package de.ixvirel.talvavo.page.launch;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter;
import de.ixvirel.talvavo.notification.NotificationController;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;

import javax.inject.Provider;

/**
 * Fills the injected fields of AutoConnectFragment, including those it inherits through
 * BaseFragment and DaggerFragment.
 */
public final class AutoConnectFragment_MembersInjector implements MembersInjector<AutoConnectFragment> {
  /**
   * The providers are only stored here; none of them is called until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MissingDependencyViewModel> missingDependencyPresenterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  /**
   * The providers are kept exactly as given, with no null checks, so a null provider only fails
   * later when injectMembers calls get on it.
   */
  public AutoConnectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<NotificationController> notificationControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.missingDependencyPresenterProvider = missingDependencyPresenterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.navigationDrawerPresenterProvider = navigationDrawerPresenterProvider;
    this.notificationControllerProvider = notificationControllerProvider;
  }

  /**
   * Forwards to the constructor with the same argument order; that order must match the field each
   * provider fills.
   */
  public static MembersInjector<AutoConnectFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider,
      Provider<NotificationController> notificationControllerProvider) {
    return new AutoConnectFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, missingDependencyPresenterProvider, settingsControllerProvider, navigationDrawerPresenterProvider, notificationControllerProvider);
  }

  @Override
  public void injectMembers(AutoConnectFragment instance) {
    // Inherited fields are filled first, then the fragment's own fields. Each provider's get runs
    // exactly once per injectMembers call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMissingDependencyPresenter(instance, missingDependencyPresenterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectNavigationDrawerPresenter(instance, navigationDrawerPresenterProvider.get());
    injectNotificationController(instance, notificationControllerProvider.get());
  }

  /**
   * These setters are static, so a single field can be set without any provider. They write the
   * field with no check, so a null argument leaves that field null.
   */
  public static void injectMissingDependencyPresenter(AutoConnectFragment instance,
      MissingDependencyViewModel missingDependencyPresenter) {
    instance.missingDependencyPresenter = missingDependencyPresenter;
  }

  public static void injectSettingsController(AutoConnectFragment instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectNavigationDrawerPresenter(AutoConnectFragment instance,
      NavigationDrawerPresenter navigationDrawerPresenter) {
    instance.navigationDrawerPresenter = navigationDrawerPresenter;
  }

  public static void injectNotificationController(AutoConnectFragment instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }
}
