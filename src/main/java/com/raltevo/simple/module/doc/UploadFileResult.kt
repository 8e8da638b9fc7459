/*
 * Builds a string map from the uploaded file's digest and filename, the user's open id and the
 * activity's source and target language codes, and posts it to the document-translation API. Any
 * exception is logged and returned as null.
 */
package com.raltevo.simple.module.doc

import com.base.subscribe.UserManager
import com.raltevo.simple.bean.DocTransBean
import com.raltevo.simple.bean.DocUploadFileInfo
import com.raltevo.simple.bean.TranslatorVipWrapper
import com.raltevo.simple.networkAdapter.DocTransNetAdapter
import com.raltevo.simple.utils.LogHelper
import login.io.PhoneLoginStateHolder

/**
 * Uploads local document and returns result.
 */
internal suspend fun DocTransActivity.uploadLocalFile(info: DocUploadFileInfo): TranslatorVipWrapper<DocTransBean>? {
    return try {
        val openId = PhoneLoginStateHolder.getOpenId(this)
        UserManager.queryUser()
        val param = mutableMapOf<String, String>()
        // A null digest or filename throws here and ends in the catch, giving null.
        param["digest"] = info.digest!!
        param["filename"] = info.filename!!
        param["openId"] = openId
        param["langFrom"] = sourceLanguage.language
        param["langTo"] = targetLanguage.language
        DocTransNetAdapter.docTransApi.translateDocument(param)
    } catch (e: Exception) {
        LogHelper.logException("DocTransFragment", e)
        null
    }
}
