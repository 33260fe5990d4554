package app.io.buffer;

/** Bytes held in memory that a stream reads into or writes from. */
public interface Buffer {
}
