/*
 * Builds DefaultNavigationController instances for Dagger from three providers: the activity, a
 * LinkController and a SettingsController. The constructor and create only store the providers.
 * Each get() call resolves all three and passes them to newInstance, which calls the controller's
 * constructor. The link and settings dependencies are requested by their interface types, so the
 * controller receives whatever implementations the graph binds to those types.
 */
package de.ixvirel.talvavo.navigation;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import de.ralnelin.applinks.LinkController;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;

import javax.inject.Provider;

public final class DefaultNavigationController_Factory implements Factory<DefaultNavigationController> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LinkController> linkControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  public DefaultNavigationController_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.activityProvider = activityProvider;
    this.linkControllerProvider = linkControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public DefaultNavigationController get() {
    // The providers are read in constructor order, activity, link controller and then settings
    // controller, and every call builds a new controller because no instance is cached here.
    return newInstance(activityProvider.get(), linkControllerProvider.get(), settingsControllerProvider.get());
  }

  public static DefaultNavigationController_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<LinkController> linkControllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new DefaultNavigationController_Factory(activityProvider, linkControllerProvider, settingsControllerProvider);
  }

  /**
   * Lets code that already holds all three dependencies build a controller without going through
   * the providers. Its parameter order must match the controller's constructor.
   */
  public static DefaultNavigationController newInstance(AppCompatActivity activity,
      LinkController linkController, SettingsController settingsController) {
    return new DefaultNavigationController(activity, linkController, settingsController);
  }
}
