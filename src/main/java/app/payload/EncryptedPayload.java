package app.payload;

import org.bouncycastle.util.Arrays;

public final class EncryptedPayload extends SecretPayload {
    public final byte[] bytes;

    /**
     * Always flagged true. The bytes go through Arrays.clone when stored and when read.
     */
    public EncryptedPayload(byte[] bytes, String text) {
        super(true, text);
        this.bytes = Arrays.clone(bytes);
    }

    public final byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }
}
