/*
 * Opens a desktop window that shows every adaptive control at once over a yellow-to-cyan gradient.
 * The gradient box records itself into one layer backdrop, and each control's cupertino block
 * swaps its default backdrop for that one. A Flip button toggles the target and redraws every
 * control in the other style. Both navigation bars share one tab state, and a text line shows the
 * tab, the click count and the target.
 */
@file:OptIn(ExperimentalAdaptiveApi::class)

package example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import zone.ien.hig.CupertinoNavigationBarItemData
import zone.ien.hig.adaptive.AdaptiveFilledIconButton
import zone.ien.hig.adaptive.AdaptiveIconButton
import zone.ien.hig.adaptive.AdaptiveNavigationBar
import zone.ien.hig.adaptive.AdaptiveNavigationBarItem
import zone.ien.hig.adaptive.AdaptiveNavigationBarNative
import zone.ien.hig.adaptive.AdaptiveTheme
import zone.ien.hig.adaptive.ExperimentalAdaptiveApi
import zone.ien.hig.adaptive.Theme

/** Opens a window with the adaptive controls over a background that their Cupertino side shows. */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Adaptive controls") {
        // Held above AdaptiveTheme, so flipping it provides the new target to every control while
        // tab and count keep their values.
        var target by remember { mutableStateOf(Theme.Material3) }
        var tab by remember { mutableIntStateOf(0) }
        var count by remember { mutableIntStateOf(0) }
        // Created outside AdaptiveTheme, so the recording background and every control's cupertino
        // block use this same instance.
        val backdrop = rememberLayerBackdrop()
        val labels = listOf("Home", "Search", "Settings")
        val icon = ColorPainter(Color.Black)
        AdaptiveTheme(target = target) {
            // layerBackdrop comes before background, so the gradient drawn after it is part of
            // what gets recorded.
            Box(Modifier.fillMaxSize().layerBackdrop(backdrop).background(Brush.verticalGradient(listOf(Color.Yellow, Color.Cyan))))
            Column {
                // labels[tab] stays in range because both bars are given labels.size slots and
                // their entries set only those indices.
                Text("Tab ${labels[tab]}, clicks $count, target $target")
                Row {
                    // Only a cupertino block is given, so the Material side keeps its default
                    // colours, and the Cupertino side draws the shared backdrop.
                    AdaptiveIconButton(onClick = { count++ }, adaptation = { cupertino { this.backdrop = backdrop } }) {
                        Text("Add")
                    }
                    // Swaps the target; the button itself then redraws in the other style too.
                    AdaptiveFilledIconButton(
                        onClick = { target = if (target == Theme.Cupertino) Theme.Material3 else Theme.Cupertino },
                        adaptation = { cupertino { this.backdrop = backdrop } }
                    ) { Text("Flip") }
                }
                // Each item gets its index so the bar can tell the items apart; the tests expect a
                // click to select that index before the item's empty onClick runs.
                AdaptiveNavigationBar(
                    selectedTabIndex = { tab },
                    onTabSelected = { tab = it },
                    tabsCount = labels.size,
                    adaptation = { cupertino { this.backdrop = backdrop } }
                ) {
                    labels.forEachIndexed { index, label ->
                        AdaptiveNavigationBarItem(index = index, onClick = {}, icon = { Icon(icon, null) }, label = { Text(label) })
                    }
                }
                // The tests expect a click on this bar to call only the entry's onClick on both
                // targets, so each entry sets tab itself.
                AdaptiveNavigationBarNative(
                    selectedTabIndex = { tab },
                    onTabSelected = { tab = it },
                    adaptation = { cupertino { this.backdrop = backdrop } },
                    items = labels.mapIndexed { index, label ->
                        CupertinoNavigationBarItemData(label = label, icon = icon, onClick = { tab = index })
                    }
                )
            }
        }
    }
}
