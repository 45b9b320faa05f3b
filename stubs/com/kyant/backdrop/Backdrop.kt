// Stand-in for the published backdrop library, which is served only as an Android AAR: it keeps
// the members that this project calls and draws what a backdrop recorded plainly, with no effect.
package com.kyant.backdrop

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

interface Backdrop {
    /** Draws what lies under a node placed at [position] in the root. */
    fun DrawScope.drawBackdrop(position: Offset)
}

/** Draws under the node, clipped to [shape], what [backdrop] recorded at the node's place. */
fun Modifier.drawBackdrop(backdrop: Backdrop, shape: Shape): Modifier = composed {
    var position by remember { mutableStateOf(Offset.Zero) }
    onGloballyPositioned { position = it.positionInRoot() }.drawBehind {
        clipPath(Path().apply { addOutline(shape.createOutline(size, layoutDirection, this@drawBehind)) }) {
            with(backdrop) { drawBackdrop(position) }
        }
    }
}
