/*
 * Supplies the remembered defaults for an adaptive navigation bar and its items. The Cupertino bar
 * default takes its colours from CupertinoTheme, the window insets from NavigationBarDefaults and
 * a new layer backdrop. The Material defaults copy NavigationBarDefaults and
 * NavigationBarItemDefaults into state-backed holders that an adaptation block can change.
 * NavigationBarState carries the selection as a getter and a setter, so the current index is read
 * only when the getter is called.
 */
package zone.ien.hig.adaptive

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import zone.ien.hig.CupertinoNavigationBarColors
import zone.ien.hig.theme.CupertinoTheme

/** The selected tab of an adaptive navigation bar, and how to change it. */
class NavigationBarState(val selectedTabIndex: () -> Int, val onTabSelected: (Int) -> Unit)

@Stable
class MaterialNavigationBarAdaptation(
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    windowInsets: WindowInsets
) {
    var containerColor: Color by mutableStateOf(containerColor)
    var contentColor: Color by mutableStateOf(contentColor)
    /**
     * tonalElevation is filled from NavigationBarDefaults.Elevation and is not a remember key
     * below, so only colour or inset changes replace it with the default.
     */
    var tonalElevation: Dp by mutableStateOf(tonalElevation)
    var windowInsets: WindowInsets by mutableStateOf(windowInsets)
}

@Stable
class MaterialNavigationBarItemAdaptation(alwaysShowLabel: Boolean, colors: NavigationBarItemColors) {
    /**
     * Starts true from rememberMaterialAdaptation, so labels also show on unselected items.
     */
    var alwaysShowLabel: Boolean by mutableStateOf(alwaysShowLabel)
    var colors: NavigationBarItemColors by mutableStateOf(colors)
}

class NavigationBarAdaptation : Adaptation<CupertinoNavigationBarAdaptation, MaterialNavigationBarAdaptation>() {
    @Composable
    override fun rememberCupertinoAdaptation(): CupertinoNavigationBarAdaptation {
        val colorScheme = CupertinoTheme.colorScheme
        val windowInsets = NavigationBarDefaults.windowInsets
        val backdrop = rememberLayerBackdrop()
        // Rebuilt when the scheme, insets or backdrop change; the Cupertino bar uses the Material
        // default insets too.
        return remember(colorScheme, windowInsets, backdrop) {
            // A background-coloured bar with a systemFill rectangle under the selected slot,
            // accent for the selected item's icon and label, and secondaryLabel for the rest.
            CupertinoNavigationBarAdaptation(
                colors = CupertinoNavigationBarColors(
                    containerColor = colorScheme.systemBackground,
                    indicatorColor = colorScheme.systemFill,
                    selectedContentColor = colorScheme.accent,
                    unselectedContentColor = colorScheme.secondaryLabel
                ),
                windowInsets = windowInsets,
                backdrop = backdrop
            )
        }
    }

    @Composable
    override fun rememberMaterialAdaptation(): MaterialNavigationBarAdaptation {
        val containerColor = NavigationBarDefaults.containerColor
        // contentColorFor gives the colour the current Material colour scheme pairs with
        // containerColor, and LocalContentColor when the scheme has no pair.
        val contentColor = contentColorFor(containerColor)
        val windowInsets = NavigationBarDefaults.windowInsets
        return remember(containerColor, contentColor, windowInsets) {
            MaterialNavigationBarAdaptation(
                containerColor = containerColor,
                contentColor = contentColor,
                tonalElevation = NavigationBarDefaults.Elevation,
                windowInsets = windowInsets
            )
        }
    }
}

/**
 * Default adaptations of one bar item; the Cupertino side reads nothing from the theme.
 */
class NavigationBarItemAdaptation :
    Adaptation<CupertinoNavigationBarItemAdaptation, MaterialNavigationBarItemAdaptation>() {
    @Composable
    override fun rememberCupertinoAdaptation() = remember { CupertinoNavigationBarItemAdaptation() }

    @Composable
    override fun rememberMaterialAdaptation(): MaterialNavigationBarItemAdaptation {
        val colors = NavigationBarItemDefaults.colors()
        return remember(colors) { MaterialNavigationBarItemAdaptation(alwaysShowLabel = true, colors = colors) }
    }
}
