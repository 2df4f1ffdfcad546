/*
 * Builds one ProvidedDefaults when INSTANCE is created, keeps it in an InstanceHolder, and get
 * returns that same object on every call.
 */
package unnamed;

public final class SingletonProviderA implements InstanceSupplier {
	public static final SingletonProviderA INSTANCE = new SingletonProviderA();

	public final InstanceHolder holder;

	public SingletonProviderA() {
		ProvidedDefaults defaults = new ProvidedDefaults();
		holder = new InstanceHolder(defaults);
	}

	@Override
	public final ProvidedDefaults get() {
		return (ProvidedDefaults) holder.instance;
	}
}
