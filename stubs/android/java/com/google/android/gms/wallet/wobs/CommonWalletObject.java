// Stand-in for com.google.android.gms.wallet.wobs.CommonWalletObject (play-services-wallet is not on Maven Central): the type only.
package com.google.android.gms.wallet.wobs;

public class CommonWalletObject {
}
