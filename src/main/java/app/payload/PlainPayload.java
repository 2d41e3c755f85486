package app.payload;

import nc.ByteArrays;

public final class PlainPayload extends SecretPayload {
    public final byte[] bytes;

    /**
     * Always flagged false. The bytes go through ByteArrays.copy when stored and when read.
     */
    public PlainPayload(byte[] bytes, String text) {
        super(false, text);
        this.bytes = ByteArrays.copy(bytes);
    }

    public final byte[] getBytes() {
        return ByteArrays.copy(this.bytes);
    }
}
