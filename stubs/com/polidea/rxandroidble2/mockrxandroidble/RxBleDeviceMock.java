// Stands in for RxBleDeviceMock of RxAndroidBle's mock client (com.polidea.rxandroidble2:mockclient), which no registry serves.
package com.polidea.rxandroidble2.mockrxandroidble;

import android.bluetooth.BluetoothDevice;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A device that connects at once and answers from the given services and notification sources.
 */
public class RxBleDeviceMock implements RxBleDevice {

    private final String name;
    private final String macAddress;
    private final byte[] scanRecord;
    private final int rssi;
    private final RxBleDeviceServices rxBleDeviceServices;
    private final Map<UUID, Observable<byte[]>> characteristicNotificationSources;
    private final BluetoothDevice bluetoothDevice;
    private final List<UUID> advertisedUUIDs = new ArrayList<>();
    private final BehaviorSubject<RxBleConnectionState> connectionState =
            BehaviorSubject.createDefault(RxBleConnectionState.DISCONNECTED);

    public RxBleDeviceMock(String name,
                           String macAddress,
                           byte[] scanRecord,
                           int rssi,
                           RxBleDeviceServices rxBleDeviceServices,
                           Map<UUID, Observable<byte[]>> characteristicNotificationSources,
                           BluetoothDevice bluetoothDevice) {
        this.name = name;
        this.macAddress = macAddress;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.rxBleDeviceServices = rxBleDeviceServices;
        this.characteristicNotificationSources = characteristicNotificationSources;
        this.bluetoothDevice = bluetoothDevice;
    }

    public void addAdvertisedUUID(UUID uuid) {
        advertisedUUIDs.add(uuid);
    }

    public List<UUID> getAdvertisedUUIDs() {
        return advertisedUUIDs;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    /**
     * Replays the current state except an initial DISCONNECTED, so a late observer still sees
     * CONNECTED and an early one does not end on the idle state.
     */
    @Override
    public Observable<RxBleConnectionState> observeConnectionStateChanges() {
        return connectionState
                .distinctUntilChanged()
                .skipWhile(state -> state == RxBleConnectionState.DISCONNECTED);
    }

    @Override
    public RxBleConnectionState getConnectionState() {
        return connectionState.getValue();
    }

    /**
     * On subscribe: CONNECTING, CONNECTED, then one connection and no completion. Disposing sets
     * DISCONNECTED.
     */
    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // Each subscription connects anew in this stub, even while another connection is open.
        // RxAndroidBle's RxBleDeviceMock instead gives a second simultaneous connection a
        // BleAlreadyConnectedException.
        return Observable.create(emitter -> {
            setConnectionState(RxBleConnectionState.CONNECTING);
            emitter.setCancellable(() -> setConnectionState(RxBleConnectionState.DISCONNECTED));
            setConnectionState(RxBleConnectionState.CONNECTED);
            emitter.onNext(new RxBleConnectionMock(rxBleDeviceServices, rssi, characteristicNotificationSources));
        });
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
        return establishConnection(autoConnect);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    private synchronized void setConnectionState(RxBleConnectionState state) {
        connectionState.onNext(state);
    }
}
