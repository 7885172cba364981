/*
 * Binds chat messages to rows of a RecyclerView list, mirroring layout for incoming and outgoing
 * messages and showing send, translation and correction states. ListAdapter diffs each submitted
 * list with ChatMessage.DIFF_CALLBACK. onCreateViewHolder wires the click listeners once per
 * holder, and onBindViewHolder fills the same binding for each position. Holders are recycled, so
 * each bind sets views for both outcomes of its checks, and the callbacks look up the message when
 * the click happens.
 */
package app.chat

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.hide
import app.auth.show
import app.situation.ChatMessage
import studio.ralrivik.talkai.R
import app.util.AppUtils
import java.util.Calendar
import java.util.Date

/**
 * The four callbacks receive the message under the clicked row; the long-click ones also receive
 * the view that was pressed.
 */
internal class ChatMessageAdapter(
private val onMessageClick: (ChatMessage) -> Unit,
@JvmField val onResendClick: (ChatMessage) -> Unit,
@JvmField val onMessageLongClick: (ChatMessage, View) -> Unit,
@JvmField val onTranslatedLongClick: (ChatMessage, View) -> Unit,
) : ListAdapter<ChatMessage, ChatMessageViewHolder>(ChatMessage.DIFF_CALLBACK) {
fun submitMessages(messages: List<ChatMessage>) = submitList(messages)
/**
 * Widened to public so code outside the adapter can read the message at a position.
 */
public override fun getItem(position: Int): ChatMessage = super.getItem(position)

override fun onCreateViewHolder(
parent: ViewGroup,
viewType: Int
): ChatMessageViewHolder {
// The cast throws ClassCastException if this adapter is attached to any other kind of ViewGroup.
val viewHolder = ChatMessageViewHolder(parent as RecyclerView)
with(viewHolder.binding) {
resend.setOnClickListener {
// The position is read when the click happens, not when the row is bound, so it follows the row
// after the list has changed. A row being removed has no position, and its click is ignored.
val message = getItem(viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)
onResendClick(message)
}
messageParent.setOnClickListener {
val message = getItem(viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener)
onMessageClick(message)
}
messageParent.setOnLongClickListener { view ->
val message = getItem(viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnLongClickListener false)
onMessageLongClick(message, view)
// Returning true consumes the long press, so the plain click listener does not also fire.
true
}
translatedParent.setOnLongClickListener { view ->
val message = getItem(viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnLongClickListener false)
onTranslatedLongClick(message, view)
true
}
}
return viewHolder
}

override fun onBindViewHolder(holder: ChatMessageViewHolder, position: Int) {

val message = getItem(position)
val lastMessage = message.lastMessage
// With no previous message the difference is the whole send time since the epoch, so the first
// message always shows its time. Example: 10:00:00 after 09:56:00 gives 240000 ms, not above
// 300000, so the time is hidden.
val lastMessageTime = lastMessage?.sendTime ?: 0L
// Show the time only when more than five minutes passed since the previous message
val showTime = message.sendTime.minus(lastMessageTime) > 300_000L
with(holder.binding) {
if (showTime) {
// Builds today's midnight in the device time zone: a message sent after it shows only its time, an
// earlier one shows its date and time.
time.text = Calendar.getInstance()
.apply {
timeInMillis = System.currentTimeMillis()
set(Calendar.HOUR_OF_DAY, 0)
set(Calendar.MINUTE, 0)
set(Calendar.SECOND, 0)
set(Calendar.MILLISECOND, 0)
}
.let { midnight ->
if (message.sendTime > midnight.timeInMillis) {
ChatMessage.TIME_FORMAT.format(Date(message.sendTime))
} else {
ChatMessage.DATE_TIME_FORMAT.format(Date(message.sendTime))
}
}
time.show()
} else {
time.hide()
}

val messagePadding = holder.paddings
val messageColors = holder.colors

if (message.isIncoming) {
messageParent.setBackgroundResource(R.drawable.message_incoming)
ViewCompat.setBackgroundTintList(messageParent, messageColors.primaryContainerColor)
// setPadding takes left, top, right, bottom, so incoming bubbles get the long padding on the left
// and outgoing ones on the right.
messageParent.setPadding(
messagePadding.longPadding,
messagePadding.verticalPadding,
messagePadding.shortPadding,
messagePadding.verticalPadding
)

// UNSET clears the opposite constraint, so the bubble is held to one side of the parent only.
messageParent.layoutParams = (messageParent.layoutParams as ConstraintLayout.LayoutParams).apply {
startToStart = ConstraintLayout.LayoutParams.PARENT_ID
endToEnd = ConstraintLayout.LayoutParams.UNSET
}
} else {
messageParent.setBackgroundResource(R.drawable.message_outgoing)
ViewCompat.setBackgroundTintList(messageParent, messageColors.outgoingColor)
messageParent.setPadding(
messagePadding.shortPadding,
messagePadding.verticalPadding,
messagePadding.longPadding,
messagePadding.verticalPadding
)
messageParent.layoutParams = (messageParent.layoutParams as ConstraintLayout.LayoutParams).apply {
startToStart = ConstraintLayout.LayoutParams.UNSET
endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
}

}

// A correction status icon is appended to the message text itself; the icon depends on whether the
// correction was applied.
val showCorrection = message.hasCorrection()
val correctionApplied = message.isCorrectionApplied()
if (showCorrection) {
holder.appendTextWithIcon(
messageText,
message.content,
if (correctionApplied) {
R.drawable.ic_check_great
} else {
R.drawable.ic_check_error
}
)
} else {
messageText.text = message.content
}
val showTranslated = message.translated.isNotEmpty()
// Translating state 1: a translation is in progress
val showTranslating = message.translatingState == 1
// When neither case holds, the text and progress views keep their old visibility, but their parent
// is hidden further down.
if (showTranslated) {
translatedText.text = message.translated
translatedText.show()
translatedProgress.hide()
} else if (showTranslating) {
translatedText.hide()
translatedProgress.show()
}

if (showTranslated || showTranslating) {
if (message.isIncoming) {
translatedParent.setBackgroundResource(R.drawable.message_incoming_translated)
translatedParent.setPadding(
messagePadding.longPadding,
messagePadding.verticalPadding,
messagePadding.shortPadding,
messagePadding.verticalPadding
)
translatedParent.layoutParams = (translatedParent.layoutParams as ConstraintLayout.LayoutParams).apply {
// The translation bubble lines up with the message bubble's edge instead of the parent's edge.
startToStart = R.id.messageParent
endToEnd = ConstraintLayout.LayoutParams.UNSET
}
} else {
translatedParent.setBackgroundResource(R.drawable.message_outgoing_translated)
translatedParent.setPadding(
messagePadding.shortPadding,
messagePadding.verticalPadding,
messagePadding.longPadding,
messagePadding.verticalPadding
)
translatedParent.layoutParams = (translatedParent.layoutParams as ConstraintLayout.LayoutParams).apply {
startToStart = ConstraintLayout.LayoutParams.UNSET
endToEnd = R.id.messageParent
}
}
translatedParent.show()
} else {
translatedParent.hide()
}

if (showCorrection) {
if (correctionApplied) {
correctionText.text =
AppUtils.getRootContext(this).getString(R.string.grammar_good)
} else {
// When the correction was not applied, the corrected text is shown with the check icon.
holder.appendTextWithIcon(
correctionText,
message.corrected,
R.drawable.ic_check_great
)
}
correctionDivider.show()
correctionProgress.hide()
correctionText.show()
} else if (message.correctionState == 1) {
// Correction state 1: a correction is in progress
correctionDivider.hide()
correctionProgress.show()
correctionText.hide()
} else {
correctionDivider.hide()
correctionProgress.hide()
correctionText.hide()
}

// Send state 2: sending failed
if (message.sendState == 2) {
resend.show()
} else {
resend.hide()
}

// Send state 1: sending in progress
if (message.sendState == 1) {
messageProgress.show()
} else {
messageProgress.hide()
}
}
}
}
