/*
 * Passes a click on to the chat fragment's startVoiceInput only when built with kind 1; with any
 * other kind the click does nothing.
 */
package billing

import android.view.View
import studio.ralrivik.talkai.chat.ChatFragment

/**
 * Click listener of the chat's voice button (kind 1): starts voice input.
 */
class VoiceListener(private val fragment: ChatFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) fragment.startVoiceInput()
    }
}
