/*
 * Dagger wiring for the Bluetooth layer. Abstract bindings map each interface to its
 * implementation as application-scoped instances, while the nested Internal module supplies values
 * that need construction code. The RxBleClient built there feeds the shared client-state stream,
 * which the included LifecycleModule consumes to build the combined lifecycle.
 */
package de.ixvirel.talvavo.bluetooth.injection

import android.content.Context

import bleshadow.dagger.multibindings.ElementsIntoSet

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice

import dagger.Binds
import dagger.Module
import dagger.Provides

import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.controller.BluetoothLeController
import de.ixvirel.talvavo.bluetooth.controller.DefaultBluetoothLeController
import de.ixvirel.talvavo.bluetooth.controller.MockBluetoothLeController
import de.ixvirel.talvavo.bluetooth.injection.qualifier.Default
import de.ixvirel.talvavo.bluetooth.injection.qualifier.Mock
import de.ixvirel.talvavo.bluetooth.mock.DefaultMockDeviceFactory
import de.ixvirel.talvavo.bluetooth.mock.MockSettings
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner
import de.ixvirel.talvavo.bluetooth.scanner.DefaultBluetoothLeScanner
import de.ixvirel.talvavo.bluetooth.scanner.DefaultScanResultInterceptor
import de.ixvirel.talvavo.bluetooth.scanner.ScanResultInterceptor
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.bluetooth.socket.interfaces.SocketConnector
import de.ixvirel.talvavo.internal.dagger.scopes.ApplicationScope

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Including these modules lets a component list only BluetoothModule and still get their
 * providers.
 */
@Module(includes = [
    LifecycleModule::class,
    BluetoothModule.Internal::class
])
abstract class BluetoothModule {

    @Binds
    @ApplicationScope
    abstract fun contributeBluetoothLeScanner(instance: DefaultBluetoothLeScanner): BluetoothLeScanner


    @Binds
    @Default
    @ApplicationScope
    abstract fun contributeDefaultBluetoothLeController(instance: DefaultBluetoothLeController): BluetoothLeController

    /**
     * Two BluetoothLeController bindings coexist, and injection sites choose one with the Default
     * or Mock qualifier; an unqualified request matches neither.
     */
    @Binds
    @Mock
    @ApplicationScope
    abstract fun contributeMockBluetoothLeController(instance: MockBluetoothLeController): BluetoothLeController


    @Binds
    @ApplicationScope
    abstract fun contributeSocketConnector(instance: RxBleSocketConnector): SocketConnector


    @Binds
    @ApplicationScope
    abstract fun contributeScanResultTransformer(instance: DefaultScanResultInterceptor): ScanResultInterceptor

    @Binds
    @ApplicationScope
    abstract fun contributeDeviceController(instance: DefaultDeviceController): DeviceController

    @Module
    class Internal {
        @Provides
        @ApplicationScope
        fun contributeRxBleClient(context: Context): RxBleClient = RxBleClient.create(context)

        // Emits the current client state on subscription, followed by distinct state changes
        @Provides
        @ApplicationScope
        fun contributeStateObservable(rxBleClient: RxBleClient): Observable<RxBleClient.State> =
                BehaviorSubject.create<RxBleClient.State>().run {
                    // subscribeWith subscribes the subject to observeStateChanges as soon as this
                    // is provided and returns the subject itself. On each new subscription,
                    // doOnSubscribe writes the client's current state into the subject, so the
                    // subscriber starts from a fresh value. Subscribers already attached also
                    // receive it, and distinctUntilChanged drops it for them when it repeats their
                    // last state.
                    rxBleClient.observeStateChanges()
                            .subscribeWith(this)
                            .doOnSubscribe { onNext(rxBleClient.state) }
                            .distinctUntilChanged()
                }

        /**
         * Returns a one-element set holding a mock peripheral built from the name and MAC address
         * string resources plus the predefined scan result. It has no scope annotation, so unlike
         * the providers above its result is not cached.
         */
        @ElementsIntoSet
        @Provides
        fun contributeMockDevices(context: Context): Set<RxBleDevice> = hashSetOf(DefaultMockDeviceFactory().createDevice(
                context.getString(R.string.mock_peripheral_device_name),
                context.getString(R.string.mock_peripheral_mac_address),
                MockSettings.MOCK_PERIPHERAL_DEVICE_SCAN_RESULT))
    }


}
