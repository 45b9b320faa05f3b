/*
 * Keeps top app bar settings in two snapshot states; the constructor arguments are only initial
 * values, and later assignments recompose the readers.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kyant.backdrop.backdrops.LayerBackdrop
import zone.ien.hig.CupertinoTopAppBarColors

/**
 * Configuration for CupertinoTopAppBar, held in snapshot state:
 * - colors
 * - backdrop
 */
@Stable
class CupertinoTopAppBarAdaptation(
    colors: CupertinoTopAppBarColors,
    backdrop: LayerBackdrop
) {
    var colors: CupertinoTopAppBarColors by mutableStateOf(colors)
    /**
     * Requires a LayerBackdrop, as the navigation bar does, rather than the general Backdrop.
     */
    var backdrop: LayerBackdrop by mutableStateOf(backdrop)
}
