/*
 * Declares a single injection method that takes a TrackPortInStatusFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface TrackPortInStatusFragment_GeneratedInjector {
  void injectTrackPortInStatusFragment(TrackPortInStatusFragment trackPortInStatusFragment);
}
