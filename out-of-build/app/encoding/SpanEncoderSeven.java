/*
 * Provides one shared encoder for SpanRecordSeven and, when the class loads, sets up field tags 1
 * and 2 with NumberEncoding.DEFAULT.
 */
package app.encoding;

import fields.FieldChain;
import serialization.RecordEncoder;
import serialization.RecordEncoderContext;

import java.io.IOException;

public final class SpanEncoderSeven implements RecordEncoder {

    public static final SpanEncoderSeven INSTANCE = new SpanEncoderSeven();

    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // ProtoTagImpl(1) is innermost; FieldChain.append adds tag 2 after it.
        androidx.fragment.app.p_2.e(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class, new ProtoTagImpl(1, encoding)), 2, encoding)));
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casts fail with ClassCastException for any other object or context type.
        SpanRecordSeven o = (SpanRecordSeven) object;
        RecordEncoderContext ctx = (RecordEncoderContext) context;
        throw null;
    }
}
