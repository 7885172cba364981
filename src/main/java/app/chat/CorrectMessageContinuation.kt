/*
 * Replaces a chat message with the version returned by the correcter.
 */
package app.chat

import app.situation.ChatMessage as Message

suspend fun ChatViewModel.correct(message: Message) {
val replacer = correcter.correctMessage(message)
replaceMessage(message, replacer)
}
