/*
 * Declares one void method that receives a DataOffersFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.home.shop;

public interface DataOffersFragment_GeneratedInjector {

    void injectDataOffersFragment(DataOffersFragment dataOffersFragment);

}
