/*
 * Lets an encoder write exactly one scalar to a ProtoStreamWriter, under the field in currentName
 * and with the inlined flag; any second encode call throws EncodeException.
 */
package app.encoding;

import serialization.EncodeException;
import serialization.FieldInfo;
import serialization.ScalarEncoderContext;

import java.io.IOException;

public final class ValueEncoderContext implements ScalarEncoderContext {

    /**
     * Must be set before encoding, since each write passes it and inlined straight to the writer.
     */
    public FieldInfo currentName;

    public boolean valueWritten = false;
    public boolean inlined = false;

    public final ProtoStreamWriter writer;

    public ValueEncoderContext(ProtoStreamWriter writer) {
        this.writer = writer;
    }

    @Override
    public final ScalarEncoderContext encodeString(String value) throws IOException {
        if (this.valueWritten) {
            throw new EncodeException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Marked before the write, so a writer that throws still leaves the context counted as
        // used.
        this.valueWritten = true;
        this.writer.addString(this.currentName, value, this.inlined);
        return this;
    }

    @Override
    public final ScalarEncoderContext encodeBoolean(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodeException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans go out as ints: true as 1, false as 0.
        this.writer.addInt(this.currentName, value ? 1 : 0, this.inlined);
        return this;
    }
}
