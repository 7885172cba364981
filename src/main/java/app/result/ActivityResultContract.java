/*
 * Describes one kind of activity result request: createIntent builds the launch Intent,
 * parseResult turns the returned Intent and code into output, and getSynchronousResult can skip
 * launching, returning null by default.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {

  public static final class SynchronousResult<T> {

    public final T value;

    public SynchronousResult(final Serializable value) {
      this.value = (T) value;
    }
  }

  public abstract Intent createIntent(final ComponentActivity context, final I input);

  public SynchronousResult<O> getSynchronousResult(final ComponentActivity context,
      final I input) {
    return null;
  }

  public abstract O parseResult(final Intent intent, final int resultCode);
}
