/*
 * Encoder whose accept always throws the exception Strings.exceptionFor builds from the first
 * argument.
 */
package unnamed;

public final class ThrowingHandler implements ObjectEncoder2 {

 public static final ThrowingHandler INSTANCE = new ThrowingHandler();

 static {
  // Builds a descriptor that nests FieldEncoder(1) under indices 2, 3 and 4; all three locals hold
  // FieldTag.class.
  Class<FieldTag> tagType = FieldTag.class;
  Class<FieldTag> tagType1 = FieldTag.class;
  Class<FieldTag> tagType2 = FieldTag.class;
  DescriptorBuilder.build(DescriptorBuilder.wrap(FieldTag.class, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(tagType2, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(tagType1, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(tagType, new FieldEncoder(1)), 2)), 3)), 4)));
 }

 @Override
 public final void accept(Object obj, Object obj2) {
  throw Strings.exceptionFor(obj);
 }

}
