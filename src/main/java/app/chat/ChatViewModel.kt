/*
 * Holds the chat screen's state as flows (message list, listening flag, input text, loading flag)
 * and runs sending, translating, correcting and speaking for it. Messages form a backward chain
 * through lastMessage, which addMessage and removeMessage keep in step with list order.
 * sendMessage adds the outgoing message, waits for a reply from the shared MessageCorrector, marks
 * the message sent, appends the reply, lowers free_count and may read the reply aloud. speak and
 * stopSpeaking sit in the companion so they can be called without an instance, and speak always
 * stops current speech first.
 */
package app.chat

import android.app.Application
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.log.AppLogger
import app.prefs.PreferenceHelper
import app.prefs.defaultPreferences
import app.prefs.getStringSafe
import app.situation.ChatMessage
import app.speech.GoogleVoiceTypingException
import app.speech.RecognitionListener
import app.speech.SpeechManager
import app.speech.SpeechNotAvailableException
import app.translation.MessageCorrector
import app.util.AppUtils
import app.util.errorMessage
import app.util.getAppPreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import studio.ralrivik.talkai.R
import java.util.UUID

class ChatViewModel(application: Application) : AndroidViewModel(application) {
    // 信息列表Flow
    private val mutableMessages = MutableStateFlow(mutableListOf<ChatMessage>())
    /**
     * Changes always build a new list and assign it rather than editing the current list in place,
     * so collectors get a new value.
     */
    val messages = mutableMessages.asStateFlow()

    // 是否正在收听Flow
    @JvmField val mutableListening = MutableStateFlow(false)
    val listening = mutableListening.asStateFlow()

    // 用户输入Flow
    @JvmField val mutableInputText = MutableStateFlow("")
    val inputText = mutableInputText.asStateFlow()

    // 翻译器
    private val translator = MessageCorrector.instance ?: synchronized(MessageCorrector) {
        MessageCorrector.instance ?: MessageCorrector().also { MessageCorrector.instance = it }
    }

    /**
     * Exposes the same shared instance as translator.
     */
    val correcter get() = translator

    // 请求时的loading标志
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    // 语音识别监听器
    private val recognizer: RecognitionListener by lazy { SpeechRecognitionListener(this) }

    /**
     * 在列表末尾插入信息
     */
    fun addMessage(message: ChatMessage) {
        // For example, with list [A, B], a new C whose lastMessage is null gets B; on an empty
        // list it stays null, and a message that already has a link keeps it.
        val l = mutableListOf<ChatMessage>()
        val value = mutableMessages.value
        if (message.lastMessage == null) {
            message.lastMessage = value.lastOrNull()
        }
        l.addAll(value)
        l.add(message)
        // The lambda ignores the current value and assigns the list built from the value read
        // above.
        mutableMessages.update { l }
    }

    /**
     * 从列表删除信息
     */
    fun removeMessage(message: ChatMessage) {
        mutableMessages.update {
            val l = mutableMessages.value.toMutableList()
            // Searching from the end means that, if ids repeat, the newest matching entry is
            // removed.
            val i = l.indexOfLast { m ->
                m.id == message.id
            }
            // 不在列表中的无需处理
            if (i != -1) {
                // 把后一条的lastMessage设为当前条目的上一条
                l.getOrNull(i + 1)?.apply {
                    // For example, removing B from [A, B, C] relinks C to A; removing A at index 0
                    // gives B a null link, because getOrNull(-1) returns null.
                    lastMessage = l.getOrNull(i - 1)
                }
                l.removeAt(i)
                // Clears the removed message's own link so it no longer points into the list.
                message.lastMessage = null // 解除循环引用
            }
            return@update l
        }
    }

    /**
     * 将消息列表中的消息替换
     */
    fun replaceMessage(oldMessage: ChatMessage, newMessage: ChatMessage) {
        val l = mutableMessages.value.toMutableList()
        // Matching is by id, so an earlier copy() of the message is found by the original's id; if
        // nothing matches, an unchanged copy is still assigned.
        val i = l.indexOfLast { m ->
            m.id == oldMessage.id
        }
        // 不在列表中的无需处理
        if (i != -1) {
            l.removeAt(i)
            // Inserting at the same index keeps the message's place in the list; lastMessage links
            // are not changed here.
            l.add(i, newMessage)
        }
        mutableMessages.update { l }
    }

