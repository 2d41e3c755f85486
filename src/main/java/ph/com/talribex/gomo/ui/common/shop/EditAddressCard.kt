/*
 * Shows a saved shipping or contact address as a purple card. The top row has the full name and,
 * if the card is editable, an underlined Edit link that calls the caller's callback. Below it are
 * up to three icon rows: phone, email and the formatted address. The phone row is left out when
 * the number is empty. The preview builds a sample InputAddress so the layout can be seen in the
 * IDE.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import phone.formatPhoneInternational

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.preference.Province

/**
 * Renders the card. The caller owns the modifier, so it decides the size and outer padding.
 * onEditClickListener does nothing by default, and passing isEditable = false hides the Edit link
 * so the card is read-only.
 */
@Composable
fun EditAddressCard(
    address: InputAddress,
    modifier: Modifier = Modifier,
    onEditClickListener: () -> Unit = {},
    isEditable: Boolean = true
) {
    Card(
        modifier = modifier,
        backgroundColor = purpleDeep
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The name Text takes weight 1f, so it gets only the width left after the Edit link
            // and spacer. A long name is cut to one line with an ellipsis instead of pushing the
            // link off the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Full Name
                Text(
                    modifier = Modifier.weight(1f),
                    text = address.firstName + " " + address.lastName,
                    style = typography.h4,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // This spacer is drawn even when the Edit link is hidden, so the name always stops
                // 20dp short of the right edge.
                Spacer(modifier = Modifier.width(20.dp))

                // Edit Text
                if (isEditable) {
                    // Only this text is clickable, not the whole card, and each tap calls the
                    // callback once.
                    Text(
                        modifier = Modifier.clickable {
                            onEditClickListener()
                        },
                        text = stringResource(R.string.edit),
                        textDecoration = TextDecoration.Underline,
                        style = typography.subtitle1.copy(color = auxiliarySeafoam800)
                    )
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Makes body2 the default style for the info rows below, since none of their Text
            // calls set a style of their own.
            ProvideTextStyle(value = typography.body2) {
                // The phone row and its trailing 10dp spacer are skipped together. With an empty
                // number, the email row sits directly under the 20dp header gap with no extra
                // space.
                if (address.phoneNumber.isNotEmpty()) {
                    // Phone Number
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Color.Unspecified keeps the drawable's own colors. The null
                        // contentDescription marks the icon as decorative.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_contact_phone),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )

                        Spacer(modifier = Modifier.width(10.dp))

                        // The raw number goes through formatPhoneInternational before display and
                        // is cut to one line.
                        Text(
                            text = address.phoneNumber.formatPhoneInternational(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // Email
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_email),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // Unlike the phone, the email has no emptiness check, so an empty email still
                    // shows the icon with blank text.
                    Text(
                        text = address.email,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Address
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_address),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The address may use two lines, drawn closer together with a 14sp line
                    // height, before it is ellipsized.
                    Text(
                        text = address.toFormatAddress(),
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
    }
}

/**
 * Uses the default arguments, so the preview shows the Edit link with a callback that does
 * nothing.
 */
@Composable
@Preview
fun PreviewEditAddressCard() {
    // Province, City and Barangay are each built from two strings, given here as sample values.
    val province = Province("Manila", "11")
    val city = City("AXX", "1111")
    val barangay = Barangay("ACC", "11111")
    EditAddressCard(
        InputAddress(
            "John",
            "Sean",
            "RR",
            "Alex Street",
            "Lo",
            province,
            city,
            barangay,
            "",
            "email@email.com",
            "96646464646"
        )
    )
}
