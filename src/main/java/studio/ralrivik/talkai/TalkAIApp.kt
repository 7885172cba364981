/*
 * Application entry point: stores itself in a static accessor, plants a Logcat logging tree and
 * then runs both bootstrap phases in order.
 */
package studio.ralrivik.talkai

import android.app.Application
import bootstrap.AppBootstrap
import core.LogcatTree
import timber.log.Timber

class TalkAIApp : Application() {
    companion object {
        lateinit var instance: TalkAIApp
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Forest level trees
        Timber.plant(LogcatTree())

        AppBootstrap.get().initFirst()
        AppBootstrap.get().initSecond()
    }
}
