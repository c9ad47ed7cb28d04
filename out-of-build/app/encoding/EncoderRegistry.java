/*
 * Keeps class-to-encoder maps; registerEncoder stores the encoder, replacing any earlier one for
 * that class, drops a lazy entry for the same class, and returns itself so calls can chain.
 */
package app.encoding;

import encoderconfig.EncoderSetup;
import serialization.RecordEncoder;

import java.util.HashMap;

public final class EncoderRegistry implements EncoderSetup {

    public final HashMap encoders = new HashMap();
    public final HashMap lazyEncoders = new HashMap();

    public final FallbackEncoder fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public final EncoderSetup registerEncoder(Class clazz, RecordEncoder encoder) {
        this.encoders.put(clazz, encoder);
        this.lazyEncoders.remove(clazz);
        return this;
    }
}
