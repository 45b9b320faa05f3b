/*
 * Declares an empty class with no properties or state, so an instance carries no configuration.
 */
package zone.ien.hig.adaptive

import androidx.compose.runtime.Stable

@Stable
class CupertinoNavigationBarItemAdaptation
