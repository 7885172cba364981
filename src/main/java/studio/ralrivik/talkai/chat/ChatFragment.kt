/*
 * Runs a chat screen: messages from ChatViewModel are shown in a RecyclerView through
 * ChatMessageAdapter. The input, send button, voice button and listening animation follow the view
 * model's loading, listening and inputText flows. onViewCreated wires the listeners and collects
 * these flows only while the view is at least STARTED, and it seeds the conversation with the
 * situation's greetings when no messages exist yet. canSend, buildSituation and startVoiceInput
 * are public and hold the premium or free-quota check, the prompt text, and the microphone
 * permission and toggle logic. onResume refreshes subscription purchases through the shared
 * billing view model, whose premium flag canSend reads.
 */
package studio.ralrivik.talkai.chat

import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.hide
import app.auth.show
import app.chat.ChatClickListener
import app.chat.ChatFragmentArgs
import app.chat.ChatMessageAdapter
import app.chat.ChatViewModel
import app.chat.SendOnEditorActionListener
import app.situation.ChatMessage
import app.speech.Logger
import app.speech.SpeechManager
import app.speech.SpeechRecognizerManager
import app.ui.UiCallbacks
import app.util.AppUtils
import base.BindingFragment
import billing.BillingViewModel
import billing.HideKeyboardListener
import billing.QueryPurchasesCoroutine
import billing.VoiceListener
import com.android.billingclient.api.QueryPurchasesParams
import decoration.SpacingDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import permission.PermissionResultCallback
import settings.ChatSettings
import studio.ralrivik.talkai.R
import studio.ralrivik.talkai.databinding.FragmentChatBinding
import java.util.Date

/**
 * Expects navigation arguments carrying a situation whose title, ask, hellos and situation text
 * are read below; the view binding comes from BindingFragment.
 */
class ChatFragment : BindingFragment<FragmentChatBinding>() {
    private val args by navArgs<ChatFragmentArgs>()
    val viewModel by viewModels<ChatViewModel>()
    /**
     * Scoped to the activity, so this instance and its premium state are shared with other
     * fragments of the same activity instead of being created per screen.
     */
    private val billingViewModel by activityViewModels<BillingViewModel>()

    /**
     * Lazy, so it is built on first use in onViewCreated and kept for the fragment's whole life,
     * across view recreations; that is why onDestroyView must unregister the scroll observer.
     */
    private val adapter by lazy {
        ChatMessageAdapter(
            onResendClick = ResendMessageFunction(this) as (ChatMessage) -> Unit,
            onMessageClick = ClickMessageFunction(this) as (ChatMessage) -> Unit,
            onMessageLongClick = LongClickMessageFunction(this) as (ChatMessage, View) -> Unit,
            onTranslatedLongClick = LongClickTranslatedFunction(this) as (ChatMessage, View) -> Unit,
        )
    }
    private val colors by lazy { ChatColors(this) }

