/*
 * Injects a TalvaVoApplication with its dispatching Android injector, the only member set here.
 * The provider is held from construction but only queried when injectMembers runs. The value goes
 * into the field declared by the DaggerApplication base class, through that class's own injector
 * helper.
 */
package de.ixvirel.talvavo;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TalvaVoApplication_MembersInjector implements MembersInjector<TalvaVoApplication> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public TalvaVoApplication_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    public static MembersInjector<TalvaVoApplication> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        return new TalvaVoApplication_MembersInjector(androidInjectorProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(TalvaVoApplication talvaVoApplication) {
        DaggerApplication_MembersInjector.injectAndroidInjector(talvaVoApplication, this.androidInjectorProvider.get());
    }
}
