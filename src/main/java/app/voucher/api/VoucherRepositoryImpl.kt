package app.voucher.api

import app.voucher2.VoucherRedeemService
import ph.com.talribex.data.db.voucher.VoucherEntity
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams

/**
 * The stored vouchers go to the Room voucher repository; the voucher codes go to the voucher API
 * service. The id given to deleteVoucher is the voucher's order id.
 */
class VoucherRepositoryImpl(
    private val voucherRedeemService: VoucherRedeemService,
    private val voucherRepository: voucher.VoucherRepository
) : VoucherRepository {
    override suspend fun insertVoucher(entity: VoucherEntity) = voucherRepository.saveVoucher(entity)
    override suspend fun deleteVoucher(serialNumber: String) = voucherRepository.deleteVoucher(serialNumber)
    override fun observeVouchers() = voucherRepository.getVouchers()
    override suspend fun getUserVoucherCodes(getUserVoucherCodesParams: GetUserVoucherCodesParams) =
        voucherRedeemService.getUserVoucherCodes(getUserVoucherCodesParams)
    override suspend fun reassignVoucherCode(reassignVoucherCodeParams: ReassignVoucherCodeParams) =
        voucherRedeemService.reassignVoucherCode(reassignVoucherCodeParams)
    override suspend fun useVoucherCode(useVoucherCodeParams: UseVoucherCodeParams) =
        voucherRedeemService.redeemVoucherReward(useVoucherCodeParams)
}
