/*
 * Draws a 44 dp circular button. Optionally the backdrop is clipped to the circle first, then the
 * container colour goes over it, then the content is centred on top. The enabled flag picks one of
 * the two colour pairs and turns click handling on or off. The content colour reaches the content
 * through LocalContentColor.
 */
package zone.ien.hig

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop

/**
 * Holds two colour pairs: the button shows containerColor and contentColor when enabled and the
 * disabled pair otherwise. Immutable tells Compose an equal instance passed again needs no
 * recomposition.
 */
@Immutable
data class CupertinoIconButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color
)

/**
 * A round button; when [isBackgroundAdaptive], [backdrop] shows under the container colour. When
 * not enabled it takes the disabled colours and ignores clicks.
 */
@Composable
fun CupertinoLiquidIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CupertinoIconButtonColors,
    interactionSource: MutableInteractionSource? = null,
    backdrop: Backdrop,
    isBackgroundAdaptive: Boolean = true,
    content: @Composable () -> Unit
) = Box(
    modifier = modifier
        .size(44.dp)
        .then(if (isBackgroundAdaptive) Modifier.drawBackdrop(backdrop, CircleShape) else Modifier)
        .clip(CircleShape)
        .background(if (enabled) colors.containerColor else colors.disabledContainerColor)
        .clickable(enabled = enabled, role = Role.Button, interactionSource = interactionSource, onClick = onClick),
    contentAlignment = Alignment.Center
) {
    /**
     * Material3 Icon and Text take LocalContentColor as their default colour, so content drawn
     * with them follows the enabled state without being told.
     */
    CompositionLocalProvider(
        LocalContentColor provides if (enabled) colors.contentColor else colors.disabledContentColor,
        content = content
    )
}
