/*
 * Follows the share menu item from a connected mock dashboard to the chooser intent, then reads
 * the CSV the intent points at. The test first waits until both operation-data streams hold
 * records. It then checks the chooser's SEND intent and content URI and finds the shared file in
 * the cache. Finally it compares the file line by line with the mock asset files.
 */
package de.ixvirel.talvavo.share

import android.content.Intent
import android.net.Uri
import de.ixvirel.talvavo.PhoneHost
import de.ixvirel.talvavo.R
import de.ixvirel.talvavo.page.dashboard.core.BaseDashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareCsvTest {

    @After
    fun closeApp() = PhoneHost.close()

    @Test
    fun shareMenuItemHandsTheCsvOfTheMockDataToAChooser() {
        val activity = PhoneHost.connectToCharger()
        val dashboard = { activity.supportFragmentManager.findFragmentById(R.id.content) as? BaseDashboardFragment }
        // the user waits until the dashboard has the downloaded operation data
        assertTrue(PhoneHost.runUntil(20000) {
            dashboard()?.deviceController?.run {
                !operationDataOutputStream.value.isNullOrEmpty() && !oneDayOperationDataOutputStream.value.isNullOrEmpty()
            } == true
        })

        shadowOf(activity).clickMenuItem(R.id.action_share_content)
        var chooser: Intent? = null
        assertTrue(PhoneHost.runUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the SEND intent in its EXTRA_INTENT extra, and that intent's stream
        // extra holds the file's URI.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("de.ixvirel.talvavo.provider", uri.authority)
        // the provider's path "shared_files" stands for cache/TemporaryFileShares (res/xml/file_provider_paths.xml)
        assertEquals("shared_files", uri.pathSegments[0])
        val lines = File(activity.cacheDir, "TemporaryFileShares/" + uri.lastPathSegment).readLines()

        // Lines that are exactly "AA" or "FF" are dropped, so only the record lines of each asset
        // file are counted.
        val records = { name: String -> File("src/main/assets/mock/$name").readLines().filter { it != "AA" && it != "FF" } }
        val oneDay = records("perTenMinutesMockDataSet.txt")
        val daily = records("perHourMockDataSet.txt")
        assertEquals("Charger;;AA:BB:CC:11:22:33;;;;;;;;;;;;;;", lines[0])
        assertEquals(";Values every 10 minutes;Photovoltaic;;;;;;Battery;;;;;;;;", lines[1])
        // Three header lines per section, the blank line between sections and one row per record.
        assertEquals(oneDay.size + daily.size + 6, lines.size)
        val time = "\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"
        // The first ten-minute row; its date is matched only by format, since it depends on the
        // records' times.
        assertTrue(lines[3], lines[3].matches(Regex(";$time;13.0;0.0;Standby;;;;13.0;-0.6;148;12.6;;;;;")))
        // the controller state column follows the status byte of each record
        oneDay.forEachIndexed { i, record ->
            val state = if (record.substring(10, 12) == "01") "Active" else "Standby"
            // Characters 10 and 11 of each record line are compared: "01" must show as Active, any
            // other value as Standby.
            assertEquals(lines[3 + i], state, lines[3 + i].split(";")[4])
        }
        // The hourly section starts right after the ten-minute rows and the blank line.
        assertEquals(";Values every hour;Photovoltaic;;;;;;Battery;;;;;;;;", lines[4 + oneDay.size])
        assertTrue(lines[6 + oneDay.size],
                lines[6 + oneDay.size].matches(Regex(";$time;11.9;13.6;7.0;0.8;31;;11.9;13.6;82;140;-2.2;5.6;12.0;13.3;")))
    }
}
