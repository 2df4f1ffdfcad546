/*
 * Lite-style generated message with two typed fields and a flags word. It registers its default
 * instance on class load and answers the same numbered dynamicMethod requests as the four-field
 * message.
 */
package unnamed;

public final class ProtoMessageB extends GeneratedMessageBase {
   private static final ProtoMessageB DEFAULT_INSTANCE;
   private FieldTypeC firstField;
   private FieldTypeD secondField;
   private int flags;

   static {
      ProtoMessageB defaultInstance = new ProtoMessageB();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageB.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int i) {
      // Request 2 and any number outside 1 to 6 throw instead of returning.
      switch (i - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 1:
         default:
            throw null;
         case 2:
            Object[] objArr = new Object[]{"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
         case 3:
            return new ProtoMessageB();
         case 4:
            return new NewInstanceTask(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
