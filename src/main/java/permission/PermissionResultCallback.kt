/*
 * Receives the boolean result from a permission request launcher; a denial leaves listening off
 * and shows nothing.
 */
package permission

import androidx.activity.result.ActivityResultCallback
import studio.ralrivik.talkai.chat.ChatFragment

/**
 * The chat's answer to the RECORD_AUDIO request: once granted, listening starts.
 */
class PermissionResultCallback(private val fragment: ChatFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) fragment.viewModel.startListening()
    }
}
