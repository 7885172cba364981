/*
 * Holds the popup listener for a message's translation and the shared onTextAction that both
 * message menus fall back on. This listener passes the translated text, while
 * MessageMenuClickListener passes the message's content. Copy, speak and share therefore work the
 * same way for either text.
 */
package menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.chat.ChatViewModel
import app.situation.ChatMessage
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.chat.ChatFragment

/**
 * Clicks in the menu of a message's translation: copy, speak and share act on the translated text.
 */
class TextMenuClickListener(
    private val message: ChatMessage,
    private val fragment: ChatFragment
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        fragment.onTextAction(item.itemId, message.translated)
}

/**
 * Copies, speaks or shares [text]; false for any other item.
 */
internal fun ChatFragment.onTextAction(itemId: Int, text: String): Boolean {
    when (itemId) {
        // The clip has no label, and the whole text becomes the primary clip, which replaces
        // whatever the clipboard held before.
        R.id.action_copy -> requireContext().getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText(null, text))
        R.id.action_speak -> ChatViewModel.speak(text)
        // Wrapping the send intent in a chooser with no title lets the user pick the target app
        // each time.
        R.id.action_share -> startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                null
            )
        )
        else -> return false
    }
    return true
}
