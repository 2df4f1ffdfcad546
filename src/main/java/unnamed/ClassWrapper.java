/*
 * Wraps a Class by passing it to the ClassHolder superclass constructor.
 */
package unnamed;

public final class ClassWrapper extends ClassHolder {
    public ClassWrapper(Class cls) {
        super(cls);
    }
}
