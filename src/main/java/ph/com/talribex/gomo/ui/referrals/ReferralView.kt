/*
 * Renders a referral promo card showing the given code and hands a Bitmap of it to a callback. The
 * init block picks a width, derives the height from it, adds a hidden ComposeView sized to both
 * and sets its content. It then registers a one-shot global layout listener that captures the
 * ComposeView through GraphicUtils and calls onBitmapCreated. The capture happens only once a
 * layout pass runs on this view's tree.
 */
package ph.com.talribex.gomo.ui.referrals

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DensityUtils
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam700
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The constructor takes extra arguments, so the view cannot be inflated from XML, and this lint
 * check is silenced.
 */
@SuppressLint("ViewConstructor")
class ReferralView(context: Context, val code: String, onBitmapCreated: (Bitmap) -> Unit) :
    LinearLayoutCompat(context) {

    init {
        // Starts from the display width. Window bounds replace it only when the flag is exactly
        // true and the bounds width is positive, so a null flag or null bounds keep the display
        // width.
        var width = context.resources.displayMetrics.widthPixels
        if (DensityUtils.useWindowBounds == true) {
            val windowBounds = DensityUtils.windowBounds?.width()
            if (windowBounds != null && windowBounds > 0) {
                width = windowBounds
            }
        }
        // Height is a fixed fraction of the width, truncated. For example, 1080 gives 1031.
        val height = (width * 0.95522386f).toInt()

        // Set up view to be displayed
        val composeView = ComposeView(context)
        // The view is kept hidden. The capture below receives width and height explicitly.
        composeView.visibility = View.GONE
        composeView.layoutParams = LayoutParams(width, height)
        addView(composeView)
        composeView.setContent {
            ReferralInfoView()
        }

        // Create bitmap from view after layout has been completed
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Captures the ComposeView at the size computed in init.
                val bitmap = GraphicUtils.createBitmapFromView(composeView, width, height)

                onBitmapCreated(bitmap)

                // The listener removes itself, so the bitmap and callback happen once. Without
                // this, every later layout pass would produce another bitmap.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * This is a member function, so it can read the code property directly.
     */
    @Composable
    fun ReferralInfoView() {
        // BottomCenter places the text column over the lower part of the full-width background
        // image.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(R.mipmap.bg_sim_promo),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "Get an additional 1GB for FREE when you\nbuy a GOMO SIM using the referral code",
                    style = typography.subtitle1,
                    textAlign = TextAlign.Center
                )
                // The referral code uses the h1 style with its colour and size overridden.
                Text(
                    text = code,
                    style = typography.h1.copy(
                        color = auxiliarySeafoam700,
                        fontSize = 42.sp
                    )
                )
            }
        }
    }
}
