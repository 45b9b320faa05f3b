/*
 * Builds the defaults handed to the plain and filled icon buttons. Each holder keeps its values in
 * Compose state, so an adaptation block can overwrite them and the readers recompose. The
 * Cupertino default takes its colours from CupertinoTheme and owns a fresh layer backdrop. The
 * Material default takes the library's icon button colours.
 */
package zone.ien.hig.adaptive

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import zone.ien.hig.CupertinoIconButtonColors
import zone.ien.hig.theme.CupertinoTheme

@Stable
class CupertinoIconButtonAdaptation(
    colors: CupertinoIconButtonColors,
    backdrop: Backdrop,
    isBackgroundAdaptive: Boolean
) {
    /**
     * Each field is separate state, so a block can replace one of them, e.g. only the backdrop,
     * and leave the others at their defaults.
     */
    var colors: CupertinoIconButtonColors by mutableStateOf(colors)
    var backdrop: Backdrop by mutableStateOf(backdrop)
    var isBackgroundAdaptive: Boolean by mutableStateOf(isBackgroundAdaptive)
}

@Stable
class MaterialIconButtonAdaptation(colors: IconButtonColors) {
    var colors: IconButtonColors by mutableStateOf(colors)
}

/** Default adaptations of a plain icon button, or of a filled one when [filled]. */
class IconButtonAdaptation(private val filled: Boolean) :
    Adaptation<CupertinoIconButtonAdaptation, MaterialIconButtonAdaptation>() {
    @Composable
    override fun rememberCupertinoAdaptation(): CupertinoIconButtonAdaptation {
        val colorScheme = CupertinoTheme.colorScheme
        val backdrop = rememberLayerBackdrop()
        // Keyed on the scheme and backdrop: a new scheme builds a new holder, and since the
        // adaptation block runs on every composition, it writes into the new holder again.
        return remember(colorScheme, backdrop) {
            // Filled means an accent container with background-coloured content, greyed to
            // systemFill when disabled. Plain means a transparent container with accent content,
            // so only the backdrop shows behind it.
            CupertinoIconButtonAdaptation(
                colors = CupertinoIconButtonColors(
                    containerColor = if (filled) colorScheme.accent else Color.Transparent,
                    contentColor = if (filled) colorScheme.systemBackground else colorScheme.accent,
                    disabledContainerColor = if (filled) colorScheme.systemFill else Color.Transparent,
                    disabledContentColor = colorScheme.tertiaryLabel
                ),
                backdrop = backdrop,
                isBackgroundAdaptive = true
            )
        }
    }

    @Composable
    override fun rememberMaterialAdaptation(): MaterialIconButtonAdaptation {
        // The tests expect the filled variant's container colour to equal the Material light
        // scheme's primary.
        val colors = if (filled) IconButtonDefaults.filledIconButtonColors() else IconButtonDefaults.iconButtonColors()
        // The holder is rebuilt only when the colours object from IconButtonDefaults stops being
        // equal to the previous one.
        return remember(colors) { MaterialIconButtonAdaptation(colors) }
    }
}
