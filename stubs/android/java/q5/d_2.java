// Stand-in for play-services-wallet's internal parcel helper (play-services-wallet is not on Maven Central): writes a parcelable with its presence flag.
package q5;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 {
    public static void b(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}
