/*
 * Draws a Cupertino tab bar: a full-width row whose background shows a backdrop, with a rectangle
 * behind the selected slot and drag-to-select across the whole bar. Items are equal-weight columns
 * that only call their own onClick, so selection changes reach the caller through onTabSelected,
 * which only drags fire. CupertinoNavigationBarNative builds the items from a list of data and
 * counts the slots from its size. It colours each item by whether its index matches
 * selectedTabIndex.
 */
package zone.ien.hig

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.drawBackdrop

/**
 * indicatorColor fills the selected slot; in the native bar the selected and unselected colours
 * tint both the icon and the label.
 */
@Immutable
data class CupertinoNavigationBarColors(
    val containerColor: Color,
    val indicatorColor: Color,
    val selectedContentColor: Color,
    val unselectedContentColor: Color
)

/**
 * A full-width bar split into [tabsCount] equal slots, with an indicator under slot
 * [selectedTabIndex]; a horizontal drag across it selects the slot under the pointer.
 */
@Composable
fun CupertinoNavigationBar(
    modifier: Modifier = Modifier,
    colors: CupertinoNavigationBarColors,
    windowInsets: WindowInsets,
    backdrop: LayerBackdrop,
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    tabsCount: Int,
    content: @Composable RowScope.() -> Unit
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .drawBackdrop(backdrop, RectangleShape)
        .background(colors.containerColor)
        .windowInsetsPadding(windowInsets)
        .drawBehind {
            /**
             * Runs in the draw phase, so when selectedTabIndex reads state, a change only redraws
             * this rectangle. This drawing and the drag handler come after windowInsetsPadding, so
             * they span the inner area, while the backdrop and background also cover the insets.
             */
            val slotWidth = size.width / tabsCount
            /**
             * Slot i spans i*slotWidth to (i+1)*slotWidth at full height; e.g. width 300 with 3
             * tabs and index 2 fills 200 to 300.
             */
            drawRect(colors.indicatorColor, Offset(slotWidth * selectedTabIndex(), 0f), Size(slotWidth, size.height))
        }
        .pointerInput(tabsCount, onTabSelected) {
            // Called for every horizontal move once the drag starts, so one drag can report
            // several slots in turn. For example, x 150 of width 300 with 3 tabs gives 150*3/300 =
            // 1.5, truncated to 1, and points past either edge are clamped into 0..tabsCount-1.
            // The pointerInput keys restart this detector when tabsCount or onTabSelected changes,
            // a new lambda instance included.
            detectHorizontalDragGestures { change, _ ->
                onTabSelected((change.position.x * tabsCount / size.width).toInt().coerceIn(0, tabsCount - 1))
            }
        },
    content = content
)

/** One equal-width slot of the bar, with [icon] over [label]. */
@Composable
fun RowScope.CupertinoNavigationBarItem(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null
) = Column(
    modifier = modifier
        .weight(1f)
        .clickable(enabled = enabled, role = Role.Tab, interactionSource = interactionSource, onClick = onClick)
        .padding(vertical = 6.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // weight(1f) gives each item an equal share of the row, so the items line up with the
    // indicator and drag slots only when the row holds exactly tabsCount items and nothing else.
    icon()
    // With a null label only the icon is shown.
    label?.invoke()
}

/**
 * selectedIcon is optional; without one the selected entry keeps showing icon.
 */
class CupertinoNavigationBarItemData(
    val label: String,
    val icon: Painter,
    val selectedIcon: Painter? = null,
    val onClick: () -> Unit
)

/** The bar with one item an entry; the selected entry shows its selectedIcon, else its icon. */
@Composable
fun CupertinoNavigationBarNative(
    modifier: Modifier = Modifier,
    colors: CupertinoNavigationBarColors,
    windowInsets: WindowInsets,
    backdrop: LayerBackdrop,
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    items: List<CupertinoNavigationBarItemData>
) = CupertinoNavigationBar(
    modifier = modifier,
    colors = colors,
    windowInsets = windowInsets,
    backdrop = backdrop,
    selectedTabIndex = selectedTabIndex,
    onTabSelected = onTabSelected,
    tabsCount = items.size
) {
    /**
     * selectedTabIndex is read during composition here, so unlike the indicator, a change
     * recomposes the items.
     */
    items.forEachIndexed { index, item ->
        val selected = index == selectedTabIndex()
        val color = if (selected) colors.selectedContentColor else colors.unselectedContentColor
        // A click calls only item.onClick, never onTabSelected, so an entry that should select its
        // tab has to change the selection itself.
        CupertinoNavigationBarItem(
            onClick = item.onClick,
            icon = {
                Icon(
                    painter = (if (selected) item.selectedIcon else null) ?: item.icon,
                    contentDescription = item.label,
                    tint = color
                )
            },
            label = { Text(text = item.label, color = color) }
        )
    }
}
