/*
 * Immutable holder for an elliptic-curve public key: its curve parameters, the public point, an
 * encoding format and a boxed key id. The three overridden getters return these values exactly as
 * they were passed in.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EcPublicKeyParams extends KeyParamsBase {
    public final CurveParameters curveSpec;
    public final ECPoint publicPoint;
    public final EncodingFormat encoding;
    /**
     * Boxed Integer, so getKeyId returns whatever was passed in, null included.
     */
    public final Integer keyId;

    public EcPublicKeyParams(CurveParameters curveSpec, ECPoint publicPoint, EncodingFormat encoding, Integer keyId) {
        this.curveSpec = curveSpec;
        this.publicPoint = publicPoint;
        this.encoding = encoding;
        this.keyId = keyId;
    }

    @Override
    public final Integer getKeyId() {
        return this.keyId;
    }

    @Override
    public final KeyParameters getParameters() {
        return this.curveSpec;
    }

    @Override
    public final EncodingFormat getEncoding() {
        return this.encoding;
    }
}
