/*
 * Tests voice input and spoken replies in the chat with Robolectric's shadow speech recognizer and
 * text to speech. openChat sets up the two things voice input needs, the RECORD_AUDIO grant and an
 * installed recognition service, and then opens a new chat. Either one can be left out to test its
 * failure path. Results are fed in through the latest recognizer's shadow, and the outcome is read
 * from the input field and the visibility of the listening animation.
 */
package studio.ralrivik.talkai.chat

import studio.ralrivik.talkai.idleUntil
import studio.ralrivik.talkai.resetStaticAppState
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import app.speech.SpeechManager
import completion.server.CompletionServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R

@RunWith(RobolectricTestRunner::class)
class VoiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val voiceAnim get() = activity.findViewById<View>(R.id.voiceAnim)
    private val input get() = activity.findViewById<EditText>(R.id.input).text.toString()
    /**
     * Looks up the most recently created recognizer on every read, so it follows whichever one the
     * chat created last.
     */
    private val recognizer get() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    @Before
    fun setUp() {
        resetStaticAppState()
    }

    private fun openChat(recordAudio: Boolean = true, recognizerInstalled: Boolean = true) {
        if (recordAudio) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Registering a service for RecognitionService's interface is what makes speech
        // recognition count as available.
        if (recognizerInstalled) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "rec"; name = "rec.Service" } })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(R.id.newChat)
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Every tap idles the main looper so the work queued by the click has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a results bundle in the shape that SpeechRecognizer delivers, with a single candidate
     * phrase.
     */
    private fun heard(text: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }

    @Test
    fun recognisedPhraseLandsInInputAndEndsListening() {
        openChat()
        tap(R.id.voice)
        assertEquals(View.VISIBLE, voiceAnim.visibility)

        // A final result fills the input and ends listening, which hides the animation.
        recognizer.triggerOnResults(heard("good morning"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("good morning", input)
        assertEquals(View.GONE, voiceAnim.visibility)
    }

    @Test
    fun deniedPermissionIsAskedForAndTheGrantStartsListening() {
        openChat(recordAudio = false)
        tap(R.id.voice)
        // The chat asked for RECORD_AUDIO instead of starting, so the animation stays hidden.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        assertEquals(View.GONE, voiceAnim.visibility)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is delivered to the activity by hand, which reaches the chat's permission
        // callback and starts listening.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, voiceAnim.visibility)
    }

    @Test
    fun tapOnAnimationRightAfterStartIsDroppedLaterItStopsWithWhatWasHeard() {
        openChat()
        tap(R.id.voice)
        // A partial result is kept as what has been heard so far.
        recognizer.triggerOnPartialResults(heard("see you"))
        // This tap comes right after the start, inside the recognizer manager's throttle delay, so
        // it is dropped and listening goes on.
        tap(R.id.voiceAnim)
        assertEquals(View.VISIBLE, voiceAnim.visibility)

        val manager = SpeechManager.getInstance().recognizerManager
        // Moving the last action time back by more than throttleDelay makes the next tap count as
        // late enough.
        manager.lastActionTimestamp -= manager.throttleDelay + 1
        tap(R.id.voiceAnim)
        assertEquals(View.GONE, voiceAnim.visibility)
        // Stopping keeps the partial phrase in the input.
        assertEquals("see you", input)
    }

    @Test
    fun unavailableRecognizerShowsItsToast() {
        openChat(recognizerInstalled = false)
        tap(R.id.voice)
        // Without a recognition service, a toast is shown and listening does not start.
        assertEquals(app.getString(R.string.speech_recognition_unsupported), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, voiceAnim.visibility)
    }

    @Test
    fun withAutoSpeakTheReplyIsSpokenAtTheStoredRateAndPitch() {
        val server = CompletionServer().start()
        try {
            // The preferences are stored before the chat opens so that the first reply already
            // uses them.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.completion_base_url_key), server.baseUrl)
                .putBoolean(app.getString(R.string.voice_auto_speak_key), true)
                .putString(app.getString(R.string.speech_rate_key), "1.5")
                .putString(app.getString(R.string.speech_pitch_key), "0.8").commit()
            openChat()
            activity.findViewById<EditText>(R.id.input).setText("hello there")
            tap(R.id.send)
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            idleUntil { shadowOf(tts).lastSpokenText != null }
            // The server's reply to "hello there" is read out because auto speak is on.
            assertEquals("You said: Hello there.", shadowOf(tts).lastSpokenText)
            val params = ReflectionHelpers.getField<Bundle>(tts, "mParams")
            // The rate of 1.5 and pitch of 0.8 reach the engine as 150 and 80, since TextToSpeech
            // keeps both as percentages in its parameters.
            assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
            assertEquals(80, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH))
        } finally {
            server.stop()
        }
    }
}
