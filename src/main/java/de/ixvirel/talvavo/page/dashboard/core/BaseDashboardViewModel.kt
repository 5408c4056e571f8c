/*
 * Base dashboard view model that mirrors the device connection state into two bindable flags. Each
 * view creation opens a new subscription set, and each view destruction disposes it, so the state
 * stream is observed only while a view exists. The stream is watched off the main thread,
 * delivered on it, and resubscribed after errors.
 */
package de.ixvirel.talvavo.page.dashboard.core

import android.view.View

import androidx.databinding.ObservableField

import de.ralnelin.android.logger.warning
import de.ixvirel.talvavo.bluetooth.DeviceController
import de.ixvirel.talvavo.bluetooth.device.Device
import de.ixvirel.talvavo.internal.core.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseDashboardViewModel(protected val deviceController: DeviceController) :
  BaseViewModel() {

  private var compositeDisposable: CompositeDisposable? = null

  val lostConnection = ObservableField<Boolean>(false)
  val activeConnected = ObservableField<Boolean>(false)

  override fun onViewCreated(view: View) {

    // A new container is made for each view because an RxJava CompositeDisposable cannot be reused
    // once it has been disposed.
    compositeDisposable = CompositeDisposable()
    compositeDisposable?.add(subscribeConnectionStateStream())

    super.onViewCreated(view)
  }

  override fun onViewDestroyed() {

    compositeDisposable?.dispose()
    compositeDisposable = null

    super.onViewDestroyed()
  }


  private fun subscribeConnectionStateStream(): Disposable {

    return deviceController.connectionStateStream
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .retry()
      .subscribe(::onConnectionStateChanged) {
        warning("error occurred while observing connection state changes")
      }
  }

  private fun onConnectionStateChanged(state: Device.ConnectionState) {
    // At most one flag is true: RECONNECTING gives activeConnected false and lostConnection true,
    // and any other state apart from CONNECTED sets both to false.
    activeConnected.set(state == Device.ConnectionState.CONNECTED)
    lostConnection.set(state == Device.ConnectionState.RECONNECTING)
  }
}
