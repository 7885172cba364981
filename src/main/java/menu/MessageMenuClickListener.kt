/*
 * Dispatches the item clicks of a message's popup menu. The three items that change the message
 * itself go to the fragment's view model, and every other item falls through to onTextAction with
 * the message's content.
 */
package menu

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.situation.ChatMessage
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.chat.ChatFragment

/**
 * Clicks in a message's menu: translate, correct and remove go to the chat's view model; copy,
 * speak and share act on the message's text.
 */
class MessageMenuClickListener(
    private val message: ChatMessage,
    private val fragment: ChatFragment
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        when (item.itemId) {
            R.id.action_translation -> viewModel.translate(message)
            R.id.action_correction -> viewModel.correction(message)
            R.id.action_remove -> viewModel.removeMessage(message)
            else -> return fragment.onTextAction(item.itemId, message.content)
        }
        return true
    }
}
