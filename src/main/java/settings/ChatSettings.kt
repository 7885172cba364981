/*
 * Reads two string preferences from the default preferences through getStringSafe, taking each key
 * and default from string resources. The values are read again on every call rather than cached.
 */
package settings

import app.prefs.defaultPreferences
import app.prefs.getStringSafe
import studio.ralrivik.talkai.R

/** The chat's limits chosen on the settings screen; an empty language means no limit. */
object ChatSettings {
    fun getLanguage(): String =
        defaultPreferences().getStringSafe(R.string.language_limit_key, R.string.language_limit_default_value)

    fun getVocabulary(): String =
        defaultPreferences().getStringSafe(R.string.vocabulary_limit_key, R.string.vocabulary_limit_default_value)
}
