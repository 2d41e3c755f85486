package ph.com.talribex.gomo.ui.scr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.datetime.FileUtils
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.AppHost

/** The SCR form's steps as a user fills them in the running app (ActivateSimFlowTest, RegisterExistingSimTest). */
internal fun AppHost.personalInfoStep(vararg fields: Pair<Int, String>) {
    fields.forEach { (index, text) -> type(index, text) }
    click("Gender*")
    click("Male")
    click("Birthday*")
    views(activity.window.decorView).filterIsInstance<DatePicker>().forEach { it.updateDate(1990, 0, 15) }
    click("Confirm")
    click("Next")
    idle(2000)
}

/** Province, city and barangay from the stand-in's address tree. */
internal fun AppHost.homeAddressStep() {
    type(0, "12")
    type(1, "Rizal St")
    for ((field, place) in listOf("Province*" to "Metro Manila", "City*" to "Makati", "Barangay*" to "Poblacion")) {
        click(field)
        idle(3000) // the query, then the sheet's animation
        draw() // the sheet's list lays its rows out when drawn
        click(place)
    }
    click("Next")
    idle(2000)
}

/** A passport: the ID photo from the gallery (the photo picker), the selfie from the camera; the device answers with an image. */
internal fun AppHost.idUploadStep() {
    click("Type of ID*")
    idle(3000)
    draw()
    click("Passport")
    type(0, "N0123456789")
    click("Photo of Your Valid ID*")
    idle(1000)
    click("Photo Library")
    answer()
    click("Take a selfie upper")
    idle(1000)
    click("Take a selfie")
    answer()
}

/** Answers the gallery or the camera the app started with an image written where it asked (or picked from the app's files). */
private fun AppHost.answer() {
    idle(1000)
    val started = shadowOf(activity).nextStartedActivityForResult
    val image = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        ?: FileUtils.getFileUri(activity, FileUtils.createTempImageFile(activity, "GALLERY"))
    activity.contentResolver.openOutputStream(image)!!.use {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(image))
    idle(2000)
}

private fun AppHost.draw() = activity.window.decorView.rootView.let {
    it.draw(Canvas(Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888)))
}

private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
