package de.ixvirel.talvavo.internal;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the inherited androidInjector field; WebFragment itself receives nothing else from
 * this injector.
 */
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public WebFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<WebFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new WebFragment_MembersInjector(androidInjectorProvider);
    }

    @Override
    public void injectMembers(WebFragment instance) {
        // A new DispatchingAndroidInjector is requested from the provider on every call rather
        // than kept here.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    }
}
