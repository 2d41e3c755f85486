/*
 * Creates FillApplicationInfoViewModel objects, which take no dependencies. One stateless factory
 * from InstanceHolder serves every create() call, while each get() still returns a new view model.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form;

import javax.inject.Provider;

public final class FillApplicationInfoViewModel_Factory implements Provider {
  @Override
  public FillApplicationInfoViewModel get() {
    return newInstance();
  }

  public static FillApplicationInfoViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FillApplicationInfoViewModel newInstance() {
    return new FillApplicationInfoViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, so class-loading rules give one lazily
     * created, thread-safe instance.
     */
    private static final FillApplicationInfoViewModel_Factory INSTANCE = new FillApplicationInfoViewModel_Factory();

    private InstanceHolder() {
    }

    public static FillApplicationInfoViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
