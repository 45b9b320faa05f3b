/*
 * Checks the adaptive icon buttons and navigation bars, mostly by running each test body once for
 * each Theme entry, each time in its own composition. Buttons are checked for clicks, the disabled
 * state, the theme spec reaching CupertinoTheme, and adaptation blocks that receive the default
 * and change the drawn colour, read as the pixel at the node's centre. Bar tests record selections
 * and clicks as strings in one list and compare their order.
 */
@file:OptIn(ExperimentalTestApi::class, ExperimentalAdaptiveApi::class)

package zone.ien.hig.adaptive

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.swipe
import org.junit.Assert.assertEquals
import org.junit.Test
import zone.ien.hig.CupertinoNavigationBarItemData
import zone.ien.hig.theme.Shapes
import zone.ien.hig.theme.lightColorScheme
import androidx.compose.material3.lightColorScheme as materialLightColorScheme

/** Runs [test] once under each target, each time on a fresh composition. */
private fun eachTarget(test: ComposeUiTest.(Theme) -> Unit) = Theme.entries.forEach { runComposeUiTest { test(it) } }

/**
 * Integer halves pick the middle pixel, e.g. (2, 2) in a 5 by 5 image. The centre lies inside a
 * round button, away from transparent corners, and with empty content it shows the container
 * colour.
 */
private fun SemanticsNodeInteraction.centerColor() = captureToImage().toPixelMap().let { it[it.width / 2, it.height / 2] }

class AdaptiveIconButtonTest {
    /**
     * Runs under Cupertino only and checks the spec three ways: the drawn accent, what
     * CupertinoThemeSpec.Default() gives inside the theme, and which fields copy keeps.
     */
    @Test
    fun adaptiveThemeHandsTheSpecToCupertinoTheme() = runComposeUiTest {
        // Only the accent differs from the light scheme, so a red centre shows the filled button
        // took its container colour from this spec.
        val spec = CupertinoThemeSpec(colorScheme = lightColorScheme().copy(accent = Color.Red))
        var seen: CupertinoThemeSpec? = null
        setContent {
            AdaptiveTheme(target = Theme.Cupertino, cupertino = spec) {
                // Called inside AdaptiveTheme, so Default() is expected to build its values from
                // the provided CupertinoTheme and match the spec's colour scheme.
                seen = CupertinoThemeSpec.Default()
                AdaptiveFilledIconButton(onClick = {}, modifier = Modifier.testTag("button")) {}
            }
        }
        assertEquals(Color.Red, onNodeWithTag("button").centerColor())
        assertEquals(spec.colorScheme, seen!!.colorScheme)
        // Copying with new shapes is expected to keep the colour scheme and typography unchanged.
        val copy = spec.copy(shapes = Shapes())
        assertEquals(listOf(spec.colorScheme, spec.typography), listOf(copy.colorScheme, copy.typography))
    }

    @Test
    fun clicksCallOnClick() = eachTarget { target ->
        val clicks = mutableListOf<String>()
        setContent {
            AdaptiveTheme(target = target) {
                Row {
                    AdaptiveIconButton(onClick = { clicks += "plain" }, modifier = Modifier.testTag("plain")) {}
                    AdaptiveFilledIconButton(onClick = { clicks += "filled" }, modifier = Modifier.testTag("filled")) {}
                }
            }
        }
        onNodeWithTag("plain").performClick()
        onNodeWithTag("filled").performClick()
        // The target is the assertion message, so a failure names the side; the order also shows
        // each click reached only its own button.
        assertEquals("$target", listOf("plain", "filled"), clicks)
    }

    @Test
    fun disabledButtonIgnoresClicks() = eachTarget { target ->
        var clicks = 0
        setContent {
            AdaptiveTheme(target = target) {
                // With enabled false on both sides, the click still reaches the node but must not
                // run onClick.
                AdaptiveIconButton(onClick = { clicks++ }, modifier = Modifier.testTag("button"), enabled = false) {}
            }
        }
        onNodeWithTag("button").performClick()
        assertEquals("$target", 0, clicks)
    }

