/*
 * Builds a DeviceContext for each connection by discovering its services and reading the battery
 * and photovoltaic state characteristics. Each read is retried up to five times, and the two
 * results are zipped into one context that then gets the discovered services. A characteristic
 * counts as enabled when any of its bytes is non-zero. Any failure that is left is logged and
 * replaced by a context with both services disabled and no discovered services.
 */
package de.ixvirel.talvavo.bluetooth.command

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices

import de.ralnelin.android.logger.warning
import de.ixvirel.talvavo.bluetooth.Specification
import de.ixvirel.talvavo.bluetooth.device.Device

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

object IxvirelServiceCommand : BaseCommand<DeviceContext>() {

    override fun execute(device: Device, connection: Observable<RxBleConnection>): Observable<DeviceContext> {
        // Produces one context per connection emission.
        return connection.flatMapSingle { connection ->
            connection.discoverServices()
                    .zipWith(Single.zip(
                            connection
                                    .readCharacteristic(Specification.GATT_CHARACTERISTIC_BATTERY_STATE_UUID)
                                    .retry(5),
                            connection
                                    .readCharacteristic(Specification.GATT_CHARACTERISTIC_PHOTOVOLTAIC_STATE_UUID)
                                    .retry(5),
                            BiFunction<ByteArray, ByteArray, DeviceContext> { battery, photovoltaic ->
                                DeviceContext(
                                        device = device,
                                        batteryService = DeviceContext.GattCharacteristics(battery.serviceEnabled(), battery),
                                        photovoltaicService = DeviceContext.GattCharacteristics(photovoltaic.serviceEnabled(), photovoltaic)
                                )
                            }
                    ),
                    BiFunction<RxBleDeviceServices, DeviceContext, DeviceContext> { services, context ->
                        context.copy(services = services)
                    })
                    .onErrorReturn {
                        // Errors from service discovery, or from a read whose retries are used up,
                        // end here instead of failing the stream.
                        warning(this, "service detection failed", it)
                        // A single zero byte keeps serviceEnabled false for these placeholder
                        // values.
                        DeviceContext(
                                device = device,
                                batteryService = DeviceContext.GattCharacteristics(false, byteArrayOf(0)),
                                photovoltaicService = DeviceContext.GattCharacteristics(false, byteArrayOf(0))
                        )
                    }
        }
    }

    /**
     * For example, [0x00, 0x00] gives false and [0x00, 0x01] gives true, while an empty array
     * gives false.
     */
    internal fun ByteArray.serviceEnabled() =
        this.any { it != 0x00.toByte() }
}
