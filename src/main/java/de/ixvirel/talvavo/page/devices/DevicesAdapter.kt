/*
 * Keeps two device lists, bonded and unbonded, and turns them into the flat row list the adapter
 * shows: an optional bonded header with its devices, the unbonded header with its devices, and an
 * Info row at the end. Scan results, bond changes and removals edit the lists in place, matching
 * devices by MAC address. Each edit ends in notifyListChanged, which sorts, deduplicates and
 * rebuilds the rows. It then hands them to setItems on the main executor together with
 * diffCallback, which decides which rows are the same item and which must be redrawn. The
 * presenter selector picks a layout for each row class.
 */
package de.ixvirel.talvavo.page.devices

import android.content.Context
import androidx.core.content.ContextCompat
import com.polidea.rxandroidble2.scan.ScanCallbackType
import de.bralatix.adapter.ArrayAnyAdapter
import de.bralatix.adapter.ClassPresenterSelector
import de.bralatix.adapter.DataBindingPresenter
import de.bralatix.adapter.DiffCallback
import de.bralatix.adapter.EventHandler
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.bluetooth.device.DefaultDevice
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.bluetooth.device.MockDevice
import de.ixvirel.talvavo.bluetooth.scanner.BleScanResult
import de.ixvirel.talvavo.domain.model.extension.isConnected
import java.util.concurrent.Executor
import talvavo.ixvirel.de.ixvirel_talvavo_android.BR

