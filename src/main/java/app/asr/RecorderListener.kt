package app.asr

/**
 * Held by AsrManager for its recorder; the audio itself reaches it through insertAudioBytes.
 */
class RecorderListener
