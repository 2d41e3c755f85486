// Stand-in for com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet is not on Maven Central): a parcelable with no fields.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentDataRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
