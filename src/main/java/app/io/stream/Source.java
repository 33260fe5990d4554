/*
 * Read-side stream contract for single bytes, byte ranges or a buffer, with a request check and a
 * timeout accessor.
 */
package app.io.stream;

import java.io.IOException;

import app.io.buffer.Buffer;

public interface Source {

    Timeout timeout();

    int readByte() throws IOException;

    boolean request(int byteCount) throws IOException;

    int readBuffer(Buffer sink) throws IOException;

    int readBytes(byte[] buffer, int offset, int count) throws IOException;
}
