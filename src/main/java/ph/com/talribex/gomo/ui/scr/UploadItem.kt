/*
 * Draws one fixed 50dp, full-width row for an uploaded file: a document icon, the file name and a
 * delete icon, placed with ConstraintLayout. The row keeps no state, so tapping the delete icon
 * only calls the caller's callback, and the caller must remove the item.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun UploadFileItem(
    fileName: String,
    modifier: Modifier = Modifier,
    onDeleteClickListener: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().height(50.dp),
    ) {
        // Each of the three children binds its own reference through constrainAs, and the children
        // point to each other's references.
        val (itemIcon, itemText, deleteIcon) = createRefs()
        Icon(
            painter = painterResource(id = R.drawable.ic_upload_pdf),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(itemIcon) {
                    // Linking both top and bottom to the parent centres each child vertically in
                    // the 50dp row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(itemText.start)
                },
        )
        Text(
            text = fileName,
            modifier = Modifier
                .constrainAs(itemText) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(itemIcon.end, margin = 10.dp)
                    // fillToConstraints sizes the name to the space between the two icons, minus
                    // the 10dp margins on each side.
                    width = Dimension.fillToConstraints
                    end.linkTo(deleteIcon.start, margin = 10.dp)
                },
            style = typography.body1,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_red_x_circle_small),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(deleteIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(itemText.end)
                }
                .clickable(
                    onClick = { onDeleteClickListener() },
                ),

            )
    }
}

/**
 * Preview shows a single row named "Test Name" with the default no-op delete callback.
 */
@Composable
@Preview
fun PreviewUploadFileItem() {
    GomoTheme {
        Column {
            UploadFileItem(
                "Test Name",
            )
        }
    }
}
