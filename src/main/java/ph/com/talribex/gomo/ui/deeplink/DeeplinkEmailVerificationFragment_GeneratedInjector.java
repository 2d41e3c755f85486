/*
 * Declares one void method that receives a DeeplinkEmailVerificationFragment, for an implementing
 * component to inject into.
 */
package ph.com.talribex.gomo.ui.deeplink;

public interface DeeplinkEmailVerificationFragment_GeneratedInjector {

    void injectDeeplinkEmailVerificationFragment(DeeplinkEmailVerificationFragment deeplinkEmailVerificationFragment);

}
