/*
 * These defaults keep a code valid for 900 seconds, longer than the 300 used elsewhere, and show
 * the block times in whole hours or minutes.
 */
package ph.com.talribex.model.otp

import java.util.concurrent.TimeUnit

data class SCROtpConfig(
    override val createRetryCount:Long = 6L,
    override val createBlockTime: Long = 24 * 60 * 60,
    override val expireTime: Long = 60 * 15,
    override val verifyRetryCount:Int = 6,
    override val verifyBlockTime: Long = 60 * 15,
): OtpConfig(){
    override fun toFriendlyGenerateLimitTime(): String = "${TimeUnit.SECONDS.toHours(createBlockTime)} hours"

    /**
     * A verifyBlockTime below 60 would render as "0 minutes".
     */
    override fun toFriendlyVerifyLockTime(): String = "${TimeUnit.SECONDS.toMinutes(verifyBlockTime)} minutes"

}
