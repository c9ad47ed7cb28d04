/*
 * Encoder singleton for SessionRecord values. Its static initializer builds FieldTag 1 with the
 * default encoding options and passes it, along with tag number 2, through nested calls keyed on
 * ProtoTag.class. encode casts its arguments to SessionRecord and EncoderContext.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class SessionRecordEncoder implements ValueEncoder {


	public static final SessionRecordEncoder INSTANCE = new SessionRecordEncoder();
	static {
		Class<ProtoTag> cls1 = ProtoTag.class;
		Class<ProtoTag> cls2 = ProtoTag.class;
		EncodingOptions options = EncodingOptions.DEFAULT;
		androidx.fragment.app.p_2.e(androidx.activity.e_2.g(cls2,
				androidx.fragment.app.d1_2.h(androidx.activity.e_2.g(cls1, new FieldTag(1, options)), 2, options)));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		SessionRecord record = (SessionRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		throw null;
	}

}
