/*
 * Shows Device items as RecyclerView rows through data binding and keeps each row's state value
 * and visibility flag in step with its device. Binding a row attaches the item and the holder's
 * two observables to the layout and routes clicks to the optional handler. It then gives the
 * device to the holder, which listens for the device's property changes. Unbinding releases the
 * binding, removes that listener and clears the device.
 */
package de.ixvirel.talvavo.page.devices

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.bralatix.adapter.EventHandler
import de.bralatix.adapter.Presenter
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.internal.core.BaseItemPresenter

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import talvavo.ixvirel.de.ixvirel_talvavo_android.BR

class DevicePresenter(layoutId: Int,
                      mBindingVariableId: Int,
                      private val clickHandler: EventHandler? = null)
    : BaseItemPresenter(layoutId, mBindingVariableId, clickHandler) {
    override fun onCreateViewHolder(itemView: View, parent: ViewGroup): ViewHolder {
        // The non-null assertion throws if no binding is returned for the view.
        val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
        return DeviceViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val itemHolder = holder as DeviceViewHolder
        itemHolder.apply {
            onBindItem(mBinding, item)
            onBindGlobalElements(mBinding)

            // Passing the observables rather than their values lets later callback updates reach
            // the layout without rebinding.
            mBinding.setVariable(BR.state, state)
            mBinding.setVariable(BR.alwaysVisible, alwaysVisible)
            mBinding.executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            clickHandler?.onEvent(holder.itemView, item)
        }
        // The device must be set before the holder's onBindViewHolder, which subscribes only to a
        // non-null device; a non-Device item throws here.
        itemHolder.device = item as Device
        itemHolder.onBindViewHolder()
    }

    override fun onUnbindViewHolder(holder: RecyclerView.ViewHolder) {
        super.onUnbindViewHolder(holder)
        val itemHolder = holder as DeviceViewHolder
        itemHolder.apply {
            mBinding.unbind()
            // Drops the listener so a recycled row stops reacting to its previous device.
            onUnbind()
        }
        holder.itemView.setOnClickListener(null)
    }

    inner class DeviceViewHolder(mBinding: ViewDataBinding, presenter: Presenter) : ViewHolder(mBinding, presenter) {
        internal var device: Device? = null
        internal var state: ObservableInt = ObservableInt()
        internal var alwaysVisible: ObservableBoolean = ObservableBoolean().apply {
            set(false)
        }
        internal var disposable: Disposable? = null

        override fun onBindViewHolder() {
            // The Disposable wraps removal of the callback; with no device it stays null and
            // nothing is registered.
            disposable = device?.let { observable ->
                val callback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        val device = sender as Device
                        // bonded devices use the connection state map, others the bond state map
                        val stateValue = when (device.isBond) {
                            true -> device.connectionStateMap[device.connectionState]
                            false -> device.bondStateMap[device.connectionState]
                        }
                        // When the chosen map has no entry for the current connection state, the
                        // previous state value is kept.
                        stateValue?.let {
                            this@DeviceViewHolder.state.run {
                                set(it)
                                notifyChange()
                            }
                        }
                        this@DeviceViewHolder.alwaysVisible.set(
                                device.connectionState.isAtLeast(Device.ConnectionState.CONNECTING))
                    }
                }
                observable.addOnPropertyChangedCallback(callback)
                Disposables.fromAction {
                    observable.removeOnPropertyChangedCallback(callback)
                }
            }
            // Fires the callback once right away, so the row starts from the device's current
            // state instead of the default 0.
            device?.notifyChange()
        }

        override fun onUnbind() {
            // Disposing removes the callback from the device.
            disposable?.dispose()
            disposable = null
            device = null
        }
    }
}
