/*
 * Builds shared, static key-handling objects for AES-GCM-SIV keys once, when the class is
 * initialized.
 */
package unnamed;

public abstract class AesGcmSivConstants {

  public static final KeyManager keyParamsFactory;
  public static final Registry keyManagerSetup;
  public static final AesGcmSivKeyManager keyManager;
  public static final PublicKeyTypeInfo keyTypeEntry;

  static {
    keyParamsFactory = new KeyManager(AesGcmSivKey.class, SymmetricPrimitive.class, new Logger2((byte) 22));
    keyManagerSetup = new Registry();
    keyManager = new AesGcmSivKeyManager();
    // Support setup runs after the manager objects are created and before the type entry is built,
    // in this fixed order.
    AesGcmSivSupport.initialize();
    keyTypeEntry = new PublicKeyTypeInfo("type.googleapis.com/google.crypto.tink.AesGcmSivKey", SymmetricPrimitive.class, KeyType.SYMMETRIC);
  }

}
