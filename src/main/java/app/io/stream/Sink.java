/*
 * Write-side stream contract for raw byte ranges, whole buffers, UTF-8 strings or single bytes,
 * plus flush and a timeout accessor.
 */
package app.io.stream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.io.buffer.Buffer;

public interface Sink {

    void writeBytes(byte[] buffer, int offset, int count);

    Timeout timeout();

    void writeBuffer(Buffer buffer);

    void writeUtf8(String string) throws UnsupportedEncodingException;

    void writeByte(int i);

    void flush() throws IOException;
}
