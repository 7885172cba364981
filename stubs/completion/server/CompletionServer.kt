// Stand-in for the completion service (the OpenAI completions API, POST /v1/completions): a small
// HTTP server on 127.0.0.1 that answers in that API's JSON form with a text computed from the
// prompt it gets: the last "Human:" line (or else the prompt's last line) with a capital first
// letter and a closing full stop; when the prompt asks for the partner's reply (it ends with
// "TalkAI:") the answer is "You said: " and that text. Tests start it and point the
// completion_base_url setting at baseUrl; main() runs it alone and prints its base URL.
package completion.server

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Answers POST /v1/completions on the loopback address with a single choice whose text reply
 * builds from the prompt, whereas the OpenAI completions API rejects requests without a valid
 * Authorization key, returns n choices when n is set, and adds a usage object. This stub checks no
 * key, reads only model and prompt (so n, max_tokens and stop change nothing), and sends no usage.
 */
class CompletionServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/v1/completions") { exchange ->
            if (exchange.requestMethod != "POST") {
                exchange.sendResponseHeaders(405, -1)
                exchange.close()
                return@createContext
            }
            val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            val body = buildJsonObject {
                put("id", "cmpl-${System.nanoTime()}")
                put("object", "text_completion")
                put("created", System.currentTimeMillis() / 1000)
                put("model", request["model"]?.jsonPrimitive?.content)
                putJsonArray("choices") {
                    addJsonObject {
                        put("text", reply(request["prompt"]?.jsonPrimitive?.content.orEmpty()))
                        put("index", 0)
                        put("finish_reason", "stop")
                    }
                }
            }.toString().encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    companion object {
        fun reply(prompt: String): String {
            val lines = prompt.lines().map { it.trim() }.filter { it.isNotEmpty() }
            val line = lines.lastOrNull { it.startsWith("Human:") }?.removePrefix("Human:") ?: lines.lastOrNull().orEmpty()
            val text = line.trim().replaceFirstChar { it.uppercase() }
                .let { if (it.isEmpty() || it.last() in ".!?") it else "$it." }
            return if (lines.lastOrNull() == "TalkAI:") "You said: $text" else text
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println(CompletionServer(args.firstOrNull()?.toInt() ?: 0).start().baseUrl)
        }
    }
}
