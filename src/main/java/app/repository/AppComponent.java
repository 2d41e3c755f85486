/*
 * Exposes device-ID access, the voucher repository and the MSISDN repository, the last named
 * getSessionStore.
 */
package app.repository;

import app.data.msisdn.MsisdnRepository;
import data.deviceid.DeviceIdAccess;
import voucher.VoucherRepository;

public interface AppComponent {
  DeviceIdAccess getDeviceIdAccess();
  VoucherRepository getVoucherRepository();
  MsisdnRepository getSessionStore();
}
