/*
 * Declares one void method that receives a CommonBottomChooseBirthdayFragment, for an implementing
 * component to inject into.
 */
package ph.com.talribex.gomo.ui.bottom_choose;

public interface CommonBottomChooseBirthdayFragment_GeneratedInjector {

    void injectCommonBottomChooseBirthdayFragment(CommonBottomChooseBirthdayFragment commonBottomChooseBirthdayFragment);

}