    /**
     * 开始收听
     */
    fun startListening() {
        // The specific speech exceptions must be caught before Exception; each branch logs its own
        // analytics event and shows a short toast.
        try {
            // Skips the call while recognition is already running, so repeated requests do not
            // restart it.
            if (!SpeechManager.getInstance().recognizerManager.isListening) {
                // 开始语音识别
                SpeechManager.getInstance().startListening(recognizer)
            }
        } catch (e: SpeechNotAvailableException) {
            e.printStackTrace()
            val msg = e.errorMessage
            Analytics.logEvent(
                "chat_speech_not_available_failed",
                "error" to msg
            )
            AppLogger.e("Speech recognition is not available on this device!", e)
            Toast.makeText(getApplication(), R.string.speech_recognition_unsupported,
                Toast.LENGTH_SHORT).show()
        } catch (e: GoogleVoiceTypingException) {
            e.printStackTrace()
            val msg = e.errorMessage
            Analytics.logEvent(
                "chat_speech_google_disable_failed",
                "error" to msg
            )
            AppLogger.e("Google voice typing must be enabled!", e)
            Toast.makeText(getApplication(), R.string.enable_google_voice_typing_hint,
                Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = e.errorMessage
            Analytics.logEvent(
                "chat_speech_failed",
                "error" to msg
            )
            AppLogger.e("Speech failed!", e)
            Toast.makeText(getApplication(), R.string.speech_recognition_unsupported,
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 发送消息
     */
    fun sendMessage(message: ChatMessage, promptFormat: String) {
        // Incoming messages skip the request and the loading flag entirely.
        if (message.isIncoming) {
            // 传入消息无需发送，直接加入列表
            addMessage(message)
            return
        }
        // 捕获请求过程的报错
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            val msg = throwable.errorMessage
            Analytics.logEvent(
                "chat_send_message_failed",
                "error" to msg
            )

            // Runs only for an uncaught failure inside the launched coroutine: the entry is marked
            // with sendState 2 and loading is cleared, since the success path's reset is never
            // reached.
            replaceMessage(message, message.copy(sendState = 2))
            mutableLoading.update { false }
        }
        viewModelScope.launch(handler) {
            mutableLoading.update { true }
            // Set on the original object before it is added, so the listed entry shows state 1
            // while the request runs.
            message.sendState = 1
            addMessage(message)
            val targetLanguage = defaultPreferences().getStringSafe(
                R.string.translation_target_language_key,
                R.string.translation_target_language_default_value
            )
            // The escaped dollar sign makes each pattern a literal ${...} placeholder, replaced
            // with the saved target language and the learning language.
            val text = promptFormat.replace("\${translation_target_language}", targetLanguage)
                .replace("\${learning_language}", PreferenceHelper.learningLanguage())
            // Suspends until the reply arrives; a throw here goes to the handler and skips the
            // free-count decrease below.
            val reply = translator.reply(message, text)
            replaceMessage(message, message.copy(sendState = 3))
            addMessage(reply)
            // 免费次数扣除
            val freeCount = getAppPreferences(getApplication<Application>())
                .getInt("free_count", 10)
            getAppPreferences(getApplication<Application>()).edit {
                putInt("free_count", freeCount - 1)
            }
            val preferences = defaultPreferences()
            // Auto-speak is off unless the preference is set to true.
            if (preferences.getBoolean(AppUtils.getString(R.string.voice_auto_speak_key), false)) {
                // 开启自动朗读
                speak(reply.content)
            }
            mutableLoading.update { false }
        }
    }

    /**
     * 翻译消息
     */
    fun translate(message: ChatMessage) {
        viewModelScope.launch(TranslationErrorHandler(this@ChatViewModel, message)) {
            // translatingState 1 marks the entry as in progress until the translated message
            // replaces it, matched by id.
            replaceMessage(message, message.copy(translatingState = 1))
            val targetLanguage = defaultPreferences().getStringSafe(
                R.string.translation_target_language_key,
                R.string.translation_target_language_default_value
            )
            val translatedMessage = translator.translate(message, targetLanguage)
            replaceMessage(message, translatedMessage)
        }
    }

    /**
     * 纠正消息
     */
    fun correction(message: ChatMessage) {
        viewModelScope.launch(CorrectionErrorHandler(this@ChatViewModel, message)) {
            // correctionState 1 marks the entry as in progress before correct runs.
            replaceMessage(message, message.copy(correctionState = 1))
            correct(message)
        }
    }

    companion object {
        /**
         * 朗读文本
         */
        fun speak(message: String) {
            // Stopping first, together with QUEUE_FLUSH below, means a new text replaces anything
            // still being read.
            stopSpeaking()
            if (message.isNotEmpty()) {
                // 设置语速/音调
                val preferences = defaultPreferences()
                // The rate is stored as a string, so a non-numeric value makes toFloat throw
                // NumberFormatException.
                val speechRate = preferences.getStringSafe(
                    R.string.speech_rate_key, R.string.speech_rate_default_value).toFloat()
                SpeechManager.getInstance().ttsEngine.apply {
                    // Stored on the engine and applied to tts only when tts is not null.
                    this.speechRate = speechRate
                    tts?.setSpeechRate(speechRate)
                }
                val pitchRate = defaultPreferences().getStringSafe(
                    R.string.speech_pitch_key, R.string.speech_pitch_default_value).toFloat()
                SpeechManager.getInstance().ttsEngine.apply {
                    pitch = pitchRate
                    tts?.setPitch(pitchRate)
                }
                SpeechManager.getInstance().ttsEngine.apply {
                    val params = Bundle()
                    // The stream type is passed as a string through the KEY_PARAM_STREAM
                    // parameter.
                    params.putString(
                        TextToSpeech.Engine.KEY_PARAM_STREAM,
                        streamType.toString()
                    )
                    // A random UUID gives each utterance its own id; tts is required to be
                    // non-null here.
                    tts!!.speak(
                        message,
                        TextToSpeech.QUEUE_FLUSH,
                        params,
                        UUID.randomUUID().toString()
                    )
                }
            }
        }

        /**
         * 停止朗读
         */
        fun stopSpeaking() {
            // Only calls stop when tts exists and is speaking.
            if (SpeechManager.getInstance().ttsEngine.tts?.isSpeaking == true) {
                SpeechManager.getInstance().ttsEngine.tts?.stop()
            }
        }
    }
}
