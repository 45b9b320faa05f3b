/*
 * Provides the Cupertino colour scheme, shapes and typography through static composition locals.
 * The CupertinoTheme function installs them, and the CupertinoTheme object reads them from
 * anywhere below. Without a provider the reads give the light scheme and empty Shapes and
 * Typography.
 */
package zone.ien.hig.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

@Immutable
data class ColorScheme(
    val accent: Color,
    val secondaryLabel: Color,
    val tertiaryLabel: Color,
    val systemBackground: Color,
    val systemFill: Color
)

/** The iOS light system colours. */
fun lightColorScheme() = ColorScheme(
    accent = Color(0xFF007AFF),
    secondaryLabel = Color(0x993C3C43),
    tertiaryLabel = Color(0x4D3C3C43),
    systemBackground = Color.White,
    systemFill = Color(0x33787880)
)

@Immutable
class Shapes

@Immutable
class Typography

/**
 * These are static locals, so providing a new value recomposes the whole subtree instead of
 * tracking each reader.
 */
private val LocalColorScheme = staticCompositionLocalOf { lightColorScheme() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }
private val LocalTypography = staticCompositionLocalOf { Typography() }

object CupertinoTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}

@Composable
fun CupertinoTheme(colorScheme: ColorScheme, shapes: Shapes, typography: Typography, content: @Composable () -> Unit) =
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides shapes,
        LocalTypography provides typography,
        content = content
    )
