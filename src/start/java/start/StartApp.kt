/*
 * Drives a full app start inside a Robolectric test method so the UI can be inspected by hand. The
 * completion server starts first, and its base URL is committed to the default preferences before
 * MainActivity is built, so the app uses it from the first request. After the main looper is
 * idled, an optional screen property picks a view to click or a destination to open. Then the
 * visible texts are printed and the decor view is drawn into a PNG.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.util.AppUtils.findNavController
import completion.server.CompletionServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.TalkAIApp
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (not a test of a job): runs the completion stand-in on this
 * machine, points the app's setting at it, starts TalkAIApp and MainActivity, leaves the activity
 * resumed, prints the texts on screen and writes target/start.png.
 * Run: mvn -q test -Dtest=StartApp [-Dscreen=ID], where ID names a view to tap (newChat) or a
 * destination to open (favoritesFragment, settingsFragment, premiumFragment, subscribedFragment).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = CompletionServer().start()
        val app = RuntimeEnvironment.getApplication() as TalkAIApp
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.completion_base_url_key), server.baseUrl).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        System.getProperty("screen")?.let { name ->
            val id = activity.resources.getIdentifier(name, "id", activity.packageName)
            // A name that resolves to a view is clicked. When no view has that id, findViewById
            // gives null and the same id is used as a navigation destination.
            activity.findViewById<View>(id)?.performClick() ?: activity.findNavController().navigate(id)
            // Lets the chat's greetings and the store's answers arrive.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        }
        val root = activity.window.decorView
        println("On screen:")
        printTexts(root)
        // The qualifiers fix the screen at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels,
        // and the decor view is laid out to fit it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png (${root.width}x${root.height})")
        server.stop()
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees print nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
