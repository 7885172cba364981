/*
 * Writes each analytics event as one info line under the Analytics tag, with its parameters joined
 * as name=value pairs.
 */
package analytics

import timber.log.Timber

/**
 * The app's analytics events. The analytics service itself can't be had here, so each event is
 * written to the log with its parameters.
 */
object Analytics {
    @JvmStatic
    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        // An event with no parameters still logs, with nothing after its name.
        Timber.tag("Analytics").i("%s %s", name, params.joinToString { "${it.first}=${it.second}" })
    }
}
