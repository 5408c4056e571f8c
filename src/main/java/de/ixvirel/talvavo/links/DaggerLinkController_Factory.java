/*
 * Supplies DaggerLinkController instances to Dagger from a stored provider of the AppLinkHandler
 * set. Each get() call asks that provider for the set and passes it to newInstance, which builds a
 * new controller. The static create method is only a shortcut for the constructor.
 */
package de.ixvirel.talvavo.links;

import dagger.internal.Factory;

import de.ralnelin.applinks.AppLinkHandler;

import java.util.Set;

import javax.inject.Provider;

public final class DaggerLinkController_Factory implements Factory<DaggerLinkController> {
  private final Provider<Set<AppLinkHandler>> openLinkHandlersProvider;

  public DaggerLinkController_Factory(
      Provider<Set<AppLinkHandler>> openLinkHandlersProvider) {
    this.openLinkHandlersProvider = openLinkHandlersProvider;
  }

  @Override
  public DaggerLinkController get() {
    // The set is read from the provider on every get() call, so each controller receives whatever
    // set the provider yields at that moment.
    return newInstance(openLinkHandlersProvider.get());
  }

  public static DaggerLinkController_Factory create(
      Provider<Set<AppLinkHandler>> openLinkHandlersProvider) {
    return new DaggerLinkController_Factory(openLinkHandlersProvider);
  }

  public static DaggerLinkController newInstance(Set<AppLinkHandler> openLinkHandlers) {
    return new DaggerLinkController(openLinkHandlers);
  }
}
