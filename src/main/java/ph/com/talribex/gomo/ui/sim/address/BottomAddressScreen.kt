/*
 * Renders a bottom sheet for picking one level of an address (province, city or barangay). It
 * shows a title chosen from the AddressType, then a scrolling list of AddressInfo names. The entry
 * matching currentSelected is highlighted, and taps are passed back through onItemClicked. An Int
 * extension maps numeric codes to AddressType, and a preview supplies one sample entry.
 */
package ph.com.talribex.gomo.ui.sim.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.BottomText
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.address.domin.AddressInfo

const val ADDRESS_TYPE = "address_type"

@Composable
fun BottomAddressScreen(
  addressList: List<AddressInfo>,
  type: AddressType,
  currentSelected: String = "",
  onItemClicked: (AddressInfo) -> Unit = {}
) {

  // Screen height in dp as an Int; on an 800 dp screen the sheet below is capped at 600 dp.
  val maxHeight = LocalConfiguration.current.screenHeightDp


  // The sheet may take up to three quarters of the screen height
  BottomSheetSurface(
      modifier = Modifier.heightIn(
          max = (maxHeight * .75).dp
      )
  ) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

      Spacer(modifier = Modifier.height(30.dp))
      // This when has no else branch, so it must cover every AddressType value; adding a new
      // constant will stop this from compiling until a title is given for it.
      val titleTxt = when(type) {
            AddressType.PROVINCE_TYPE -> "Province"
            AddressType.CITY_TYPE -> "City"
            AddressType.BARANGAY_TYPE -> "Barangay"
      }
      Text(
          titleTxt,
          style = typography.h3.copy(fontWeight = FontWeight.Normal)
      )

      Spacer(modifier = Modifier.height(20.dp))
      LazyColumn(
          modifier = Modifier.fillMaxWidth()
      ) {
        // Selection is compared by name rather than by object, so every entry whose name equals
        // currentSelected is highlighted.
        items(addressList) { item ->
          BottomText(text = item.name, isSelected = currentSelected == item.name) {
            onItemClicked(item)
          }
        }
      }
    }
  }
}

@Composable
@Preview
private fun PreviewBottomAddressScreen() {
    GomoTheme {
        BottomAddressScreen(addressList = generateAddress(),type = AddressType.CITY_TYPE)
    }
}

/**
 * Sample data for the preview, holding a single entry.
 */
fun generateAddress(): List<AddressInfo>  =
    listOf(AddressInfo("aa","000",null,null))

/**
 * Maps 1 to city and 2 to barangay; every other value, including 0 and negatives, falls back to
 * province.
 */
fun Int.toAddressType(): AddressType {
  return when (this) {
    1 -> AddressType.CITY_TYPE
    2 -> AddressType.BARANGAY_TYPE
    else -> AddressType.PROVINCE_TYPE
  }
}
