/*
 * Sets the injected fields of a GraphChartView through the same fragment injectors that
 * DevicesFragment uses. The Android injector goes to DaggerFragment, then the navigation
 * controller and view model factory go through BaseFragment's injector. After those, the view's
 * own settings controller and graph component builder are written by the static setters below.
 * Each provider is queried once per injectMembers call, and the static setters bypass providers
 * entirely.
 */
package de.ixvirel.talvavo.page.graph;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ixvirel.talvavo.graph.injection.GraphComponent;
import de.ixvirel.talvavo.internal.core.BaseFragment_MembersInjector;
import de.ixvirel.talvavo.navigation.interfaces.NavigationController;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;

import javax.inject.Provider;

public final class GraphChartView_MembersInjector implements MembersInjector<GraphChartView> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * As in the activity's injector, this yields a GraphComponent.Builder, so the view receives an
   * unbuilt builder rather than a finished component.
   */
  private final Provider<GraphComponent.Builder> graphComponentBuilderProvider;

  public GraphChartView_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<GraphComponent.Builder> graphComponentBuilderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.graphComponentBuilderProvider = graphComponentBuilderProvider;
  }

  public static MembersInjector<GraphChartView> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationController> navigationControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<GraphComponent.Builder> graphComponentBuilderProvider) {
    return new GraphChartView_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider, settingsControllerProvider, graphComponentBuilderProvider);
  }

  @Override
  public void injectMembers(GraphChartView instance) {
    // The base fields are filled first, from DaggerFragment to BaseFragment, and the view's own
    // two fields come last. Unlike DevicesFragment, no missing-dependency field is set here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectNavigationController(instance, navigationControllerProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectGraphComponentBuilder(instance, graphComponentBuilderProvider.get());
  }

  /**
   * Writes the field directly with no check, so it can be called alone with a SettingsController
   * that has already been resolved.
   */
  public static void injectSettingsController(GraphChartView instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * A plain field write with no null check, so a null builder is stored as given.
   */
  public static void injectGraphComponentBuilder(GraphChartView instance,
      GraphComponent.Builder graphComponentBuilder) {
    instance.graphComponentBuilder = graphComponentBuilder;
  }
}
