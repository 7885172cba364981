/*
 * Holds two start-up steps: one links AppLogger to Timber and the other seeds the default
 * preferences.
 */
package bootstrap

import androidx.preference.PreferenceManager
import app.log.AppLogger
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.TalkAIApp
import timber.log.Timber

/** The start-up steps TalkAIApp runs once, after planting Timber's tree. */
object AppBootstrap {
    fun get() = this

    /**
     * Kept as one object so that initFirst can find it in treeList and avoid adding it twice.
     */
    private val timberTree = object : AppLogger.LogTree() {
        override fun write(priority: Int, message: String, t: Exception?) = Timber.log(priority, message)
    }

    /** Plants AppLogger's tree, once per process: its calls go on to Timber's trees. */
    fun initFirst() {
        if (timberTree !in AppLogger.treeList) AppLogger.treeList.add(timberTree)
        // The array is rebuilt from the list on every call, so it matches the list after any add.
        AppLogger.treeArray = AppLogger.treeList.toTypedArray()
    }

    /** Stores the settings' default values, so each preference holds a value from the first start. */
    fun initSecond() {
        PreferenceManager.setDefaultValues(TalkAIApp.instance, R.xml.preferences, false)
    }
}
