// Stands in for RxBleConnectionMock of RxAndroidBle's mock client (com.polidea.rxandroidble2:mockclient), which no registry serves.
package com.polidea.rxandroidble2.mockrxandroidble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.internal.Priority;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Answers from the device's services: reads and writes change the values held in them, and
 * notifications and indications come from the source given for the characteristic UUID.
 */
public class RxBleConnectionMock implements RxBleConnection {

    private final RxBleDeviceServices rxBleDeviceServices;
    private final int rssi;
    private final Map<UUID, Observable<byte[]>> characteristicNotificationSources;
    private int mtu = GATT_MTU_MINIMUM;

    public RxBleConnectionMock(RxBleDeviceServices rxBleDeviceServices,
                               int rssi,
                               Map<UUID, Observable<byte[]>> characteristicNotificationSources) {
        this.rxBleDeviceServices = rxBleDeviceServices;
        this.rssi = rssi;
        this.characteristicNotificationSources = characteristicNotificationSources;
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return Single.just(rxBleDeviceServices);
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        return discoverServices();
    }

    /**
     * The library's mock, in the default setup mode, writes the client characteristic
     * configuration descriptor and fails when the characteristic lacks one. This stub ignores the
     * mode and returns the registered source at once; a UUID without a source gives an
     * IllegalStateException.
     */
    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return Observable.defer(() -> {
            Observable<byte[]> source = characteristicNotificationSources.get(characteristicUuid);
            if (source == null) {
                return Observable.error(new IllegalStateException("No notification source for characteristic " + characteristicUuid));
            }
            return Observable.just(source);
        });
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return rxBleDeviceServices.getCharacteristic(characteristicUuid);
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
        return getCharacteristic(characteristicUuid).map(BluetoothGattCharacteristic::getValue);
    }

    @Override
    public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return Single.fromCallable(characteristic::getValue);
    }

    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return getCharacteristic(characteristicUuid).flatMap(characteristic -> writeCharacteristic(characteristic, data));
    }

    @Override
    public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return Single.fromCallable(() -> {
            characteristic.setValue(data);
            return data;
        });
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        throw new UnsupportedOperationException("Long writes are not supported by the mock connection.");
    }

    @Override
    public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return rxBleDeviceServices.getDescriptor(serviceUuid, characteristicUuid, descriptorUuid)
                .map(BluetoothGattDescriptor::getValue);
    }

    @Override
    public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return Single.fromCallable(descriptor::getValue);
    }

    @Override
    public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        return rxBleDeviceServices.getDescriptor(serviceUuid, characteristicUuid, descriptorUuid)
                .flatMapCompletable(descriptor -> writeDescriptor(descriptor, data));
    }

    @Override
    public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return Completable.fromAction(() -> descriptor.setValue(data));
    }

    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        return Completable.timer(delay, timeUnit);
    }

    @Override
    public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
        return Observable.never();
    }

    @Override
    public Single<Integer> readRssi() {
        return Single.just(rssi);
    }

    /**
     * The mock peer accepts any MTU that is asked for.
     */
    @Override
    public Single<Integer> requestMtu(int mtu) {
        return Single.fromCallable(() -> {
            this.mtu = mtu;
            return mtu;
        });
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return Observable.error(new UnsupportedOperationException("Custom operations are not supported by the mock connection."));
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
        return queue(operation);
    }
}
