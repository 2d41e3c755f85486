/*
 * Holds seven no-argument composable lambdas, each showing one status screen with fixed arguments
 * or none.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsMiscScreen {
    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = {
        MaintenanceScreen()
    }

    /**
     * The trailing lambda is empty, so invoking it does nothing.
     */
    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = {
        NetworkErrorScreen { }
    }

    @kotlin.jvm.JvmField
    val lambda_3: @Composable () -> Unit = {
        GeneralErrorScreen()
    }

    /**
     * The text is fixed as "Error" and the callback is empty.
     */
    @kotlin.jvm.JvmField
    val lambda_4: @Composable () -> Unit = {
        ErrorScreen("Error", {})
    }

    @kotlin.jvm.JvmField
    val lambda_5: @Composable () -> Unit = {
        EmptyScreen()
    }

    @kotlin.jvm.JvmField
    val lambda_6: @Composable () -> Unit = {
        NoSearchScreen()
    }

    @kotlin.jvm.JvmField
    val lambda_7: @Composable () -> Unit = {
        TimeoutScreen()
    }
}
