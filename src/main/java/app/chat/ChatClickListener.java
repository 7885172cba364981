/*
 * One click listener that does two jobs, chosen by kind. A non-zero kind sends the text typed in
 * the chat input, and kind 0 resends the adapter item under the clicked row. first and second are
 * cast only at click time, so a wrong pairing fails with a ClassCastException on the first click.
 */
package app.chat;

import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.situation.ChatMessage;
import studio.ralrivik.talkai.chat.ChatFragment;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;

public final class ChatClickListener implements View.OnClickListener {
   /**
    * Non-zero pairs with first as a FragmentChatBinding and second as a ChatFragment; 0 pairs with
    * first as a ChatMessageAdapter and second as a ChatMessageViewHolder.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   public ChatClickListener(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      if (kind != 0) {
         FragmentChatBinding binding = (FragmentChatBinding)first;
         ChatFragment fragment = (ChatFragment)second;
         Intrinsics.checkNotNullParameter(binding, "$this_with");
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Editable text = binding.input.getText();
         if (text != null) {
            // Logged whenever the input has an Editable, before canSend is checked, so refused
            // attempts are counted too.
            Analytics.logEvent("chat_click_send_message");
            if (fragment.canSend()) {
               // Only the trimmed length decides whether to send, but the message keeps the
               // untrimmed text: "  hi " is sent as "  hi ", while "   " is not sent and stays in
               // the input.
               int length = StringsKt.trim(text).length();
               boolean notBlank;
               if (length > 0) {
                  notBlank = true;
               } else {
                  notBlank = false;
               }

               if (notBlank) {
                  ChatMessage message = new ChatMessage(false, text.toString());
                  fragment.getViewModel().sendMessage(message, fragment.buildSituation());
                  // Cleared after sendMessage; the message already holds a String taken by
                  // toString, so clearing the Editable does not change it.
                  text.clear();
               }
            }
         }
      } else {
         ChatMessageAdapter adapter = (ChatMessageAdapter)first;
         RecyclerView.ViewHolder holder = (ChatMessageViewHolder)second;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(holder, "$this_apply");
         // The position is read at click time, so the item matches the row's current place in the
         // list. A row being removed has no position, and its click is ignored.
         int position = holder.getBindingAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         Object item = adapter.getItem(position);
         Intrinsics.checkNotNullExpressionValue(item, "getItem(bindingAdapterPosition)");
         ((Function1)adapter.onResendClick).invoke(item);
      }

   }
}
