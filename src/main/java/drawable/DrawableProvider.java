/*
 * Single-method interface that supplies a Drawable for a given request and view.
 */
package drawable;

import android.graphics.drawable.Drawable;

import l2.d_2;
import l2.g_2;

public interface DrawableProvider {
   Drawable resolve(d_2 request, g_2 view);
}
