/*
 * Reads the three message padding sizes, vertical, short horizontal and long horizontal, from the
 * app's resources once per instance.
 */
package app.chat;

import studio.ralrivik.talkai.R;
import app.util.AppUtils;

public final class MessageDimens {
   public final int longPadding;
   public final int shortPadding;
   public final int verticalPadding;

   public MessageDimens() {
      // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at least one
      // pixel.
      this.verticalPadding = AppUtils.getGlobalContext().getResources().getDimensionPixelSize(R.dimen.message_padding_vertical);
      this.shortPadding = AppUtils.getGlobalContext().getResources().getDimensionPixelSize(R.dimen.message_padding_horizontal_short);
      this.longPadding = AppUtils.getGlobalContext().getResources().getDimensionPixelSize(R.dimen.message_padding_horizontal_long);
   }
}
