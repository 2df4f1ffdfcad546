/*
 * Shared provider that creates one ProvidedObject at construction, keeps it in a ValueHolder and
 * returns that same object from every get call.
 */
package unnamed;

public final class ProviderHolder
implements InstanceProvider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueHolder holder;

    public ProviderHolder() {
        ProvidedObject value = new ProvidedObject();
        this.holder = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (ProvidedObject)this.holder.value;
    }
}
