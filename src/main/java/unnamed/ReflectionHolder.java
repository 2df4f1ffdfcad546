/*
 * Chooses a ReflectionSupport once, when the class loads. It uses an instance of the Kotlin
 * full-reflection factory class if that class can be loaded and created, and a plain
 * ReflectionSupport otherwise. createKClass wraps a Class in a ClassHandle.
 */
package unnamed;

public abstract class ReflectionHolder {
    public static final ReflectionSupport factory;

    public static ClassHandle createKClass(Class clazz) {
        // factory.getClass() only forces the factory to be non-null; the handle is built without
        // it.
        ReflectionHolder.factory.getClass();
        return new ClassHandle(clazz);
    }

    static {
        ReflectionSupport support = null;
        try {
            support = (ReflectionSupport)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException throwable) {
            // Falls back to the basic factory when full reflection is not available.
        }
        factory = support == null ? new ReflectionSupport() : support;
    }
}
