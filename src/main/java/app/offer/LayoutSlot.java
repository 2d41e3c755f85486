package app.offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@StabilityInferred(parameters = 0)
public final class LayoutSlot {

    public final int index;

    public final Object key;

    public final LayoutCoordinates coordinates;

    public final Function2<Composer, Integer, Unit> content;

    /**
     * All fields are final and assigned only here. content has the Composer and Integer signature
     * of a composable lambda.
     */
    public LayoutSlot(int index,
                      Object key,
                      LayoutCoordinates coordinates,
                      Function2 content) {
        IntSizeKt.IntSize(0, 0);
        this.index = index;
        this.key = key;
        this.coordinates = coordinates;
        this.content = content;
    }
}
