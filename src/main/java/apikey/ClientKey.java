/*
 * Value key made from an API object and a tag, with the option always set to one shared constant.
 * Equality compares api, option and tag, and the hash is computed once when the key is built.
 */
package apikey;

import java.util.Arrays;

public final class ClientKey<O extends m3.a_2.c_2> {
   public final m3.a_2<O> api;
   public final O option;
   public final String tag;
   public final int hash;

   public ClientKey(m3.a_2 api, String tag) {
      this.api = api;
      // Every key gets the same option constant whatever the arguments, so two keys can differ
      // only by api or tag.
      this.option = (O)o3.p_2.b;
      this.tag = tag;
      // Cached because all three inputs are final, and it hashes the same three values that equals
      // compares.
      this.hash = Arrays.hashCode(new Object[]{this.api, this.option, tag});
   }

   @Override
   public final boolean equals(Object other) {
      if(other == null) {
         return false;
      } else if(other == this) {
         return true;
      } else if(!(other instanceof ClientKey)) {
         return false;
      } else {
         return o3.k_2.a(this.api, ((ClientKey)other).api) && o3.k_2.a(this.option, ((ClientKey)other).option) && o3.k_2.a(this.tag, ((ClientKey)other).tag);
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
