package camera.analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.channels.ProducerScope

class ChannelImageAnalyzer(private val scope: ProducerScope<ImageProxy>) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        // Never blocks the analyzer thread. The send result is ignored, so a frame that cannot be
        // delivered is not retried.
        scope.trySend(imageProxy)
    }
}
