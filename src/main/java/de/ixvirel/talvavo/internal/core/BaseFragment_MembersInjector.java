package de.ixvirel.talvavo.internal.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.ixvirel.talvavo.navigation.interfaces.NavigationController;

import javax.inject.Provider;

/**
 * Fills BaseFragment's injected fields. The static inject methods let other injectors set the same
 * fields without repeating the assignments.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<NavigationController> navigationControllerProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NavigationController> navigationControllerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BaseFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NavigationController> navigationControllerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BaseFragment_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // The inherited androidInjector is set first, then the navigation controller and the
        // view-model factory. Each provider is queried once per call.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectNavigationController(instance, navigationControllerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so navigationController must stay visible to this package; making
     * it private breaks this assignment.
     */
    public static void injectNavigationController(BaseFragment instance,
                                                  NavigationController navigationController) {
        instance.navigationController = navigationController;
    }

    /**
     * Same rule as above: viewModelFactory must stay reachable from this package for the direct
     * write to compile.
     */
    public static void injectViewModelFactory(BaseFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
