// Stand-in for com.youdao.audio.common.AudioChunkWrapper of the Youdao audio SDK (not served): one
// recorded chunk of PCM audio.
package com.youdao.audio.common;

public class AudioChunkWrapper {
    private final byte[] bytes;

    public AudioChunkWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
