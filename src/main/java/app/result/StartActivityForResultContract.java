/*
 * Passes the caller's Intent through unchanged as the launch Intent and wraps the returned Intent
 * and result code in an androidx.activity.result.a_2 object.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class StartActivityForResultContract
    extends ActivityResultContract<Intent, androidx.activity.result.a_2> {

  @Override
  public Intent createIntent(final ComponentActivity context,
      final Intent input) {
    return input;
  }

  @Override
  public androidx.activity.result.a_2 parseResult(final Intent intent, final int resultCode) {
    return new androidx.activity.result.a_2(intent, resultCode);
  }
}
