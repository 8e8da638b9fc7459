package com.raltevo.simple.speech.handler;

import androidx.fragment.app.FragmentActivity;

import com.raltevo.simple.speech.handler.param.ParamsBuilder;

public interface SpeechHandler {
    Boolean isRecognizing();//是否在录音识别中
    void setLanguage(String language);

    /**
     * 识别参数设置
     */
    void setParams(ParamsBuilder params);//设置识别参数

    void setHotWords(String[] hotWords);//设置语音唤醒 词语

    void start(FragmentActivity activity);//开始
    void stop(FragmentActivity activity);//结束

    Boolean isSupported();//判断语音识别 是否可用

    void speak(String content); // 播放语音

    void onDestroy();//销毁
}
