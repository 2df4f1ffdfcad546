/*
 * get casts the holder's value to ProvidedInstance; the holder is built once, in the constructor
 * of the INSTANCE singleton, around a new ProvidedInstance.
 */
package unnamed;

public final class SingletonProvider implements ValueSupplier {
  public static final SingletonProvider INSTANCE = new SingletonProvider();
  public final ValueHolder holder;

  public SingletonProvider() {
    ProvidedInstance instance = new ProvidedInstance();
    this.holder = new ValueHolder(instance);
  }

  @Override
  public final Object get() {
    return (ProvidedInstance) holder.value;
  }
}
