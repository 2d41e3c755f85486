/*
 * Wraps the Material Divider with a 1 dp shadow and 3 dp of bottom padding, defaulting to the
 * theme's black colour, and previews it once with defaults and once in Color.Black.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.black

private const val DividerAlpha = 0.12f

@Preview(name = "default", showBackground = true)
@Composable
private fun DividerPreview() {
  GomoTheme {
    Column {
      GomoDivider()
      GomoDivider(color = Color.Black)
    }
  }
}

/**
 * Explicitly emit a divider into the layout.
 *
 * @see [Divider]
 */
@Composable
fun GomoDivider(
    modifier: Modifier = Modifier,
    color: Color = black,
    thickness: Dp = 0.5.dp,
    startIndent: Dp = 0.dp
) {
  // The shadow comes before the padding in the chain, so it is drawn around the whole bounds
  // including the 3 dp bottom space; swapping the two would change where the shadow falls.
  Divider(
      modifier = modifier
          .shadow(elevation = 1.dp)
          .padding(bottom = 3.dp),
      color = color,
      thickness = thickness,
      startIndent = startIndent
  )
}
