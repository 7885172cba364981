package app.situation;

import a1.t_2;

import aa.a2_2;
import aa.e_2;
import aa.h_2;
import aa.i0_2;
import aa.o1_2;
import aa.r0_2;

import androidx.recyclerview.widget.q_2;

import i9.i_2;

import java.util.List;

import w9.j_2;
import w9.p_2;

import z9.d_2;

/**
 * Property indexes 0-6 (title, desc, situation, tags, hellos, itemType, isFavorite) are shared by
 * the descriptor, encoder, decoder, serializer array and seenMask bits. If one is reordered, all
 * must follow.
 */
@j_2
public final class Situation {
    public final String title;
    public final String desc;
    public final String situation;
    public final List<String> tags;
    public final List<String> hellos;
    public final int itemType;
    /**
     * isFavorite is the only mutable property. It is left out of equals, hashCode and toString, so
     * toggling it never changes equality or hash.
     */
    public boolean isFavorite;

    public static final Companion Companion = new Companion();

    /**
     * Method b compares titles only and method a compares whole items. Two items sharing a title
     * pass b even when every other property differs.
     */
    public static final q_2.e_2 diffCallback = new q_2.e_2() {
        @Override
        public final boolean a(Object obj, Object obj2) {
            Situation situation1 = (Situation) obj;
            Situation situation2 = (Situation) obj2;
            return i_2.a(situation1, situation2);
        }

        @Override
        public final boolean b(Object obj, Object obj1) {
            Situation situation1 = (Situation) obj;
            Situation situation2 = (Situation) obj1;
            return i_2.a(situation1.title, situation2.title);
        }
    };

    public static final class SituationSerializer implements i0_2 {
        public static final SituationSerializer INSTANCE;
        public static final o1_2 descriptor;

        @Override
        public final void e(d_2 encoder, Object obj) {
            Situation value = (Situation) obj;
            i_2.e(encoder, "encoder");
            i_2.e(value, "value");
            o1_2 serialDesc = descriptor;
            z9.b_2 output = encoder.b(serialDesc);
            Companion companion = Situation.Companion;
            i_2.e(output, "output");
            i_2.e(serialDesc, "serialDesc");
            // title is always written. Each later property is skipped when it equals the default
            // the seenMask constructor fills in, unless output.I(serialDesc) is true. Change a
            // default there and here together, or a skipped value decodes differently.
            output.y(serialDesc, 0, value.title);
            if (output.I(serialDesc) || !i_2.a(value.desc, "")) {
                output.y(serialDesc, 1, value.desc);
            }
            if (output.I(serialDesc) || !i_2.a(value.situation, "")) {
                output.y(serialDesc, 2, value.situation);
            }
            if (output.I(serialDesc) || !i_2.a(value.tags, x8.q_2.m)) {
                output.b0(serialDesc, 3, new e_2(a2_2.a, 0), value.tags);
            }
            if (output.I(serialDesc) || !i_2.a(value.hellos, x8.q_2.m)) {
                output.b0(serialDesc, 4, new e_2(a2_2.a, 0), value.hellos);
            }
            // 1 is the value substituted for a missing itemType, so the 2 set by the
            // single-argument constructor is always written.
            if (output.I(serialDesc) || value.itemType != 1) {
                output.E0(5, value.itemType, serialDesc);
            }
            if (output.I(serialDesc) || value.isFavorite) {
                output.e(serialDesc, 6, value.isFavorite);
            }
            output.c(serialDesc);
        }

