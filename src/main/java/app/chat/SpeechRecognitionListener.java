/*
 * Feeds speech recognition events into ChatViewModel state. The start of speech sets
 * mutableListening to true, and a final result sets it back to false and then puts the recognized
 * text into mutableInputText. Partial results and volume changes are only logged.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.log.AppLogger;
import app.speech.RecognitionListener;

public final class SpeechRecognitionListener implements RecognitionListener {
   public final ChatViewModel callback;

   public SpeechRecognitionListener(ChatViewModel callback) {
      this.callback = callback;
   }

   @Override
   public final void onSpeechPartialResults(ArrayList results) {
      AppLogger.forest.d("onSpeechPartialResults: " + results);
   }

   @Override
   public final void onStartOfSpeech() {
      AppLogger.forest.d("onStartOfSpeech");
      MutableStateFlow listening = this.callback.mutableListening;

      Object current;
      // Retries compareAndSet until no other writer changed the value in between, so the new value
      // is written once.
      do {
         current = listening.getValue();
      } while(!listening.compareAndSet(current, true));

   }

   @Override
   public final void onSpeechResult(String result) {
      Intrinsics.checkNotNullParameter(result, "result");
      AppLogger.forest.d("onSpeechResult: " + result);
      ChatViewModel viewModel = this.callback;
      MutableStateFlow flow = viewModel.mutableListening;

      Object current;
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, false));

      // Listening is cleared before the result replaces the input text; the previous input is
      // overwritten, not appended to.
      flow = viewModel.mutableInputText;

      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, result));

   }

   @Override
   public final void onSpeechRmsChanged(float rms) {
      AppLogger.forest.d("onSpeechRmsChanged: " + rms);
   }
}
