/*
 * Declares one void method that receives a DataPromosFragment, for an implementing component to
 * inject into.
 */
package ph.com.talribex.gomo.ui.home.promos;

public interface DataPromosFragment_GeneratedInjector {

    void injectDataPromosFragment(DataPromosFragment dataPromosFragment);

}
