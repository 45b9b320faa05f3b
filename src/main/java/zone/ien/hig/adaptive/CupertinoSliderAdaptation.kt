/*
 * Keeps slider settings in four separate mutableStateOf holders whose first values come from the
 * constructor; @Stable tells Compose that changes reach readers through this snapshot state, so
 * writing one property recomposes only its readers.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kyant.backdrop.Backdrop
import zone.ien.hig.CupertinoSliderColors

/**
 * Configuration for CupertinoSlider, held in snapshot state:
 * - colors
 * - showStepIndicator
 * - backdrop
 * - visibilityThreshold
 */
@Stable
class CupertinoSliderAdaptation(
    colors: CupertinoSliderColors,
    showStepIndicator: Boolean,
    backdrop: Backdrop,
    visibilityThreshold: Float
) {
    var colors: CupertinoSliderColors by mutableStateOf(colors)
    var showStepIndicator: Boolean by mutableStateOf(showStepIndicator)
    var backdrop: Backdrop by mutableStateOf(backdrop)
    /**
     * Stored and returned exactly as given, with no range check.
     */
    var visibilityThreshold: Float by mutableStateOf(visibilityThreshold)
}
