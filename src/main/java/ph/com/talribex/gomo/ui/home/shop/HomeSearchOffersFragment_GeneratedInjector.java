/*
 * Declares one void method that receives a HomeSearchOffersFragment, for an implementing component
 * to inject into.
 */
package ph.com.talribex.gomo.ui.home.shop;

public interface HomeSearchOffersFragment_GeneratedInjector {

    void injectHomeSearchOffersFragment(HomeSearchOffersFragment homeSearchOffersFragment);

}
