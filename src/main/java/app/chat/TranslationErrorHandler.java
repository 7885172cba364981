package app.chat;

import android.widget.Toast;

import analytics.Analytics;

import kotlin.Pair;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.situation.ChatMessage;
import studio.ralrivik.talkai.R;
import app.util.AppUtils;

/**
 * Handles a failed translation request: it logs the failure, tells the user, and swaps the message
 * for a copy that marks the failure.
 */
public final class TranslationErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final ChatViewModel callback;
   public final ChatMessage message;

   public TranslationErrorHandler(ChatViewModel callback, ChatMessage message) {
      super(CoroutineExceptionHandler.Key);
      this.callback = callback;
      this.message = message;
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable throwable) {
      throwable.printStackTrace();
      String error = AppUtils.getErrorMessage(throwable);
      Pair[] params = new Pair[]{new Pair("error", error)};
      Analytics.logEvent("chat_translate_message_failed", params);
      ChatViewModel viewModel = this.callback;
      // Uses the application context, because the handler holds only the view model. 0 is
      // Toast.LENGTH_SHORT.
      Toast.makeText(AppUtils.getApplication(viewModel), R.string.translation_failed, 0).show();
      ChatMessage original = this.message;
      ChatMessage failed = ChatMessage.copy$default(this.message, 0L, 0, null, 2, null, 0, 1919);
      // The original is passed with the copy so the view model can tell which entry to replace.
      viewModel.replaceMessage(original, failed);
   }
}
