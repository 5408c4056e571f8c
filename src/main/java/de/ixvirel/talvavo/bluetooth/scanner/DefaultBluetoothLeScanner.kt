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
import io.reactivex.subjects.BehaviorSubject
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
     * PublishSubject replays nothing: subscribers only see results emitted after they subscribe.
     * The enabled state is replayed, so a subscriber made while the scan starts still sees it.
     */
    private var mScanResultStream: PublishSubject<BleScanResult> = PublishSubject.create()
    private var mScanEnabledStream: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Observable emitting discovered devices with its [ScanResult] information
     */
    override val scanResultStream: Observable<List<BleScanResult>> get() {
        return mScanResultStream.compose(scanResultInterceptor)
    }

    override val enabledStream: Observable<Boolean> get() {
        return mScanEnabledStream.map { it }
    }

    override fun bondDevices(): List<Device> {
        // Paired devices from the default controller come before those from the mock controller.
        return bluetoothLeController.pairedDevices + mockBluetoothLeController.pairedDevices
    }

    override fun startDiscovery() {
        // A scan emitting nothing for 10 seconds times out, and retryUntil { false } then
        // resubscribes after any error, so the real scan restarts indefinitely. doOnSubscribe sits
        // below the retry, so the enabled stream gets true once per startDiscovery call, not once
        // per restart. A scan still running from an earlier call is disposed first.
        scanSubscription?.dispose()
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

    override fun bondStateChanges(): Observable<Device> {
        // Broadcasts without a device are skipped. The device is looked up only through the
        // default controller.
        return IntentObservable(context, BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .filter { it.hasExtra(BluetoothDevice.EXTRA_DEVICE) }
                .map { it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) }
                .map { bluetoothLeController.device(it.address) }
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
                    deviceName = it.bleDevice.name ?: "",
                    macAddress = it.bleDevice.macAddress,
                    rssi = it.rssi,
                    scanCallbackType = it.callbackType,
                    serviceUUID = it.serviceUUIDs(),
                    device = DefaultDevice.from(it.bleDevice),
                    timeStamp = System.nanoTime()
            )
        }
    }

    private val mockScanResultObservableTransformer = ObservableTransformer<ScanResult, BleScanResult> {
        upstream ->
        upstream.map {
            BleScanResult(
                    deviceName = it.bleDevice.name ?: "",
                    macAddress = it.bleDevice.macAddress,
                    rssi = it.rssi,
                    scanCallbackType = it.callbackType,
                    serviceUUID = it.serviceUUIDs(),
                    device = MockDevice.from(it.bleDevice),
                    timeStamp = System.nanoTime()
            )
        }
    }

    internal fun ScanResult.serviceUUIDs(): List<UUID> {
        // UUIDs are parsed from the raw advertisement bytes.
        return serviceUUIDExtractor.extractUUIDs(this.scanRecord.bytes)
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
