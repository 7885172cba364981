/*
 * Extension shorthands that switch a view between shown and gone.
 */
@file:JvmName("ViewUtils")

package app.auth

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/** GONE, so the view takes no layout space. */
fun View.hide() {
    visibility = View.GONE
}
