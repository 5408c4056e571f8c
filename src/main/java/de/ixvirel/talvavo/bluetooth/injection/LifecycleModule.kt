/*
 * Provides one application-scoped LifecycleRegistry and builds the app's Bluetooth Lifecycle
 * around it.
 */
package de.ixvirel.talvavo.bluetooth.injection

import com.polidea.rxandroidble2.RxBleClient

import dagger.Module
import dagger.Provides

import de.ixvirel.talvavo.bluetooth.lifecycle.AndroidLifecycleOnResume
import de.ixvirel.talvavo.bluetooth.lifecycle.BluetoothDependencyLifecycle
import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle
import de.ixvirel.talvavo.bluetooth.lifecycle.LifecycleRegistry
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope

import io.reactivex.Observable

@Module
class LifecycleModule {

    @Provides
    @ApplicationScope
    fun provideLifecycleRegistry(): LifecycleRegistry = LifecycleRegistry()

    @Provides
    @ApplicationScope
    fun provideBluetoothLifecycle(lifecycleRegistry: LifecycleRegistry, stateObservable: Observable<RxBleClient.State>): Lifecycle {
        // Both lifecycles get the same registry, so process start and stop events and client
        // readiness are pushed into one stream. The returned Lifecycle is whatever that registry's
        // combineWith produces.
        return AndroidLifecycleOnResume(lifecycleRegistry).combineWith(BluetoothDependencyLifecycle(lifecycleRegistry, stateObservable))
    }

}
