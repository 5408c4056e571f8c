package de.ixvirel.talvavo

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The host's part: sets Robolectric up the way a phone would be (Bluetooth on, location permission granted,
 * location services on), starts the launcher activity, lets the app run, and reads what the screen shows.
 */
object PhoneHost {

    fun setUp(bluetoothOn: Boolean = true, locationPermission: Boolean = true, locationOn: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn)
        if (locationPermission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE,
                if (locationOn) Settings.Secure.LOCATION_MODE_HIGH_ACCURACY else Settings.Secure.LOCATION_MODE_OFF)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(locationOn)
        // A phone creates the manifest's providers as the app starts; Robolectric only when one is first used. The
        // lifecycle library's static state outlives a test in Robolectric; it is set back as a new process has it.
        (field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized").get(null) as AtomicBoolean).set(false)
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
                .forEach { (name, value) -> field(ProcessLifecycleOwner::class.java, name).set(ProcessLifecycleOwner.get(), value) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "de.ixvirel.talvavo.lifecycle-process")
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** Starts the launcher activity, as the launcher does. */
    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched.add(it) }

    /**
     * Ends the pages launched in a test, as the system does when it closes the app, so that nothing of them
     * (scans, subscriptions, dialogs) runs on into the next test, where Robolectric has reset the phone's state.
     * Each test class that launches calls it after each test.
     */
    fun close() {
        launched.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        launched.clear()
    }

    /** Starts the app with the host set up and waits until the devices page lists the mock device "Charger". */
    fun launchToDevicesPage(): MainActivity {
        setUp()
        val activity = launch().get()
        assertTrue(visibleTexts(activity).toString(), runUntil { "Charger" in visibleTexts(activity) })
        return activity
    }

    /** [launchToDevicesPage], then taps "Charger", which connects it, and waits for its dashboard. */
    fun connectToCharger(): MainActivity = launchToDevicesPage().also { activity ->
        tapText(activity, "Charger")
        assertTrue(runUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is BaseDashboardFragment })
    }

    /** Lets the app's threads and the main looper run for [millis] of real time. */
    fun run(millis: Long = 3000) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    /** Runs until [condition] holds, at most [millis]; returns whether it held. */
    fun runUntil(millis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            run(100)
        }
        return condition()
    }

    /** The texts the window shows, top to bottom. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<Triple<Int, Int, String>>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) {
                val location = IntArray(2).also { view.getLocationOnScreen(it) }
                texts.add(Triple(location[1], location[0], view.text.toString()))
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        return texts.sortedWith(compareBy({ it.first }, { it.second })).map { it.third }
    }

    /** Taps the shown [text] as a finger would: the nearest view around it that takes clicks gets the click. */
    fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("\"$text\" not shown: ${visibleTexts(activity)}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
