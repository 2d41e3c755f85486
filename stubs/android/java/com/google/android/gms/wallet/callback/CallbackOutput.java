// Stand-in for com.google.android.gms.wallet.callback.CallbackOutput (play-services-wallet is not on Maven Central): the type only.
package com.google.android.gms.wallet.callback;

public class CallbackOutput {
}
