/*
 * Drives a Bluetooth LE device list. When the view is created it wires a RecyclerView and
 * swipe-to-refresh, then starts or stops scanning as the BLE client state stream reports READY or
 * not. Scan results and bond-state changes are fed into the adapter, and tapping a device leads to
 * bonding, connecting or disconnecting. A successful bonding continues into connecting, and a
 * connection that reaches Connected runs a service command whose result stores the device, marks
 * it for auto-connect and navigates to the dashboard. Each asynchronous job lives in its own
 * Disposable field, which is disposed before the job is replaced.
 */
package de.ixvirel.talvavo.page.devices

import android.app.Application
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.polidea.rxandroidble2.RxBleClient.State
import de.ralnelin.android.logger.error
import de.ralnelin.android.logger.info
import de.ralnelin.android.logger.warning
import de.ralnelin.recyclerview.decoration.CommonItemDecorationBuilder
import de.ralnelin.recyclerview.decoration.model.Position
import de.bralatix.adapter.EventHandler
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.command.IxvirelServiceCommand
import de.ixvirel.talvavo.bluetooth.device.DefaultDevice
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.bluetooth.scanner.BleScanResult
import de.ixvirel.talvavo.bluetooth.scanner.BluetoothLeScanner
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.domain.model.extension.isConnectable
import de.ixvirel.talvavo.domain.model.extension.isConnected
import de.ixvirel.talvavo.domain.model.extension.isConnecting
import de.ixvirel.talvavo.domain.model.navigation.NavigationItem
import de.ixvirel.talvavo.navigation.interfaces.NavigationController
import de.ixvirel.talvavo.navigation.toAppLink
import de.ixvirel.talvavo.notification.NotificationController
import de.ixvirel.talvavo.persistence.StoredDevicesDataSource
import de.ixvirel.talvavo.persistence.model.StoredDevice
import de.ixvirel.talvavo.util.recyclerview.SwipeToDeleteCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import talvavo.ixvirel.de.ixvirel_talvavo_android.R as AppR

