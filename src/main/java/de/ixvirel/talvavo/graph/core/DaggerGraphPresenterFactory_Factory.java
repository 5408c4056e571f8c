/*
 * Builds DaggerGraphPresenterFactory from a map of GraphPresenter objects keyed by String and a
 * DashboardParameter. Each get() resolves both providers and constructs a new instance. create()
 * defers all resolution, and newInstance() accepts ready values.
 */
package de.ixvirel.talvavo.graph.core;

import dagger.internal.Factory;

import de.ixvirel.talvavo.domain.settings.DashboardParameter;
import de.ixvirel.talvavo.graph.interfaces.GraphPresenter;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerGraphPresenterFactory_Factory implements Factory<DaggerGraphPresenterFactory> {
  /**
   * The whole String-to-GraphPresenter map is fetched from this provider on each get() call and
   * handed straight to the constructor.
   */
  private final Provider<Map<String, GraphPresenter>> creatorsProvider;

  private final Provider<DashboardParameter> dashboardParameterProvider;

  public DaggerGraphPresenterFactory_Factory(
      Provider<Map<String, GraphPresenter>> creatorsProvider,
      Provider<DashboardParameter> dashboardParameterProvider) {
    this.creatorsProvider = creatorsProvider;
    this.dashboardParameterProvider = dashboardParameterProvider;
  }

  @Override
  public DaggerGraphPresenterFactory get() {
    return new DaggerGraphPresenterFactory(creatorsProvider.get(), dashboardParameterProvider.get());
  }

  public static DaggerGraphPresenterFactory_Factory create(
      Provider<Map<String, GraphPresenter>> creatorsProvider,
      Provider<DashboardParameter> dashboardParameterProvider) {
    return new DaggerGraphPresenterFactory_Factory(creatorsProvider, dashboardParameterProvider);
  }

  public static DaggerGraphPresenterFactory newInstance(
      Map<String, GraphPresenter> creators, DashboardParameter dashboardParameter) {
    return new DaggerGraphPresenterFactory(creators, dashboardParameter);
  }
}
