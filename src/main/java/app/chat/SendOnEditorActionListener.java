package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import studio.ralrivik.talkai.chat.ChatFragment;
import studio.ralrivik.talkai.databinding.FragmentChatBinding;

/**
 * Makes the keyboard's send action behave exactly like tapping the send button.
 */
public final class SendOnEditorActionListener implements TextView.OnEditorActionListener {
   public final FragmentChatBinding binding;

   public SendOnEditorActionListener(FragmentChatBinding binding) {
      this.binding = binding;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int marker = ChatFragment.INIT_MARKER;
      FragmentChatBinding binding = this.binding;
      Intrinsics.checkNotNullParameter(binding, "$this_with");
      boolean handled;
      // 4 is EditorInfo.IME_ACTION_SEND
      if (actionId == 4) {
         // The action goes through the button's click handler, so the send checks and analytics
         // live in one place.
         binding.send.performClick();
         handled = true;
      } else {
         // Other actions return false, so the editor's default handling still runs.
         handled = false;
      }

      return handled;
   }
}