@Suppress("PrivatePropertyName")
class DevicesViewModel @Inject constructor(
        private val application: Application,
        private val bluetoothLeScanner: BluetoothLeScanner,
        private val deviceController: DeviceController,
        private val devicesDataSource: StoredDevicesDataSource,
        private val notificationController: NotificationController,
        private val stateObservable: @JvmSuppressWildcards Observable<State>) : ViewModel() {

    /**
     * The adapter and the list view exist only between onViewCreated and teardown, and every use
     * is null-safe. Stream callbacks that arrive after teardown therefore do nothing.
     */
    private var adapter: DevicesAdapter? = null
    private var recyclerView: RecyclerView? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * At most one bonding request is tracked at a time; sendBondingRequest disposes the previous
     * one before starting another.
     */
    private var createBondingDisposable: Disposable? = null
    /**
     * At most one connection attempt is tracked at a time; connectToDevice disposes it and closes
     * the controller before reconnecting.
     */
    private var connectionSocketSubscription: Disposable? = null

    /**
     * Assigned in onViewCreated; onDeviceConnected would throw if a connection completed before
     * that call.
     */
    private lateinit var navigationController: NavigationController

    private var bluetoothEnabledDisposable: Disposable? = null
    private var scanDisposable: Disposable? = null
    private var bondStateDisposable: Disposable? = null
    private var scanEnabledDisposable: Disposable? = null
    private var bleStateDisposable: Disposable? = null

    @UiThread
    fun onViewCreated(view: View,
                      navigationController: NavigationController) {
        this.navigationController = navigationController

        recyclerView = view.findViewById(R.id.recyclerView)
        adapter = newAdapter()

        recyclerView?.adapter = adapter
        recyclerView?.attachLayoutManager()
        recyclerView?.addDecorators()
        recyclerView?.attachSwipeToDeleteBehavior()

        swipeRefreshLayout = view.findViewById(AppR.id.swipeRefreshLayout)
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        // A pull restarts the scan with a cancel followed by a start. The spinner is cleared at
        // once because scan progress is shown by the unbonded section's own progress flag instead.
        swipeRefreshLayout?.setOnRefreshListener {
            cancelDiscovery()
            startDiscovery()
            swipeRefreshLayout?.isRefreshing = false
        }

        // No scheduler is applied here, so discovery starts or stops on whatever thread
        // stateObservable emits on. Any state other than READY cancels all three scan-related
        // streams.
        bleStateDisposable = stateObservable.subscribe { state ->
            when (state) {
                State.READY -> startDiscovery()
                else -> cancelDiscovery()
            }
        }
    }

    /**
     * Only subscriptions and the list binding are torn down here; the adapter itself is kept until
     * onViewDestroy clears it.
     */
    @UiThread
    fun onViewDestroyed() {
        cancelDiscovery()
        recyclerView?.adapter = null
        recyclerView = null

        bluetoothEnabledDisposable?.dispose()
        bluetoothEnabledDisposable = null

        scanDisposable?.dispose()
        bondStateDisposable?.dispose()
        scanEnabledDisposable?.dispose()

        bleStateDisposable?.dispose()

        // A pending bonding or connection ends with the view, so its result neither refreshes the
        // list nor navigates from a page that is gone.
        createBondingDisposable?.dispose()
        connectionSocketSubscription?.dispose()
    }

    /**
     * Empties and drops the adapter. This step is separate from onViewDestroyed, which detaches
     * the adapter but keeps it.
     */
    fun onViewDestroy() {
        adapter?.clear()
        adapter = null
        recyclerView = null
    }

    /**
     * Disposing a live scan runs its doOnDispose, which cancels discovery on the scanner before
     * the new subscription starts it again.
     */
    private fun startDiscovery() {
        if (scanDisposable?.isDisposed == false) {
            scanDisposable?.dispose()
            scanDisposable = null
        }

        scanDisposable = bluetoothLeScanner
                .scanResultStream
                .doOnSubscribe {
                    bluetoothLeScanner.startDiscovery()
                }
                .doOnDispose {
                    bluetoothLeScanner.cancelDiscovery()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        { onScanResult(it) },
                        { warning(text = "scan failed with an exception of [${it.message}]", throwable = it) }
                )

        scanEnabledDisposable?.dispose()
        // The enabled stream drives the progress indicator of the unbonded section. On dispose the
        // indicator is forced to false so it does not stay on after a cancel.
        scanEnabledDisposable = bluetoothLeScanner.enabledStream
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .doOnDispose { adapter?.unBondDevicesSection?.shouldShowProgress?.set(false) }
                .subscribe { adapter?.unBondDevicesSection?.shouldShowProgress?.set(it) }

        bondStateDisposable?.dispose()
        // Bond-state changes are handled on an io thread and passed straight to the adapter.
        bondStateDisposable = bluetoothLeScanner
                .bondStateChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { adapter?.bondStateChanged(it) }
    }

    /**
     * Disposing the scan triggers cancelDiscovery on the scanner through doOnDispose. Nulling the
     * fields lets startDiscovery see null rather than a disposed handle.
     */
    private fun cancelDiscovery() {
        scanDisposable?.dispose()
        scanDisposable = null
        bondStateDisposable?.dispose()
        bondStateDisposable = null
        scanEnabledDisposable?.dispose()
        scanEnabledDisposable = null
    }

    private fun onScanResult(result: List<BleScanResult>) {
        info(text = "onScanResult:$result")
        adapter?.foundDevices(result)
    }

    /**
     * Scanning stops before any action. The first matching branch wins, so a bonded device that is
     * neither connectable, connected nor connecting triggers nothing.
     */
    private fun onDeviceClicked(device: Device) {
        cancelDiscovery()

        when {
            (device.isBond && device.isConnectable) -> connectToDevice(device)
            (device.isBond && device.isConnected) -> disconnectDevice(device)
            (device.isBond && device.isConnecting) -> disconnectDevice(device)
            (!device.isBond) -> sendBondingRequest(device)
        }
    }

    /**
     * On a result, discovery restarts, the bonding handle is released and the row is refreshed.
     * True stores the device and connects to it; false shows a toast naming the device. Errors are
     * only logged.
     */
    private fun sendBondingRequest(device: Device) {
        createBondingDisposable?.dispose()
        createBondingDisposable = device
                .addBonding()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(
                {
                    info(text = "bonding was initialized: result=[$it]")

                    startDiscovery()

                    createBondingDisposable?.dispose()
                    createBondingDisposable = null

                    adapter?.bondStateChanged(device)

                    when(it) {
                        true -> {
                            devicesDataSource.insert(StoredDevice.from(device))
                            connectToDevice(device)
                        }
                        false -> showMessage(
                                notificationController,
                                R.string.bluetooth_le_message_device_not_bondable,
                                device.name
                        )
                    }
                },
                {
                    error(text = "Bonding error", throwable = it)
                }
        )
    }

    /**
     * Every connector state refreshes the list on the main thread, so the row can show progress.
     * States before the first Connected are skipped. That socket then executes
     * IxvirelServiceCommand, and each resulting DeviceContext goes to onDeviceConnected. For
     * example, the sequence Connecting, Connected(s) refreshes twice and then runs the command on
     * s.
     */
    private fun connectToDevice(device: Device) {
        info(text = "establish connection to ble device: " +
                "name:[${device.name}] " +
                "macAddress:[${device.macAddress}]")

        connectionSocketSubscription?.dispose()

        deviceController.close()
        connectionSocketSubscription = deviceController.connect(device)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .doOnEach { adapter?.notifyChanged() }
                .subscribeOn(Schedulers.io())
                .skipWhile { it !is SocketConnectorState.Connected }
                .cast(SocketConnectorState.Connected::class.java)
                .map { it.socket }
                .flatMap { it.execute(IxvirelServiceCommand) }
                .observeOn(mainThread())
                .doOnDispose { adapter?.notifyChanged() }
                .subscribe(
                        { onDeviceConnected(it, device) },
                        { onConnectionFailed(device, it) }
                )
    }

    /**
     * Disposing the connection runs its doOnDispose refresh, and closing the controller drops the
     * link. Discovery restarts here because onDeviceClicked cancelled it.
     */
    private fun disconnectDevice(device: Device) {
        info(text = "disconnect device: " +
                "name:[${device.name}] " +
                "macAddress:[${device.macAddress}]")

        connectionSocketSubscription?.dispose()
        connectionSocketSubscription = null
        deviceController.close()

        showMessage(notificationController, R.string.bluetooth_le_notification_device_disconnected, device.name)

        startDiscovery()
        adapter?.notifyChanged()
    }

    /**
     * Disposing here ends the command stream after the first context arrives. The device is stored
     * and flagged for auto-connect by MAC address.
     */
    private fun onDeviceConnected(context: DeviceContext, device: Device) {
        info(text = "Socket successfully created")

        connectionSocketSubscription?.dispose()
        connectionSocketSubscription = null

        adapter?.notifyChanged()

        devicesDataSource.insert(StoredDevice.from(device))
        devicesDataSource.autoConnect(device.macAddress)

        // An enabled battery service opens the battery dashboard link; any other context opens the
        // photovoltaic one.
        val navigationItem = when {
            context.batteryService.enabled -> NavigationItem(R.id.navigation_dashboard, link = "dashboard-battery".toAppLink())
            else -> NavigationItem(R.id.navigation_dashboard, link = "dashboard-photovoltaic".toAppLink())
        }

        navigationController.open(navigationItem)
    }

    /**
     * Only logs the error and shows a generic toast with the device name; discovery is not
     * restarted here.
     */
    private fun onConnectionFailed(device: Device, error: Throwable) {
        this.error(text = "Connection failed with error", throwable = error)
        showMessage(notificationController, R.string.bluetooth_le_notification_message_common, device.name)
    }

    private fun RecyclerView.attachLayoutManager() {
        findViewById<RecyclerView>(AppR.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private fun RecyclerView.addDecorators() {
        // The builder takes its context from the view with AppR.id.recyclerView, looked up from
        // this view.
        addItemDecoration(CommonItemDecorationBuilder(findViewById<RecyclerView>(AppR.id.recyclerView).context)
                .withCommonSpacing(Position.VERTICAL, R.dimen.divider_height)
                .withDivider(R.drawable.divider)
                .dividerPaddingStart(R.dimen.window_padding_horizontal)
                .dividerPaddingEnd(R.dimen.window_padding_horizontal)
                .itemTypesWithDivider(DefaultDevice::class, MockDevice::class)
                .build())
    }

    private fun RecyclerView.attachSwipeToDeleteBehavior() {
        ItemTouchHelper(object : SwipeToDeleteCallback(context) {
            // Swiping is allowed only for positions the adapter reports as deletable; without an
            // adapter nothing is deletable.
            override fun itemDeletable(position: Int?): Boolean {
                return this@DevicesViewModel.adapter?.deletable(position) ?: false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val devicePosition = viewHolder.adapterPosition
                // The safe cast skips rows that are not devices, such as section entries.
                val device = this@DevicesViewModel.adapter?.itemAt(devicePosition) as? Device

                // The stored record is removed first, so the device is no longer kept for
                // auto-connect. The device is then disconnected and its bonding removal is fired
                // without tracking, before the row is removed.
                if (device != null) {
                    devicesDataSource.delete(device.macAddress)
                    disconnectDevice(device)
                    device.removeBonding().subscribe()
                    this@DevicesViewModel.adapter?.removeDevice(device)
                }
            }
        }).attachToRecyclerView(findViewById(AppR.id.recyclerView))
    }

    /**
     * Clicks are routed to onDeviceClicked with the item cast to Device. The bonded list is seeded
     * from the scanner's currently bonded devices, copied into a mutable list.
     */
    private fun newAdapter(): DevicesAdapter {
        return DevicesAdapter(
                application,
                object : EventHandler {
                    override fun onEvent(view: View, item: Any) = onDeviceClicked(item as Device)
                }
        ).apply {
           bondDevices = bluetoothLeScanner.bondDevices().toMutableList()
        }
    }

    /**
     * The vararg objects are spread as format arguments to the string resource, for example the
     * device name.
     */
    private fun showMessage(notificationController: NotificationController, @StringRes message: Int, vararg objects: Any) {
        application.getString(message, *objects).apply {
            notificationController.showToastMessage(this)
        }
    }

    /**
     * Refreshes the whole data set and then asks every bonded and unbonded item to notify its own
     * change, logging each bonded device's connection state.
     */
    private fun DevicesAdapter.notifyChanged() {
        notifyDataSetChanged()
        bondDevices.forEach {
            info(text = "${it.macAddress} -> ${it.connectionState}")
            it.notifyChange()
        }
        unBondDevices.forEach { it.notifyChange() }
        notifyListChanged()
    }
}
