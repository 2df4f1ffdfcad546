/*
 * Wraps a Throwable as a serializable value. Two instances are equal when ThemeUtilsKt.equal
 * accepts their throwables, and the hash comes from the throwable itself.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable throwable;

    public Failure(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Failure) && ThemeUtilsKt.equal(this.throwable, ((Failure) obj).throwable);
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.throwable + ")";
    }
}
