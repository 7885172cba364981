/*
 * Shared helpers for Robolectric tests: one clears static state at the start of a test, and the
 * other waits for asynchronous work by advancing the main looper.
 */
package studio.ralrivik.talkai

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.speech.SpeechManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Each Robolectric test gets a new Application, but static fields outlive it: the speech manager of
 * an activity that was never destroyed, and AndroidX's view model factory, which would hand view
 * models an earlier test's Application (and so its preferences).
 */
fun resetStaticAppState() {
    SpeechManager.instance = null
    // Setting the static field _instance to null drops the factory that was cached there.
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
}

/**
 * Runs the main looper, [step] of clock time at a time, until [done] holds after a step; for at most
 * ten seconds. Replies, list diffs and the situations file come from other threads, animations from
 * the clock.
 */
fun idleUntil(step: Duration = Duration.ofMillis(20), done: () -> Boolean) {
    // The ten second limit is measured in wall-clock time, not looper time.
    val end = System.currentTimeMillis() + 10_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // done is checked only after a step, so a condition that already holds still costs one
        // step.
        if (done()) return
        // The short real sleep gives background threads time to run between steps.
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
    error("timed out")
}
