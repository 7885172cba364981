/*
 * Calls the fragment's startVoiceInput only for kind 2, the same entry point that VoiceListener
 * uses for kind 1; other kinds ignore the click.
 */
package listeners

import android.view.View
import studio.ralrivik.talkai.chat.ChatFragment

/**
 * Click listener of the chat's listening animation (kind 2): while listening, startVoiceInput
 * stops it (unless the last start or stop was too recent).
 */
class FragmentClickListener(private val kind: Int, private val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 2) fragment.startVoiceInput()
    }
}
