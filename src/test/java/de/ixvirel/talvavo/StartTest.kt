/*
 * Checks under Robolectric that the launcher reaches the devices page and which RxJava errors
 * reach the thread's uncaught-exception handler. After each test, closeApp closes the app that
 * PhoneHost started.
 */
package de.ixvirel.talvavo

import com.polidea.rxandroidble2.exceptions.BleException
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun launcherOpensTheDevicesPageWithTheMockDevice() {
        // asserts that the devices page lists "Charger"
        PhoneHost.launchToDevicesPage()
    }

    @Test
    fun rxErrorsOtherThanUndeliveredBleOnesReachTheUncaughtExceptionHandler() {
        val caught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The handler is swapped on the current thread because RxJava hands errors it cannot
        // deliver to that thread's handler. Restoring it in finally keeps later tests from losing
        // theirs.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            RxJavaPlugins.onError(BleException("scan failed"))
            // Subscribing without an error consumer makes RxJava report this as an
            // OnErrorNotImplementedException whose cause is the IllegalStateException.
            Observable.error<Unit>(IllegalStateException("poll failed")).subscribe()
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        // Only the poll error may arrive, read through its cause; the BleException passed to
        // onError must not reach the handler at all.
        assertEquals(listOf("poll failed"), caught.map { it.cause?.message })
    }
}
