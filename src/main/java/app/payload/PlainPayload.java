package app.payload;

import org.bouncycastle.util.Arrays;

public final class PlainPayload extends SecretPayload {
    public final byte[] bytes;

    /**
     * Always flagged false. The bytes go through Arrays.clone when stored and when read.
     */
    public PlainPayload(byte[] bytes, String text) {
        super(false, text);
        this.bytes = Arrays.clone(bytes);
    }

    public final byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }
}
