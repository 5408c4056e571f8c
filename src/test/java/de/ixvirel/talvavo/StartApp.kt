package de.ixvirel.talvavo

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app from its launcher activity in Robolectric, with the host set as
 * a phone would be, prints what the screen shows and writes a PNG of the window where the host can draw one.
 * Not part of the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class StartApp {

    @Test
    fun start() {
        PhoneHost.setUp()
        val activity = PhoneHost.launch().get()
        PhoneHost.run(System.getProperty("app.seconds", "5").toLong() * 1000)

        println("== The screen shows, top to bottom:")
        PhoneHost.visibleTexts(activity).forEach { println("   $it") }
        try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== Screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("== No screenshot: the host cannot draw here ($e)")
        }
    }
}
