/*
 * Provides one shared encoder for SpanRecordSixteen and, when the class loads, sets up field tags
 * 1 to 6, all with NumberEncoding.DEFAULT.
 */
package app.encoding;

import fields.FieldChain;
import serialization.RecordEncoder;
import serialization.RecordEncoderContext;

import java.io.IOException;

public final class SpanEncoderSixteen implements RecordEncoder {

    public static final SpanEncoderSixteen INSTANCE = new SpanEncoderSixteen();

    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // Read inside out: ProtoTagImpl(1) is innermost and each FieldChain.append wraps it with
        // the next tag, 2 through 6, so the outermost append carries tag 6 and all share one
        // encoding.
        androidx.fragment.app.p_2.e(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class,
                FieldChain.append(androidx.appcompat.widget.v1_2.c(ProtoTag.class, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5, encoding)), 6, encoding)));
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // A non-SpanRecordSixteen object or non-RecordEncoderContext context fails these casts
        // with ClassCastException.
        SpanRecordSixteen o = (SpanRecordSixteen) object;
        RecordEncoderContext ctx = (RecordEncoderContext) context;
        throw null;
    }
}
