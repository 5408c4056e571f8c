/*
 * Builds DefaultNavigationDrawerPresenter instances for Dagger from an activity provider and a
 * NavigationController provider. get() resolves both and passes them to newInstance, which calls
 * the presenter's constructor. The navigation dependency is requested by its interface type, so
 * the presenter receives whichever implementation the graph binds to it.
 */
package de.ixvirel.talvavo.navigation;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import de.ixvirel.talvavo.navigation.interfaces.NavigationController;

import javax.inject.Provider;

/**
 * Keeps only providers and never holds resolved objects, so it does not tie itself to any single
 * activity.
 */
public final class DefaultNavigationDrawerPresenter_Factory implements Factory<DefaultNavigationDrawerPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public DefaultNavigationDrawerPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.activityProvider = activityProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public DefaultNavigationDrawerPresenter get() {
    // The activity is read before the navigation controller, matching newInstance's parameters.
    // Nothing is cached, so each call yields a new presenter.
    return newInstance(activityProvider.get(), navigationControllerProvider.get());
  }

  public static DefaultNavigationDrawerPresenter_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new DefaultNavigationDrawerPresenter_Factory(activityProvider, navigationControllerProvider);
  }

  public static DefaultNavigationDrawerPresenter newInstance(AppCompatActivity activity,
      NavigationController navigationController) {
    return new DefaultNavigationDrawerPresenter(activity, navigationController);
  }
}
