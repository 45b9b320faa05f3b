/*
 * Declares alert action styles and three colour classes that carry no fields.
 */
package zone.ien.hig

import androidx.compose.runtime.Immutable

enum class AlertActionStyle { Default, Cancel, Destructive }

@Immutable
class CupertinoSliderColors

@Immutable
class CupertinoSwitchColors

@Immutable
class CupertinoTopAppBarColors
