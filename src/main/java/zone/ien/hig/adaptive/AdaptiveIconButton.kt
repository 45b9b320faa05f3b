/*
 * Provides two adaptive icon buttons that hand one remembered IconButtonAdaptation state, a
 * Material builder and a Cupertino builder to AdaptiveWidget. Both builders read colors from the
 * adaptation object that AdaptiveWidget passes in. The Cupertino builder also reads backdrop and
 * isBackgroundAdaptive from it.
 */
package zone.ien.hig.adaptive

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import zone.ien.hig.CupertinoLiquidIconButton

/**
 * The adaptation state is created with false and kept across recompositions by remember. The
 * Material side draws a plain IconButton, and the Cupertino side draws a
 * CupertinoLiquidIconButton. The default interactionSource is also remembered, so press state
 * persists between recompositions.
 */
@ExperimentalAdaptiveApi
@Composable
fun AdaptiveIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    adaptation: (AdaptationScope<CupertinoIconButtonAdaptation, MaterialIconButtonAdaptation>.() -> Unit)? = {},
    content: @Composable () -> Unit
) = AdaptiveWidget(
    adaptableState = remember { IconButtonAdaptation(false) },
    materialContent = { adaption ->
        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = adaption.colors,
            interactionSource = interactionSource,
            content = content
        )
    },
    cupertinoContent = { adaption ->
        CupertinoLiquidIconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = adaption.colors,
            interactionSource = interactionSource,
            backdrop = adaption.backdrop,
            isBackgroundAdaptive = adaption.isBackgroundAdaptive,
            content = content
        )
    },
    adaptation = adaptation
)

/**
 * This is the same as AdaptiveIconButton except for two things: the adaptation state is built with
 * true, and the Material side draws FilledIconButton. The Cupertino builder is identical, so on
 * that side the two functions differ only through the state's flag.
 */
@ExperimentalAdaptiveApi
@Composable
fun AdaptiveFilledIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    adaptation: (AdaptationScope<CupertinoIconButtonAdaptation, MaterialIconButtonAdaptation>.() -> Unit)? = {},
    content: @Composable () -> Unit
) = AdaptiveWidget(
    adaptableState = remember { IconButtonAdaptation(true) },
    materialContent = { adaption ->
        FilledIconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = adaption.colors,
            interactionSource = interactionSource,
            content = content
        )
    },
    cupertinoContent = { adaption ->
        CupertinoLiquidIconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = adaption.colors,
            interactionSource = interactionSource,
            backdrop = adaption.backdrop,
            isBackgroundAdaptive = adaption.isBackgroundAdaptive,
            content = content
        )
    },
    adaptation = adaptation
)
