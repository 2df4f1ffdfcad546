/*
 * Declares one factory method that builds a TypeAdapter from a context and a type descriptor.
 */
package unnamed;

public interface ResponseFactory {

    public TypeAdapter create(ConfigContext context, TypeDescriptor descriptor);
}
