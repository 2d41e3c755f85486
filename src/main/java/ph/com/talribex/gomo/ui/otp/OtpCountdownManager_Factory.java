/*
 * Supplies OtpCountdownManager objects through a Provider with no fields of its own; get and
 * newInstance each build a fresh manager with the no-argument constructor, while create returns
 * the single factory held by InstanceHolder.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;

public final class OtpCountdownManager_Factory implements Provider<OtpCountdownManager> {
  @Override
  public OtpCountdownManager get() {
    return newInstance();
  }

  public static OtpCountdownManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static OtpCountdownManager newInstance() {
    return new OtpCountdownManager();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded, and then reused.
     */
    private static final OtpCountdownManager_Factory INSTANCE = new OtpCountdownManager_Factory();

    private InstanceHolder() {
    }

    public static OtpCountdownManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
