/*
 * Shared callback that throws, on every call, the exception CommonUtils.unexpected builds from its
 * first argument. Setting up the class also runs SharedUtils registration for SapiEventClass.
 */
package unnamed;

public final class ThrowingBiConsumer2 implements BiConsumerCallback {
  public static final ThrowingBiConsumer2 INSTANCE;

  @Override
  public final void accept(Object obj, Object obj2) {
    throw CommonUtils.unexpected(obj);
  }

  static {
    INSTANCE = new ThrowingBiConsumer2();
    Class<SapiEventClass> cls = SapiEventClass.class;
    SharedUtils.finish(SharedUtils.attach(SapiEventClass.class, SharedUtils.withNumber(SharedUtils.attach(cls, new FieldEncoder(1)), 2)));
  }
}
