package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.typography

/**
 * One lazy-list item, so the 30dp gap, the title and the 20dp gap scroll as a unit.
 */
val headerContent: LazyListScope.() -> Unit = {
    item {
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = "Choose Country of Nationality",
            style = typography.h3.copy(fontWeight = FontWeight.Normal)
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * A separate 20dp gap item, matching the header's bottom spacing.
 */
val spacerContent: LazyListScope.() -> Unit = {
    item {
        Spacer(Modifier.height(20.dp))
    }
}