    private val scrollObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Scrolls only when the inserted range reaches the end of the list. With 5 items,
            // inserting 1 at position 4 gives 4 + 1 = 5 >= 5 and scrolls to position 4, while
            // inserting 1 at position 0 gives 1 < 5 and leaves the scroll position alone.
            val totalItemCount = positionStart + itemCount
            if (totalItemCount >= adapter.itemCount) {
                val layoutManager = binding.messages.layoutManager
                val lastPosition = adapter.itemCount - 1
                (layoutManager as LinearLayoutManager).scrollToPosition(lastPosition)
            }
        }

        // Uses the insert rule for changes as well, so a change that reaches the last item also
        // brings it into view.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onItemRangeInserted(positionStart, itemCount)
        }
    }
    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is started; the grant or denial goes to
     * PermissionResultCallback.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))

    /**
     * Enables send only when the trimmed input is non-empty and no request is loading. Input of "
     * " trims to empty and disables it. The text watcher and each loading emission both call this,
     * so a change to either state re-evaluates the button.
     */
    private fun updateSendButton() {
        val sendImageTint = if (binding.input.text?.trim()?.isNotEmpty() == true && !viewModel.loading.value) {
            binding.send.isEnabled = true
            colors.accentTint
        } else {
            binding.send.isEnabled = false
            colors.disabledTint
        }
        binding.send.imageTintList = sendImageTint
    }

    /**
     * The observer reads binding, and the adapter outlives the view, so it is detached here. The
     * decor view belongs to the activity and would otherwise keep this fragment's insets listener.
     */
    override fun onDestroyView() {
        adapter.unregisterAdapterDataObserver(scrollObserver)
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Speech is stopped at fragment destruction rather than in onDestroyView, so a view
        // recreation alone does not call it.
        ChatViewModel.stopSpeaking()
        super.onDestroy()
    }

    override fun onResume() {
        // Re-queries subscription purchases on every resume; the coroutine runs in the billing
        // view model's scope, so pausing this fragment does not cancel it.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType("subs").build()
        billingViewModel.viewModelScope.launch(block = QueryPurchasesCoroutine(billingViewModel, params))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Publishes the situation title under the key "title" through the activity's fragment
        // manager, where a result listener can pick it up.
        val result = bundleOf("title" to args.situation.title)
        requireActivity().supportFragmentManager.setFragmentResult("title", result)

        adapter.registerAdapterDataObserver(scrollObserver)
        binding.messages.setAdapter(adapter)
        val decoration = SpacingDecoration.Builder(requireContext()).apply {
            includeLR = true
            bottomOffsetDp(10)
            consumables = true
            showFirst = true
        }.build()
        binding.messages.removeItemDecoration(decoration)
        binding.messages.addItemDecoration(decoration)

        binding.voice.setOnClickListener(VoiceListener(this, 1))

        binding.voiceAnim.setOnClickListener(FragmentClickListener(2, this))

        // Prefills the input with the situation's ask only when one is set; this repeats on every
        // view creation.
        if (args.situation.ask.isNotEmpty()) binding.input.setText(args.situation.ask)
        binding.input.setOnEditorActionListener(SendOnEditorActionListener(binding))
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
        binding.hideKeyboardTrigger.setOnClickListener(HideKeyboardListener(this, 1))
        binding.send.setOnClickListener(ChatClickListener(binding, 1, this))

        // Each flow gets its own child coroutine, because collectLatest suspends until its flow
        // completes. repeatOnLifecycle cancels the collectors below STARTED and restarts them on
        // return, so stopped views receive no updates.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.messages.collectLatest { messages ->
                        adapter.submitMessages(messages)
                    }
                }
                launch {
                    viewModel.listening.collectLatest { isListening ->
                        if (isListening) {
                            binding.voiceAnim.show()
                            binding.voice.hide()
                        } else {
                            binding.voiceAnim.hide()
                            binding.voice.show()
                        }
                    }
                }
                launch {
                    // The emitted value is ignored; updateSendButton reads viewModel.loading.value
                    // itself.
                    viewModel.loading.collectLatest { isLoading ->
                        updateSendButton()
                    }
                }
                launch {
                    // Appends rather than replaces, so incoming text is added after what is
                    // already typed; an empty emission is skipped.
                    viewModel.inputText.collectLatest { text ->
                        if (text.isNotEmpty()) {
                            binding.input.append(text)
                        }
                    }
                }
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, UiCallbacks(6, this))

        if (viewModel.messages.value.isEmpty()) {
            args.situation.hellos.forEach { hello ->
                viewModel.sendMessage(
                    message = ChatMessage(
                        isAutoGenerated = true,
                        isIncoming = true,
                        content = hello
                    ),
                    ""
                )
            }
        }
    }

    /**
     * Premium users always pass. Otherwise the stored free_count decides, defaulting to 10 when
     * unset, so a fresh install can send. At 0 or below it opens premiumFragment and returns
     * false. This method only reads the counter and never decrements it.
     */
    fun canSend(): Boolean {
        return when {
            billingViewModel.isPremium.value -> true
            AppUtils.getAppPreferences(requireContext()).getInt("free_count", 10) > 0 -> true
            else -> {
                findNavController().navigate(R.id.premiumFragment, null)
                false
            }
        }
    }

    /**
     * Appends the language and vocabulary limits to the situation text through format string
     * resources. An empty language adds nothing, and a vocabulary equal to vocabulary_max_value
     * counts as no limit, so it is skipped too.
     */
    fun buildSituation(): String {
        var situation = args.situation.situation
        val lang = ChatSettings.getLanguage()
        val vocabulary = ChatSettings.getVocabulary()
        if (lang.isNotEmpty()) {
            situation += String.format(getString(R.string.language_limit_command), lang)
        }
        if (vocabulary.isNotEmpty() && vocabulary != getString(R.string.vocabulary_max_value)) {
            situation += String.format(getString(R.string.vocabulary_limit_command), vocabulary)
        }
        return situation
    }

    /**
     * The permission check comes first. A denied RECORD_AUDIO only launches the request and
     * neither starts nor stops listening on that tap. Once permission is granted, each tap either
     * stops the active recognizer or calls startListening, depending on viewModel.listening.
     */
    fun startVoiceInput() {
        Analytics.logEvent("chat_click_record_audio")
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED -> {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
            viewModel.listening.value -> {
                // Stops the running recognizer unless the last action was too recent
                if (SpeechManager.getInstance().recognizerManager.isListening) {
                    val recognizer = SpeechManager.getInstance().recognizerManager
                    if (recognizer.isListening) {
                        // A stop is dropped while now <= lastActionTimestamp + throttleDelay. With
                        // 1000 and 500, a stop at 1400 is only logged, while a stop at 1600 goes ahead.
                        if (Date().time <= recognizer.lastActionTimestamp + recognizer.throttleDelay) {
                            Logger.debug(
                                SpeechRecognizerManager::class.java.simpleName,
                                "Hey man calm down! Throttling stop to prevent disaster!"
                            )
                        } else {
                            // Clears the flag and records the time before returning the partial
                            // results, so a repeated tap falls inside the throttle window.
                            recognizer.isListening = false
                            recognizer.lastActionTimestamp = Date().time
                            recognizer.returnPartialResults()
                        }
                    }
                }
            }
            else -> {
                viewModel.startListening()
            }
        }
    }
}
