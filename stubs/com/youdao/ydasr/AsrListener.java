// Stand-in for com.youdao.ydasr.AsrListener of the Youdao streaming ASR SDK (not served): the
// callbacks of a recognition session.
package com.youdao.ydasr;

import com.youdao.ydasr.asrengine.model.AsrResult;
import com.youdao.ydasr.asrengine.model.AsrResultCode;

public interface AsrListener {
    void onAsrVolumeChange(float volume);

    void onAsrStart();

    void onAsrError(AsrResultCode code);

    void onAsrNext(AsrResult result, boolean isLast);

    void onAsrSilentStart();

    void onAsrSilentEnd();

    void onAsrReconnecting();

    void onAsrRestart();

    void onBluetoothAudioConnected();

    void onBluetoothAudioDisconnected();

    void onAsrStop();
}
