/*
 * Turns account balances into ActivePromosResult values for the dashboard promo cards. The list
 * extension picks the card kind from the first balance's type, adds up the amounts of every
 * balance in the list, and stamps the card with the current time. The single-balance extension
 * maps one balance to a card that shows its own end time. Both return an empty ActivePromosResult
 * for any balance type they do not handle, and an end date that cannot be formatted shows as "∞".
 */
package ph.com.talribex.gomo.ui.home.dashboard

import app.datetime.DateFormatPattern
import app.datetime.DateFormatter

import java.util.TimeZone

import ph.com.talribex.gomo.R
import ph.com.talribex.model.balance.Balance
import ph.com.talribex.model.balance.BalanceType
import ph.com.talribex.model.offers.isRoaming
import app.datetime.formatGigabytesOrNa
import app.datetime.formatRoundedInt

/**
 * Only this[0] decides the branch, so the list must be non-empty and is assumed to hold one
 * balance type. Every element's amount is summed whatever its own type.
 */
internal fun List<Balance>.toActivePromoResult(): ActivePromosResult {
    return when (this[0].balanceType) {
        BalanceType.NoExpiryVolumeData -> {
            // A null amount counts as zero, so balances of 1.5 and null sum to 1.5 before the
            // gigabyte formatting.
            val totalAmount = this.sumOf { it.availableAmount ?: .0 }

            val amount = formatGigabytesOrNa(totalAmount)

            // The "as of" time is the moment of conversion, not a time taken from the balances.
            val asOf = "as of ${
                DateFormatter.formatTimestamp(
                    System.currentTimeMillis(), DateFormatPattern.ShortDateTimePattern.INSTANCE
                )
            }"

            return ActivePromosResult.DataPromoResult(
                firstIconText = "'Mo Creds",
                secondIconText = "Add more",
                mainText = amount,
                dateText = asOf,
                balanceType = BalanceType.NoExpiryVolumeData,
                background = R.drawable.ic_cp_mocreds_bg,
            )
        }
        BalanceType.VolumeText -> {
            // toInt truncates the sum, so 99.9 texts shows as "99 Texts".
            val totalAmount = this.sumOf { it.availableAmount ?: .0 }.toInt()

            val amount = "$totalAmount Texts"

            val asOf = "as of ${
                DateFormatter.formatTimestamp(
                    System.currentTimeMillis(), DateFormatPattern.ShortDateTimePattern.INSTANCE
                )
            }"

            return ActivePromosResult.TextPromoResult(
                mainText = amount, dateText = asOf
            )
        }
        BalanceType.VolumeVoice -> {
            // Voice balance is counted in seconds
            val totalAmount = this.sumOf { it.availableAmount ?: .0 }.div(60)

            val amount = "${formatRoundedInt(totalAmount)} Mins"
            val asOf = DateFormatter.formatTimestamp(
                System.currentTimeMillis(), DateFormatPattern.ShortDateTimePattern.INSTANCE
            )

            return ActivePromosResult.VoicePromoResult(
                mainText = amount, dateText = "as of $asOf"
            )
        }
        else -> ActivePromosResult()
    }
}

/**
 * Unlimited types show the balance name or a fixed label with an end date. Volume types with
 * expiry show the remaining amount plus end dates for the local and roaming fields.
 */
