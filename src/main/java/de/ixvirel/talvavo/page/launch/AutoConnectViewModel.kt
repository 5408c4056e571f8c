/*
 * Connects automatically to the stored auto-connect device when the view is created, and reports
 * the outcome through LiveData. The device must first be bonded; then a scan of at most 15 seconds
 * looks for its address, and once found it is connected and a service command is run on the
 * socket. Scan and connection are each held in a disposable, and a new attempt starts only when
 * both are null or disposed. Every outcome calls clearSubscription; a failure also switches
 * auto-connect off for that address.
 */
package de.ixvirel.talvavo.page.launch

import android.view.View

import androidx.lifecycle.MutableLiveData

import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.command.IxvirelServiceCommand
import de.ixvirel.talvavo.bluetooth.core.DeviceNotBondException
import de.ixvirel.talvavo.bluetooth.core.UnableToConnectException
import de.ixvirel.talvavo.bluetooth.scanner.BleScanResult
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.internal.core.BaseViewModel
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AutoConnectViewModel @Inject constructor(
        private val bluetoothLeScanner: BluetoothLeScanner,
        private val deviceController: DeviceController,
        private var storedDevicesDataSource: StoredDevicesDataSource
) : BaseViewModel() {
  /**
   * Observed by the view; values are set with postValue, so the callbacks below can set them from
   * any thread.
   */
  val autoConnectEventLiveData: MutableLiveData<AutoConnectEvent> = MutableLiveData()

  private var scanDisposable: Disposable? = null
  private var connectionDisposable: Disposable? = null

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    doAutoConnect()
  }

  override fun onDestroy() {
    super.onDestroy()
    clearSubscription()
  }

  private fun clearSubscription() {
    connectionDisposable?.dispose()
    connectionDisposable = null
    scanDisposable?.dispose()
    scanDisposable = null
  }

  private fun doAutoConnect() {
    // Blocks a second scan or connection while one is still running, for example when
    // onViewCreated runs again during a scan.
    if ((scanDisposable == null || scanDisposable?.isDisposed == true)
        && (connectionDisposable == null || connectionDisposable?.isDisposed == true)) {
      // With no auto-connect device stored, nothing runs and no event is posted.
      val autoConnectDevice = storedDevicesDataSource.autoConnect() ?: return
      val bondedDevices = bluetoothLeScanner.bondDevices()
      if (bondedDevices.find {
            it.macAddress == autoConnectDevice.macAddress
          } == null) {
        // A device that is not bonded fails at once, without scanning.
        onAutoConnectionFailed(autoConnectDevice.name, autoConnectDevice.macAddress, DeviceNotBondException())
      } else {
        // Subscribing starts discovery and disposing cancels it; filter keeps only scan batches
        // that contain the stored address, map takes that entry, and take(1) completes after the
        // first match. If nothing is found within 15 seconds, UnableToConnectException goes to the
        // failure callback.
        val scanDisposable = bluetoothLeScanner.scanResultStream
            .doOnSubscribe { bluetoothLeScanner.startDiscovery() }
            .doOnDispose { bluetoothLeScanner.cancelDiscovery() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter { devices -> devices.find { it.macAddress == autoConnectDevice.macAddress } != null }
            .map { devices -> devices.first { it.macAddress == autoConnectDevice.macAddress } }
            .take(1)
            .timeout(15, TimeUnit.SECONDS, Observable.error(UnableToConnectException()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDeviceFound(it) }, { onAutoConnectionFailed(autoConnectDevice.name, autoConnectDevice.macAddress, it) })
        this.scanDisposable = CompositeDisposable(scanDisposable)
      }
    }
  }

  private fun onDeviceFound(scanResult: BleScanResult) {
    info(this, "Device [${scanResult.deviceName}] is in range. Let's try to establish a connection.")
    // Disposing the scan stops discovery before the connection attempt starts.
    scanDisposable?.dispose()

    val device = scanResult.device
    if (device != null) {
      // Intermediate connector states are skipped until Connected; then IxvirelServiceCommand runs
      // on its socket, and the resulting DeviceContext reports success.
      connectionDisposable = deviceController.connect(device)
          .subscribeOn(Schedulers.io())
          .skipWhile { it !is SocketConnectorState.Connected }
          .cast(SocketConnectorState.Connected::class.java)
          .map { it.socket }
          .flatMap { it.execute(IxvirelServiceCommand) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ onAutoConnectionSucceeded(it) }, {
            onAutoConnectionFailed(device.name, device.macAddress, it)
          })
    } else {
      // With no device object to connect to, the failure is reported with a null error.
      onAutoConnectionFailed(scanResult.deviceName, scanResult.macAddress, null)
    }
  }

  private fun onAutoConnectionSucceeded(context: DeviceContext) {
    clearSubscription()

    autoConnectEventLiveData.postValue(AutoConnectEvent.OnAutoConnectionSucceeded(context))
  }

  private fun onAutoConnectionFailed(deviceName: String, macAddress: String, error: Throwable?) {
    clearSubscription()
    // Turns off auto-connect for this address, so a later launch does not retry it automatically.
    storedDevicesDataSource.updateAutoConnect(macAddress, false)
    autoConnectEventLiveData.postValue(AutoConnectEvent.OnAutoConnectionFailed(deviceName, error))
  }
}
