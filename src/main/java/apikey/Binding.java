/*
 * Immutable holder pairing a handler with an int mode and a listener; the constructor stores each
 * argument unchanged.
 */
package apikey;

import apikey.i0_2;
import apikey.k0_2;

public final class Binding {
   public final k0_2 handler;
   public final int mode;
   public final m3.c_2<?> listener;

   public Binding(i0_2 handler, int mode, m3.c_2 listener) {
      this.handler = handler;
      this.mode = mode;
      this.listener = listener;
   }
}
