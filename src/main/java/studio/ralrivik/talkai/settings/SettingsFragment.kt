/*
 * Inflates the preference screen from XML and connects two items to UiCallbacks. The privacy
 * item's click handler is given this fragment, and the auto speak item's change handler is given
 * none.
 */
package studio.ralrivik.talkai.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.UiCallbacks
import studio.ralrivik.talkai.R

/** The preferences the chat reads. The privacy item opens the policy; auto speak changes are logged. */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // findPreference returns null when the key is not in the XML, and the safe call then skips
        // connecting the handler.
        findPreference<Preference>(getString(R.string.privacy_key))?.onPreferenceClickListener =
            UiCallbacks(0, this)
        // No listener to hand the change on to, so every change is accepted.
        findPreference<Preference>(getString(R.string.voice_auto_speak_key))?.onPreferenceChangeListener =
            UiCallbacks(0, null)
    }
}
