/*
 * Encoder whose accept always throws the exception Strings.exceptionFor builds from the first
 * argument; loading the class also builds a field descriptor at index 2.
 */
package unnamed;

public final class SimpleThrowingHandler implements ObjectEncoder2 {

 public static final SimpleThrowingHandler INSTANCE = new SimpleThrowingHandler();

 static {
  Class<FieldTag> tagType = FieldTag.class;
  DescriptorBuilder.build(DescriptorBuilder.wrap(FieldTag.class, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(tagType, new FieldEncoder(1)), 2)));
 }

 @Override
 public final void accept(Object obj, Object obj2) {
  throw Strings.exceptionFor(obj);
 }

}
