/*
 * Pairs a version number with a list of Situation objects and converts them with
 * kotlinx.serialization through SituationsConfigSerializer, which Companion.serializer() returns.
 * serialize always writes both elements, and each list entry goes through
 * Situation.SituationSerializer with its default-skipping rules. deserialize reads the two
 * elements in either order, marks each one seen in a bit mask, and passes the mask to the
 * constructor, which throws unless both were present. equals, hashCode and toString cover both
 * fields, and the list compares its entries through Situation.equals.
 */
package app.situation;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

import java.util.List;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class SituationsConfig {
    /**
     * Taken as decoded; no range is checked.
     */
    public final int version;
    /**
     * Decoded as a list of Situation, so every entry must itself carry a title, or decoding fails
     * inside that entry.
     */
    public final List<Situation> situations;

    public static final Companion Companion = new Companion();

    /**
     * Index 0 is version and index 1 is situations, fixed by the addElement order in the static
     * block.
     */
    public static final class SituationsConfigSerializer implements GeneratedSerializer {
        public static final SituationsConfigSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SituationsConfig value = (SituationsConfig) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = SituationsConfig.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // There is no default check here: both elements are required, so both are always
            // written.
            output.encodeIntElement(serialDesc, 0, value.version);
            output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(Situation.SituationSerializer.INSTANCE), value.situations);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Its result is ignored, so the index loop below always drives decoding.
            input.decodeSequentially();
            // Placeholders; only values whose bit ends up set in seenMask matter to the
            // constructor.
            int version = 0;
            Object situations = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                // DECODE_DONE ends the loop. Indexes may arrive in either order, and anything other than 0
                // or 1 throws.
                if (index != CompositeDecoder.DECODE_DONE) {
                    if (index == 0) {
                        version = input.decodeIntElement(serialDesc, 0);
                        seenMask |= 1;
                    } else if (index != 1) {
                        throw new UnknownFieldException(index);
                    } else {
                        // If this index repeats, the list decoded earlier is passed back as the
                        // previous value.
                        situations = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(Situation.SituationSerializer.INSTANCE), situations);
                        seenMask |= 2;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(serialDesc);
            // Example: input with only version gives seenMask 1, and the constructor throws
            // MissingFieldException for situations.
            return new SituationsConfig(seenMask, version, (List) situations);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, new ArrayListSerializer(Situation.SituationSerializer.INSTANCE)};
        }

        @Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        static {
            descriptor = new PluginGeneratedSerialDescriptor("studio.ralrivik.talkai.model.SituationsConfig", INSTANCE = new SituationsConfigSerializer(), 2);
            // false marks each element required, which is why the constructor demands mask bits 1
            // and 2.
            descriptor.addElement("version", false);
            descriptor.addElement("situations", false);
        }
    }

    public static final class Companion {
        public final KSerializer<SituationsConfig> serializer() {
            return SituationsConfigSerializer.INSTANCE;
        }
    }

    // Both properties are required: bits 1 and 2 of seenMask must be set.
    public SituationsConfig(int seenMask, int version, List situations) {
        // For example, seenMask 2 (only situations seen) gives 2 & 3 = 2, not 3, so construction
        // throws.
        if (3 != (seenMask & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 3, SituationsConfigSerializer.descriptor);
            throw null;
        } else {
            this.version = version;
            this.situations = situations;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof SituationsConfig)) {
                return false;
            } else {
                SituationsConfig config = (SituationsConfig) obj;
                if (version != config.version) {
                    return false;
                } else {
                    // List equality compares entries with Situation.equals, so configs that differ
                    // only in some isFavorite flag are equal.
                    return Intrinsics.areEqual(situations, config.situations);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals uses, so equal configs hash alike.
        return (version * 31) + situations.hashCode();
    }

    @Override
    public final String toString() {
        return "SituationsConfig(version=" + this.version + ", situations=" + this.situations + ")";
    }
}
