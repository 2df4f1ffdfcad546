/*
 * Reflective adapter whose instances come from the given provider's create method; the
 * bound-fields holder goes to the superclass.
 */
package unnamed;

public final class ProviderFactory extends ReflectiveObjectAdapter
{
    public final InstanceProvider provider;
    
    public ProviderFactory(InstanceProvider provider, BoundFieldsHolder holder) {
        super(holder);
        this.provider = provider;
    }

    @Override
    public final Object createInstance() {
        return provider.create();
    }
}
