@file:JvmName("DevicesAdapterKt")

package de.ixvirel.talvavo.page.devices

import de.bralatix.adapter.EventHandler
import de.bralatix.adapter.Presenter
import de.ixvirel.talvavo.R

/**
 * MockDevice and DefaultDevice rows share this presenter, so both get the same layout and event
 * handler.
 */
fun deviceItemPresenter(eventHandler: EventHandler): Presenter = DevicePresenter(R.layout.item_device, 6, eventHandler)
