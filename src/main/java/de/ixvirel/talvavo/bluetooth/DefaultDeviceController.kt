/*
 * Keeps one device connection and republishes its state and data as RxJava subjects that callers
 * can observe. connect subscribes to the connector's state stream, and onNextState maps each state
 * onto the connection-state subject. On each Connected state, onDeviceConnected starts the
 * per-socket work: service polling, battery and photovoltaic notifications, and a timed bulk
 * download. That work lives in a shared CompositeDisposable, which is disposed on Disconnected and
 * on close. close also pushes empty values into every subject, so subscribers see a reset rather
 * than stale data.
 */
package de.ixvirel.talvavo.bluetooth

import android.app.Application
import de.ralnelin.android.logger.info
import de.ralnelin.android.logger.warning
import de.ixvirel.talvavo.bluetooth.command.DeviceContext
import de.ixvirel.talvavo.bluetooth.command.DownloadBulkDataCommand
import de.ixvirel.talvavo.bluetooth.command.SetupNotificationCommand
import de.ixvirel.talvavo.bluetooth.command.IxvirelServiceCommand
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket
import de.ixvirel.talvavo.bluetooth.socket.interfaces.SocketConnector
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.OneDayOperationStateData
import de.ixvirel.talvavo.domain.socket.OperationStateData
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import de.ixvirel.talvavo.domain.socket.adapter.BatteryStateObservableStreamAdapter
import de.ixvirel.talvavo.domain.socket.adapter.DownloadBulkDataStreamAdapter
import de.ixvirel.talvavo.domain.socket.adapter.OneDayOperationStateStreamAdapter
import de.ixvirel.talvavo.domain.socket.adapter.OperationStateDataStreamAdapter
import de.ixvirel.talvavo.domain.socket.adapter.PhotovoltaicStateObservableStreamAdpater
import de.ixvirel.talvavo.domain.socket.adapter.streamAdapter
import de.ixvirel.talvavo.internal.core.Event
import de.ixvirel.talvavo.internal.extension.scheduleOn
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Injected with the Application, which is passed to each DownloadBulkDataCommand, and the
 * SocketConnector that creates and tears down the socket.
 */
