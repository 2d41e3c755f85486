/*
 * Wraps four NavController.navigate overloads (destination id, id with arguments, deep link Uri
 * and NavDirections) in try/catch, so an Exception thrown during navigation is printed as a stack
 * trace instead of reaching the caller, and the navigation is simply skipped.
 */
package app.datetime

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafely(@IdRes resId: Int) {
    try {
        this.navigate(resId)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun NavController.navigateSafelyWithArgs(@IdRes resId: Int, args: Bundle?) {
    try {
        this.navigate(resId, args)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun NavController.navigateSafelyToDeepLink(deepLink: Uri) {
    try {
        this.navigate(deepLink)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun NavController.navigateSafelyToDirections(directions: NavDirections) {
    try {
        this.navigate(directions)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