internal fun Balance.toActivePromoResult(): ActivePromosResult {
    return when (this.balanceType) {
        BalanceType.UnlimitedData -> {
            // A null result from the formatter becomes "∞", which is shown for a balance without a
            // usable end time.
            val endTime = DateFormatter.formatDate(
                timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
            ) ?: "∞"

            return ActivePromosResult.DataPromoResult(
                background = R.drawable.ic_cp_active_bg,
                promptText = "In use",
                mainText = "UNLI Data",
                dateText = " until $endTime",
                firstIconText = "Add more",
                secondIconText = "Unsubscribe",
                speedText = "Up to 5 Mbps",
                balanceType = this.balanceType
            )
        }
        BalanceType.UnlimitedText -> {
            val endTime = DateFormatter.formatDate(
                timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
            ) ?: "∞"

            // A missing name yields an empty main text rather than null.
            ActivePromosResult.TextPromoResult(
                mainText = this.name ?: "", dateText = "until $endTime"
            )
        }
        BalanceType.UnlimitedVoice -> {
            val endTime = DateFormatter.formatDate(
                timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
            ) ?: "∞"

            ActivePromosResult.VoicePromoResult(
                mainText = this.name ?: "", dateText = "until $endTime"
            )
        }
        is BalanceType.HasExpiryVolumeText -> {
            // A null amount shows "0 Texts", and 12.7 is truncated to "12 Texts".
            val amount = "${this.availableAmount?.toInt() ?: "0"} Texts"

            // endTime and endTimeMnl are both formatted in GMT+8, so dateText and localDataText
            // match. Only endTimeOthers uses the balance's own zone ID, falling back to GMT+8 when
            // that ID is null. Java's TimeZone.getTimeZone returns GMT for an ID it does not
            // recognise.
            val endTime = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
            ) ?: "∞"

            val endTimeMnl = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
            ) ?: "∞"

            val endTimeOthers = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone(this.timeZone ?: "GMT+8")
            ) ?: "∞"

            ActivePromosResult.TextPromoResult(
                promptText = "",
                background = R.drawable.ic_cp_active_bg,
                mainText = amount,
                dateText = "until $endTime",
                localDataText = endTimeMnl,
                roamingDataText = endTimeOthers,
                firstIconText = "Add more",
                balanceType = this.balanceType
            )
        }
        is BalanceType.HasExpiryVolumeData -> {
            // The smart cast on the when subject does not reach the property, hence the explicit
            // cast. A null type or a non-roaming type takes the non-roaming branch.
            val isRoaming = (this.balanceType as BalanceType.HasExpiryVolumeData).type?.isRoaming() == true
            val availableAmount = this.availableAmount

            if (isRoaming) {
                // A null amount shows the fixed text "0.0 GB" instead of going through the
                // formatter.
                val amount = availableAmount?.let {
                    formatGigabytesOrNa(it)
                } ?: "0.0 GB"

                val endTime = DateFormatter.formatDateInZone(
                    timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
                ) ?: "∞"

                val endTimeMnl = DateFormatter.formatDateInZone(
                    timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
                ) ?: "∞"

                val endTimeOthers = DateFormatter.formatDateInZone(
                    timestamp = this.endTime, tz = TimeZone.getTimeZone(this.timeZone ?: "GMT+8")
                ) ?: "∞"


                return ActivePromosResult.DataPromoResult(
                    promptText = "",
                    background = R.drawable.ic_cp_active_bg,
                    mainText = amount,
                    dateText = "until $endTime",
                    localDataText = endTimeMnl,
                    roamingDataText = endTimeOthers,
                    firstIconText = "Add more",
                    balanceType = this.balanceType
                )
            } else {
                // Here every date uses formatDate with the same pattern and no explicit zone, so
                // dateText, localDataText and roamingDataText are identical.
                val amount = availableAmount?.let { formatGigabytesOrNa(it) } ?: "0.0 GB"

                val endTime = DateFormatter.formatDate(
                    timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
                ) ?: "∞"

                val endTimeMnl = DateFormatter.formatDate(
                    timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
                ) ?: "∞"

                val endTimeOthers = DateFormatter.formatDate(
                    timestamp = this.endTime, pattern = DateFormatPattern.ShortDateTimePattern.INSTANCE
                ) ?: "∞"

                return ActivePromosResult.DataPromoResult(
                    promptText = "",
                    background = R.drawable.ic_cp_active_bg,
                    mainText = amount,
                    dateText = "until $endTime",
                    localDataText = endTimeMnl,
                    roamingDataText = endTimeOthers,
                    firstIconText = "Add more",
                    balanceType = this.balanceType
                )
            }
        }
        is BalanceType.HasExpiryVolumeVoice -> {

            // The amount is in seconds like the list version, so 150 seconds gives 2.5 minutes
            // before rounding. A null amount shows "0 Mins".
            val minutes = availableAmount?.let { formatRoundedInt(it.div(60)) } ?: 0
            val amount = "${minutes} Mins"

            // The zone handling matches the expiring text branch: both GMT+8 strings are equal,
            // and only the roaming string uses the balance's own zone.
            val endTime = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
            ) ?: "∞"

            val endTimeMnl = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone("GMT+8")
            ) ?: "∞"

            val endTimeOthers = DateFormatter.formatDateInZone(
                timestamp = this.endTime, tz = TimeZone.getTimeZone(this.timeZone ?: "GMT+8")
            ) ?: "∞"

            ActivePromosResult.VoicePromoResult(
                promptText = "",
                background = R.drawable.ic_cp_active_bg,
                mainText = amount,
                dateText = "until $endTime",
                localDataText = endTimeMnl,
                roamingDataText = endTimeOthers,
                firstIconText = "Add more",
                balanceType = this.balanceType
            )
        }
        else -> ActivePromosResult()
    }
}