        @Override
        public final Object b(z9.c_2 decoder) {
            i_2.e(decoder, "decoder");
            o1_2 serialDesc = descriptor;
            z9.a_2 input = decoder.b_5(serialDesc);
            input.H();
            Object tags = null;
            Object hellos = null;
            String title = null;
            String desc = null;
            String situation = null;
            boolean isFavorite = false;
            // Unread properties keep these placeholders. The constructor swaps in the real
            // defaults by checking seenMask.
            int itemType = 0;
            // Bit n of seenMask is set when index n is read. For example, title, tags and itemType
            // give 1 | 8 | 32 = 41.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop. Indexes may come in any order, and any index outside 0-6
                // throws.
                int index = input.e0(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        title = input.E(serialDesc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        desc = input.E(serialDesc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        situation = input.E(serialDesc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        tags = input.h0(serialDesc, 3, new e_2(a2_2.a, 0), tags);
                        seenMask |= 8;
                        break;
                    case 4:
                        hellos = input.h0(serialDesc, 4, new e_2(a2_2.a, 0), hellos);
                        seenMask |= 16;
                        break;
                    case 5:
                        itemType = input.g(serialDesc, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        isFavorite = input.A0(serialDesc, 6);
                        seenMask |= 64;
                        break;
                    default:
                        throw new p_2(index);
                }
            }
            input.c(serialDesc);
            return new Situation(seenMask, title, desc, situation, (List) tags, (List) hellos, itemType, isFavorite);
        }

        @Override
        public final w9.c_2<?>[] c() {
            a2_2 stringSerializer = a2_2.a;
            // There is one serializer per index, in descriptor order: strings for 0-2, string
            // lists for 3-4, then itemType and isFavorite.
            return new w9.c_2[]{stringSerializer, stringSerializer, stringSerializer, new e_2(stringSerializer, 0), new e_2(stringSerializer, 0), r0_2.a, h_2.a};
        }

        @Override
        public final y9.e_2 a() {
            return descriptor;
        }

        @Override
        public final void d() {
        }

        static {
            // 7 is the property count. The second argument of l is false exactly for the
            // properties the constructor requires, which here is only title.
            descriptor = new o1_2("studio.ralrivik.talkai.model.Situation", INSTANCE = new SituationSerializer(), 7);
            descriptor.l("title", false);
            descriptor.l("desc", true);
            descriptor.l("situation", true);
            descriptor.l("tags", true);
            descriptor.l("hellos", true);
            descriptor.l("itemType", true);
            descriptor.l("isFavorite", true);
        }
    }

    public static final class Companion {
        public final w9.c_2<Situation> serializer() {
            return SituationSerializer.INSTANCE;
        }
    }

    // Each bit of seenMask marks a property present in the decoded input; title is required.
    public Situation(int seenMask, String title, String desc, String situation, List tags, List hellos, int itemType, boolean isFavorite) {
        // Without bit 1, construction never completes, either inside c.a_2.V or at the throw that
        // follows.
        if (1 != (seenMask & 1)) {
            c.a_2.V(seenMask, 1, SituationSerializer.descriptor);
            throw null;
        } else {
            // These defaults must match what the encoder skips: "", the shared empty list, 1 and
            // false.
            x8.q_2 emptyList = x8.q_2.m;
            this.title = title;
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
     * An item built from a bare title gets itemType 2, unlike the decoded default of 1. isFavorite
     * stays false.
     */
    public Situation(String str) {
        x8.q_2 emptyList = x8.q_2.m;
        this.itemType = 2;
        this.title = str;
        this.desc = "";
        this.situation = "";
        this.tags = emptyList;
        this.hellos = emptyList;
    }

    public Situation() {
        throw null;
    }

    /**
     * Every property except isFavorite is compared. hashCode uses the same set, so equal items
     * hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof Situation)) {
                return false;
            } else {
                Situation situation = (Situation) obj;
                if (!i_2.a(this.title, situation.title)) {
                    return false;
                } else {
                    if (!i_2.a(this.desc, situation.desc)) {
                        return false;
                    } else {
                        if (!i_2.a(this.situation, situation.situation)) {
                            return false;
                        } else if (!i_2.a(this.tags, situation.tags)) {
                            return false;
                        } else if (!i_2.a(this.hellos, situation.hellos)) {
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
        int result = this.title.hashCode() * 31;
        result = t_2.a(this.desc, result, 31);
        result = t_2.a(this.situation, result, 31);
        result = (this.tags.hashCode() + result) * 31;
        return (this.hellos.hashCode() + result) * 31 + this.itemType;
    }

    @Override
    public final String toString() {
        return "Situation(title=" + this.title + ", desc=" + this.desc + ", situation=" + this.situation + ", tags=" + this.tags + ", hellos=" + this.hellos + ", itemType=" + this.itemType + ")";
    }
}
