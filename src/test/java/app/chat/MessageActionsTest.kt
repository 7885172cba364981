/*
 * Exercises a chat message's long-press menus end to end with MainActivity, a local
 * CompletionServer and the chat's view model. Each test starts a new chat so that two greeting
 * rows are on screen. It opens a row's popup by long-pressing the row and clicks items by id
 * through the popup's ListView. Assertions read the view model's translatingState and
 * correctionState, which the tests show as 1 while running, 0 when done and 2 on failure, and the
 * texts of the rows as laid out.
 */
package app.chat

import studio.ralrivik.talkai.idleUntil
import studio.ralrivik.talkai.resetStaticAppState
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.situation.ChatMessage
import app.speech.SpeechManager
import completion.server.CompletionServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import studio.ralrivik.talkai.MainActivity
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.chat.ChatFragment

// tall enough for every row to be laid out
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The server starts with each test instance, before setUp runs, and tearDown stops it; JUnit
     * creates a new instance for every test method.
     */
    private val server = CompletionServer().start()
    private lateinit var activity: MainActivity
    private val hello get() = app.getString(R.string.hello_1)
    /**
     * Finds the ChatFragment as the nav host's primary fragment on every read, so it follows the
     * current screen.
     */
    private val viewModel get() = ((activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as ChatFragment).viewModel
    /**
     * Uses the RecyclerView's child views rather than its adapter items, so a row counts only once
     * it is laid out; a missing list gives an empty list.
     */
    private val rows get() = activity.findViewById<RecyclerView?>(R.id.messages)?.let { list -> List(list.childCount) { list.getChildAt(it) } }.orEmpty()
    /**
     * Gives null while the view is hidden, so a test can wait for a text to appear and not only to
     * change.
     */
    private fun text(row: Int, id: Int) = rows[row].findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    @Before
    fun setUp() {
        resetStaticAppState()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.completion_base_url_key), server.baseUrl).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.newChat).performClick()
        // The new chat adds two greeting rows, hello_1 and then hello_2, and the row indexes in
        // the tests below depend on that order.
        idleUntil { rows.size == 2 }
    }

    @After
    fun tearDown() = server.stop()

    /** Long-presses [id] in row [row] and returns the popup menu's list of visible items. */
    private fun menu(row: Int, id: Int = R.id.messageParent): ListView {
        rows[row].findViewById<View>(id).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the latest popup window, and its content view lists the menu items
        // in the order they are shown.
        return shadowOf(app).latestPopupWindow.contentView as ListView
    }

    /**
     * Item ids in adapter order, so a test can compare the whole menu at once.
     */
    private fun ListView.ids() = List(adapter.count) { (adapter.getItem(it) as MenuItem).itemId }

    /**
     * Clicks the position where the id appears, so the id must be in the menu.
     */
    private fun ListView.click(id: Int) = performItemClick(null, ids().indexOf(id), 0)

    @Test
    fun translateShowsProgressThenTheTranslationWhoseMenuCopiesIt() {
        val menu = menu(0)
        assertEquals(listOf(R.id.action_translation, R.id.action_correction, R.id.action_copy,
            R.id.action_speak, R.id.action_share, R.id.action_remove), menu.ids())
        menu.click(R.id.action_translation)
        // The state becomes 1 as soon as the item is clicked, before the server's reply arrives.
        assertEquals(1, viewModel.messages.value[0].translatingState)
        // The server's translation of the first greeting comes back equal to hello_1, so the wait
        // ends when that text is shown.
        idleUntil { text(0, R.id.translatedText) == hello }
        assertEquals(0, viewModel.messages.value[0].translatingState)

        // a translated message no longer offers translation; its translation offers only the text actions
        assertEquals(false, R.id.action_translation in menu(0).ids())
        // Long-pressing the translation's own area opens its separate menu.
        val translated = menu(0, R.id.translatedParent)
        assertEquals(listOf(R.id.action_copy, R.id.action_speak, R.id.action_share), translated.ids())
        translated.click(R.id.action_copy)
        // The copy action puts the translated text, which equals the greeting, on the clipboard.
        assertEquals(hello, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun correctShowsTheCorrectionOrTheGoodNote() {
        // The user's message and the server's reply become rows 2 and 3.
        activity.findViewById<EditText>(R.id.input).setText("hello there")
        activity.findViewById<View>(R.id.send).performClick()
        idleUntil { rows.size == 4 }

        menu(2).click(R.id.action_correction)
        assertEquals(1, viewModel.messages.value[2].correctionState)
        idleUntil { text(2, R.id.correctionText) != null }
        // The expected strings include trailing spaces exactly as the views hold them.
        assertEquals("Hello there.  ", text(2, R.id.correctionText))
        assertEquals("hello there  ", text(2, R.id.messageText))
        // After a correction, the message's menu no longer offers correction.
        assertEquals(false, R.id.action_correction in menu(2).ids())

        menu(3).click(R.id.action_correction)
        // Row 3, the reply, gets the grammar_good note instead of a corrected text.
        idleUntil { text(3, R.id.correctionText) == app.getString(R.string.grammar_good) }
    }

    @Test
    fun textActionsSpeakShareAndRemove() {
        menu(0).click(R.id.action_speak)
        // The text to speech engine held by the speech manager records the last text it was asked
        // to speak.
        assertEquals(hello, shadowOf(SpeechManager.getInstance().ttsEngine.tts).lastSpokenText)

        menu(0).click(R.id.action_share)
        // onTextAction starts a chooser, and the real send intent sits inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER to Intent.ACTION_SEND, chooser.action to send.action)
        assertEquals(hello, send.getStringExtra(Intent.EXTRA_TEXT))

        // The row's view is kept before removal so taps can still be sent to it after it leaves
        // the list.
        val removed = rows[0].findViewById<View>(R.id.messageParent)
        menu(0).click(R.id.action_remove)
        idleUntil { rows.size == 1 }
        assertEquals(app.getString(R.string.hello_2), text(0, R.id.messageText))
        assertNull(viewModel.messages.value[0].lastMessage)
        // taps that reach the removed row, which has no position any more, are ignored
        removed.performClick()
        assertEquals(false, removed.performLongClick())
        assertEquals(1, viewModel.messages.value.size)
    }

    @Test
    fun failedRequestsShowTheirToastAndMarkTheMessage() {
        // Stopping the server first makes every request fail, so each one ends in state 2 and
        // shows its toast.
        server.stop()
        menu(0).click(R.id.action_translation)
        idleUntil { viewModel.messages.value[0].translatingState == 2 }
        assertEquals(app.getString(R.string.translation_failed), ShadowToast.getTextOfLatestToast())

        menu(0).click(R.id.action_correction)
        idleUntil { viewModel.messages.value[0].correctionState == 2 }
        assertEquals(app.getString(R.string.correction_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyMessageOffersOnlyCopyAndRemove() {
        // An incoming message with empty content is added directly through the view model and
        // becomes a third row.
        viewModel.addMessage(ChatMessage(isIncoming = true, content = ""))
        idleUntil { rows.size == 3 }
        // With no text, translation, correction, speak and share are all left out of the menu.
        assertEquals(listOf(R.id.action_copy, R.id.action_remove), menu(2).ids())
    }
}
