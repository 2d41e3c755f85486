/*
 * Composables for showing images with Compose and Coil. One overload loads any model through
 * Coil's AsyncImage, using drawable resources as placeholder and error painters. A second overload
 * keeps a bitmap in an ImageLoader's memory cache and passes it to the first overload as its
 * model. GoMoPngImage resolves a drawable id through getPainter and draws a colored box when the
 * id cannot be resolved. calImageWidth derives a width from the screen size.
 */
package ph.com.talribex.gomo.ui.components

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.gradientPurple2
import app.compose.helpers.PathShapeHelpers.Companion.diffDp
import android.graphics.Bitmap
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import coil.ImageLoader
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The placeholder and error ids are checked before use, so a missing resource yields no painter
 * instead of an exception from painterResource.
 */
@Composable
fun GoMoImage(
    modifier: Modifier = Modifier,
    url: Any = "",
    contentDescription: String? = null,
    @DrawableRes placeholder: Int? = R.drawable.ic_gomo_square_icon,
    @DrawableRes error: Int? = null,
    contentScale: ContentScale = ContentScale.Crop,
    shape:Shape = RectangleShape,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null
) {
    // Check that the placeholder and error resources exist
    val context = LocalContext.current
    // checkResource returns false for a null id, so each flag also covers the null case.
    val placeholderExist = checkResource(context, placeholder)
    val errorExist = checkResource(context, error)
    // A valid error id takes priority. Otherwise the placeholder stands in as the error painter,
    // and with neither the error painter is null.
    val errorRes: Painter? =
        if (error != null && errorExist) painterResource(error) else {
            if (placeholder != null && placeholderExist) painterResource(
                placeholder
            ) else null
        }
    // The request crossfades over 100 ms. The shape is applied by clipping the caller's modifier,
    // so any size set in that modifier is kept.
    AsyncImage(
        model = ImageRequest.Builder(context).data(url).crossfade(100).build(),
        contentDescription = contentDescription,
        modifier = modifier.clip(shape = shape),
        placeholder = if (placeholder != null && placeholderExist) painterResource(placeholder) else null,
        error = errorRes,
        contentScale = contentScale,
        onSuccess = onSuccess
    )
}

/**
 * A bitmap that [load] makes once off the main thread and [cacheHolder]'s memory cache keeps under
 * [itemKey]; nothing shows until it is there.
 */
@Composable
fun GoMoImage(
    modifier: Modifier = Modifier,
    itemKey: String,
    cacheHolder: ImageLoader,
    contentScale: ContentScale = ContentScale.Crop,
    load: suspend () -> Bitmap?,
) {
    // The memory cache is indexed by itemKey alone, so two items that share a key share one
    // bitmap.
    val cacheKey = MemoryCache.Key(itemKey)
    // The state is seeded from the cache so a cache hit draws on the first frame. It is keyed on
    // itemKey, so a new key drops the old bitmap.
    val bitmap = remember(itemKey) { mutableStateOf(cacheHolder.memoryCache?.get(cacheKey)?.bitmap) }
    // The effect restarts per key. It calls load only on a cache miss, and runs it on the IO
    // dispatcher.
    LaunchedEffect(itemKey) {
        // If load returns null, nothing is cached or set, and the empty Box stays.
        if (bitmap.value == null) withContext(Dispatchers.IO) { load() }?.let {
            // If the loader has no memory cache, the bitmap is still shown but is loaded again
            // whenever the state is recreated.
            cacheHolder.memoryCache?.set(cacheKey, MemoryCache.Value(it))
            bitmap.value = it
        }
    }
    // The bitmap is passed as the url model of the first overload, with an empty content
    // description. Until then only an empty Box sized by the modifier is laid out.
    bitmap.value?.let { GoMoImage(modifier, it, "", contentScale = contentScale) } ?: Box(modifier)
}

@Composable
fun calImageWidth():Dp{
    // widthPixels is converted to dp with the current density.
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val width = with(LocalDensity.current) { displayMetrics.widthPixels.toDp() }
    var imgWidth = diffDp(40f, width.value)

    // Whatever diffDp returns, the width is capped at 500 dp.
    if(imgWidth > 500.dp) imgWidth = 500.dp

    return imgWidth
}

@Composable
fun GoMoPngImage(
    @DrawableRes res: Int,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    placeColor:Color? = gradientPurple2,
    colorFilter: ColorFilter? = null
) {
    val painter = getPainter(LocalContext.current,res)

    // Render the Image when the resource was found, else a colored placeholder box
    painter.let { p ->
        if (p != null)
            // A null painter means the id could not be resolved. In that case placeColor, when
            // set, fills the same modifier bounds.
            Image(
                painter = p,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ) //if the png is not found color loading placeholder
        else Box(modifier = if (placeColor!=null) modifier.background(placeColor) else modifier)
    }


}

@Preview(showBackground = true)
@Composable
fun PreviewGoMoImage() {
    GoMoImage(
        url = "https://unsplash.com/photos/f6C3tvxZfh4",
        modifier = Modifier
            .width(355.dp)
            .height(355.dp),
        shape = RoundedCornerShape(20.dp)
    )
}

/**
 * getValue with resolveRefs true throws NotFoundException for an unknown id, which becomes false.
 */
private fun checkResource(context: Context, @DrawableRes drawable: Int?): Boolean {
    if (drawable == null) return false
    return try {
        val myTypedValue = TypedValue()
        context.resources.getValue(drawable, myTypedValue, true)
        true
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
        false
    }
}
@Composable
private fun getPainter(context: Context,@DrawableRes integer: Int?): Painter? {
    if(integer == null) return null
    val resources = context.resources
    // The TypedValue is reused across recompositions and refilled by each getValue call.
    val value = remember { TypedValue() }

    try {
        resources.getValue(integer, value, /* resolveRefs */ true)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
        return null
    }

    // For file-backed drawables, string holds the resolved file path. That path decides between
    // vector and bitmap handling.
    val file = value.string

    // XML drawables such as vectors cannot be decoded as bitmaps, so painterResource handles them.
    if (file != null && file.endsWith(".xml")) {
        return painterResource(integer)
    }

    val theme = context.theme
    // Keyed on the resolved file name, id and theme, so decoding runs again only when one of them
    // changes. ImageBitmap.imageResource throws for drawables it cannot decode as a bitmap, so
    // those are drawn into a bitmap through ContextCompat instead.
    return remember(file, integer, theme) {
        try {
            ImageBitmap.imageResource(resources, integer)
        } catch (e: Throwable) {
            // Fall back to rasterizing the drawable
            ContextCompat.getDrawable(context,integer)?.toBitmap()?.asImageBitmap()
        }
    }?.let { BitmapPainter(it) }
}
