/*
 * Connects to one Bluetooth device at a time and runs each connection through a state machine
 * whose states are offered on a BehaviorSubject. The outer connect terminates any earlier runtime,
 * builds a SocketRuntime, subscribes it to the lifecycle and keeps it in socket. Lifecycle
 * changes, device connection changes and retry timers are handled by subscriber objects that are
 * given the runtime. The graph from StateMachineGraphBuilder can reach connect, scheduleReconnect
 * and initiateShutdown. One terminateSubject ends both the shared connection and the subscription
 * that holds it open.
 */
package de.ixvirel.talvavo.bluetooth.socket

import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleConnection
import de.ralnelin.android.logger.info
import de.ralnelin.statemachine.StateMachine
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.toDeviceState
import de.ixvirel.talvavo.bluetooth.lifecycle.Lifecycle
import de.ixvirel.talvavo.bluetooth.lifecycle.LifecycleStateSubscriber
import de.ixvirel.talvavo.bluetooth.socket.connector.DeviceConnectionStateSubscriber
import de.ixvirel.talvavo.bluetooth.socket.connector.RetryTimerSubscriber
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorEvent
import de.ixvirel.talvavo.bluetooth.socket.connector.SocketConnectorState
import de.ixvirel.talvavo.bluetooth.socket.interfaces.Socket
import de.ixvirel.talvavo.bluetooth.socket.interfaces.SocketConnector
import de.ixvirel.talvavo.internal.extension.scheduleOn
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RxBleSocketConnector @Inject constructor(private val lifecycle: Lifecycle) : SocketConnector {


    /**
     * Most recent runtime, replaced on every connect; it stays set after Terminate, since
     * disconnect does not clear it.
     */
    var socket: SocketRuntime? = null

    //region interface: SocketConnector

    override fun connect(device: Device): BehaviorSubject<SocketConnectorState> {
        // Each call builds a fresh runtime, after terminating the one of an earlier call. The
        // returned BehaviorSubject replays the latest state to new subscribers.
        disconnect()
        return SocketRuntime(device, lifecycle).also {
            it.bindToLifeCycle()
            socket = it

        }.stateStream
    }

    override fun disconnect() {
        // Does nothing before the first connect; otherwise the effect of Terminate depends on the
        // runtime's current state in the graph.
        socket?.event(SocketConnectorEvent.OnLifecycle.Terminate)
    }

    //endregion


    //region SocketRuntime implementation
    class SocketRuntime(val device: Device, private val lifecycle: Lifecycle) {

        internal val mExecutor = Executors.newSingleThreadExecutor()

        /**
         * Exposed through stateStream, so a new subscriber at once gets the latest state held
         * here.
         */
        internal val mStateStreamController = BehaviorSubject.create<SocketConnectorState>()

        /**
         * bindToLifeCycle registers this subscriber with the lifecycle, and
         * requestNextLifecycleState forwards to its requestNext.
         */
        internal val lifecycleStateSubscriber: LifecycleStateSubscriber<Lifecycle.State> = LifecycleStateSubscriber(this)

        /**
         * The whole socket graph of [StateMachineGraphBuilder], starting in Disconnected.
         */
        private val stateMachine = StateMachine.create<SocketConnectorState, SocketConnectorEvent, () -> Unit>(StateMachineGraphBuilder(this))
        /**
         * Any value emitted here completes both takeUntil chains in connect; only the Disposable
         * handed to each RxBleSocket emits on it.
         */
        private val terminateSubject: PublishSubject<Any> = PublishSubject.create()

        /**
         * Read from the machine on each access, not cached.
         */
        val state get() = stateMachine.state
        val stateStream get() = mStateStreamController

        /**
         * Must be called once after construction before lifecycle states reach the runtime; the
         * outer connect does this before returning the stream.
         */
        fun bindToLifeCycle() {
            lifecycle.subscribe(lifecycleStateSubscriber)
        }

        //region timer

        internal fun scheduleReconnect(duration: Long = 0): RetryTimerSubscriber {
            info("schedule retry in $duration milliseconds", TAG)
            val retry = RetryTimerSubscriber(this)

            // Emits one tick on the io scheduler after duration milliseconds, so the default 0
            // fires as soon as that scheduler runs it; the subscriber is also returned to the
            // caller.
            Flowable.timer(duration, TimeUnit.MILLISECONDS, Schedulers.io())
                    .onBackpressureBuffer()
                    .subscribe(retry)
            return retry
        }
        //endregion

        //region connection handling

        internal fun connect(): RxBleSocket {
            info("create a new connection to ${device.macAddress}", TAG)

            val disconnectConnectionSubscriber = DeviceConnectionStateSubscriber(this)

            // ReplayingShare lets the RxBleSocket and the holding subscription below share one
            // device connection, and a late subscriber gets the last connection replayed; work
            // subscribes on io and is delivered on the main thread.
            val connection = device.connect()
                    .takeUntil(terminateSubject.doOnNext { info(this, "Disconnect triggered") })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ReplayingShare.instance())
                    .doOnDispose { info("connection subscription disposed!", TAG) }

            // keeps one subscription on the shared connection until termination
            connection
                    .takeUntil(terminateSubject.doOnNext { info(this, "Disconnect triggered") })
                    .doOnDispose { info("single connection subscription disposed! state:[${device.connectionState}]", TAG) }
                    .subscribe()

            // The predicate form of takeUntil passes the DISCONNECTED state through before
            // completing, so the subscriber still sees the final disconnect; BUFFER keeps every
            // state if the subscriber falls behind.
            device.rxBleDevice
                    .observeConnectionStateChanges()
                    .takeUntil { state -> state == RxBleConnection.RxBleConnectionState.DISCONNECTED }
                    .distinctUntilChanged()
                    .scheduleOn()
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .map { it.toDeviceState() }
                    .doOnNext { info("connection state changed:[$it]", TAG) }
                    .subscribe(disconnectConnectionSubscriber)

            // Disposing this socket emits 0 on terminateSubject, which ends the connection for
            // every subscriber of the shared stream.
            return RxBleSocket(connection, device, Disposables.fromAction { terminateSubject.onNext(0) })
        }


        internal fun initiateShutdown(socket: Socket) {
            info("initiateShutdown: state:[${state}]", TAG)
            socket.close()
        }

        //endregion

        //region state machine handling

        fun event(event: SocketConnectorEvent) {
            info("onEvent: state:[${stateMachine.state}] event:[$event]", TAG)
            stateMachine.transition(event)
        }

        internal fun requestNextLifecycleState() {
            lifecycleStateSubscriber.requestNext()
        }

        //region stateMachine matchers
        internal fun deviceConnected() = StateMachine.Matcher
                .any(SocketConnectorEvent.OnDevice.StateChange::class.java)
                .where { connectionState === Device.ConnectionState.CONNECTED }

        /**
         * Device matchers compare connectionState by reference (===), so only the exact named
         * instance matches.
         */
        internal fun deviceDisconnected() = StateMachine.Matcher
                .any(SocketConnectorEvent.OnDevice.StateChange::class.java)
                .where { connectionState === Device.ConnectionState.DISCONNECTED }

        internal fun deviceTerminated() = StateMachine.Matcher
                .any(SocketConnectorEvent.OnDevice.StateChange::class.java)
                .where { connectionState === Device.ConnectionState.TERMINATED }

        internal fun lifecycleStart() = StateMachine.Matcher
                .any(SocketConnectorEvent.OnLifecycle.StateChange::class.java)
                .where { state == Lifecycle.State.Started }

        /**
         * lifecycleStart uses ==, while lifecycleStop uses an is check, so any Stopped instance
         * matches whatever it holds.
         */
        internal fun lifecycleStop() = StateMachine.Matcher
                .any(SocketConnectorEvent.OnLifecycle.StateChange::class.java)
                .where { state is Lifecycle.State.Stopped }

        //endregion

        //endregion
    }
    //endregion

    companion object {
        /**
         * Log tag used by the runtime's info calls.
         */
        const val TAG = "RxBleSocketConnector"
    }
}
