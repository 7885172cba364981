/*
 * Makes the keyboard's send action behave like tapping the send button, by calling performClick on
 * binding.send so that the button's own click listener does the sending.
 */
package app.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;

public final class SendOnEditorActionListener implements TextView.OnEditorActionListener {
   public final FragmentChatBinding binding;

   public SendOnEditorActionListener(FragmentChatBinding binding) {
      this.binding = binding;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      FragmentChatBinding binding = this.binding;
      Intrinsics.checkNotNullParameter(binding, "$this_with");
      boolean handled;
      if (actionId == EditorInfo.IME_ACTION_SEND) {
         binding.send.performClick();
         handled = true;
      } else {
         // Any other action returns false and is left to the editor's default handling.
         handled = false;
      }

      return handled;
   }
}
