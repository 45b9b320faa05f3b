/*
 * Supplies the do-nothing starting blocks of AdaptationScope, so AdaptiveWidget can always call a
 * block without a null check.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Composable

/**
 * Shared empty composable lambdas used as initial state values in Adaptation.kt.
 */
object AdaptationDefaults {
  /**
   * Draws nothing and ignores its receiver, so any value can be passed.
   */
  internal val emptyCupertinoBlock: @Composable Any.() -> Unit = { }

  internal val emptyMaterialBlock: @Composable Any.() -> Unit = { }
}
