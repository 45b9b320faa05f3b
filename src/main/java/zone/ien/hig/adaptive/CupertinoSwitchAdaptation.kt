/*
 * Keeps switch settings in two snapshot states seeded from the constructor; reassigning colors or
 * backdrop recomposes whichever composables read that property.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kyant.backdrop.Backdrop
import zone.ien.hig.CupertinoSwitchColors

/**
 * Configuration for CupertinoSwitch, held in snapshot state:
 * - colors
 * - backdrop
 */
@Stable
class CupertinoSwitchAdaptation(
    colors: CupertinoSwitchColors,
    backdrop: Backdrop
) {
    var colors: CupertinoSwitchColors by mutableStateOf(colors)
    var backdrop: Backdrop by mutableStateOf(backdrop)
}
