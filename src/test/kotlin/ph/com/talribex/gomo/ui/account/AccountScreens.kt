package ph.com.talribex.gomo.ui.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.app.Activity
import android.webkit.WebView
import android.widget.DatePicker
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.otp.OtpViewModel
import org.robolectric.shadows.ShadowDialog

/** Clicks the innermost clickable Compose node showing [text] (or holding it as the value of a field that opens a picker) (a menu's sub item, not the card holding it), on any window. */
fun AppHost.tap(text: String) {
    frame()
    fun texts(n: SemanticsNode): List<String> = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) + n.children.flatMap { texts(it) }
    fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) }
        ?: n.takeIf { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.EditableText) == null && text in texts(it) }
    val g = WindowManagerGlobal.getInstance()
    val node = g.viewRootNames.reversed().flatMap { composeRoots(g.getRootView(it)) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    checkNotNull(node) { "nothing clickable shows \"$text\": ${texts()}" }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The port-in application form filled (ID number, names, e-mail, birthday, gender) and submitted, then its review's Submit. */
fun AppHost.submitPortInApplication() {
    listOf("123456789", "Juan", "Cruz", "juan@example.com").forEachIndexed { i, text -> type(i, text) }
    tap("Birthday*")
    ShadowDialog.getLatestDialog().findViewById<DatePicker>(R.id.date_picker)!!.updateDate(1990, 0, 2)
    ShadowDialog.getLatestDialog().dismiss()
    tap("Gender*")
    tap("Male")
    tap("Submit")
    tapBox(0)
    tap("Submit")
    idle(2000)
}

/** The first WebView in [activity]'s window. */
fun webView(activity: Activity): WebView = generateSequence(listOf<View>(activity.window.decorView)) { level ->
    level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
}.flatten().filterIsInstance<WebView>().first()

/** Opens the account tab from the bottom bar, as a user does. */
fun AppHost.openAccountTab() {
    activity.binding.navView.findViewById<View>(R.id.nav_account)!!.performClick()
    idle()
}

/** The code the stand-in sent for the number check shown now (the [kind] OTP view model of nav_msisdn_verification). */
fun SignedInHost.smsCode(kind: Class<out OtpViewModel>): String {
    val entry = host.activity.findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.nav_msisdn_verification)
    val id = ViewModelProvider(entry)[kind].referenceId.value
    return account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$id"}""").getAsJsonObject("result")["otp_code"].asString
}

/** The stand-in learns this device as the user's, as the SMS code of the user's first login on it does. */
fun SignedInHost.trustThisDevice() {
    val device = runBlocking { host.activity.preferenceDomainManager.getDeviceId() }
    val login = """{"login_id":"${account.user.msisdn}","login_secret":"123456","device_id":"$device"}"""
    val challenge = account.post("/api/v3/user/register", login)["challenge_id"].asString
    val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
    account.post("/api/v3/authorization/verify_challenge", """{"challenge_id":"$challenge","otp_code":"$code","device_id":"$device"}""")
}

/** Clicks the [index]th check box of the screen (check boxes show no text of their own). */
fun AppHost.tapBox(index: Int) {
    fun boxes(n: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(n.takeIf { it.config.contains(SemanticsProperties.ToggleableState) && it.config.contains(SemanticsActions.OnClick) }) + n.children.flatMap { boxes(it) }
    val node = composeRoots(activity.window.decorView).flatMap { boxes(it.semanticsOwner.unmergedRootSemanticsNode) }[index]
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** How many text fields the screen offers for typing. */
fun AppHost.fieldCount(): Int {
    fun count(n: SemanticsNode): Int = (if (n.config.contains(SemanticsActions.SetText)) 1 else 0) + n.children.sumOf { count(it) }
    return composeRoots(activity.window.decorView).sumOf { count(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The Compose roots under [v]. */
internal fun composeRoots(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

/**
 * Puts [text] into the [index]th text field without focusing it: a screen left with a focused field is refocused as it goes,
 * and the host then asks the field for a text layout it hasn't measured yet.
 */
fun AppHost.fill(index: Int, text: String) {
    val fields = composeRoots(activity.window.decorView).flatMap { root ->
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { it.config.contains(SemanticsActions.SetText) }) + n.children.flatMap { walk(it) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }
    fields[index].config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle()
}

/** Draws the window once, as a frame on the device does: a lazy list lays its rows out as it is drawn. */
fun AppHost.frame() {
    val root = activity.window.decorView.rootView
    root.draw(Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)))
    idle(200)
}
