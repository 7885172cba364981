/*
 * Immutable completion result holding an id, a creation time, a model identifier and a list of
 * choices, with a nested serializer that reads and writes these four fields by index. Decoding
 * sets one bit for each field it finds and passes that mask to the constructor, which rejects the
 * input unless all four bits are set. The model is kept as a plain string but is wrapped in, and
 * unwrapped from, a q1.a_2 value in the serialized form. The companion exposes the single
 * serializer instance.
 */
package completion;

import util.Hashing;

import aa.a2_2;
import aa.e_2;
import aa.i0_2;
import aa.o1_2;
import aa.z0_2;

import i9.i_2;

import java.util.List;

import w9.j_2;
import w9.p_2;

@j_2
public final class TextCompletion {
   public static final TextCompletion.Companion Companion = new TextCompletion.Companion();
   public final String id;
   public final long created;
   public final String model;
   public final List<n1.a_2> choices;

   public TextCompletion(int seen, String id, long created, String model, List choices) {
      // all four fields must have been present in the input
      if(15 != (seen & 15)) {
         // Given the mask and the required mask 15 so the missing fields can be reported from the
         // descriptor. For example, seen = 11 (binary 1011) has no bit 4, so 15 & 11 = 11 and the
         // model is the missing field.
         c.a_2.V(seen, 15, TextCompletion.TextCompletionSerializer.descriptor);
         throw null;
      } else {
         this.id = id;
         this.created = created;
         this.model = model;
         this.choices = choices;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TextCompletion)) {
         return false;
      } else {
         // Fields are compared in the order id, created, model, choices, and the first mismatch
         // returns false.
         if(!i_2.a(this.id, ((TextCompletion)other).id)) {
            return false;
         } else if(this.created != ((TextCompletion)other).created) {
            return false;
         } else {
            q1.a_2.b_2 companion = q1.a_2.Companion;
            if(!i_2.a(this.model, ((TextCompletion)other).model)) {
               return false;
            } else if(!i_2.a(this.choices, ((TextCompletion)other).choices)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.id.hashCode();
      long created = this.created;
      q1.a_2.b_2 companion = q1.a_2.Companion;
      // The id hash is multiplied by 31 and the created value is added after folding its upper 32
      // bits into its lower 32 with xor. That sum is multiplied by 31 and passed with the model
      // and 31 to Hashing.combine, and the choices hash is added to the result.
      return this.choices.hashCode() + Hashing.combine(this.model, (hash * 31 + (int)(created ^ created >>> 32)) * 31, 31);
   }

   @Override
   public final String toString() {
      String id = this.id;
      long created = this.created;
      q1.a_2.b_2 companion = q1.a_2.Companion;
      // The model is printed wrapped as ModelId(id=...) rather than as a bare string.
      return "TextCompletion(id=" + id + ", created=" + created + ", model=" + String.valueOf("ModelId(id=" + this.model + ")") + ", choices=" + this.choices + ")";
   }

   public TextCompletion() {
      throw null;
   }

   public static final class TextCompletionSerializer implements i0_2 {
      public static final TextCompletion.TextCompletionSerializer INSTANCE;
      public static final o1_2 descriptor;

      static {
         TextCompletionSerializer instance = new TextCompletionSerializer();
         INSTANCE = instance;
         // The order in which the elements are registered sets indices 0 to 3, and the decoder and
         // encoder below use those indices.
         o1_2 desc = new o1_2("com.aallam.openai.api.completion.TextCompletion", instance, 4);
         desc.l("id", false);
         desc.l("created", false);
         desc.l("model", false);
         desc.l("choices", false);
         descriptor = desc;
      }

      @Override
      public final Object b(z9.c_2 decoder) {
         i_2.e(decoder, "decoder");
         o1_2 desc = descriptor;
         z9.a_2 input = decoder.b_5(desc);
         // Never assigned, so if no model element is read the constructor receives null and
         // rejects the input because bit 4 is unset.
         String missingModel = null;
         input.H();
         Object choices = null;
         String id = null;
         Object model = null;
         long created = 0L;
         boolean decoding = true;

         int seen = 0;
         // read fields by index until the end marker (-1), recording each one seen as a bit
         while(decoding) {
            // Each index maps to one field and one bit: 0 to id (1), 1 to created (2), 2 to model
            // (4), 3 to choices (8).
            int index = input.e0(desc);
            if(index != -1) {
               if(index != 0) {
                  if(index != 1) {
                     if(index != 2) {
                        if(index != 3) {
                           // An index outside 0 to 3 is rejected rather than skipped.
                           throw new p_2(index);
                        }

                        choices = input.h0(desc, 3, new e_2(n1.a_2.a_3.a, 0), choices);
                        seen |= 8;
                     } else {
                        model = input.h0(desc, 2, q1.a_2.a_3.a, model);
                        seen |= 4;
                     }
                  } else {
                     created = input.U(desc, 1);
                     seen |= 2;
                  }
               } else {
                  id = input.E(desc, 0);
                  seen |= 1;
               }
            } else {
               decoding = false;
            }
         }

         // The structure is closed before the object is built, so the presence check runs only
         // after the whole input has been read.
         input.c(desc);
         // The model is read as a q1.a_2 wrapper, and its field a becomes the stored string.
         q1.a_2 modelId = (q1.a_2)model;
         return new TextCompletion(seen, id, created, modelId != null ? modelId.a : missingModel, (List)choices);
      }

      @Override
      public final void e(z9.d_2 encoder, Object value) {
         TextCompletion completion = (TextCompletion)value;
         i_2.e(encoder, "encoder");
         i_2.e(completion, "value");
         o1_2 desc = descriptor;
         z9.b_2 output = encoder.b(desc);
         TextCompletion.Companion companion = TextCompletion.Companion;
         i_2.e(output, "output");
         i_2.e(desc, "serialDesc");
         // Fields are written in the same index order the decoder reads them, and the model string
         // is wrapped again in q1.a_2.
         output.y(desc, 0, completion.id);
         output.L(desc, 1, completion.created);
         output.b0(desc, 2, q1.a_2.a_3.a, new q1.a_2(completion.model));
         output.b0(desc, 3, new e_2(n1.a_2.a_3.a, 0), completion.choices);
         output.c(desc);
      }

      @Override
      public final y9.e_2 a() {
         return descriptor;
      }

      @Override
      public final w9.c_2<?>[] c() {
         // One child serializer per element, in the descriptor's index order.
         return new w9.c_2[]{a2_2.a, z0_2.a, q1.a_2.a_3.a, new e_2(n1.a_2.a_3.a, 0)};
      }

      @Override
      public final void d() {
      }
   }

   public static final class Companion {
      /**
       * Returns the shared instance created in the serializer's static block.
       */
      public final w9.c_2<TextCompletion> serializer() {
         return TextCompletion.TextCompletionSerializer.INSTANCE;
      }
   }
}
