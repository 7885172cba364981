package app.situation;

import aa.e_2;
import aa.i0_2;
import aa.o1_2;
import aa.r0_2;

import i9.i_2;

import java.util.List;

import w9.j_2;
import w9.p_2;

import z9.d_2;

/**
 * Indexes are version 0 and situations 1, matching seenMask bits 1 and 2. Both are required.
 */
@j_2
public final class SituationsConfig {
    public final int version;
    public final List<Situation> situations;

    public static final Companion Companion = new Companion();

    public static final class SituationsConfigSerializer implements i0_2 {
        public static final SituationsConfigSerializer INSTANCE;
        public static final o1_2 descriptor;

        @Override
        public final void e(d_2 encoder, Object obj) {
            SituationsConfig value = (SituationsConfig) obj;
            i_2.e(encoder, "encoder");
            i_2.e(value, "value");
            o1_2 serialDesc = descriptor;
            z9.b_2 output = encoder.b(serialDesc);
            Companion companion = SituationsConfig.Companion;
            i_2.e(output, "output");
            i_2.e(serialDesc, "serialDesc");
            // Neither property has a default, so both are always written and nothing is skipped.
            output.E0(0, value.version, serialDesc);
            // Each element goes through the Situation serializer, so its title rule and default
            // skipping apply per item.
            output.b0(serialDesc, 1, new e_2(Situation.SituationSerializer.INSTANCE, 0), value.situations);
            output.c(serialDesc);
        }

        @Override
        public final Object b(z9.c_2 decoder) {
            i_2.e(decoder, "decoder");
            o1_2 serialDesc = descriptor;
            z9.a_2 input = decoder.b_5(serialDesc);
            input.H();
            int version = 0;
            Object situations = null;
            boolean reading = true;
            // Bit 1 marks version and bit 2 marks situations. A complete read gives 3, which the
            // constructor demands.
            int seenMask = 0;
            while (reading) {
                int index = input.e0(serialDesc);
                // -1 ends the loop. Indexes may arrive in either order, and anything other than 0
                // or 1 throws.
                if (index != -1) {
                    if (index == 0) {
                        version = input.g(serialDesc, 0);
                        seenMask |= 1;
                    } else if (index != 1) {
                        throw new p_2(index);
                    } else {
                        // A single situation without a title makes the whole config fail to
                        // decode.
                        situations = input.h0(serialDesc, 1, new e_2(Situation.SituationSerializer.INSTANCE, 0), situations);
                        seenMask |= 2;
                    }
                } else {
                    reading = false;
                }
            }
            input.c(serialDesc);
            return new SituationsConfig(seenMask, version, (List) situations);
        }

        @Override
        public final w9.c_2<?>[] c() {
            return new w9.c_2[]{r0_2.a, new e_2(Situation.SituationSerializer.INSTANCE, 0)};
        }

        @Override
        public final y9.e_2 a() {
            return descriptor;
        }

        @Override
        public final void d() {
        }

        static {
            // There are 2 properties, both flagged false in l, which matches the required mask 3.
            descriptor = new o1_2("studio.ralrivik.talkai.model.SituationsConfig", INSTANCE = new SituationsConfigSerializer(), 2);
            descriptor.l("version", false);
            descriptor.l("situations", false);
        }
    }

    public static final class Companion {
        public final w9.c_2<SituationsConfig> serializer() {
            return SituationsConfigSerializer.INSTANCE;
        }
    }

    // Both properties are required: bits 1 and 2 of seenMask must be set.
    public SituationsConfig(int seenMask, int version, List situations) {
        // For example, input carrying only situations gives 2, and 2 & 3 is not 3, so construction
        // never completes.
        if (3 != (seenMask & 3)) {
            c.a_2.V(seenMask, 3, SituationsConfigSerializer.descriptor);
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
                    return i_2.a(situations, config.situations);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // For example, version 2 with an empty list gives 2 * 31 + 1 = 63, since an empty List
        // hashes to 1.
        return (version * 31) + situations.hashCode();
    }

    @Override
    public final String toString() {
        return "SituationsConfig(version=" + this.version + ", situations=" + this.situations + ")";
    }
}
