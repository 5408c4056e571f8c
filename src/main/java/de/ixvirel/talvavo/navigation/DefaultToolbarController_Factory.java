/*
 * Builds DefaultToolbarController instances for Dagger from an activity provider and a
 * NavigationDrawerPresenter provider. get() resolves both and passes them to newInstance, which
 * calls the toolbar controller's constructor. The presenter is requested by its interface type, so
 * the controller receives whatever implementation the graph binds for it.
 */
package de.ixvirel.talvavo.navigation;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import de.ixvirel.talvavo.navigation.interfaces.NavigationDrawerPresenter;

import javax.inject.Provider;

public final class DefaultToolbarController_Factory implements Factory<DefaultToolbarController> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider;

  public DefaultToolbarController_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider) {
    this.activityProvider = activityProvider;
    this.navigationDrawerPresenterProvider = navigationDrawerPresenterProvider;
  }

  @Override
  public DefaultToolbarController get() {
    // Both values are fetched on every call, activity first, and a new toolbar controller is built
    // each time, since this factory stores no instance.
    return newInstance(activityProvider.get(), navigationDrawerPresenterProvider.get());
  }

  public static DefaultToolbarController_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<NavigationDrawerPresenter> navigationDrawerPresenterProvider) {
    return new DefaultToolbarController_Factory(activityProvider, navigationDrawerPresenterProvider);
  }

  /**
   * Lets a caller that already holds the activity and presenter build a controller without
   * providers, with arguments in constructor order.
   */
  public static DefaultToolbarController newInstance(AppCompatActivity activity,
      NavigationDrawerPresenter navigationDrawerPresenter) {
    return new DefaultToolbarController(activity, navigationDrawerPresenter);
  }
}
