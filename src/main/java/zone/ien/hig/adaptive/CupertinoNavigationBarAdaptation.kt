/*
 * Keeps navigation bar settings in three separate mutableStateOf holders seeded from the
 * constructor, so assigning any property later recomposes only the composables that read that
 * property.
 */
package zone.ien.hig.adaptive

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kyant.backdrop.backdrops.LayerBackdrop
import zone.ien.hig.CupertinoNavigationBarColors

/**
 * Configuration for CupertinoNavigationBar, held in snapshot state:
 * - colors
 * - windowInsets
 * - backdrop
 */
class CupertinoNavigationBarAdaptation(
    colors: CupertinoNavigationBarColors,
    windowInsets: WindowInsets,
    backdrop: LayerBackdrop
) {
    var colors: CupertinoNavigationBarColors by mutableStateOf(colors)
    var windowInsets: WindowInsets by mutableStateOf(windowInsets)
    /**
     * Typed as LayerBackdrop, narrower than the general Backdrop taken by the slider and switch
     * adaptations.
     */
    var backdrop: LayerBackdrop by mutableStateOf(backdrop)
}
