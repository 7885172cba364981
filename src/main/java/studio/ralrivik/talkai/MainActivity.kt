/*
 * Builds the main screen and owns the shared speech setup. On create it makes sure one
 * SpeechManager exists and sets the device default locale on its recognizer and TTS. It then links
 * the toolbar to the navigation controller, with the graph's start destination as the only
 * top-level screen, and attaches the menu, back-press, destination-change and new-chat handlers.
 * After a token refresh, it watches the view model's favorites flag while started. On destroy it
 * tears speech down under a lock on the manager and clears the shared slot.
 */
package studio.ralrivik.talkai

import android.os.Bundle
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import app.auth.TokenManager
import handlers.BackPressHandler
import handlers.MenuItemClickHandler
import kotlinx.coroutines.launch
import app.nav.DestinationChangeListener
import app.nav.NewChatClickListener
import app.situations.SituationsViewModel
import app.speech.Logger
import app.speech.SpeechManager
import app.speech.SpeechEventsHandler
import app.speech.SpeechRecognizerManager
import app.speech.TtsEngine
import studio.ralrivik.talkai.databinding.ActivityMainBinding
import app.util.AppUtils.findNavController
import java.util.HashSet
import java.util.Locale

class MainActivity : BaseActivity<ActivityMainBinding>() {

    lateinit var mAppBarConfiguration: AppBarConfiguration
    val viewModel: SituationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize speech
        val packageName = this.packageName
        // The manager lives in a static slot that onDestroy sets back to null, so each new
        // activity instance builds a fresh manager here rather than reusing a torn-down one.
        if (SpeechManager.instance == null) {
            SpeechManager.instance = SpeechManager(
                this,
                packageName,
                SpeechEventsHandler(),
                SpeechRecognizerManager(),
                TtsEngine()
            )
        }
        val manager = SpeechManager.getInstance()
        val currentLocale = Locale.getDefault()
        manager.recognizerManager.locale = currentLocale
        manager.ttsEngine.locale = currentLocale
        // The engine's tts may be null at this point; the safe call then skips setting its
        // language, while the locale fields above are still set.
        manager.ttsEngine.tts?.setLanguage(currentLocale)

        val navController = this.findNavController()

        // Top level nav
        val topLevelDestinations = HashSet<Int>()
        // Only the start destination is top level, so the toolbar shows an Up arrow on every other
        // screen.
        topLevelDestinations.add(navController.graph.findStartDestination().id)
        val drawerLayout: DrawerLayout? = null
        // There is no drawer, and the fallback lambda returns false, so an Up press that
        // navigation cannot handle is reported as unhandled to onSupportNavigateUp.
        mAppBarConfiguration = AppBarConfiguration(
            topLevelDestinations,
            drawerLayout,
            { false }
        )
        val topAppBar = binding.toolbar
        topAppBar.setupWithNavController(navController, mAppBarConfiguration)

        // Inflate top toolbar menu
        binding.toolbar.inflateMenu(R.menu.menu_main)
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(7, this))

        this.onBackPressedDispatcher.addCallback(this, BackPressHandler(this))
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // The token refresh runs to completion before the favorites collection starts, so the menu
        // item is not updated until it has finished.
        lifecycleScope.launch {
            TokenManager.refreshToken()

            // Collection is cancelled whenever the activity drops below STARTED and restarts when
            // it returns, so hidden screens do not receive updates.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasFavorites.collect { hasFavorites ->
                    val currentDest = navController.currentDestination
                    // Visibility changes only while the situations screen is current; emissions on
                    // any other screen leave the item as it is.
                    if (currentDest?.id == R.id.situationsFragment)
                        binding.toolbar.menu.findItem(R.id.action_favorites).isVisible =
                            hasFavorites
                }
            }
        }
        binding.newChat.setOnClickListener(NewChatClickListener(navController, this))
        // The chat screen sends its situation's title, shown as the app bar title.
        supportFragmentManager.setFragmentResultListener("title", this) { _, result ->
            binding.toolbar.title = result.getString("title")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // De-init speech
        val manager = SpeechManager.getInstance()
        // Teardown locks on the manager, so it cannot interleave with other code synchronizing on
        // the same object; the shared slot is cleared last inside the lock.
        synchronized(manager) {
            manager.let {
                it.recognizerManager.let {
                    // A failure while stopping or destroying the recognizer is only logged, so the
                    // listener reset and the TTS shutdown below still run.
                    if (it.recognizer != null) {
                        try {
                            it.recognizer.stopListening()
                            it.recognizer.destroy()
                        } catch (e: Exception) {
                            Logger.warn(
                                SpeechRecognizerManager::class.java.simpleName,
                                "Warning while de-initing speech recognizer",
                                e
                            )
                        }
                    }
                    // Both references are cleared even when there was no recognizer, so the
                    // manager keeps no link back to the old callbacks.
                    it.listener = null
                    it.callback = null
                }

                // De-init TTS
                it.ttsEngine.let {
                    if (it.tts != null) {
                        try {
                            // Pending utterances are dropped before stop, so nothing queued is
                            // spoken before the shutdown.
                            it.queue.clear()
                            it.tts.stop()
                            it.tts.shutdown()
                        } catch (e: Exception) {
                            Logger.warn(
                                TtsEngine::class.java.simpleName,
                                "Warning while de-initing text to speech",
                                e
                            )
                        }
                    }
                }

                // De-init manager
                SpeechManager.instance = null
            }
        }
    }

    /**
     * At a top-level destination navigateUp returns false, and the call then falls through to the
     * superclass handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        return this.findNavController()
            .navigateUp(mAppBarConfiguration) || super.onSupportNavigateUp()
    }
}
