/*
 * Builds a verifier for RSA PKCS#1 v1.5 signatures. It first looks for a security provider through
 * `SecurityUtil`, which on Android happens only above SDK 21, and passes the key spec to
 * `RsaSignerFactory`. When no provider is found, it builds a public key from the modulus and
 * exponent with a `KeyFactory` and returns an `RsaPkcs1Verifier` configured with the hash, prefix
 * bytes and variant bytes. The static table maps SHA-256, SHA-384 and SHA-512 to their
 * `HashFunctionBuilder`.
 */
package unnamed;

import android.os.Build;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

public abstract class RsaPkcs1Factory implements CipherStep {
    public static final byte[] singleZeroByte;
    public static final byte[] emptyBytes;
    public static final yg1 hashAlgorithms;
    static {
        singleZeroByte = new byte[] { 0 };
        emptyBytes = new byte[0];
        ImmutableEnumMapBuilder builder = yg1.g();
        builder.add(HashAlgorithm.SHA256, HashFunctionBuilder.SHA256);
        builder.add(HashAlgorithm.SHA384, HashFunctionBuilder.SHA384);
        builder.add(HashAlgorithm.SHA512, HashFunctionBuilder.SHA512);
        hashAlgorithms = builder.build();
    }

    public static CipherStep createRsaPkcs1Verifier(RsaKeySpecHolder keySpecHolderWithParams) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        try {
            int buildVersion = BuildConstants.version;
            Provider security;
            // Android is recognised by the `java.vendor` property; there, SDK 21 and below leave
            // the provider null, which leads to the fallback. Other runtimes always search.
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                boolean android1 = Objects.equals(System.getProperty("java.vendor"), "The Android Project");
                security = null;
                if ((!android1 ? null : Integer.valueOf(Build.VERSION.SDK_INT)).intValue() > 21) {
                    security = SecurityUtil.findSecurityProvider();
                }
            } else {
                security = SecurityUtil.findSecurityProvider();
            }
            if (security == null) {
                // Raised to reach the catch block below, which handles any
                // `NoSuchProviderException` raised in the try block.
                throw new NoSuchProviderException("RSA-PKCS1.5 using Conscrypt is not supported.");
            }
            return RsaSignerFactory.create(keySpecHolderWithParams, security);
        }
        catch (NoSuchProviderException ex) {
            final KeyFactory instance = (KeyFactory) CryptoFactoryHolder.KEY_FACTORY.delegate.getInstance("RSA");
            final RSAPublicKey key = (RSAPublicKey) instance.generatePublic(new RSAPublicKeySpec(keySpecHolderWithParams.modulus, keySpecHolderWithParams.parameters.publicExponent));
            // Looks up the parameters' hash type in the three-entry hash table.
            final Object hashAlgorithm = hashAlgorithms.J(keySpecHolderWithParams.parameters.hashType);
            final byte[] prefix = keySpecHolderWithParams.prefix.toBytes();
            final RsaSaltPolicy variant = keySpecHolderWithParams.parameters.variant;
            byte[] salt;
            // The zero-byte variant passes a single zero byte to the verifier; every other variant
            // passes an empty array.
            if (variant.equals(RsaSaltPolicy.ZERO_BYTE_VARIANT)) {
                salt = RsaPkcs1Factory.singleZeroByte;
            }
            else {
                salt = RsaPkcs1Factory.emptyBytes;
            }
            return new RsaPkcs1Verifier(key, (HashAlgorithm) hashAlgorithm, prefix, salt);
        }
    }
}
