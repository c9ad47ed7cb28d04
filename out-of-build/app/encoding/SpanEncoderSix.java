/*
 * Provides one shared encoder for SpanRecordSix and, when the class loads, sets up a single field
 * tag, number 1, with NumberEncoding.DEFAULT.
 */
package app.encoding;

import serialization.RecordEncoder;
import serialization.RecordEncoderContext;

import java.io.IOException;

public final class SpanEncoderSix implements RecordEncoder {

    public static final SpanEncoderSix INSTANCE = new SpanEncoderSix();

    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        androidx.fragment.app.p_2.e(androidx.appcompat.widget.v1_2.c(ProtoTag.class, new ProtoTagImpl(1, encoding)));
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casts fail with ClassCastException for any other object or context type.
        SpanRecordSix o = (SpanRecordSix) object;
        RecordEncoderContext ctx = (RecordEncoderContext) context;
        throw null;
    }
}
