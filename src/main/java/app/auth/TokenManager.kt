/*
 * Seeds the completion key setting with its default once, so that later reads of the settings find
 * a key already stored.
 */
package app.auth

import androidx.core.content.edit
import app.prefs.defaultPreferences
import app.util.AppUtils
import studio.ralrivik.talkai.R

/** The completion service's key, read by MessageCorrector from the settings. */
object TokenManager {
    /** Stores the key setting's default when no key is set yet, so the settings show and send it. */
    suspend fun refreshToken() {
        val key = AppUtils.getString(R.string.completion_api_key_key)
        val preferences = defaultPreferences()
        // The check is whether the key exists, not what it holds, so a key that is already stored
        // is never overwritten.
        if (!preferences.contains(key)) preferences.edit {
            putString(key, AppUtils.getString(R.string.completion_api_key_default_value))
        }
    }
}
