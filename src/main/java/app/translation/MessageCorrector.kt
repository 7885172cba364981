/*
 * Sends prompts to a text completion service and turns the answers into chat messages. Each public
 * call builds its prompt and passes it to complete, which sends one request with the fixed model
 * and limits and returns the first choice, trimmed. The result is then copied into a ChatMessage.
 * The HTTP client is built once per instance, but it reads the base URL and the key on every
 * request.
 */
package app.translation

import app.prefs.defaultPreferences
import app.prefs.getStringSafe
import app.situation.ChatMessage
import completion.CompletionCall
import com.aallam.openai.api.completion.CompletionRequest
import com.aallam.openai.api.completion.TextCompletion
import com.aallam.openai.api.model.ModelId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import studio.ralrivik.talkai.R

/**
 * The completion service: the partner's reply, translations and corrections, each one completion
 * request sent through CompletionCall to the base URL and with the key of the settings.
 */
class MessageCorrector {
    private val client = HttpClient(CIO) {
        // expectSuccess makes a non-2xx response throw instead of being parsed, so failures reach
        // callers of reply, translate and correctMessage as exceptions.
        expectSuccess = true
        // ignoreUnknownKeys lets the response carry fields that TextCompletion does not declare.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        // Run for every request, so a changed setting counts from the next request on.
        defaultRequest {
            val preferences = defaultPreferences()
            url(preferences.getStringSafe(R.string.completion_base_url_key, R.string.completion_base_url_default_value))
            bearerAuth(preferences.getStringSafe(R.string.completion_api_key_key, R.string.completion_api_key_default_value))
        }
    }

    private suspend fun complete(prompt: String, stop: List<String>? = null): String {
        // At most 256 tokens come back. When stop is given, the completion ends early at any of
        // its strings.
        val request = CompletionRequest(model = ModelId(MODEL), prompt = prompt, maxTokens = 256, temperature = 0.7, stop = stop)
        // first() throws when the response holds no choices.
        return CompletionCall(request)(client).body<TextCompletion>().choices.first().text.trim()
    }

    /** The partner's reply to [message]: the prompt, the conversation before it, then the message. */
    suspend fun reply(message: ChatMessage, prompt: String): ChatMessage {
        // Ending the prompt with the speaker label makes the completion continue as that speaker.
        // The stop strings then cut the reply off when it starts another turn.
        val text = "$prompt\n${message.buildContext(0)}\n${message.describe()}\nTalkAI: "
        // Send state 3: the reply is part of the conversation that later prompts carry.
        return ChatMessage(sendState = 3, isIncoming = true, content = complete(text, listOf("Human:", "TalkAI:")))
    }

    /**
     * The translation goes into translated and translatingState is reset to 0. copy keeps the
     * content and every other field.
     */
    suspend fun translate(message: ChatMessage, language: String): ChatMessage =
        message.copy(translated = complete("Translate the following text into $language:\n${message.content}\n"), translatingState = 0)

    /**
     * The prompt asks for unchanged text when nothing needs correcting, so corrected is filled
     * either way. correctionState is reset to 0.
     */
    suspend fun correctMessage(message: ChatMessage): ChatMessage = message.copy(
        corrected = complete("Correct the grammar of the following text. If it is already correct, repeat it unchanged:\n${message.content}\n"),
        correctionState = 0
    )

    companion object {
        private const val MODEL = "gpt-3.5-turbo-instruct"

        // @Volatile makes a value assigned on one thread visible to readers on other threads.
        @Volatile
        var instance: MessageCorrector? = null
    }
}
