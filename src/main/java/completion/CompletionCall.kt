/*
 * Builds and sends one POST to the relative completions path with the given CompletionRequest as
 * its JSON body, then returns the HTTP response. The Ktor client that is passed in supplies the
 * base URL and must be able to serialize the request.
 */
package completion

import com.aallam.openai.api.completion.CompletionRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.takeFrom

class CompletionCall(private val request: CompletionRequest) {
    suspend operator fun invoke(client: HttpClient): HttpResponse {
        val builder = HttpRequestBuilder()
        // The path is relative, so it resolves against whatever base URL the client is configured
        // with.
        builder.url.takeFrom("v1/completions")
        builder.setBody(request)
        // The body is sent with a JSON content type.
        builder.contentType(ContentType.Application.Json)
        return client.post(builder).body()
    }
}
