/*
 * Lite-style generated message with a count, header, body and flags. Its shared default instance
 * is registered with the base class when the class loads, and dynamicMethod answers numbered
 * requests from that base.
 */
package unnamed;

public final class ProtoMessageA extends GeneratedMessageBase {
   private static final ProtoMessageA DEFAULT_INSTANCE;
   private int count;
   private FieldTypeA header;
   private FieldTypeB body;
   private int flags;

   static {
      ProtoMessageA defaultInstance = new ProtoMessageA();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(ProtoMessageA.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int i) {
      // After the shift by one, request 1 gives status 1, 3 gives schema info, 4 a new message, 5
      // a NewInstanceTask over the default, and 6 the default itself.
      switch (i - 1) {
         case 0:
            return Byte.valueOf((byte)1);
         case 1:
         default:
            throw null;
         case 2:
            Object[] objArr = new Object[]{"", "", ValueVerifiers.INSTANCE, "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
         case 3:
            return new ProtoMessageA();
         case 4:
            return new NewInstanceTask(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
