/*
 * Provides one shared encoder for SpanRecordFive and, when the class loads, sets up field tags 1
 * to 3 with NumberEncoding.DEFAULT.
 */
package app.encoding;

import fields.FieldChain;
import serialization.RecordEncoder;
import serialization.RecordEncoderContext;

import java.io.IOException;

public final class SpanEncoderFive implements RecordEncoder {

    public static final SpanEncoderFive INSTANCE = new SpanEncoderFive();

    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Read inside out: ProtoTagImpl(1) is innermost and each FieldChain.append adds the next
        // tag, 2 and then 3.
        androidx.fragment.app.p_2.e(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-SpanRecordFive object or non-RecordEncoderContext context fails these casts with
        // ClassCastException.
        SpanRecordFive o = (SpanRecordFive) object;
        RecordEncoderContext ctx = (RecordEncoderContext) context;
        throw null;
    }
}
