// Stand-in for com.google.mlkit.common.model.DownloadConditions of Google ML Kit (not served): the
// conditions a model download waits for (the app sets none).
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
