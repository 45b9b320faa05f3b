/*
 * Adaptive navigation bars and items that draw either a Material 3 or a Cupertino bar through
 * AdaptiveWidget. Each AdaptiveNavigationBar call publishes its selection as a NavigationBarState
 * in LocalNavigationBarState. Items composed inside the bar read that local to decide whether they
 * are selected and to report clicks back through onTabSelected. Each composable remembers its own
 * adaptation object and passes it to AdaptiveWidget together with the caller's adaptation block.
 * AdaptiveWidget then hands a state to whichever content lambda it composes. The selected index
 * travels as a lambda and is invoked where selection is computed.
 */
package zone.ien.hig.adaptive

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import zone.ien.hig.CupertinoNavigationBar
import zone.ien.hig.CupertinoNavigationBarItem
import zone.ien.hig.CupertinoNavigationBarItemData
import zone.ien.hig.CupertinoNavigationBarNative

// Selection state of the enclosing adaptive navigation bar, or null outside of one.
public val LocalNavigationBarState: ProvidableCompositionLocal<NavigationBarState?> =
    compositionLocalOf { null }

/**
 * Wraps caller-supplied items in either a Material NavigationBar or a CupertinoNavigationBar.
 * tabsCount, the index lambda and onTabSelected go only to the Cupertino bar. The Material bar
 * gets no index, so its items must read LocalNavigationBarState to know the selection.
 */
@ExperimentalAdaptiveApi
@Composable
public fun AdaptiveNavigationBar(
    modifier: Modifier = Modifier,
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    tabsCount: Int,
    adaptation: (
        AdaptationScope<CupertinoNavigationBarAdaptation, MaterialNavigationBarAdaptation>.() -> Unit
    )? = {},
    content: @Composable RowScope.() -> Unit,
) {
    // A new NavigationBarState is built on each recomposition of this call. It wraps the caller's
    // lambdas rather than a snapshot of the index, so items get the current value whenever they
    // invoke it.
    CompositionLocalProvider(
        LocalNavigationBarState provides NavigationBarState(
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
        )
    ) {
        // Remembered so that the same adaptation object survives recomposition at this call site.
        // AdaptiveWidget receives it along with the caller's adaptation block.
        val adaptationState = remember { NavigationBarAdaptation() }
        AdaptiveWidget(
            adaptableState = adaptationState,
            materialContent = { state ->
                NavigationBar(
                    modifier = modifier,
                    containerColor = state.containerColor,
                    contentColor = state.contentColor,
                    tonalElevation = state.tonalElevation,
                    windowInsets = state.windowInsets,
                    content = content,
                )
            },
            cupertinoContent = { state ->
                CupertinoNavigationBar(
                    modifier = modifier,
                    colors = state.colors,
                    windowInsets = state.windowInsets,
                    backdrop = state.backdrop,
                    selectedTabIndex = selectedTabIndex,
                    onTabSelected = onTabSelected,
                    tabsCount = tabsCount,
                    content = content,
                )
            },
            adaptation = adaptation,
        )
    }
}

/**
 * A variant driven by a list of item data instead of composable content. The Material branch
 * builds the items itself, and the Cupertino branch passes the whole list to
 * CupertinoNavigationBarNative. Unlike AdaptiveNavigationBar, it takes no tabsCount parameter.
 */
@Composable
public fun AdaptiveNavigationBarNative(
    modifier: Modifier = Modifier,
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    adaptation: (
        AdaptationScope<CupertinoNavigationBarAdaptation, MaterialNavigationBarAdaptation>.() -> Unit
    )? = {},
    items: List<CupertinoNavigationBarItemData>,
) {
    CompositionLocalProvider(
        LocalNavigationBarState provides NavigationBarState(
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
        )
    ) {
        val adaptationState = remember { NavigationBarAdaptation() }
        AdaptiveWidget(
            adaptableState = adaptationState,
            materialContent = { state ->
                NavigationBar(
                    modifier = modifier,
                    containerColor = state.containerColor,
                    contentColor = state.contentColor,
                    tonalElevation = state.tonalElevation,
                    windowInsets = state.windowInsets,
                    content = {
                        items.forEachIndexed { index, item ->
                            val selected = index == selectedTabIndex()
                            // Selection compares each list position with selectedTabIndex(), which
                            // is invoked once per item. The icon uses selectedIcon only when the
                            // item is selected and selectedIcon is non-null. For example, with
                            // index 2 selected and a null selectedIcon, item 2 falls back to icon.
                            // The label text also serves as the icon's content description.
                            NavigationBarItem(
                                selected = selected,
                                onClick = item.onClick,
                                icon = {
                                    Icon(
                                        painter = (if (selected) item.selectedIcon else null)
                                            ?: item.icon,
                                        contentDescription = item.label
                                    )
                                },
                                label = { Text(item.label) }
                            )
                        }
                    }
                )
            },
            cupertinoContent = { state ->
                CupertinoNavigationBarNative(
                    modifier = modifier,
                    colors = state.colors,
                    windowInsets = state.windowInsets,
                    backdrop = state.backdrop,
                    selectedTabIndex = selectedTabIndex,
                    onTabSelected = onTabSelected,
                    items = items,
                )
            },
            adaptation = adaptation,
        )
    }
}

/**
 * Composed inside an AdaptiveNavigationBar's content, it gets its selected state and tab-change
 * reporting from the bar's LocalNavigationBarState instead of from parameters.
 */
@Composable
public fun RowScope.AdaptiveNavigationBarItem(
    index: Int,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    adaptation: (
        AdaptationScope<CupertinoNavigationBarItemAdaptation, MaterialNavigationBarItemAdaptation>.() -> Unit
    )? = {},
) {
    val navigationBarState = LocalNavigationBarState.current
    // Invokes the bar's index lambda during composition. If selectedTabIndex returns 1, only the
    // item with index 1 is selected. Outside any adaptive bar the local is null, so selected is
    // false.
    val selected: Boolean = navigationBarState?.selectedTabIndex?.let { it() == index } ?: false
    // Notifies the enclosing bar of the selection before the caller's own click handler.
    val effectiveOnClick: () -> Unit = remember(navigationBarState, index, onClick) {
        {
            // The safe calls turn this into a no-op without an enclosing bar, leaving only the
            // caller's onClick. Because navigationBarState, index and onClick are the remember
            // keys, the lambda is rebuilt whenever any of them changes.
            navigationBarState?.onTabSelected?.invoke(index)
            onClick()
        }
    }
    val adaptationState = remember { NavigationBarItemAdaptation() }
    // Both branches share modifier, enabled, label and interactionSource. Only the Material branch
    // uses the selected flag and the adapted state's alwaysShowLabel and colors. The Cupertino
    // item receives neither the flag nor the adapted state.
    AdaptiveWidget(
        adaptableState = adaptationState,
        materialContent = { state ->
            NavigationBarItem(
                selected = selected,
                onClick = effectiveOnClick,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                label = label,
                alwaysShowLabel = state.alwaysShowLabel,
                colors = state.colors,
                interactionSource = interactionSource,
            )
        },
        cupertinoContent = {
            CupertinoNavigationBarItem(
                onClick = effectiveOnClick,
                icon = icon,
                modifier = modifier,
                enabled = enabled,
                label = label,
                interactionSource = interactionSource,
            )
        },
        adaptation = adaptation,
    )
}
