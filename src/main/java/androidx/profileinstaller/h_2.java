/*
 * Runnable that holds two objects and a mode code. Mode 0 passes an initializer and a Context to
 * ProfileInstallerInitializer.a. Any other mode calls FirebaseMessaging.a() and passes its value
 * to a ResultCallback, sending any exception to the callback as well.
 */
package androidx.profileinstaller;

import android.content.Context;

import callbacks.ResultCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;

import java.util.Objects;

public final class h_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public h_2(Object obj, Object obj2, int i2) {
        this.a = i2;
        this.b = obj;
        this.c = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.b, (Context) this.c);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
                ResultCallback callback = (ResultCallback) this.c;
                a_2 lock = FirebaseMessaging.o;
                // This check sits outside the try, so a null b makes run throw
                // NullPointerException and the callback is never told.
                Objects.requireNonNull(firebaseMessaging);
                // Only Exception is caught, so an Error thrown by a() passes out of run.
                try {
                    callback.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    callback.setException(e);
                    return;
                }
        }
    }
}
