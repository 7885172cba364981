/*
 * A singleton default ViewState whose equality and hash ignore instance state, so every
 * DefaultConfig hashes alike and compares only through fixed ObjectHelper.equal calls.
 */
package app.defaults;

import java.util.Arrays;

import options.Options.ViewState;

import util.ObjectHelper;

public final class DefaultConfig implements ViewState {

    public static final DefaultConfig INSTANCE = new DefaultConfig();

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultConfig)) {
            return false;
        }
        // No field of obj is read, so any two DefaultConfig instances get the same answer from
        // these five null comparisons.
        return ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null) && ObjectHelper.equal(null, null);
    }
}
