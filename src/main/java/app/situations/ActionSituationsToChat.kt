/*
 * Navigation directions from the situations screen to the chat screen, carrying the chosen
 * ChatSituation under the "situation" argument key.
 */
package app.situations

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.model.ChatSituation
import java.io.Serializable

data class ActionSituationsToChat(val chatSituation: ChatSituation) : NavDirections {
    override val actionId: Int
        get() = R.id.action_situationsFragment_to_chatFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks run on the ChatSituation class rather than on the instance, so the branch
            // taken is fixed by its type, and Parcelable wins if it implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(ChatSituation::class.java)) {
                result.putParcelable("situation", this.chatSituation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChatSituation::class.java)) {
                result.putSerializable("situation", this.chatSituation as Serializable)
            } else {
                // Thrown every time arguments is read if ChatSituation implements neither
                // interface.
                throw UnsupportedOperationException(ChatSituation::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionSituationsFragmentToChatFragment(situation=$chatSituation)"
}
