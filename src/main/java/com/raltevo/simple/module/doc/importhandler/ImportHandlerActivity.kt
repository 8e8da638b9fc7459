/*
 * Receives a VIEW request from another app and, when the "k_uapy" config flag is on, forwards its
 * data URI to DocTransActivity; both branches finish, so this screen never stays open.
 */
package com.raltevo.simple.module.doc.importhandler

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.simple.module.doc.DocTransActivity
import com.raltevo.simple.sp.CAConfig

/**
 * 作用：接收打开文件的请求，转发文件到文档翻译界面
 */
class ImportHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 开关关闭时不处理，直接结束
        if (CAConfig.instance.get("k_uapy", false)) {
            // Only an ACTION_VIEW intent supplies a URI; any other action leaves it null, so
            // nothing is forwarded.
            val uri: Uri?

            // 从系统请求跳转
            if (intent.action == Intent.ACTION_VIEW) {
                uri = intent.data
            } else {
                uri = null
            }

            // 跳转到文档翻译界面
            if (uri != null) {
                Intent(this, DocTransActivity::class.java).run {
                    action = Intent.ACTION_VIEW
                    data = uri
                    // Without this flag the target activity may be unable to read a content URI it
                    // did not receive directly.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(this)
                }
            }
            finish()
        } else {
            this.finish()
        }
    }

}
