/*
 * Supplies the shared row presenter for device items, binding them into the item_device layout.
 */
package de.ixvirel.talvavo.page.devices

import de.bralatix.adapter.EventHandler
import de.bralatix.adapter.Presenter
import de.ixvirel.talvavo.R
import talvavo.ixvirel.de.ixvirel_talvavo_android.BR

fun deviceItemPresenter(eventHandler: EventHandler): Presenter = DevicePresenter(R.layout.item_device, BR.model, eventHandler)
