/*
 * Static configuration for RSA SSA PKCS1 keys, built once at class load. It holds px1 managers
 * pairing proto, key and factory classes for the private and public sides, Tink type-URL
 * descriptors for the private and public key types, a c9 instance and version 2.
 */
package unnamed;

public abstract class RsaSsaPkcs1Config {

  public static final c9 registry;
  public static final int version;
  public static final px1 privateKeyManager;
  public static final px1 publicKeyManager;
  public static final KeyTypeInfo privateKeyType;
  public static final PublicKeyTypeInfo publicKeyType;

  static {

    KeyFactory2 keyCreationFactory = new KeyFactory2((byte)19);

    privateKeyManager = new px1(RsaPrivateKeyProto.class, RsaPrivateKey.class, keyCreationFactory);


    KeyFactory2 publicKeyDeriver = new KeyFactory2((byte)20);
    publicKeyManager = new px1(RsaKeySpecHolder.class, CipherStep.class, publicKeyDeriver);

    // Each registrar is initialised just before its matching type descriptor is created, private
    // first.
    RsaPrivateKeyRegistrar.ensureInitialized();
    privateKeyType = new KeyTypeInfo("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", RsaPrivateKey.class, KeyType.ASYMMETRIC_PRIVATE);
    RsaPublicKeyRegistrar.ensureInitialized();
    publicKeyType = new PublicKeyTypeInfo("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", CipherStep.class, KeyType.ASYMMETRIC_PUBLIC);
    registry = new c9();

    version = 2;
  }
}
