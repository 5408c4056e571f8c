/*
 * Registers a data-binding property-change callback, and returns a Disposable that removes that
 * callback when disposed.
 */
package de.ixvirel.talvavo.internal.extension

import androidx.databinding.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

inline fun <reified T : Observable> T.addOnPropertyChanged(crossinline callback: (T) -> Unit): Disposable {
    val onChanged = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            // Because T is reified, this is a checked cast, so the callback receives the
            // receiver's own type.
            callback(observable as T)
        }
    }
    addOnPropertyChangedCallback(onChanged)

    return Disposables.fromAction {
        removeOnPropertyChangedCallback(onChanged)
    }
}
