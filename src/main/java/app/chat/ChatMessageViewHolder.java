/*
 * View holder for one text message row, inflated through MessageBindingInflater, that also caches
 * the row's bubble colors and padding sizes once per holder.
 */
package app.chat;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ImageSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import base.BindingViewHolder;
import studio.ralrivik.talkai.databinding.ItemChatTextMessageBinding;
import app.util.AppUtils;

public final class ChatMessageViewHolder extends BindingViewHolder<ItemChatTextMessageBinding> {
   public final BubbleColors colors;
   public final MessageDimens paddings;

   public ChatMessageViewHolder(RecyclerView parent) {
      super(parent, MessageBindingInflater.instance);
      // BubbleColors reads holder.binding, so it has to be created after the super call.
      this.colors = new BubbleColors(this);
      this.paddings = new MessageDimens();
   }

   /**
    * Replaces the view's text with text, a space and a one-space placeholder drawn as the icon.
    * For "Hi" the builder reaches length 3 after the first space, so start is 3 and the span
    * covers [3, 4), the second space.
    */
   public final void appendTextWithIcon(MaterialTextView textView, String text, int iconRes) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(text);
      builder.append(" ");
      ImageSpan span = new ImageSpan(AppUtils.getRootContext(this.binding), iconRes);
      int start = builder.length();
      builder.append(" ");
      builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      textView.setText(new SpannedString(builder));
   }
}
