/*
 * Robolectric tests that drive MainActivity through its settings and chat screens. They check what
 * the settings store in the default SharedPreferences, and how stored language and vocabulary
 * limits change what ChatFragment.buildSituation returns. Each test gets a fresh activity after
 * resetStaticAppState. Settings rows are found by laying out the list at a fixed size and matching
 * their title text, and idle() drains the main looper after a click so navigation has finished
 * before the next lookup.
 */
package studio.ralrivik.talkai.settings

import studio.ralrivik.talkai.resetStaticAppState
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.chat.ChatFragment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        resetStaticAppState()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The settings list's row showing [title].
    private fun row(title: Int): View {
        val list = activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        // Only rows the RecyclerView has laid out are its children, so it is sized 1080 by 5000 px
        // to bind as many rows as fit; a row below that is not found and first throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val text = activity.getString(title)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            row.findViewById<android.widget.TextView>(android.R.id.title)?.text == text
        }
    }

    @Test
    fun settingsScreenStoresAutoSpeakAndOpensThePrivacyPolicy() {
        // The app's start stored the defaults.
        assertEquals("1.0", prefs.getString(activity.getString(R.string.speech_rate_key), null))
        // Runs the settings menu item as if the user chose it; the settings screen is there only
        // after idle().
        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        idle()

        row(R.string.voice_auto_speak_title).performClick()
        // With false as the default, this passes only if the click stored true.
        assertTrue(prefs.getBoolean(activity.getString(R.string.voice_auto_speak_key), false))

        row(R.string.privacy_title).performClick()
        // Takes the next intent the application was asked to start; only its action and its https
        // scheme are checked.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.data.toString().startsWith("https://"))
    }

    @Test
    fun replyLanguageAndVocabularyLimitsExtendTheSituationUnlessUnset() {
        activity.findViewById<View>(R.id.newChat).performClick()
        idle()
        val chat = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            .childFragmentManager.primaryNavigationFragment as ChatFragment
        val situation = activity.getString(R.string.situation)
        assertEquals(situation, chat.buildSituation())

        // commit() writes at once, so buildSituation sees both limits: "French" and "500" append
        // the language command formatted with "French", then the vocabulary command formatted with
        // "500", in that order.
        prefs.edit().putString(activity.getString(R.string.language_limit_key), "French")
            .putString(activity.getString(R.string.vocabulary_limit_key), "500").commit()
        assertEquals(situation + activity.getString(R.string.language_limit_command, "French") +
            activity.getString(R.string.vocabulary_limit_command, "500"), chat.buildSituation())

        // An empty language and the maximum vocabulary value both count as unset, so the plain
        // situation comes back.
        prefs.edit().putString(activity.getString(R.string.language_limit_key), "")
            .putString(activity.getString(R.string.vocabulary_limit_key), activity.getString(R.string.vocabulary_max_value)).commit()
        assertEquals(situation, chat.buildSituation())
    }
}
