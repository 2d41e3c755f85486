/*
 * Supplies an argument-free composable that renders RaffleNoticeCard with two fixed blocks of
 * text.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

import androidx.compose.runtime.Composable

val sampleRaffleNoticeCard: @Composable () -> Unit = {
    RaffleNoticeCard(
        "Entry period is from 12:00 AM, August 12, 2022 to 11:59 PM, August 26, 2022. Winners will be posted " +
                "on Brandco's social media pages and will be contacted via e-mail on 5:00 PM, August 28, 2022.",
        "By joining The Mo Thrills with 'Mo Creds Raffle, I agree to the collection, use, and processing of " +
                "the generated raffle ticket numbers, which may be considered as personal information, for the purpose of " +
                "participating in the raffle. The collection and use of this data shall be in accordance with the Data " +
                "Privacy Act of 2012 and the Privacy Policy of Brandco."
    )
}
