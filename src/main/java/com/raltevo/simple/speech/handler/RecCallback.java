/*
 * Callbacks a recognizer reports to: recording start, end and stop, plus each recognition result.
 */
package com.raltevo.simple.speech.handler;

public interface RecCallback {
    /*
     * 《录音》相关回调
     * 录音开始之前
     */
    void onAsrStart();//开始

    void onAsrEnd();//结束

    void onAsrStop();
    //识别返回结果
    void onAsrResult(String result,String error, String originalResult, boolean isFinal);

}
