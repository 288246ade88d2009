/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package imageheader;

public interface ByteReader {
    int readBytes(byte[] buffer, int length) throws java.io.IOException;

    short readUnsignedByte() throws java.io.IOException;

    int readUnsignedShort() throws java.io.IOException;

    long skip(long total) throws java.io.IOException;
}
