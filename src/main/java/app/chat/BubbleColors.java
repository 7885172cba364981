/*
 * Resolves the two bubble tints for a chat row once per view holder: the theme's
 * colorPrimaryContainer and the background_outgoing color resource, each wrapped as a single-color
 * ColorStateList.
 */
package app.chat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

import studio.ralrivik.talkai.R;

import app.util.AppUtils;

public final class BubbleColors {
   public final ColorStateList outgoingColor;
   public final ColorStateList primaryContainerColor;

   public BubbleColors(ChatMessageViewHolder holder) {
      // Resolved against the theme of the row's root view; MaterialColors.getColor throws if that
      // theme does not define the attribute.
      ColorStateList color = ColorStateList.valueOf(MaterialColors.getColor(holder.binding.getRoot(), R.attr.colorPrimaryContainer));
      this.primaryContainerColor = color;
      Context context = AppUtils.getRootContext(holder.binding);
      color = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background_outgoing));
      this.outgoingColor = color;
   }
}
