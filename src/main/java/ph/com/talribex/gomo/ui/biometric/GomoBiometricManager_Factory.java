/*
 * Creates GomoBiometricManager objects: the Context goes into the constructor, then the
 * cryptography manager is set as a field through GomoBiometricManager_MembersInjector. Each get()
 * asks both providers once, context first, and returns a new manager.
 */
package ph.com.talribex.gomo.ui.biometric;

import android.content.Context;

import javax.inject.Provider;

public final class GomoBiometricManager_Factory implements Provider<GomoBiometricManager> {
  private final Provider<Context> contextProvider;

  /**
   * The object stored comes from whatever this provider returns; the factory does not choose the
   * implementation itself.
   */
  private final Provider<CryptographyManager> cryptographyManagerProvider;

  public GomoBiometricManager_Factory(Provider<Context> contextProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.contextProvider = contextProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  @Override
  public GomoBiometricManager get() {
    GomoBiometricManager instance = newInstance(contextProvider.get());
    GomoBiometricManager_MembersInjector.injectCryptographyManager(instance, cryptographyManagerProvider.get());
    return instance;
  }

  public static GomoBiometricManager_Factory create(
      Provider<Context> contextProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new GomoBiometricManager_Factory(contextProvider, cryptographyManagerProvider);
  }

  /**
   * newInstance does not inject cryptographyManager; get() does that step afterwards.
   */
  public static GomoBiometricManager newInstance(Context context) {
    return new GomoBiometricManager(context);
  }
}
