/*
 * Configures a message's popup menu so that only copy, speak and share remain. Invoked with the
 * PopupMenu as receiver, it routes item clicks to a TextMenuClickListener for the given message
 * and fragment, then sets the visibility of each item. It returns Unit, as a Function1 with no
 * result.
 */
package app.chat;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import menu.TextMenuClickListener;
import app.situation.ChatMessage;
import studio.ralrivik.talkai.R;
import studio.ralrivik.talkai.chat.ChatFragment;

public final class CopyMenuConfigurator extends Lambda implements Function1 {
   public final ChatMessage message;
   public final ChatFragment fragment;

   public CopyMenuConfigurator(ChatFragment fragment, ChatMessage message) {
      super(1);
      this.message = message;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object receiver) {
      PopupMenu popupMenu = (PopupMenu)receiver;
      Intrinsics.checkNotNullParameter(popupMenu, "$this$showPopupMenu");
      popupMenu.setOnMenuItemClickListener(new TextMenuClickListener(this.message, this.fragment));
      Menu menu = popupMenu.getMenu();
      Intrinsics.checkNotNullExpressionValue(menu, "menu");
      int size = menu.size();

      // Visibility is set both ways on each item, so an item hidden on an earlier use of the menu
      // comes back; any other item, such as action_remove, is always hidden here.
      for(int index = 0; index < size; ++index) {
         MenuItem item = menu.getItem(index);
         Intrinsics.checkNotNullExpressionValue(item, "getItem(index)");
         boolean visible;
         if (item.getItemId() != R.id.action_copy && item.getItemId() != R.id.action_speak && item.getItemId() != R.id.action_share) {
            visible = false;
         } else {
            visible = true;
         }

         item.setVisible(visible);
      }

      return Unit.INSTANCE;
   }
}
