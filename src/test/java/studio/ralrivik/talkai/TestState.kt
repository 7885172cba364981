package studio.ralrivik.talkai

import androidx.lifecycle.ViewModelProvider
import app.speech.SpeechManager
import org.robolectric.util.ReflectionHelpers

/**
 * Each Robolectric test gets a new Application, but static fields outlive it: the speech manager of
 * an activity that was never destroyed, and AndroidX's view model factory, which would hand view
 * models an earlier test's Application (and so its preferences).
 */
fun resetStaticAppState() {
    SpeechManager.instance = null
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
}
