/*
 * Holds the 64-character standard Base64 alphabet as UTF-8 bytes, built once through okio's
 * ByteString when the class loads.
 */
package app.io;

public final class Base642
{
    public static final byte[] STANDARD_ALPHABET;

    static
    {
        okio.ByteString.Companion companion = okio.ByteString.Companion;
        STANDARD_ALPHABET = companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
