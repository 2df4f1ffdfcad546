/*
 * Builds one ProvidedOptions when INSTANCE is created, keeps it in an InstanceHolder, and get
 * returns that same object, typed as Object.
 */
package unnamed;

public final class SingletonProviderB implements InstanceSupplier {
	public static final SingletonProviderB INSTANCE = new SingletonProviderB();

	public final InstanceHolder holder;

	public SingletonProviderB() {
		ProvidedOptions options = new ProvidedOptions();
		holder = new InstanceHolder(options);
	}

	@Override
	public final Object get() {
		return (ProvidedOptions) holder.instance;
	}
}
