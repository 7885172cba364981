/*
 * Holds a title, a description, a situation text, tag and greeting lists, a type code and a
 * favorite flag, and converts them to and from kotlinx.serialization formats through
 * SituationSerializer, which Companion.serializer() returns. serialize always writes title and
 * writes each other property only when it differs from its default or the format asks for
 * defaults. deserialize reads elements in any order, records each one seen as a bit in seenMask,
 * and passes the mask to the mask constructor, which fills in defaults for the rest and rejects
 * input without a title. diffCallback serves RecyclerView's DiffUtil, matching items by title and
 * contents by equals, which, like hashCode and toString, ignores isFavorite.
 */
package app.situation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class Situation {
    /**
     * Required element 0. areItemsTheSame identifies items by it alone, and hashCode dereferences
     * it, so it must not be null.
     */
    public final String title;
    public final String desc;
    public final String situation;
    public final List<String> tags;
    public final List<String> hellos;
    /**
     * Defaults to 1 when absent from decoded input and is set to 2 by the one-argument
     * constructor; serialize omits it only when it is 1.
     */
    public final int itemType;
    /**
     * The only mutable field. It defaults to false, and flipping it changes neither equality nor
     * hash.
     */
    public boolean isFavorite;

    public static final Companion Companion = new Companion();

    /**
     * Both callbacks cast their arguments to Situation, so any other item type in the adapter
     * throws ClassCastException.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            Situation situation1 = (Situation) obj;
            Situation situation2 = (Situation) obj2;
            // Two items that differ only in isFavorite count as unchanged contents.
            return Intrinsics.areEqual(situation1, situation2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj1) {
            Situation situation1 = (Situation) obj;
            Situation situation2 = (Situation) obj1;
            // Item identity is the title alone: two entries with equal titles are treated as the
            // same item even when every other field differs.
            return Intrinsics.areEqual(situation1.title, situation2.title);
        }
    };

    /**
     * Element indexes 0 to 6 follow the addElement order in the static block, and serialize,
     * deserialize and childSerializers all rely on that same order.
     */
    public static final class SituationSerializer implements GeneratedSerializer {
        public static final SituationSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            Situation value = (Situation) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // Every element write must fall between beginStructure and the endStructure call at
            // the end, which closes the object in the output.
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = Situation.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // title is always written. Each later property is skipped when it equals the default
            // the seenMask constructor fills in, unless shouldEncodeElementDefault is true. Change a
            // default there and here together, or a skipped value decodes differently.
            output.encodeStringElement(serialDesc, 0, value.title);
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(value.desc, "")) {
                output.encodeStringElement(serialDesc, 1, value.desc);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.situation, "")) {
                output.encodeStringElement(serialDesc, 2, value.situation);
            }
            // The test is List equality against an empty list, so any empty list is skipped, not
            // only the shared EmptyList instance.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.tags, kotlin.collections.EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 3, new ArrayListSerializer(StringSerializer.INSTANCE), value.tags);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(value.hellos, kotlin.collections.EmptyList.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 4, new ArrayListSerializer(StringSerializer.INSTANCE), value.hellos);
            }
            // For example, a Situation from the one-argument constructor has itemType 2 and so
            // always writes element 5.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.itemType != 1) {
                output.encodeIntElement(serialDesc, 5, value.itemType);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.isFavorite) {
                output.encodeBooleanElement(serialDesc, 6, value.isFavorite);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Its result is not used, so elements are always read through the decodeElementIndex
            // loop below.
            input.decodeSequentially();
            // Kept as Object and passed back as the previous value if the same list index appears
            // again in the input.
            Object tags = null;
            Object hellos = null;
            String title = null;
            String desc = null;
            String situation = null;
            boolean isFavorite = false;
            // Placeholder only: if index 5 never appears, bit 32 stays clear and the constructor
            // replaces this 0 with the default 1.
            int itemType = 0;
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop. Indexes may come in any order, and any index outside 0-6
                // throws.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        title = input.decodeStringElement(serialDesc, 0);
                        // Index n sets bit 1 << n, so index 0 sets 1, index 3 sets 8 and index 6
                        // sets 64; the constructor tests the same bits.
                        seenMask |= 1;
                        break;
                    case 1:
                        desc = input.decodeStringElement(serialDesc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        situation = input.decodeStringElement(serialDesc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        tags = input.decodeSerializableElement(serialDesc, 3, new ArrayListSerializer(StringSerializer.INSTANCE), tags);
                        seenMask |= 8;
                        break;
                    case 4:
                        hellos = input.decodeSerializableElement(serialDesc, 4, new ArrayListSerializer(StringSerializer.INSTANCE), hellos);
                        seenMask |= 16;
                        break;
                    case 5:
                        itemType = input.decodeIntElement(serialDesc, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        isFavorite = input.decodeBooleanElement(serialDesc, 6);
                        seenMask |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // Example: input holding only title and isFavorite=true gives seenMask 1 | 64 = 65, so
            // the constructor keeps those two and sets desc and situation to "", both lists to
            // empty and itemType to 1.
            return new Situation(seenMask, title, desc, situation, (List) tags, (List) hellos, itemType, isFavorite);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches the element indexes: three strings, two string lists, the int and the
            // boolean.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, new ArrayListSerializer(stringSerializer), new ArrayListSerializer(stringSerializer), IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // Situation has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        static {
            // Seven elements, and the second argument of each addElement marks it optional, so
            // title is the only required one.
            descriptor = new PluginGeneratedSerialDescriptor("studio.ralrivik.talkai.model.Situation", INSTANCE = new SituationSerializer(), 7);
            descriptor.addElement("title", false);
            descriptor.addElement("desc", true);
            descriptor.addElement("situation", true);
            descriptor.addElement("tags", true);
            descriptor.addElement("hellos", true);
            descriptor.addElement("itemType", true);
            descriptor.addElement("isFavorite", true);
        }
    }

    public static final class Companion {
        /**
         * Returns the same singleton SituationSerializer.INSTANCE on every call.
         */
        public final KSerializer<Situation> serializer() {
            return SituationSerializer.INSTANCE;
        }
    }

    // Each bit of seenMask marks a property present in the decoded input; title is required.
    public Situation(int seenMask, String title, String desc, String situation, List tags, List hellos, int itemType, boolean isFavorite) {
        // Without bit 1, construction never completes, either inside throwMissingFieldException or at the throw that
        // follows.
        if (1 != (seenMask & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, SituationSerializer.descriptor);
            throw null;
        } else {
            // One shared empty list serves as the default for both tags and hellos.
            List emptyList = kotlin.collections.EmptyList.INSTANCE;
            this.title = title;
            // Each bit test below restores the same default that serialize compares against, so an
            // omitted element decodes back to the value that caused it to be omitted.
            if ((seenMask & 2) == 0) {
                this.desc = "";
            } else {
                this.desc = desc;
            }
            if ((seenMask & 4) == 0) {
                this.situation = "";
            } else {
                this.situation = situation;
            }
            if ((seenMask & 8) == 0) {
                this.tags = emptyList;
            } else {
                this.tags = tags;
            }
            if ((seenMask & 16) == 0) {
                this.hellos = emptyList;
            } else {
                this.hellos = hellos;
            }
            if ((seenMask & 32) == 0) {
                this.itemType = 1;
            } else {
                this.itemType = itemType;
            }
            if ((seenMask & 64) == 0) {
                this.isFavorite = false;
            } else {
                this.isFavorite = isFavorite;
            }

        }
    }

    /**
     * Builds an entry from a title alone: empty text fields and lists, itemType 2, and isFavorite
     * left at false. The title is stored without a null check.
     */
    public Situation(String title) {
        List emptyList = kotlin.collections.EmptyList.INSTANCE;
        this.itemType = 2;
        this.title = title;
        this.desc = "";
        this.situation = "";
        this.tags = emptyList;
        this.hellos = emptyList;
    }

    /**
     * Always throws NullPointerException through throw null, so this constructor never yields an
     * instance.
     */
    public Situation() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof Situation)) {
                return false;
            } else {
                Situation situation = (Situation) obj;
                // Fields are compared in declaration order and the first mismatch returns false;
                // the lists compare element by element through List.equals.
                if (!Intrinsics.areEqual(this.title, situation.title)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.desc, situation.desc)) {
                        return false;
                    } else {
                        if (!Intrinsics.areEqual(this.situation, situation.situation)) {
                            return false;
                        } else if (!Intrinsics.areEqual(this.tags, situation.tags)) {
                            return false;
                        } else if (!Intrinsics.areEqual(this.hellos, situation.hellos)) {
                            return false;
                        } else {
                            return itemType == situation.itemType;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the six fields that equals compares with the usual multiply-by-31 scheme, so equal
        // objects hash alike; int overflow simply wraps.
        int result = this.title.hashCode() * 31;
        result = (this.desc.hashCode() + result) * 31;
        result = (this.situation.hashCode() + result) * 31;
        result = (this.tags.hashCode() + result) * 31;
        return (this.hellos.hashCode() + result) * 31 + this.itemType;
    }

    @Override
    public final String toString() {
        return "Situation(title=" + this.title + ", desc=" + this.desc + ", situation=" + this.situation + ", tags=" + this.tags + ", hellos=" + this.hellos + ", itemType=" + this.itemType + ")";
    }
}
