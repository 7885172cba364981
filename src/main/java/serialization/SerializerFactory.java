package serialization;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Supplies a serializer built from the serializers of a class's type arguments.
 */
public abstract class SerializerFactory {

    /**
     * Creates a serializer from a list of its type arguments' serializers.
     */
    public abstract KSerializer<?> createSerializer(List<? extends KSerializer<?>> typeArgumentsSerializers);

    /**
     * Factory that never builds a serializer: createSerializer always returns null once the list
     * passes the non-null check.
     */
    public static final class NullSerializerFactory extends SerializerFactory {
        @Override
        public final KSerializer<?> createSerializer(List<? extends KSerializer<?>> typeArgumentsSerializers) {
            // A null list still fails here with a Kotlin null-parameter exception, even though the
            // result would be null anyway.
            Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
            return null;
        }

        @Override
        public final boolean equals(Object other) {
            // Every instance compares equal to every other, since the class holds no state.
            if (other instanceof SerializerFactory.NullSerializerFactory) {
                if (Intrinsics.areEqual((Object) null, (Object) null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Every instance is equal, so every instance has the same hash.
            return 0;
        }
    }

    public static final class ThrowingSerializerFactory extends SerializerFactory {
        @Override
        public final KSerializer<?> createSerializer(List<? extends KSerializer<?>> typeArgumentsSerializers) {
            Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
            throw null;
        }
    }
}