class DevicesAdapter(
    val context: Context,
    eventHandler: EventHandler
) : ArrayAnyAdapter(
    ClassPresenterSelector()
        .addClassPresenter(MockDevice::class, deviceItemPresenter(eventHandler))
        .addClassPresenter(DefaultDevice::class, deviceItemPresenter(eventHandler))
        .addClassPresenter(Info::class, DataBindingPresenter(R.layout.item_device_info, BR.model))
        .addClassPresenter(Section::class, DataBindingPresenter(R.layout.item_device_section, BR.model))
) {
    /**
     * Header rows reused on every rebuild; the diff matches headers by their title resource.
     */
    val bondDevicesSection = Section(R.string.bluetooth_le_section_devices_bond)
    val unBondDevicesSection = Section(R.string.bluetooth_le_section_devices_unbond)

    private val deviceNameComparator: Comparator<Device> = Comparator { first: Device, second: Device -> first.name.compareTo(second.name) }
    private val deviceMacAddressComparator: Comparator<Device> = Comparator { first: Device, second: Device -> first.macAddress.compareTo(second.macAddress) }

    /**
     * Diff callback for the displayed list of sections, devices and info items.
     */
    private var diffCallback: DiffCallback<Any> = object : DiffCallback<Any> {

        // Rows of different classes are never the same item. Devices match only when both MAC
        // address and name are equal, so a renamed device counts as a new row. Any other pair of
        // the same class, such as two Info rows, matches.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

            if (oldItem::class != newItem::class) {
                return false
            }
            return when {
                (oldItem is Section && newItem is Section) ->
                    oldItem.title == newItem.title
                (oldItem is Section && newItem is Section) -> true
                (oldItem is Device && newItem is Device) -> {
                    deviceMacAddressComparator.compare(oldItem, newItem) == 0 &&
                        deviceNameComparator.compare(oldItem, newItem) == 0
                }
                else -> true
            }
        }

        // Decides whether a matched row must be redrawn: a header when its progress flag differs,
        // a device when its bond state, connection state or nearby flag differs; other rows are
        // never redrawn.
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is Section && newItem is Section ->
                    oldItem.shouldShowProgress.get() == newItem.shouldShowProgress.get()
                (oldItem is Device && newItem is Device) ->
                    oldItem.isBond == newItem.isBond &&
                        oldItem.connectionState == newItem.connectionState &&
                        oldItem.nearby.get() == newItem.nearby.get()
                else -> true
            }
        }
    }

    /**
     * Replacing either list through its setter rebuilds the rows at once; the in-place edits below
     * call notifyListChanged themselves.
     */
    var bondDevices: MutableList<Device> = mutableListOf()
        set(value) {
            field = value
            notifyListChanged()
        }

    var unBondDevices: MutableList<Device> = mutableListOf()
        set(value) {
            field = value
            notifyListChanged()
        }

    /**
     * A null index gives null without touching the rows.
     */
    fun itemAt(index: Int?): Any? = index?.let { mItems[index] }

    /**
     * Drops every bonded entry sharing the MAC address of item, then rebuilds the rows.
     */
    fun removeDevice(item: Device) {
        bondDevices.removeAll { it.macAddress == item.macAddress }
        notifyListChanged()
    }

    /**
     * True only for a valid row index holding a bonded Device that is not a MockDevice; null or
     * out-of-range indexes, headers and Info rows give false.
     */
    fun deletable(index: Int?): Boolean =
        index?.takeIf { it in 0 until mItems.size }?.let { get(index) }?.let { item ->
            if (item is MockDevice) false
            else ((item as? Device)?.isBond ?: false)
        } ?: false

    /**
     * Removes every entry with this MAC address from the list that does not match the bond state,
     * and adds the device to the matching list only if it has no such entry yet, so repeated calls
     * leave one entry.
     */
    fun bondStateChanged(device: Device) {
        if (device.isBond) {
            unBondDevices.removeAll { it.macAddress == device.macAddress }
            if (bondDevices.none { it.macAddress == device.macAddress }) {
                bondDevices.add(device)
            }
        } else {
            bondDevices.removeAll { it.macAddress == device.macAddress }
            if (unBondDevices.none { it.macAddress == device.macAddress }) {
                unBondDevices.add(device)
            }
        }
        notifyListChanged()
    }
    /**
     * Handles each scan result as one of four cases, set by bond state and by whether the scan
     * reports the match as lost. A lost unbonded device is removed, and a found one is marked
     * nearby and moved to the unbonded list. A lost bonded device stays listed but is marked not
     * nearby, and a found one is marked nearby and moved to the bonded list. Results without a
     * device are skipped.
     */
    fun foundDevices(scanResults: List<BleScanResult>) {
        scanResults.forEach {
            it.device?.let { device ->
                val callbackTypeLost = it.scanCallbackType == ScanCallbackType.CALLBACK_TYPE_MATCH_LOST
                if (!device.isBond && callbackTypeLost) {
                    unBondDevices.removeAll { it.macAddress == device.macAddress }
                } else if (!device.isBond && !callbackTypeLost) {
                    device.nearby.set(true)
                    bondDevices.removeAll { it.macAddress == device.macAddress }
                    putOrUpdate(unBondDevices, device)
                } else if (device.isBond && callbackTypeLost) {
                    device.nearby.set(false)
                    putOrUpdate(bondDevices, device)
                } else if (device.isBond && !callbackTypeLost) {
                    device.nearby.set(true)
                    unBondDevices.removeAll { it.macAddress == device.macAddress }
                    putOrUpdate(bondDevices, device)
                }
            }
        }
        notifyListChanged()
    }

    fun  notifyListChanged() {
        // Example: no bonded devices and two unbonded ones give the unbonded header, both devices,
        // then Info; the bonded header appears only when its list is non-empty.
        val items = mutableListOf<Any>()
        if (bondDevices.size > 0) {
            items.add(bondDevicesSection)
            sort(bondDevices)
            items.addAll(bondDevices)
        }

        items.add(unBondDevicesSection)
        if (unBondDevices.size > 0) {
            sort(unBondDevices)
            items.addAll(unBondDevices)
        }

        items.add(Info())

        // setItems runs on the main executor of context, whatever thread called this method.
        executor.execute {
            setItems(items, diffCallback)
        }
    }

    /**
     * Puts connected devices first, then orders by name, and rewrites the list in place keeping
     * only the first entry per MAC address. Example: A (not connected), B (connected), A again
     * becomes B, A.
     */
    private fun sort(list: MutableList<Device>) {
        val combinedComparator = compareByDescending<Device> { it.isConnected }.thenBy { it.name }
        val sorted = list.sortedWith(combinedComparator)
        val seen = mutableSetOf<String>()
        list.clear()
        list += sorted.filter { item -> seen.add(item.macAddress) }
    }

    /**
     * If a device with this MAC address is already listed, only its nearby flag is copied onto the
     * listed object and its change listeners are notified, so the old instance stays in the list;
     * otherwise the device is appended.
     */
    private fun putOrUpdate(list: MutableList<Device>, device: Device) {
        list.firstOrNull { it.macAddress == device.macAddress }?.let {
            it.nearby.set(device.nearby.get())
            it.notifyChange()
        } ?: list.add(device)
    }

    /**
     * Main-thread executor from context, used by notifyListChanged to apply new rows.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(context)

}
