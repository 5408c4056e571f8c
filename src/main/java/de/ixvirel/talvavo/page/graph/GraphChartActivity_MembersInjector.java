/*
 * Sets the injected fields of a GraphChartActivity. injectMembers first hands the Android injector
 * to the DaggerAppCompatActivity injector. It then fills the activity's own graph component
 * builder, settings controller and missing-dependency field through the static setters below. Each
 * provider is queried once per injectMembers call, and because the setters write fields directly,
 * they can also be used alone with values that are already resolved.
 */
package de.ixvirel.talvavo.page.graph;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel;
import de.ixvirel.talvavo.graph.injection.GraphComponent;
import de.ixvirel.talvavo.settings.interfaces.SettingsController;

import javax.inject.Provider;

public final class GraphChartActivity_MembersInjector implements MembersInjector<GraphChartActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Provides a GraphComponent.Builder rather than a built GraphComponent, so the activity receives
   * a builder that has not yet been built.
   */
  private final Provider<GraphComponent.Builder> graphComponentBuilderProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<MissingDependencyViewModel> missingDependencyPresenterProvider;

  public GraphChartActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GraphComponent.Builder> graphComponentBuilderProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.graphComponentBuilderProvider = graphComponentBuilderProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.missingDependencyPresenterProvider = missingDependencyPresenterProvider;
  }

  public static MembersInjector<GraphChartActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<GraphComponent.Builder> graphComponentBuilderProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<MissingDependencyViewModel> missingDependencyPresenterProvider) {
    return new GraphChartActivity_MembersInjector(androidInjectorProvider, graphComponentBuilderProvider, settingsControllerProvider, missingDependencyPresenterProvider);
  }

  @Override
  public void injectMembers(GraphChartActivity instance) {
    // The base activity field is set before the activity's own three fields. Those three follow
    // the order in which their providers were passed to the constructor.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectGraphComponentBuilder(instance, graphComponentBuilderProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectMissingDependencyPresenter(instance, missingDependencyPresenterProvider.get());
  }

  public static void injectGraphComponentBuilder(GraphChartActivity instance,
      GraphComponent.Builder graphComponentBuilder) {
    instance.graphComponentBuilder = graphComponentBuilder;
  }

  public static void injectSettingsController(GraphChartActivity instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * The field has the same name and type as the one DevicesFragment's injector sets. A separate
   * setter is still needed because this one writes to a GraphChartActivity instance.
   */
  public static void injectMissingDependencyPresenter(GraphChartActivity instance,
      MissingDependencyViewModel missingDependencyPresenter) {
    instance.missingDependencyPresenter = missingDependencyPresenter;
  }
}