    @Test
    fun adaptationBlockGetsTheDefaultAndSetsTheDrawnContainerColour() = eachTarget { target ->
        val defaults = mutableListOf<Color>()
        setContent {
            AdaptiveTheme(target = target) {
                AdaptiveFilledIconButton(onClick = {}, modifier = Modifier.testTag("button"), adaptation = {
                    material {
                        // Runs on every composition of the button, and later runs already see
                        // Green, so only the first entry is the untouched default.
                        defaults += colors.containerColor
                        // The write goes through the holder's state, so the button redraws with
                        // it; copy keeps the other three colours.
                        colors = colors.copy(containerColor = Color.Green)
                    }
                    cupertino {
                        defaults += colors.containerColor
                        colors = colors.copy(containerColor = Color.Green)
                    }
                }) {}
            }
        }
        val default = if (target == Theme.Cupertino) lightColorScheme().accent else materialLightColorScheme().primary
        assertEquals("$target", default, defaults.first())
        // A pixel check, so Green must reach the drawing and not only the holder.
        assertEquals("$target", Color.Green, onNodeWithTag("button").centerColor())
    }
}

class AdaptiveNavigationBarTest {
    /**
     * Selection callbacks and item clicks append to the same list, so its order shows which ran
     * first.
     */
    private val events = mutableListOf<String>()

    /**
     * The selection stays fixed at selected, so callbacks only record events and never move the
     * selection.
     */
    @Composable
    private fun ThreeTabBar(selected: Int) = AdaptiveNavigationBar(
        modifier = Modifier.testTag("bar"),
        selectedTabIndex = { selected },
        onTabSelected = { events += "selected $it" },
        tabsCount = 3
    ) {
        repeat(3) { index ->
            AdaptiveNavigationBarItem(index = index, onClick = { events += "clicked $index" }, icon = {}, label = { Text("Tab $index") })
        }
    }

    @Test
    fun clickOnThirdItemSelectsItThenCallsItsOnClick() = eachTarget { target ->
        events.clear()
        // events was cleared just above because eachTarget runs this body twice on one test
        // instance; JUnit gives each test method a fresh instance, but not each target.
        setContent { AdaptiveTheme(target = target) { ThreeTabBar(selected = 0) } }
        // Expected order: the bar's selection callback first, then the item's own onClick.
        onNodeWithText("Tab 2").performClick()
        assertEquals("$target", listOf("selected 2", "clicked 2"), events)
    }

    @Test
    fun materialItemAtTheSelectedIndexShowsAsSelected() = runComposeUiTest {
        // Only Material is checked, because CupertinoNavigationBarItem's clickable sets a tab role
        // but no selected state.
        setContent { AdaptiveTheme(target = Theme.Material3) { ThreeTabBar(selected = 1) } }
        onNodeWithText("Tab 1").assertIsSelected()
        onNodeWithText("Tab 0").assertIsNotSelected()
    }

    @Test
    fun itemOutsideABarCallsOnlyItsOnClick() = eachTarget { target ->
        events.clear()
        setContent {
            AdaptiveTheme(target = target) {
                // No bar surrounds the item, so only its own onClick is expected to run.
                Row { AdaptiveNavigationBarItem(index = 0, onClick = { events += "clicked" }, icon = {}, label = { Text("Solo") }) }
            }
        }
        onNodeWithText("Solo").performClick()
        if (target == Theme.Material3) onNodeWithText("Solo").assertIsNotSelected()
        assertEquals("$target", listOf("clicked"), events)
    }

    @Test
    fun nativeBarShowsOneItemAnEntryAndClickCallsItsOnClick() = eachTarget { target ->
        events.clear()
        setContent {
            AdaptiveTheme(target = target) {
                AdaptiveNavigationBarNative(
                    selectedTabIndex = { 0 },
                    onTabSelected = { events += "selected $it" },
                    items = listOf("A", "B", "C").map { label ->
                        CupertinoNavigationBarItemData(label = label, icon = ColorPainter(Color.Gray), onClick = { events += label })
                    }
                )
            }
        }
        // Three clickable nodes are expected, one for each entry and none for the bar itself.
        onAllNodes(hasClickAction()).assertCountEquals(3)
        onNodeWithText("B").performClick()
        // Only the entry's onClick is expected; a click does not call onTabSelected.
        assertEquals("$target", listOf("B"), events)
    }

    @Test
    fun dragOnCupertinoBarSelectsTheSlotUnderThePointer() = runComposeUiTest {
        setContent { AdaptiveTheme(target = Theme.Cupertino) { ThreeTabBar(selected = 0) } }
        // Swipes from x = 1 to the centre. For width w, the last position w/2 gives (w/2)*3/w =
        // 1.5, truncated to slot 1.
        onNodeWithTag("bar").performTouchInput { swipe(start = Offset(1f, centerY), end = center) }
        // last() is needed because every drag move reports a slot, and moves near the left edge
        // first add "selected 0".
        assertEquals("selected 1", events.last())
    }
}
