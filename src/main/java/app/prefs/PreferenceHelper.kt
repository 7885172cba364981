/*
 * Reads string settings from the default shared preferences, taking resource ids for both the key
 * and the fallback text.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.util.AppUtils
import studio.ralrivik.talkai.R

/** The settings screen's preferences. */
fun defaultPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(AppUtils.globalContext)

/** The string stored under the key resource, or the default resource's text when none is stored. */
fun SharedPreferences.getStringSafe(keyRes: Int, defaultRes: Int): String =
    getString(AppUtils.getString(keyRes), null) ?: AppUtils.getString(defaultRes)

object PreferenceHelper {
    // Returns the learning language setting, or its default text when the user has never chosen
    // one.
    fun learningLanguage(): String = defaultPreferences().getStringSafe(
        R.string.learning_language_key, R.string.learning_language_default_value)
}
