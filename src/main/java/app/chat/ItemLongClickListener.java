/*
 * Long-press handler for a message row: it looks up the adapter item at the holder's current
 * position and passes it, with the pressed view, to the adapter's onMessageLongClick callback.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final ChatMessageAdapter adapter;
   public final ChatMessageViewHolder holder;

   public ItemLongClickListener(ChatMessageAdapter adapter, ChatMessageViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$this_apply");
      Object item = adapter.getItem(holder.getBindingAdapterPosition());
      Intrinsics.checkNotNullExpressionValue(item, "getItem(bindingAdapterPosition)");
      Intrinsics.checkNotNullExpressionValue(view, "it");
      ((Function2)adapter.onMessageLongClick).invoke(item, view);
      // Returning true consumes the long press, so no click follows it.
      return true;
   }
}
