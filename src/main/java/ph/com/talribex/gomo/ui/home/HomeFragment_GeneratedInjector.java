/*
 * Declares one void method that receives a HomeFragment, for an implementing component to inject
 * into.
 */
package ph.com.talribex.gomo.ui.home;

public interface HomeFragment_GeneratedInjector {

    void injectHomeFragment(HomeFragment homeFragment);

}
