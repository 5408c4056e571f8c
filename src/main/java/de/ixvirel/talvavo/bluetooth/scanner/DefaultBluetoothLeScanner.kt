package de.ixvirel.talvavo.bluetooth.scanner

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.polidea.rxandroidble2.helpers.AdvertisedServiceUUIDExtractor
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.bluetooth.controller.BluetoothLeController
import de.ixvirel.talvavo.bluetooth.device.DefaultDevice
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.bluetooth.injection.qualifier.Default
import de.ixvirel.talvavo.bluetooth.injection.qualifier.Mock
import de.ixvirel.talvavo.util.reactive.IntentObservable

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Default implementation of [BluetoothLeScanner] that additionally scans via the [mockBluetoothLeController]
 */
class DefaultBluetoothLeScanner @Inject constructor(
        private val context: Context,
        private val scanResultInterceptor: ScanResultInterceptor,
        @Mock private val mockBluetoothLeController: BluetoothLeController,
        @Default private val bluetoothLeController: BluetoothLeController) : BluetoothLeScanner {

    private var scanSubscription: Disposable? = null
    private var serviceUUIDExtractor = AdvertisedServiceUUIDExtractor()

    /**
     * PublishSubject replays nothing: subscribers only see results and enabled-state changes
     * emitted after they subscribe.
     */
    private var mScanResultStream: PublishSubject<BleScanResult> = PublishSubject.create()
    private var mScanEnabledStream: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Observable emitting discovered devices with its [ScanResult] information
     */
    override fun getScanResultStream(): Observable<List<BleScanResult>> {
        val map = mScanResultStream.compose(scanResultInterceptor)
        return map
    }

    override fun getEnabledStream(): Observable<Boolean> {
        val map = mScanEnabledStream.map { it }
        return map
    }

    override fun bondDevices(): List<Device> {
        // Paired devices from the default controller come before those from the mock controller.
        val plus = bluetoothLeController.pairedDevices + mockBluetoothLeController.pairedDevices
        return plus
    }

    override fun startDiscovery() {
        // A scan emitting nothing for 10 seconds times out, and retryUntil { false } then
        // resubscribes after any error, so the real scan restarts indefinitely. doOnSubscribe sits
        // below the retry, so the enabled stream gets true once per startDiscovery call, not once
        // per restart.
        scanSubscription = bluetoothLeController
                .startDiscovery(scanSettings, scanFilter)
                .timeout(10, TimeUnit.SECONDS)
                .retryUntil { false }
                .doOnSubscribe { mScanEnabledStream.onNext(true) }
                .doOnDispose { mScanEnabledStream.onNext(false) }
                .compose(scanResultObservableTransformer)
                .mergeWith(mockBluetoothLeController
                        .startDiscovery(scanSettings, scanFilter)
                        .compose(mockScanResultObservableTransformer)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    info(this, it.toString())
                    mScanResultStream.onNext(it)
                }
    }

    override fun bondStateChanges(): Observable<Device?> {
        // Emits null when the broadcast carries no device. The device is looked up only through
        // the default controller.
        val map: Observable<Device?> = IntentObservable(context, BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .map {
                    val deviceIntent: BluetoothDevice? = it.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    if (deviceIntent != null) {
                        bluetoothLeController.device(deviceIntent.address)
                    } else {
                        null
                    }
                }
        val map2: Observable<Device?> = map.map { it }
        return map2
    }

    /**
     * Clearing the reference makes a repeated call, or a call before any scan, a no-op.
     */
    override fun cancelDiscovery() {
        this.scanSubscription?.dispose()
        this.scanSubscription = null
    }

    private val scanResultObservableTransformer = ObservableTransformer<ScanResult, BleScanResult> {
        upstream ->
        upstream.map {
            BleScanResult(
                    name = it.bleDevice.name ?: "",
                    macAddress = it.bleDevice.macAddress,
                    rssi = it.rssi,
                    callbackType = it.callbackType,
                    serviceUUIDs = it.serviceUUIDs(),
                    device = DefaultDevice.from(it.bleDevice),
                    timestamp = System.nanoTime()
            )
        }
    }

    private val mockScanResultObservableTransformer = ObservableTransformer<ScanResult, BleScanResult> {
        upstream ->
        upstream.map {
            BleScanResult(
                    name = it.bleDevice.name ?: "",
                    macAddress = it.bleDevice.macAddress,
                    rssi = it.rssi,
                    callbackType = it.callbackType,
                    serviceUUIDs = it.serviceUUIDs(),
                    device = MockDevice.from(it.bleDevice),
                    timestamp = System.nanoTime()
            )
        }
    }

    internal fun ScanResult.serviceUUIDs(): List<UUID> {
        // UUIDs are parsed from the raw advertisement bytes.
        val extractUUIDs = serviceUUIDExtractor.extractUUIDs(this.scanRecord.bytes)
        return extractUUIDs
    }

    companion object {
        /**
         * Shared by every instance. ALL_MATCHES reports every advertisement packet rather than
         * only the first and lost ones. The location-services check is turned off.
         */
        var scanSettings: ScanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setShouldCheckLocationServicesState(false)
                .build()

        /**
         * An empty filter lets every advertising device through.
         */
        var scanFilter: ScanFilter = ScanFilter.empty()
    }
}
