/*
 * Holds two action renderers that share one signature (style, enabled, click handler, title slot),
 * so a dialog can switch between a filled Button and a TextButton by passing the other value. Both
 * draw the title slot as the button content, and a disabled button does not call onAction.
 */
package zone.ien.hig.adaptive

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import zone.ien.hig.AlertActionStyle

/**
 * Shared alert action button renderers used by AdaptiveAlertDialog.kt.
 */
object AdaptiveAlertDialogActions {
  /**
   * Discards the AlertActionStyle argument, so every style renders as a filled Button whose click
   * calls onAction.
   */
  internal val filledActionButton: @Composable (
    AlertActionStyle,
    Boolean,
    () -> Unit,
    @Composable () -> Unit)
      -> Unit =
    { _, enabled, onAction, title ->
      Button(onClick = onAction, enabled = enabled) {
        title()
      }
    }

  /**
   * Same contract and ignored style, but drawn as a TextButton.
   */
  internal val textActionButton: @Composable (
    AlertActionStyle,
    Boolean,
    () -> Unit,
    @Composable () -> Unit)
      -> Unit =
    { _, enabled, onAction, title ->
      TextButton(onClick = onAction, enabled = enabled) {
        title()
      }
    }
}
