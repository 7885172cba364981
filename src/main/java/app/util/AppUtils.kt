/*
 * Supplies app-wide helpers: a global context read from the TalkAIApp singleton, child-view
 * lookup, the navigation controller of the host fragment, an error-message fallback and private
 * SharedPreferences. globalContext is a getter, so every call re-reads TalkAIApp.instance, and
 * getString and getAppPreferences depend on it. The top-level declarations at the end forward into
 * AppUtils so callers can skip the object prefix.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.TalkAIApp

object AppUtils {
    @JvmStatic
    val globalContext: Context
        get() = TalkAIApp.instance.applicationContext

    @JvmStatic
    fun getRootContext(binding: ViewBinding): Context =
        binding.root.context

    @JvmStatic @JvmName("getApplication")
    fun AndroidViewModel.requireApplication(): Application = getApplication()

    @JvmStatic
    fun View.findDescendantView(viewId: Int): View? {
        // A view that is not a ViewGroup returns null at once, and the receiver's own id is never
        // compared.
        val viewGroup = this as? ViewGroup ?: return null
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            // findViewById checks each child and its subtree, so the first child in index order
            // with a match wins.
            val newView: View? = viewGroup.getChildAt(i).findViewById(viewId)
            if (newView != null) {
                return newView
            }
        }
        return null
    }

    fun AppCompatActivity.findNavController(): NavController {
        // The cast throws if R.id.container holds no fragment or a fragment of another type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.container)
                as NavHostFragment
        return navHostFragment.navController
    }

    @JvmStatic
    fun Throwable.getErrorMessage(): String {
        // Only a null message is replaced; an empty message is returned as it is.
        return message ?: "Unknown error."
    }


    fun getString(resId: Int): String {
        return globalContext.getString(resId)
    }

    fun openPreferences(context: Context, fileName: String): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * The file name comes from globalContext's package, whatever the given context is, giving
     * "<package>.TalkAI".
     */
    fun getAppPreferences(context: Context): SharedPreferences =
        openPreferences(context, globalContext.packageName + ".TalkAI")
}

fun getAppPreferences(context: Context): SharedPreferences = AppUtils.getAppPreferences(context)

/**
 * with(AppUtils) is needed because getErrorMessage is a member extension, callable only with
 * AppUtils in scope.
 */
val Throwable.errorMessage: String
    get() = with(AppUtils) { getErrorMessage() }

val context: Context
    get() = AppUtils.globalContext
