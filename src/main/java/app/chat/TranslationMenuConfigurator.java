/*
 * Configures a message's popup menu: item clicks go to a MessageMenuClickListener, and each item's
 * visibility depends on the message. A message with content shows every item except translation
 * when a translation already exists and correction when a correction exists; a message with empty
 * content shows only copy and remove.
 */
package app.chat;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import menu.MessageMenuClickListener;
import app.situation.ChatMessage;
import studio.ralrivik.talkai.R;
import studio.ralrivik.talkai.chat.ChatFragment;

public final class TranslationMenuConfigurator extends Lambda implements Function1 {
   public final ChatMessage message;
   public final ChatFragment fragment;

   public TranslationMenuConfigurator(ChatFragment fragment, ChatMessage message) {
      super(1);
      this.message = message;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object receiver) {
      PopupMenu popupMenu = (PopupMenu)receiver;
      Intrinsics.checkNotNullParameter(popupMenu, "$this$showPopupMenu");
      ChatMessage message = this.message;
      popupMenu.setOnMenuItemClickListener(new MessageMenuClickListener(message, this.fragment));
      Menu menu = popupMenu.getMenu();
      Intrinsics.checkNotNullExpressionValue(menu, "menu");
      int size = menu.size();

      for(int index = 0; index < size; ++index) {
         MenuItem item = menu.getItem(index);
         Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
         boolean hasContent;
         // Gives the same value for every item; empty content selects the copy-and-remove-only
         // branch below.
         if (message.getContent().length() > 0) {
            hasContent = true;
         } else {
            hasContent = false;
         }

         boolean visible;
         if (hasContent) {
            // hide the actions whose result is already present
            if (item.getItemId() == R.id.action_translation && message.getTranslated().length() > 0 || item.getItemId() == R.id.action_correction && message.hasCorrection()) {
               visible = false;
            } else {
               visible = true;
            }
         } else if (item.getItemId() == R.id.action_copy || item.getItemId() == R.id.action_remove) {
            visible = true;
         } else {
            visible = false;
         }

         item.setVisible(visible);
      }

      return Unit.INSTANCE;
   }
}
