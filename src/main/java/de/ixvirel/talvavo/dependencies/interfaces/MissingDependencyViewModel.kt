/*
 * Contract for a view model that reports whether location, location permission and Bluetooth are
 * ready, with an observable combined flag; it is itself a MissingDependenciesCallback and also
 * holds an optional one.
 */
package de.ixvirel.talvavo.dependencies.interfaces

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity

import de.ixvirel.talvavo.dependencies.DependencyModel

/**
 * Presenter that offers missing dependencies needed by other components to work correctly.
 */
interface MissingDependencyViewModel : MissingDependenciesCallback {

    var missingDependenciesCallback : MissingDependenciesCallback?
    val allDependenciesArePresent: ObservableBoolean

    val isLocationEnabled: DependencyModel
    val isLocationPermissionGranted: DependencyModel
    val isBluetoothEnabled: DependencyModel
    fun tryToSolveBluetoothDependencies(activity: FragmentActivity): Boolean
}
