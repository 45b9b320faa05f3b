// Stand-in for the published backdrop library, which is served only as an Android AAR: a layer
// that records what it wraps, so that other nodes can draw it behind themselves.
package com.kyant.backdrop.backdrops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import com.kyant.backdrop.Backdrop

class LayerBackdrop(internal val layer: GraphicsLayer) : Backdrop {
    internal var layerPosition by mutableStateOf(Offset.Zero)

    override fun DrawScope.drawBackdrop(position: Offset) =
        translate(layerPosition.x - position.x, layerPosition.y - position.y) { drawLayer(layer) }
}

/** Draws its content and records it into [backdrop]. */
fun Modifier.layerBackdrop(backdrop: LayerBackdrop): Modifier = this
    .onGloballyPositioned { backdrop.layerPosition = it.positionInRoot() }
    .drawWithContent {
        backdrop.layer.record { this@drawWithContent.drawContent() }
        drawLayer(backdrop.layer)
    }

@Composable
fun rememberLayerBackdrop(): LayerBackdrop {
    val layer = rememberGraphicsLayer()
    return remember(layer) { LayerBackdrop(layer) }
}
