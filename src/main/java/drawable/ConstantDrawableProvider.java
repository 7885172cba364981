/*
 * DrawableProvider that returns the Drawable passed to its constructor on every call and ignores
 * the request and view arguments.
 */
package drawable;

import android.graphics.drawable.Drawable;

import l2.d_2;
import l2.g_2;

public final class ConstantDrawableProvider implements DrawableProvider {
   public final Drawable drawable;

   public ConstantDrawableProvider(Drawable drawable) {
      this.drawable = drawable;
   }

   @Override
   public final Drawable resolve(d_2 request, g_2 view) {
      return this.drawable;
   }
}
