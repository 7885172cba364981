/*
 * Builds, fills and shows the message popup menu in one call.
 */
package app.chat

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import studio.ralrivik.talkai.R

/**
 * Shows the message menu at [view]; [configure] sets its click listener and which items show.
 */
fun showPopupMenu(context: Context, view: View, configure: PopupMenu.() -> Unit) {
    PopupMenu(context, view).apply {
        inflate(R.menu.menu_message)
        // configure runs after inflate, so it can hide items, and before show, so its changes are
        // visible.
        configure()
        show()
    }
}
