/*
 * Formats a pair of strings as a single line, the name, a colon and space, then the text and a
 * newline, through one shared instance; for ("User", "Hi") it returns "User: Hi\n".
 */
package serialization;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairFormatter extends Lambda implements Function1 {
   public static final PairFormatter formatter;

   static {
      formatter = new PairFormatter();
   }

   public PairFormatter() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      Pair pair = (Pair)value;
      Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
      // Both components are cast to String, so a pair holding other types fails with
      // ClassCastException; a null component is appended as "null".
      String name = (String)pair.getFirst();
      String text = (String)pair.getSecond();
      StringBuilder builder = new StringBuilder();
      builder.append(name);
      builder.append(": ");
      builder.append(text);
      builder.append('\n');
      return builder.toString();
   }
}
