package ph.com.talribex.gomo.ui.priladex;

public interface PriladexFragment_GeneratedInjector {
  /**
   * The component implements this to fill PriladexFragment's injected members when called.
   */
  void injectPriladexFragment(PriladexFragment priladexFragment);
}
