package app.payload;

import nc.ByteArrays;

public final class EncryptedPayload extends SecretPayload {
    public final byte[] bytes;

    /**
     * Always flagged true. The bytes go through ByteArrays.copy when stored and when read.
     */
    public EncryptedPayload(byte[] bytes, String text) {
        super(true, text);
        this.bytes = ByteArrays.copy(bytes);
    }

    public final byte[] getBytes() {
        return ByteArrays.copy(this.bytes);
    }
}
