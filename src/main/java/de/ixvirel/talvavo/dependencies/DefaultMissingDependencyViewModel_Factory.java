/*
 * Builds DefaultMissingDependencyViewModel from an Application and an observable of
 * RxBleClient.State values. create() only captures both providers. Each get() resolves them in
 * constructor order, application first, and returns a new view model, so this factory never reuses
 * an instance.
 */
package de.ixvirel.talvavo.dependencies;

import android.app.Application;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DefaultMissingDependencyViewModel_Factory implements Factory<DefaultMissingDependencyViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Provides the stream of RxBle client states passed to the view model; this provider is asked
   * for a stream on every get() call.
   */
  private final Provider<Observable<RxBleClient.State>> stateObservableProvider;

  public DefaultMissingDependencyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Observable<RxBleClient.State>> stateObservableProvider) {
    this.applicationProvider = applicationProvider;
    this.stateObservableProvider = stateObservableProvider;
  }

  @Override
  public DefaultMissingDependencyViewModel get() {
    return new DefaultMissingDependencyViewModel(applicationProvider.get(), stateObservableProvider.get());
  }

  public static DefaultMissingDependencyViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<Observable<RxBleClient.State>> stateObservableProvider) {
    return new DefaultMissingDependencyViewModel_Factory(applicationProvider, stateObservableProvider);
  }

  public static DefaultMissingDependencyViewModel newInstance(Application application,
      Observable<RxBleClient.State> stateObservable) {
    return new DefaultMissingDependencyViewModel(application, stateObservable);
  }
}
