package zone.ien.hig.adaptive

import androidx.compose.runtime.Composable

/**
 * Shared empty composable lambdas used as initial state values in Adaptation.kt.
 */
object `ComposableSingletons$AdaptationKt` {
  /**
   * Draws nothing and ignores its receiver, so any value can be passed.
   */
  internal val `lambda$576603000`: @Composable Any.() -> Unit = { }

  internal val `lambda$1931216452`: @Composable Any.() -> Unit = { }
}
