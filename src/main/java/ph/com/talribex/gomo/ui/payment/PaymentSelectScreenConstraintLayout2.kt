/*
 * Renders the payment-method step of checkout into a ConstraintLayout that the caller owns: a
 * toolbar on top, a scrollable body in the middle and an action area pinned to the bottom. One
 * constructor flag, isPaymentMethodsAvailable, chooses between two states. When it is true, the
 * user picks between two payment types that are stored in PaymentViewModel, and the Pay button
 * reports the tap through the shared clickPayDelegate flag. When it is false, a maintenance notice
 * appears with buttons that open outside destinations through the private helpers at the end of
 * the file.
 */
package ph.com.talribex.gomo.ui.payment

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.datetime.FileUtils
import app.datetime.formatNumberString
import ph.com.talribex.gomo.ui.components.CheckedText
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.red
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.R

/**
 * Every input is fixed at construction, and invoke() must run inside the content of the
 * ConstraintLayout that owns scope, because constrainAs and createRefs come from that scope.
 */
class PaymentSelectScreenConstraintLayout2(
   private val scope: ConstraintLayoutScope,
   private val onHelpersChanged: () -> Unit,
   private val onBackListener: () -> Unit,
   private val viewModel: PaymentViewModel,
   private val isPaymentMethodsAvailable: Boolean,
   private val totalPrice: String,
   private val paymentMethodsDelegate: State<PaymentMethodsState?>,
   private val onGcashRegister: () -> Unit,
   private val configViewModel: ConfigViewModel,
   private val clickPayDelegate: MutableState<Boolean>,
   private val onBackToShopListener: () -> Unit,
   private val context: Context
) {
   @Composable
   operator fun invoke() {
      with(scope) {
         // The body is constrained between the toolbar's bottom and the button area's top, so
         // contentRef depends on both of the other refs being placed.
         val (toolbarRef, contentRef, buttonRef) = createRefs()
         GoMoToolbar(
            modifier = Modifier.constrainAs(toolbarRef) {
               top.linkTo(parent.top)
            },
            title = "Payment Method",
            onLeftIconClickListener = onBackListener
         )
         // Fall back to card payment when GCash is not offered
         if (!(paymentMethodsDelegate.value?.isGCashEnabled == true)) {
            // This runs on every recomposition. A null state counts as disabled, because
            // null?.isGCashEnabled == true is false, so CREDIT is forced before any method list
            // has loaded.
            viewModel.setPaymentType(PaymentType.CREDIT)
         }
         // currentType stays null until the LiveData emits, and the Pay button below stays
         // disabled while it is null.
         val currentType by viewModel.currentPaymentType.observeAsState()
         Column(
            modifier = Modifier
               .fillMaxWidth()
               .padding(20.dp)
               .constrainAs(contentRef) {
                  top.linkTo(toolbarRef.bottom)
                  bottom.linkTo(buttonRef.top)
               }
               .verticalScroll(rememberScrollState())
         ) {
            // The same flag also chooses the bottom area at the isPaymentMethodsAvailable check
            // further down, so the body and the buttons always show the same state.
            if (isPaymentMethodsAvailable) {
               Text(
                  text = "How do you want to pay?",
                  style = typography.h3
               )
               // A disabled option is still listed and is greyed through enabled, with a red
               // notice under it rather than being hidden.
               val gcashAvailable = paymentMethodsDelegate.value?.isGCashEnabled == true
               Spacer(modifier = Modifier.height(20.dp))
               CheckedText(
                  text = "GCash",
                  checked = currentType == PaymentType.GCASH,
                  onClickListener = { viewModel.setPaymentType(PaymentType.GCASH) },
                  enabled = gcashAvailable
               )
               // Together with the 10dp spacer after this block, an unavailable notice leaves a
               // 20dp gap before the sign-up line, against 10dp when the option is available.
               if (!gcashAvailable) {
                  Spacer(modifier = Modifier.height(10.dp))
                  Text(
                     text = stringResource(R.string.payment_method_unavailable),
                     style = typography.body1.copy(color = red)
                  )
                  Spacer(modifier = Modifier.height(10.dp))
               }
               Spacer(modifier = Modifier.height(10.dp))
               // Only the styled "Sign up now!" span carries the "URL" annotation. The click
               // handler checks only that the tag is present and never reads its value.
               val linkText = buildAnnotatedString {
                  append("No GCash yet? ")
                  pushStringAnnotation("URL", "Sign up now")
                  withStyle(
                     SpanStyle(
                        color = auxiliarySeafoam800,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                     )
                  ) {
                     append("Sign up now!")
                  }
                  pop()
               }
               ClickableText(
                  text = linkText,
                  style = typography.body1,
                  onClick = { offset ->
                     linkText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                        onGcashRegister()
                     }
                  }
               )
               // The same null-means-false rule applies to the card option, so with no state yet
               // both options render disabled.
               val ccAvailable = paymentMethodsDelegate.value?.isCreditCardEnabled == true
               Spacer(modifier = Modifier.height(20.dp))
               CheckedText(
                  text = "Credit or Debit Card",
                  checked = currentType == PaymentType.CREDIT,
                  onClickListener = { viewModel.setPaymentType(PaymentType.CREDIT) },
                  enabled = ccAvailable
               )
               if (!ccAvailable) {
                  Spacer(modifier = Modifier.height(10.dp))
                  Text(
                     text = stringResource(R.string.payment_method_unavailable),
                     style = typography.body1.copy(color = red)
                  )
               }
            } else {
               // This maintenance view replaces the whole selection list. The button area below
               // swaps to the store exits to match it.
               Spacer(modifier = Modifier.height(20.dp))
               Image(
                  painter = painterResource(R.drawable.ic_failed),
                  contentDescription = "Failed",
                  modifier = Modifier.fillMaxWidth()
               )
               Spacer(modifier = Modifier.height(30.dp))
               Text(
                  text = "Sorry, our payment portals are down for maintenance",
                  modifier = Modifier.fillMaxWidth(),
                  textAlign = TextAlign.Center,
                  style = typography.h2.copy(lineHeight = 30.sp)
               )
               Spacer(modifier = Modifier.height(10.dp))
               Text(
                  text = "In the meantime, you may visit our official GOMO Shopee store or GCash to purchase your GOMO SIM or promo.",
                  modifier = Modifier.fillMaxWidth(),
                  textAlign = TextAlign.Center,
                  style = typography.body1
               )
            }
         }
         if (isPaymentMethodsAvailable) {
            // The label is the peso sign followed by totalPrice as formatted by
            // formatNumberString.
            GradientButton(
               "Pay \u20b1" + totalPrice.formatNumberString(),
               Modifier
                  .constrainAs(buttonRef) {
                     bottom.linkTo(parent.bottom)
                  }
                  .padding(horizontal = 20.dp),
               GomoButtonHeight.MEDIUM,
               {
                  // The maintenance check is started before the flag is set. This code only ever
                  // sets clickPayDelegate to true, so resetting it falls to whoever owns that
                  // state.
                  configViewModel.checkMaintenanceAndUpdate()
                  clickPayDelegate.value = true
               },
               currentType != null
            )
         } else {
            // The three buttons stack in one Column pinned to the parent's bottom, with a 20dp
            // spacer after each of the last two.
            Column(
               modifier = Modifier
                  .fillMaxWidth()
                  .constrainAs(buttonRef) {
                     bottom.linkTo(parent.bottom)
                  }
                  .padding(horizontal = 20.dp)
            ) {
               GradientButton("Back to Shop", Modifier, GomoButtonHeight.MEDIUM, onBackToShopListener)
               Spacer(modifier = Modifier.height(20.dp))
               // The Context captured at construction is passed to the helper only when the button
               // is tapped.
               FilledDarkButton("Shopee", Modifier, GomoButtonHeight.MEDIUM, { openShopee(context) })
               Spacer(modifier = Modifier.height(20.dp))
               FilledDarkButton("GCash", Modifier, GomoButtonHeight.MEDIUM, { openGCash(context) })
               Spacer(modifier = Modifier.height(20.dp))
            }
         }
      }
   }
}

/** The no-payment-method exits: the Shopee store and GCash (the fragment's GCash link) open outside the app, as MiscScreen's store links do. */
private fun openShopee(context: Context) = FileUtils.openUri(context, "https://marketplace-one.example/shop")

/**
 * Both helpers are private to this file, so only the maintenance branch reaches them. Each passes
 * the given Context straight to FileUtils.openUri.
 */
private fun openGCash(context: Context) = FileUtils.openUri(context, "https://lab.gcsh.app/r/")
