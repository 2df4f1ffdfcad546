/*
 * Keeps a working copy of a message created from an immutable default instance. build and clone
 * both freeze the working copy through the schema registry and mark it immutable. ensureMutable
 * then swaps in a new mutable copy merged from the frozen one, so it has to run before a built or
 * cloned instance is changed again.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public AbstractMessageBuilder(LiteMessage m) {
        defaultInstance = m;
        if (m.isMutable()) {
            Logger2.error("Default instance must be immutable.");
            // After logging, throw null raises a NullPointerException, so a mutable default is
            // rejected before any working copy exists.
            throw null;
        }
        this.instance = m.newMutableInstance();
    }

    @Override
    public final Object clone() {
        // The result of dynamicMethod(5) is cast to a builder, and after this method returns it
        // shares this builder's frozen instance.
        AbstractMessageBuilder b2 = (AbstractMessageBuilder) defaultInstance.dynamicMethod(5);
        boolean bl = this.instance.isMutable();
        LiteMessage current = this.instance;
        if (bl) {
            SchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
            current.markImmutable();
            current = this.instance;
        }
        b2.instance = current;
        return b2;
    }

    /**
     * Freezes the instance under construction and returns it once all required fields are set.
     */
    public final LiteMessage build() {
        boolean bl = this.instance.isMutable();
        LiteMessage current = this.instance;
        if (bl) {
            SchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
            current.markImmutable();
            current = this.instance;
        }
        // The check runs after freezing, so a build that throws still leaves the instance frozen;
        // ensureMutable copies it before further changes.
        if (!LiteMessage.isInitialized(current, true)) {
            throw new MessageNotInitializedException();
        }
        return current;
    }

    /**
     * Replaces a frozen instance with a mutable copy of it.
     */
    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            LiteMessage m = defaultInstance.newMutableInstance();
            LiteMessage previous = this.instance;
            SchemaRegistry.INSTANCE.schemaFor(m.getClass()).mergeFrom(m, previous);
            this.instance = m;
        }
    }
}
