/*
 * Encoder singleton for StatsRecord values. Its static initializer builds FieldTag 1 with the
 * default encoding options and passes it, along with tag numbers 2 through 5 in turn, through
 * nested calls keyed on ProtoTag.class. encode casts its arguments to StatsRecord and
 * EncoderContext, failing with ClassCastException when either has another type.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class StatsRecordEncoder implements ValueEncoder {


	public static final StatsRecordEncoder INSTANCE = new StatsRecordEncoder();
	static {
		Class<ProtoTag> cls1 = ProtoTag.class;
		Class<ProtoTag> cls2 = ProtoTag.class;
		Class<ProtoTag> cls3 = ProtoTag.class;
		Class<ProtoTag> cls4 = ProtoTag.class;
		Class<ProtoTag> cls5 = ProtoTag.class;
		EncodingOptions options = EncodingOptions.DEFAULT;
		androidx.fragment.app.p_2.e(androidx.activity.e_2.g(cls5,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls4,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls3,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls2,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls1, new FieldTag(1, options)), 2, options)), 3, options)), 4, options)),
				5, options)));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		StatsRecord record = (StatsRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		throw null;
	}

}
