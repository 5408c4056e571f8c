/*
 * Checks that the battery and photovoltaic dashboard view models turn raw state records into
 * display strings. Each test builds a model over one shared device controller and calls
 * onViewCreated with a bare view. It then pushes one record straight into the controller's state
 * stream and waits until the primary voltage leaves its initial "0 V". Finally it compares the
 * formatted fields in order.
 */
package de.ixvirel.talvavo.page.dashboard.viewmodel

import android.view.View
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.bluetooth.DefaultDeviceController
import de.ixvirel.talvavo.bluetooth.lifecycle.DefaultLifecycle
import de.ixvirel.talvavo.bluetooth.socket.RxBleSocketConnector
import de.ixvirel.talvavo.domain.model.bitfield.BitMask
import de.ixvirel.talvavo.domain.socket.BatteryStateData
import de.ixvirel.talvavo.domain.socket.PhotovoltaicStateData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The strings a dashboard shows for the states the mock device sends (bluetooth.md 2.3).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * No device is assigned to this controller; the tests feed its streams directly, so no
     * Bluetooth link is involved.
     */
    private val deviceController = DefaultDeviceController(app, RxBleSocketConnector(DefaultLifecycle()))

    @Test
    fun batteryDashboardShowsTheBatteryState() {
        val model = BatteryDashboardViewModel(deviceController)
        model.onViewCreated(View(app))
        deviceController.batteryStateStream.onNext(BatteryStateData(13330, 12900, 136000, 85, 11800, 160000))

        // The field list is compared only after the first field has changed, which shows the
        // record has reached the model.
        assertTrue(PhoneHost.runUntil { model.primaryBatteryVoltage.value != "0 V" })
        // Expected conversions: 13330 becomes "13.3 V", 136000 becomes "136 Ah" and 11800 becomes
        // "11.8 A". The record's last value, 160000, maps to none of the fields checked here.
        assertEquals(listOf("13.3 V", "12.9 V", "136 Ah", "85 %", "11.8 A"), model.run {
            listOf(primaryBatteryVoltage, secondaryBatteryVoltage, primaryBatteryCapacity, primaryBatteryPercentageCapacity,
                    primaryBatteryAmperage).map { it.value }
        })
    }

    @Test
    fun photovoltaicDashboardShowsThePhotovoltaicState() {
        val model = PhotovoltaicDashboardViewModel(app, deviceController)
        model.onViewCreated(View(app))
        deviceController.photovoltaicStateStream.onNext(
                PhotovoltaicStateData(13330, 18170, 17600, BitMask(0), BitMask(8), 92000, 1310, 249000))

        assertTrue(PhoneHost.runUntil { model.primaryBatteryVoltage.value != "0 V" })
        // 18170 is rounded to "18.2 V", 1310 is shown with three decimals as "1.310 kWh", and
        // 249000 with one decimal as "249.0 W".
        assertEquals(listOf("13.3 V", "18.2 V", "17.6 A", "Active", "92 Ah", "1.310 kWh", "249.0 W"), model.run {
            listOf(primaryBatteryVoltage, solarPanelsVoltage, solarPanelsAmperage, controllerStatusFlags, chargingLevel,
                    electricalWork, activePower).map { it.value }
        })
    }
}
