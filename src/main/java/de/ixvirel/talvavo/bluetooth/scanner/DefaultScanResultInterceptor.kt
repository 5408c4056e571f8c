package de.ixvirel.talvavo.bluetooth.scanner

import com.polidea.rxandroidble2.scan.ScanCallbackType
import de.ralnelin.android.logger.warning
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.device.Device
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DefaultScanResultInterceptor @Inject constructor() : ScanResultInterceptor {

    /**
     * Keyed by MAC address, so a newer result replaces the older one for the same device. Entries
     * are never removed, so expired devices keep appearing, marked lost. Written on an io thread
     * while the interval copies it on the computation thread, hence a concurrent map.
     */
    private val mCache = ConcurrentHashMap<String, BleScanResult>()

    override fun apply(upstream: Observable<BleScanResult>): ObservableSource<List<BleScanResult>> {

        val disposable = upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retry { true }
                .subscribe({
                    mCache[it.macAddress] = it
                }, {
                    warning("error occurred while discover devices", it)
                })

        // Emits a snapshot of every cached result each 250 ms, including an empty list.
        return Observable.interval(250, TimeUnit.MILLISECONDS)
                .doOnDispose { disposable.dispose() }
                .map { mCache.values.toList() }
                .map {
                    // The list is a new copy, but its elements are the cached objects, so a lost
                    // flag stays until a fresh result for that MAC replaces it.
                    val scanResults = it.toMutableList()

                    // Requires timeStamp to use the System.nanoTime clock.
                    val begin = System.nanoTime() - Specification.ADVERTISEMENT_SCAN_IND

                    // results older than 11 seconds are lost unless their device is at least connecting
                    scanResults.filter { it.timeStamp <= begin }
                            .filter { it.device?.connectionState?.isAtLeast(Device.ConnectionState.CONNECTING) != true }
                            .forEach { it.scanCallbackType = ScanCallbackType.CALLBACK_TYPE_MATCH_LOST }

                    // unbonded devices that do not advertise the bond service are lost
                    scanResults.filter { it.device?.isBond != true }
                            .filter { !it.serviceUUID.contains(Specification.BLE_SERVICE_BOND) }
                            .forEach { it.scanCallbackType = ScanCallbackType.CALLBACK_TYPE_MATCH_LOST }

                    return@map scanResults
                }
    }
}
