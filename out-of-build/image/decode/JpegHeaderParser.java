/*
 * Incrementally scans a JPEG byte stream's marker structure. Position and state live in fields, so
 * each parseHeader call resumes where the previous one stopped as more bytes arrive. parseHeader
 * reopens the stream, skips the bytes already consumed and runs advanceParser, a byte-level state
 * machine that counts markers with byte 218 or 217. A call returns true only when it counted a new
 * such marker. Once the opening check fails, or a byte follows a 217 marker, the parser is
 * finished and every later call returns false.
 */
package image.decode;

import checks.StateChecks;

import closeables.Closeables;

import common.ByteArrayPool;
import common.ImageFormats;
import common.PooledInputStream;

import images.EncodedImageData;

import streams.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class JpegHeaderParser {
    public final ByteArrayPool byteArrayPool;
    /**
     * Total bytes consumed, including skipped segment payloads; the resume point for the next
     * parseHeader call.
     */
    public int bytesRead;
    /**
     * Byte from the previous iteration; state 5 needs it as the high byte of a segment length.
     */
    public int lastByte;
    public int markerCount;
    public boolean pendingEnd;
    /**
     * Offset of the 255 byte of the latest counted marker, written only from the second counted
     * marker on.
     */
    public int firstMarkerOffset;
    public int currentMarkerIndex;
    /**
     * 0 and 1 expect bytes 255 then 216, 2 looks for 255, 3 reads the marker byte, 4 and 5 read a
     * two-byte length, and 6 means finished.
     */
    public int state;

    public JpegHeaderParser(ByteArrayPool byteArrayPool) {
        byteArrayPool.getClass();
        this.byteArrayPool = byteArrayPool;
        this.bytesRead = 0;
        this.lastByte = 0;
        this.markerCount = 0;
        this.firstMarkerOffset = 0;
        this.currentMarkerIndex = 0;
        this.state = 0;
    }

    public final boolean advanceParser(PooledInputStream inputStream) {
        int prevMarkerIndex = this.currentMarkerIndex;
        try {
            int state;
            do {
                state = this.state;
                if (state == 6) {
                    break;
                }
                int currentByte = inputStream.read();
                if (currentByte == -1) {
                    break;
                }
                this.bytesRead++;
                // The byte after a 217 marker is still counted in bytesRead, then parsing ends
                // with false, bypassing the final check.
                if (this.pendingEnd) {
                    this.state = 6;
                    this.pendingEnd = false;
                    return false;
                }

                switch (this.state) {
                    case 0:
                        if (currentByte == 255) this.state = 1;
                        else this.state = 6;
                        break;
                    case 1:
                        if (currentByte == 216) this.state = 2;
                        else this.state = 6;
                        break;
                    case 2:
                        if (currentByte == 255) this.state = 3;
                        break;
                    case 3:
                        // Repeated 255 bytes keep waiting for the marker byte; a 0 after 255 is
                        // not a marker, so scanning resumes.
                        if (currentByte == 255) this.state = 3;
                        else if (currentByte == 0) this.state = 2;
                        else if (currentByte == 217) {
                            this.pendingEnd = true;
                            // bytesRead already includes this byte, so subtracting 2 gives the
                            // offset of the 255 before it.
                            int markerOffset = this.bytesRead - 2;
                            int count = this.markerCount;
                            if (count > 0) this.firstMarkerOffset = markerOffset;
                            this.markerCount = count + 1;
                            this.currentMarkerIndex = count;
                            this.state = 2;
                        } else {
                            if (currentByte == 218) {
                                int markerOffset = this.bytesRead - 2;
                                int count = this.markerCount;
                                if (count > 0) this.firstMarkerOffset = markerOffset;
                                this.markerCount = count + 1;
                                this.currentMarkerIndex = count;
                            }
                            // These marker bytes have no length field, so scanning returns to
                            // state 2; any other marker byte is followed by a two-byte length.
                            boolean invalid = (currentByte == 1)
                                    || (currentByte >= 208 && currentByte <= 215)
                                    || currentByte == 217
                                    || currentByte == 216;
                            if (!invalid) this.state = 4;
                            else this.state = 2;
                            break;
                        }
                        break;
                    case 4:
                        this.state = 5;
                        break;
                    case 5:
                        // The length counts its own two bytes, so length bytes 0x00 0x10 give 16 -
                        // 2 = 14 payload bytes to skip.
                        int bytesToSkip = ((this.lastByte << 8) + currentByte) - 2;
                        StreamUtil.skip(inputStream, bytesToSkip);
                        this.bytesRead += bytesToSkip;
                        this.state = 2;
                        break;
                    default:
                        StateChecks.checkState(false);
                        break;
                }
                this.lastByte = currentByte;
            } while (true);
        } catch (IOException e) {
            ImageFormats.rethrow(e);
            throw null;
        }
        int i = this.state;
        // True only when parsing is not finished and currentMarkerIndex moved during this call.
        return (i == 6 || this.currentMarkerIndex == prevMarkerIndex) ? false : true;
    }

    public final boolean parseHeader(EncodedImageData encodedImage) {
        if (this.state == 6) {
            return false;
        }
        // When the data has grown no larger than what was already consumed, there is nothing new
        // to parse.
        if (encodedImage.getSize() <= this.bytesRead) {
            return false;
        }
        InputStream inputStream = Objects.requireNonNull(encodedImage.getInputStream());
        PooledInputStream oldInputStream = new PooledInputStream(
                inputStream,
                (byte[]) this.byteArrayPool.get(16384),
                this.byteArrayPool
        );
        try {
            // Skipping bytesRead bytes restores the position reached by earlier calls.
            StreamUtil.skip(oldInputStream, this.bytesRead);
            return advanceParser(oldInputStream);
        } catch (IOException e) {
            ImageFormats.rethrow(e);
            throw null;
        } finally {
            Closeables.closeQuietly(oldInputStream);
        }
    }
}
