package core

import timber.log.Timber

/** Writes Timber's logs to logcat, tagged with the calling class. */
class LogcatTree : Timber.DebugTree()
