package camera.analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.channels.ProducerScope

class ChannelImageAnalyzer(private val scope: ProducerScope<ImageProxy>) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        // Never blocks the analyzer thread. A frame that cannot be
        // delivered is closed and not retried.
        if (scope.trySend(imageProxy).isFailure) imageProxy.close()
    }
}
