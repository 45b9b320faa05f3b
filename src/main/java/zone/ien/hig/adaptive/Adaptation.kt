/*
 * Lets one call site draw either a Cupertino or a Material 3 control. AdaptiveTheme puts the
 * chosen Theme into LocalTheme and wraps the content in a CupertinoTheme. AdaptiveWidget reads
 * LocalTheme, asks an Adaptation for that side's remembered defaults, lets the caller's scope
 * block edit them, then passes them to the matching content. Without an AdaptiveTheme above,
 * LocalTheme gives Material3.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import zone.ien.hig.theme.CupertinoTheme

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAdaptiveApi

enum class Theme { Cupertino, Material3 }

/**
 * A static local, so providing a different target recomposes the whole subtree below the provider
 * rather than only the readers.
 */
val LocalTheme = staticCompositionLocalOf { Theme.Material3 }

/** Draws the adaptive controls in [content] as [target] says, with [cupertino] as CupertinoTheme. */
@ExperimentalAdaptiveApi
@Composable
fun AdaptiveTheme(
    target: Theme,
    cupertino: CupertinoThemeSpec = CupertinoThemeSpec.Default(),
    content: @Composable () -> Unit
) = CompositionLocalProvider(LocalTheme provides target) {
    CupertinoTheme(
        colorScheme = cupertino.colorScheme,
        shapes = cupertino.shapes,
        typography = cupertino.typography,
        content = content
    )
}

/** Gives a control's default adaptation objects, remembered at the call site. */
@Stable
abstract class Adaptation<C : Any, M : Any> {
    @Composable
    abstract fun rememberCupertinoAdaptation(): C

    @Composable
    abstract fun rememberMaterialAdaptation(): M
}

class AdaptationScope<C : Any, M : Any> internal constructor() {
    internal var cupertinoBlock: @Composable C.() -> Unit = AdaptationDefaults.emptyCupertinoBlock
    internal var materialBlock: @Composable M.() -> Unit = AdaptationDefaults.emptyMaterialBlock

    /**
     * Each call replaces the stored block; calling cupertino twice keeps only the last one.
     */
    fun cupertino(block: @Composable C.() -> Unit) {
        cupertinoBlock = block
    }

    fun material(block: @Composable M.() -> Unit) {
        materialBlock = block
    }
}

/**
 * Takes the target's default adaptation from [adaptableState], runs on it that side's block from
 * [adaptation], and hands it to that side's content.
 */
@Composable
fun <C : Any, M : Any> AdaptiveWidget(
    adaptableState: Adaptation<C, M>,
    materialContent: @Composable (M) -> Unit,
    cupertinoContent: @Composable (C) -> Unit,
    adaptation: (AdaptationScope<C, M>.() -> Unit)?
) {
    val scope = AdaptationScope<C, M>().apply { adaptation?.invoke(this) }
    when (LocalTheme.current) {
        // The block runs before the content on every composition, so its writes to the remembered
        // holder's state are what the content reads. A side whose block was never set runs the
        // empty default and keeps its values.
        Theme.Cupertino -> adaptableState.rememberCupertinoAdaptation().let { scope.cupertinoBlock(it); cupertinoContent(it) }
        Theme.Material3 -> adaptableState.rememberMaterialAdaptation().let { scope.materialBlock(it); materialContent(it) }
    }
}