class DefaultDeviceController @Inject constructor(
    private val context: Application,
    private val socketConnector: SocketConnector
) : DeviceController {

    companion object {
        val TAG: String = DeviceController::class.java.simpleName
    }

    /**
     * Set by connect and cleared by close; it is not cleared on a Disconnected state.
     */
    override var device: Device? = null
    /**
     * Subscription to the connector's state stream; disposing it also calls
     * socketConnector.disconnect() through doOnDispose.
     */
    private var connectionDisposable: Disposable? = null
    /**
     * Holds every subscription tied to the current socket; it is null after a Disconnected state
     * or close until onDeviceConnected creates a new one.
     */
    private var socketCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private val batterGattStreamController = BehaviorSubject.create<BatteryStateData>()
    private val photovoltaicGattStreamController = BehaviorSubject.create<PhotovoltaicStateData>()
    /**
     * Seeded with an empty list so a new subscriber gets a value at once, before the first
     * download finishes.
     */
    private val operationDataOutputSubject = BehaviorSubject.createDefault(arrayListOf<OperationStateData>())
    private val oneDayOperationDataOutputSubject = BehaviorSubject.createDefault(arrayListOf<OneDayOperationStateData>())
    /**
     * Starts as TERMINATED, the same value close emits, so "never connected" and "closed by the
     * user" look alike to observers.
     */
    private val connectionStateStreamController = BehaviorSubject.createDefault(Device.ConnectionState.TERMINATED)
    private val socketStreamController = BehaviorSubject.create<Event<Socket>>()
    /**
     * Holds Event wrappers so that close can publish Event.empty() as a reset marker;
     * deviceContextStream filters that marker out.
     */
    private var deviceContextStreamController = BehaviorSubject.create<Event<DeviceContext>>()

    override val socketStream: Observable<Event<Socket>>
        get() = socketStreamController

    override val connectionStateStream: Observable<Device.ConnectionState>
        get() = connectionStateStreamController

    override val batteryStateStream: BehaviorSubject<BatteryStateData>
        get() = batterGattStreamController

    override val photovoltaicStateStream: BehaviorSubject<PhotovoltaicStateData>
        get() = photovoltaicGattStreamController

    override val oneDayOperationDataOutputStream: BehaviorSubject<ArrayList<OneDayOperationStateData>>
        get() = oneDayOperationDataOutputSubject

    override val operationDataOutputStream: BehaviorSubject<ArrayList<OperationStateData>>
        get() = operationDataOutputSubject

    /**
     * Each Event replaces the previous inner stream. An empty Event switches to never(), so
     * nothing is emitted and the stream does not complete. A late subscriber who arrives after
     * close therefore gets no stale context until a new one is polled.
     */
    override val deviceContextStream: Observable<DeviceContext>
        get() = deviceContextStreamController.switchMap { event ->
            if (event.value == null) {
                Observable.never<DeviceContext>()
            } else {
                Observable.just(event.value)
            }
        }

    /**
     * Disposing the old subscription first disconnects any previous device before the new connect
     * starts. The caller gets the connector observable itself, and its own subscription to it is
     * separate from connectionDisposable.
     */
    override fun connect(device: Device): Observable<SocketConnectorState> {
        info("attempt to connect to device:[${device.macAddress}]", TAG)
        this.device = device
        connectionDisposable?.dispose()
        val connector = socketConnector.connect(device)
        // doOnDispose sits upstream of distinctUntilChanged, so disposal reaches the connector.
        // distinctUntilChanged drops repeated equal states, so a repeated Connected does not
        // restart the socket work.
        connectionDisposable = connector.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnDispose { socketConnector.disconnect() }
                .distinctUntilChanged()
                .subscribe(this::onNextState, this::onFailure)
        return connector
    }

    /**
     * Order matters here. Disposing the connection subscription disconnects the socket. Disposing
     * the composite stops polling, notifications and downloads, so none of them can overwrite the
     * reset values pushed afterwards.
     */
    override fun close() {
        info(this, "Connection termination was initiated by the user")

        device = null

        connectionDisposable?.dispose()
        connectionDisposable = null

        socketCompositeDisposable?.dispose()
        socketCompositeDisposable = null
        socketStreamController.onNext(Event.empty())

        batterGattStreamController.onNext(BatteryStateData.empty())
        photovoltaicGattStreamController.onNext(PhotovoltaicStateData.empty())
        operationDataOutputSubject.onNext(ArrayList())
        oneDayOperationDataOutputSubject.onNext(ArrayList())
        connectionStateStreamController.onNext(Device.ConnectionState.TERMINATED)
        deviceContextStreamController.onNext(Event.empty())
    }

    /**
     * The first block manages side effects and socket subscriptions; the second maps the state
     * onto Device.ConnectionState. A state that matches no branch leaves the published state
     * unchanged.
     */
    private fun onNextState(state: SocketConnectorState) {
        info("onNextState: $state", TAG)

        when {
            state is SocketConnectorState.Connected -> {
                // The socket is published before onDeviceConnected, so socketStream observers have
                // it before any data derived from it arrives.
                socketStreamController.onNext(Event(state.socket))
                onDeviceConnected(state.socket)
            }
            state is SocketConnectorState.Disconnected -> {
                socketCompositeDisposable?.dispose()
                socketCompositeDisposable = null
            }
        }

        when {
            state is SocketConnectorState.Connected -> connectionStateStreamController.onNext(Device.ConnectionState.CONNECTED)
            // retryCount separates a first attempt from a retry: Connecting(retryCount = 0) gives
            // CONNECTING, while Connecting(retryCount = 2) gives RECONNECTING.
            state is SocketConnectorState.Connecting && state.retryCount == 0 -> connectionStateStreamController.onNext(Device.ConnectionState.CONNECTING)
            state is SocketConnectorState.Connecting && state.retryCount > 0 -> connectionStateStreamController.onNext(Device.ConnectionState.RECONNECTING)
            state is SocketConnectorState.WaitingToRetry -> connectionStateStreamController.onNext(Device.ConnectionState.RECONNECTING)
            state is SocketConnectorState.Disconnecting -> connectionStateStreamController.onNext(Device.ConnectionState.DISCONNECTING)
            state is SocketConnectorState.Disconnected -> connectionStateStreamController.onNext(Device.ConnectionState.DISCONNECTED)
        }
    }

    /**
     * An error ends the Rx subscription, so no further connector states arrive until connect is
     * called again.
     */
    private fun onFailure(error: Throwable) {
        warning(this, "onFailure", error)
        connectionStateStreamController.onNext(Device.ConnectionState.DISCONNECTED)
    }

    private fun onDeviceConnected(socket: Socket) {
        // The check is true when the composite is null, or when connectionDisposable is null or
        // already disposed. Otherwise the existing composite is reused and the new subscriptions
        // are added next to any it already holds.
        if (socketCompositeDisposable == null || connectionDisposable?.isDisposed != false) {
            socketCompositeDisposable = CompositeDisposable()
        }

        // Polls the service every 2 seconds, starting at once; each DeviceContext received is
        // wrapped in an Event for deviceContextStream.
        val serviceDisposable = serviceObserver(socket)
                .scheduleOn()
                .subscribe(
                        { deviceContextStreamController.onNext(Event(it)) },
                        { warning(this, "error occurred while poll the service", it) }
                )

        // Turns notifications from the battery-state characteristic into BatteryStateData through
        // the stream adapter. An error only logs and ends this one subscription.
        val batteryDisposable = streamAdapter(
                command = socket.execute(SetupNotificationCommand(Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID)),
                adapter = BatteryStateObservableStreamAdapter()
        ).scheduleOn()
                .doOnDispose { info(this, "Battery GATT Subscription disposed!") }
                .doAfterNext { info(this, "battery data received: $it") }
                .subscribe(
                        { batterGattStreamController.onNext(it) },
                        { warning(this, "error occurred while subscribe battery live data", it) }
                )

        val photovoltaicDisposable = streamAdapter(
                command = socket.execute(SetupNotificationCommand(Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID)),
                adapter = PhotovoltaicStateObservableStreamAdpater()
        ).scheduleOn()
                .doOnDispose { info(this, "Photovoltaic GATT Subscription disposed!") }
                .doAfterNext { info(this, "photovoltaic data received: $it") }
                .subscribe(
                        { photovoltaicGattStreamController.onNext(it) },
                        { warning(this, "error occurred while subscribe photovoltaic live data", it) }
                )

        // The interval fires at 0 minutes and then every 10. Each tick downloads operation data
        // first, then one-day data. An error in either download ends the whole interval, so no
        // more downloads run until the next Connected state.
        val scheduledDownload = Observable
                .interval(0, 10, TimeUnit.MINUTES)
                .flatMapCompletable {
                    downloadOperationData(socket)
                            .andThen(downloadOneDayOperationDataCommand(socket))
                }
                .subscribe(
                        { info(this, "download execution chain completed") },
                        { warning(this, "error occurred while download operation data", it) }
                )

        // The four subscriptions are added together so that one dispose of the composite stops
        // them all.
        socketCompositeDisposable?.addAll(
                batteryDisposable,
                photovoltaicDisposable,
                scheduledDownload,
                serviceDisposable
        )
    }

    /**
     * Downloads the bulk operation data from the charger, dropping the entries whose
     * first byte is 0xAA or 0xFF.
     */
    private fun downloadOperationData(socket: Socket) : Completable {
        // The inner adapter turns the command result into a mutable list of byte arrays. apply
        // removes the marker entries in place and returns the same list, so the outer adapter
        // parses only payload entries. The filter reads index 0, so each entry must be non-empty.
        // The Completable ignores the values and finishes when the parsed stream completes.
        return streamAdapter(
                streamAdapter(socket.execute(DownloadBulkDataCommand(socket.device, context, Specification.Command.DownloadOperationDataCommand)), DownloadBulkDataStreamAdapter())
                        .map { it.apply { removeAll { byteArray -> byteArrayOf(Specification.TRANSMISSION_BEGIN_OF_STREAM_MASK, Specification.TRANSMISSION_END_OF_STREAM_MASK).contains(byteArray[0]) } } },
                OperationStateDataStreamAdapter()
        )
                .scheduleOn(Schedulers.io())
                .doOnNext { operationDataOutputSubject.onNext(it) }
                .flatMapCompletable { Completable.complete() }
    }

    /**
     * Same pipeline as downloadOperationData, but with the one-day command and adapter; its output
     * goes to oneDayOperationDataOutputSubject.
     */
    private fun downloadOneDayOperationDataCommand(socket: Socket) : Completable {
        return streamAdapter(
                streamAdapter(socket.execute(DownloadBulkDataCommand(socket.device, context, Specification.Command.DownloadOneDayOperationDataCommand)), DownloadBulkDataStreamAdapter())
                        .map { it.apply { removeAll { byteArray -> byteArrayOf(Specification.TRANSMISSION_BEGIN_OF_STREAM_MASK, Specification.TRANSMISSION_END_OF_STREAM_MASK).contains(byteArray[0]) } } },
                OneDayOperationStateStreamAdapter()
        )
                .scheduleOn(Schedulers.io())
                .doOnNext { oneDayOperationDataOutputSubject.onNext(it) }
                .flatMapCompletable { Completable.complete() }
    }

    /**
     * flatMap does not wait for a command to finish before the next tick. If one command takes
     * longer than 2 seconds, commands overlap and their results can arrive out of order.
     */
    private fun serviceObserver(socket: Socket): Observable<DeviceContext> =
            Observable.interval(0, 2, TimeUnit.SECONDS)
                    .flatMap { socket.execute(IxvirelServiceCommand) }
}
