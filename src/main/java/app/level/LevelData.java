/*
 * Value holder for level data: a start and an end read as unsigned bytes, their difference, and
 * several nested short arrays. equals compares the three ints first and then each array deeply
 * through RainbowUtil. hashCode mixes the same fields, and because every field is public and
 * mutable, changing one after the object is stored in a hash-based collection changes its hash.
 */
package app.level;

import org.bouncycastle.pqc.crypto.rainbow.util.RainbowUtil;
import org.bouncycastle.util.Arrays;

public final class LevelData
{
    public int end;
    public short[] values;
    public int length;
    public short[][] heights;
    public short[][][] blocksX;
    public short[][][] blocksY;
    public int start;
    
    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (o != null && o instanceof LevelData) {
            final LevelData levelData = (LevelData)o;
            if (this.start == levelData.start && this.end == levelData.end && this.length == levelData.length && RainbowUtil.equals(this.blocksX, levelData.blocksX) && RainbowUtil.equals(this.blocksY, levelData.blocksY) && RainbowUtil.equals(this.heights, levelData.heights) && RainbowUtil.equals(this.values, levelData.values)) {
                b = true;
            }
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        int n = 0;
        // Chained multiply-by-37 steps; int arithmetic wraps silently on overflow.
        int n2 = ((this.start * 37 + this.end) * 37 + this.length) * 37;
        // Reading length throws NullPointerException when blocksX is null, and the loop below does
        // the same for blocksY.
        for (int i = 0; i != this.blocksX.length; ++i) {
            n = n * 257 + Arrays.hashCode(this.blocksX[i]);
        }
        final int n3 = (n2 + n) * 37;
        int j = 0;
        int n4 = 0;
        while (j != this.blocksY.length) {
            n4 = n4 * 257 + Arrays.hashCode(this.blocksY[j]);
            ++j;
        }
        n2 = (n3 + n4) * 37 + Arrays.hashCode(this.heights);
        return n2 * 37 + Arrays.hashCode(this.values);
    }
    
    public LevelData(final byte b, final byte b2, final short[][][] blocksX, final short[][][] blocksY, final short[][] heights, final short[] values) {
        // Masking with 0xFF reads the byte as unsigned 0..255. For example, (byte)200 is -56 as a
        // signed byte but is stored here as 200.
        this.start = (b & 0xFF);
        this.end = (b2 & 0xFF);
        // The difference can be negative: a start of 200 and an end of 5 give a length of -195.
        this.length = this.end - this.start;
        this.blocksX = blocksX;
        this.blocksY = blocksY;
        this.heights = heights;
        this.values = values;
    }
}
