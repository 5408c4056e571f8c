/*
 * Tracks whether the Bluetooth LE prerequisites are met (adapter on, fine-location permission,
 * location service) and exposes each as an observable flag for a dependency panel. A process-wide
 * lifecycle observer subscribes to the injected BLE client state stream when the app comes to the
 * foreground and disposes of it when the app goes to the background. Each state emission re-reads
 * the three prerequisites for their rows and sets the overall flag from whether the state is
 * READY. tryToSolveBluetoothDependencies works through the fixes in a fixed order and stops at the
 * first that cannot finish at once. A permission result feeds back into the overall flag.
 */
package de.ixvirel.talvavo.dependencies

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.polidea.rxandroidble2.RxBleClient

import de.ralnelin.android.logger.info
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependenciesCallback
import de.ixvirel.talvavo.dependencies.interfaces.MissingDependencyViewModel
import de.ixvirel.talvavo.internal.core.PermissionRequests
import de.ixvirel.talvavo.util.reactive.RxDialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DefaultMissingDependencyViewModel @Inject constructor(
        private val application: Application,
        private val stateObservable: Observable<RxBleClient.State>
) : MissingDependencyViewModel, MissingDependenciesCallback, LifecycleObserver {

    /**
     * Replaced by each new dialog that follows a permanent permission denial.
     */
    private var errorMessageDisposable: Disposable? = null

    /**
     * Non-null only between ON_START and ON_STOP, so at most one subscription to the state stream
     * is live.
     */
    private var stateSubscription: Disposable? = null
    /**
     * While this is null, tryToResolveDependencies does nothing.
     */
    override var missingDependenciesCallback: MissingDependenciesCallback? = null

    /**
     * Seeded from a direct system check so the flag is meaningful before the first state emission
     * arrives.
     */
    override val allDependenciesArePresent = ObservableBoolean(areBluetoothDependenciesGiven())
    /**
     * Every row starts with dependencyPresent false until the first state emission sets it.
     */
    override val isBluetoothEnabled = DependencyModel(
            R.string.dependency_bluetooth_title,
            R.string.dependency_bluetooth_supporting_text,
            R.drawable.vector_bluetooth
    )
    override val isLocationPermissionGranted = DependencyModel(
            R.string.dependency_location_permission_title,
            R.string.dependency_location_permission_supporting_text,
            R.drawable.vector_security
    )
    override val isLocationEnabled = DependencyModel(
            R.string.dependency_location_service_title,
            R.string.dependency_location_service_supporting_text,
            R.drawable.vector_location
    )

    /**
     * Observes the whole process, so subscribing and disposing follow the app entering and leaving
     * the foreground, not any single screen. It comes after the fields, since an app already
     * started delivers ON_START, and with it the state stream, while the observer is added.
     */
    init {
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appInForeground() {
        // Runs on a new thread, so onStateChanged and the ObservableBoolean updates happen off the
        // main thread.
        stateSubscription = stateObservable
                .subscribeOn(Schedulers.newThread())
                .subscribe(::onStateChanged)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        stateSubscription?.dispose()
        stateSubscription = null
    }

    /**
     * The rows re-query the system and ignore state, while the overall flag follows only state.
     * For example, a LOCATION_SERVICES_NOT_ENABLED emission sets the overall flag to false, even
     * if the Bluetooth row reads true.
     */
    private fun onStateChanged(state: RxBleClient.State) {
        info(this, "onStateChanged: $state")
        // Each row of the panel stays visible while its own dependency is missing.
        isBluetoothEnabled.dependencyPresent.set(isBluetoothAdapterEnabled())
        isLocationPermissionGranted.dependencyPresent.set(areBluetoothLEPermissionsGiven())
        // Below API 23 location is not required, so this row counts as present even with location
        // off.
        isLocationEnabled.dependencyPresent.set(!isLocationRequired() || isLocationServiceEnabled())
        when (state) {
            RxBleClient.State.READY -> allDependenciesArePresent.set(true)
            else -> allDependenciesArePresent.set(false)
        }
    }

    override fun tryToResolveDependencies() {
        missingDependenciesCallback?.tryToResolveDependencies()
    }

    private fun requestBluetoothLEPermissions(activity: FragmentActivity) {
        val permissionRequests = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.askPermission(*permissionRequests) {
            // Re-checks every prerequisite, not just the permission, so a grant while Bluetooth is
            // off still leaves the flag false.
            allDependenciesArePresent.set(areBluetoothDependenciesGiven())
        }.onDeclined { e ->
            if (e.foreverDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                this.errorMessageDisposable = RxDialog.Builder(activity)
                        .withTitle(R.string.permission_error_title)
                        .withMessage(R.string.bluetooth_le_permission_error_bluetooth_message)
                        .withPositiveButton(R.string.notification_action_goto_settings)
                        .withNegativeButton(R.string.notification_action_not_now)
                        .show { button ->
                            if (button == RxDialog.BUTTON_POSITIVE) {
                                e.goToSettings()
                            }
                        }
            }
        }
    }

    /**
     * Fixes run in order: adapter, permission, location service. The method returns false at the
     * first blocking step. The location step only opens settings, yet the flag is set true before
     * the user returns.
     */
    override fun tryToSolveBluetoothDependencies(activity: FragmentActivity): Boolean {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            // enable() returns true once turning on has started, so the adapter may still be off
            // when the method goes on.
            val enableForResult = BluetoothAdapter.getDefaultAdapter().enable()
            if (!enableForResult) {
                allDependenciesArePresent.set(false)
                return false
            }
        }

        if (!areBluetoothLEPermissionsGiven()) {
            requestBluetoothLEPermissions(activity)
            // The permission answer arrives later through the callback, which corrects this flag.
            allDependenciesArePresent.set(false)
            return false
        }

        // This runs on every API level, whereas areBluetoothDependenciesEnabled skips the location
        // check below M.
        if (!isLocationServiceEnabled()) {
            enabledLocationService(activity)
        }
        allDependenciesArePresent.set(true)
        return true
    }

    private fun enabledLocationService(activity: Activity): Boolean {
        val enableLocationServiceIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The outcome reaches the activity's onActivityResult under REQUEST_LOCATION_ENABLED; the
        // method itself always returns true.
        activity.startActivityForResult(enableLocationServiceIntent, PermissionRequests.REQUEST_LOCATION_ENABLED)
        return true
    }

    private fun areBluetoothDependenciesGiven(): Boolean {
        return areBluetoothLEPermissionsGiven()
                && areBluetoothDependenciesEnabled()
    }

    private fun areBluetoothLEPermissionsGiven(): Boolean {
        return if (isLocationRequired()) {
            hasLocationPermission()
        } else {
            true
        }
    }

    private fun areBluetoothDependenciesEnabled(): Boolean {
        return (!isLocationRequired() || isLocationServiceEnabled())
                && isBluetoothAdapterEnabled()
    }

    private fun isBluetoothAdapterEnabled(): Boolean {
        return BluetoothAdapter.getDefaultAdapter().isEnabled
    }

    /**
     * API 23 (M) and above need the fine-location permission and an active location provider for
     * BLE.
     */
    private fun isLocationRequired(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun isLocationServiceEnabled(): Boolean {
        val locationService = application.getSystemService(Context.LOCATION_SERVICE)
        val locationManager = locationService as LocationManager
        // Either the GPS or the network provider is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
