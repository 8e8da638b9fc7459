package com.raltevo.simple.event

//单服VIP关闭Activity
const val TAG_CLOSE_VIP_SINGLE: Int = 1

//文档翻译删除文件
const val TAG_DOCUMENT_RECORD_DEL: Int = 3

//重置文档翻译状态
const val TAG_RESET_DOCUMENT_TRANS_STATE: Int = 4
