package zone.ien.hig.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import zone.ien.hig.theme.ColorScheme
import zone.ien.hig.theme.CupertinoTheme
import zone.ien.hig.theme.Shapes
import zone.ien.hig.theme.Typography
import zone.ien.hig.theme.lightColorScheme

/**
 * Theme values for the Cupertino side of the adaptive theme.
 *
 * Defaults map to static theme values:
 * - light color scheme from zone.ien.hig.theme
 * - default [Shapes] from zone.ien.hig.theme
 * - default [Typography] from zone.ien.hig.theme
 */
@ExperimentalAdaptiveApi
@Immutable
class CupertinoThemeSpec(
    val colorScheme: ColorScheme = lightColorScheme(),
    val shapes: Shapes = Shapes(),
    val typography: Typography = Typography()
) {
    /**
     * Not a data class, so copy is written by hand; omitted arguments keep this instance's values.
     */
    fun copy(
        colorScheme: ColorScheme = this.colorScheme,
        shapes: Shapes = this.shapes,
        typography: Typography = this.typography
    ): CupertinoThemeSpec = CupertinoThemeSpec(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography
    )

    override fun toString(): String =
        "CupertinoThemeSpec(colorScheme=$colorScheme, shapes=$shapes, typography=$typography)"

    companion object {
        /**
         * Unlike the constructor defaults, which use static light values, this reads the current
         * CupertinoTheme. It must therefore be called during composition.
         */
        @Composable
        fun Default(
            colorScheme: ColorScheme = CupertinoTheme.colorScheme,
            shapes: Shapes = CupertinoTheme.shapes,
            typography: Typography = CupertinoTheme.typography
        ) = CupertinoThemeSpec(
            colorScheme = colorScheme,
            shapes = shapes,
            typography = typography
        )
    }
}
