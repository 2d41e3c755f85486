/*
 * Declares one void method that receives a BalancePromosFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.home.promos;

public interface BalancePromosFragment_GeneratedInjector {

    void injectBalancePromosFragment(BalancePromosFragment balancePromosFragment);

}
