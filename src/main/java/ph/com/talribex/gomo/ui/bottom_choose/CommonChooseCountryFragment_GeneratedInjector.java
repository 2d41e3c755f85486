/*
 * Declares one void method that receives a CommonChooseCountryFragment, for an implementing
 * component to inject into.
 */
package ph.com.talribex.gomo.ui.bottom_choose;

public interface CommonChooseCountryFragment_GeneratedInjector {

    void injectCommonChooseCountryFragment(CommonChooseCountryFragment commonChooseCountryFragment);

}
