package de.ixvirel.talvavo

import org.junit.Assert.assertTrue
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
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()

        val shown = PhoneHost.runUntil { "Charger" in PhoneHost.visibleTexts(activity) }

        assertTrue(PhoneHost.visibleTexts(activity).toString(), shown)
    }
}
