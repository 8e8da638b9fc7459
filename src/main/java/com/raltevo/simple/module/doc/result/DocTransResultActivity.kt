/*
 * Shows a translated document in a WebView, with tabs that switch between the original and
 * translated preview URLs passed in the intent, and saves the translated file to public Documents
 * storage. initViews reads the intent extras, attaches the lazily created WebView to the container
 * and wires up the tabs, back and download controls. A download first checks storage permission,
 * then startDownLoad fetches fromTransUrl through DocResultAdapter. startSaveFile streams the body
 * to disk while updating the shared progress dialog, and hideDownloadDialog closes it. The lazy
 * WebView and downloadJob are released in onDestroy, and finish can post an EventBus event before
 * the screen closes.
 */
package com.raltevo.simple.module.doc.result

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityDocTransResultBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.dialog.DownProgressDialog
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.manager.AndroidBug5497Workaround
import com.raltevo.simple.module.setting.web.SlowlyProgressBar
import com.raltevo.simple.networkAdapter.DocResultAdapter
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.handleUI
import com.raltevo.simple.utils.rxLaunch
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import webview.WebViewLongClickListener
import ui.click.MultiActionClickListener

class DocTransResultActivity : BaseBindingActivity<ActivityDocTransResultBinding>(R.layout.activity_doc_trans_result) {

    /**
     * Both preview URLs are set once from intent extras in initViews; when an extra is absent the
     * matching tab click loads nothing.
     */
    private var srcPreviewUrl: String? = null
    private var targetPreviewUrl: String? = null
    /**
     * Download source; startDownLoad returns silently when this is null or empty.
     */
    private var fromTransUrl: String? = null
    /**
     * Last path segment of the saved file, also used to detect an export that already exists.
     */
    private var fileName: String? = null
    /**
     * When true, finish posts an event before closing; false unless the intent sets it.
     */
    private var resetFileState = false
    private var progressBar: SlowlyProgressBar? = null
    /**
     * Only the latest download runs, because startDownLoad cancels the previous job before
     * assigning a new one.
     */
    private var downloadJob: Job? = null

    /**
     * Built on first use, so no dialog exists unless a download starts; later calls return the
     * same instance, which lets hideDownloadDialog see the dialog that startDownLoad showed.
     */
    private val lazyDownloadDialog = lazy { DownProgressDialog(this) }
    private fun getDownloadDialog() = lazyDownloadDialog.value

    /**
     * The WebView is created in code on first access rather than inflated, and the same instance
     * is shared by initViews, the tab clicks and onDestroy.
     */
    private val lazyWebView = lazy {
        WebView(this).apply {
            setOnLongClickListener(WebViewLongClickListener())
        }
    }

    private fun getWebView() = lazyWebView.value

    /**
     * Order matters here: the extras are read before the tabs and the final load use them, and the
     * WebView is attached and configured before any URL is loaded at the end.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        AndroidBug5497Workaround.assistActivity(this)

        srcPreviewUrl = intent.getStringExtra(FROM_SRC_PREVIEW_URL)
        targetPreviewUrl = intent.getStringExtra(FROM_TARGET_PREVIEW_URL)
        fromTransUrl = intent.getStringExtra(FROM_TRANS_URL)
        fileName = intent.getStringExtra(FROM_FILE_NAME)
        resetFileState = intent.getBooleanExtra(IS_RESET_FILE_STATE, false)

        // The translated tab starts selected, matching the initial load of targetPreviewUrl at the
        // end of this method.
        binding?.rbTransTxt?.applyTabSelection(true)

        progressBar = SlowlyProgressBar(binding?.webProgressBar)

        getWebView().layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding?.flFileContainer?.addView(getWebView())

        // A wide viewport with overview mode fits the page to the screen width, textZoom 100 keeps
        // text at page size, and pinch zoom is allowed with the on-screen zoom buttons hidden.
        getWebView().settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            savePassword = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }

        getWebView().webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Makes the bar fully visible again at each page start, after the progress
                // animation may have hidden or faded it.
                progressBar?.let {
                    val progressView = it.progressBar
                    progressView.visibility = View.VISIBLE
                    progressView.alpha = 1.0f
                }
            }

            // Returning true after loading the URL here keeps link navigation inside this WebView
            // instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }
        }

        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Passes the 0 to 100 load progress to the bar, which animates toward it.
                progressBar?.animateProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
            }
        }

        // Each tab click sets the selected and bold state of both tabs and reloads the WebView
        // with that tab's URL.
        binding?.rbOriTxt?.setDebouncingClick {
            binding?.rbOriTxt?.applyTabSelection(true)
            binding?.rbTransTxt?.applyTabSelection(false)
            srcPreviewUrl?.let {
                getWebView().loadUrl(it)
            }
        }

        binding?.rbTransTxt?.setDebouncingClick {
            binding?.rbOriTxt?.applyTabSelection(false)
            binding?.rbTransTxt?.applyTabSelection(true)
            targetPreviewUrl?.let {
                getWebView().loadUrl(it)
            }
        }

        binding?.ivBack?.setOnClickListener(MultiActionClickListener(this, 15))

        // If storage write permission is already granted, the download starts at once. Otherwise
        // an explanation dialog is shown, and the system request is made once it has appeared. A
        // denial opens PermissionDialog, whose listener closes this screen. An exception in the
        // request block is reported as a toast.
        binding?.tvTitleDownload?.setDebouncingClick {
            lifecycleScope.rxLaunch {
                onRequest = {
                    if (PermissionX.isGranted(
                            this@DocTransResultActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        startDownLoad()
                    } else {
                        LikePermissionDecDialog.newInstance(
                            R.string.like_permission_storage_tag,
                            R.string.like_permission_storage_dec
                        ).showDialog(supportFragmentManager, object : LikePermissionDecDialog.AfterShowListener {
                            override fun onAfterShow(dialog: LikePermissionDecDialog) {
                                handleUI {
                                    // PermissionX is initialised with the explanation dialog
                                    // fragment, so the request and its result are tied to that
                                    // fragment.
                                    PermissionX.init(dialog)
                                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .request { allGranted, _, _ ->
                                            if (allGranted) {
                                                // The explanation dialog is closed before the
                                                // download so that only the progress dialog remains.
                                                dialog.dismiss()
                                                startDownLoad()
                                            } else {
                                                PermissionDialog(this@DocTransResultActivity).apply {
                                                    listener = StorageSetDialogListener(dialog, this@DocTransResultActivity)
                                                    show()
                                                    setSubtitle(getString(R.string.ts_store_perm_title))
                                                    setTitle(getString(R.string.ts_store_perm_info))
                                                }
                                            }
                                        }
                                }
                            }
                        })
                    }
                }
                onError = {
                    ToastUtils.showToastRes(R.string.like_permission_error)
                }
            }
        }

        targetPreviewUrl?.let {
            getWebView().loadUrl(it)
        }
    }

    // Marks the tab as selected and shows its text in bold.
    private fun AppCompatTextView.applyTabSelection(selected: Boolean) {
        isSelected = selected
        typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        invalidate()
    }

    /**
     * The event is posted before super.finish, so it is also sent when StorageSetDialogListener
     * calls finish.
     */
    override fun finish() {
        if (resetFileState) {
            EventBus.getDefault().post(MsgAnyEvent(4, null))
        }
        super.finish()
    }

    /**
     * Builds the path as the public Documents folder, then a fixed app folder, then fileName,
     * creating the folders if needed. The result of mkdirs is not checked, so a missing folder
     * shows up later as a write failure in startSaveFile.
     */
    private fun getSaveFilePath(): String {
        val separator = File.separator
        val documentDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + separator
                    + "PromptTranslator" + separator
        )
        if (!documentDir.exists()) {
            documentDir.mkdirs()
        }
        return documentDir.path + separator + fileName
    }

    /**
     * Never overwrites: if a file already exists at the target path, only a toast is shown. The
     * dialog is shown and reset to 0 only when it is not already visible, so a repeated tap does
     * not restart it.
     */
    private fun startDownLoad() {
        val filePath = getSaveFilePath()
        if (File(filePath).exists()) {
            ToastUtils.showToastRes(R.string.str_export_file_already_exists)
            return
        }

        val url = fromTransUrl
        if (url == null || TextUtils.isEmpty(url)) return

        if (!getDownloadDialog().isShowing) {
            getDownloadDialog().show()
            getDownloadDialog().updateProgress(0)
        }

        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch {
            // runCatching turns a network exception into a failed result, so both a thrown error
            // and a null body hide the dialog and show the failure toast.
            val result = runCatching {
                DocResultAdapter.mApi.downloadUrl(url)
            }
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    // Saving runs in its own coroutine on lifecycleScope, so it is not a child of
                    // downloadJob, and cancelling downloadJob does not stop a save that has
                    // started.
                    lifecycleScope.launch {
                        startSaveFile(it)
                    }
                } ?: run {
                    hideDownloadDialog()
                    ToastUtils.showToastRes(R.string.str_export_file_failed)
                }
            } else {
                hideDownloadDialog()
                ToastUtils.showToastRes(R.string.str_export_file_failed)
            }
        }
    }

    /**
     * Copies the body to the file on the IO dispatcher in 8 KB chunks; the body and the output
     * stream are both closed by use, even when an error occurs.
     */
    private suspend fun startSaveFile(resp: ResponseBody) {
        val file = File(getSaveFilePath())
        val res = withContext(Dispatchers.IO) {
            runCatching {
                val total = resp.contentLength()
                resp.use { FileOutputStream(file).use { outStream ->
                    val inputStream = resp.byteStream()
                    var current = 0L
                    var last = 0
                    val bytes = ByteArray(8 * 1024)
                    var len = inputStream.read(bytes)
                    while (len >= 0) {
                        outStream.write(bytes, 0, len)
                        current += len
                        // For example, with a total of 1,000,000 bytes, after 250,000 bytes the
                        // progress is 25. The dialog is updated only when the integer percent
                        // rises, so about 123 chunks cause at most 100 switches to the main
                        // thread.
                        val progress = (current * 100 / total).toInt()
                        if ((progress - last) > 0) {
                            withContext(Dispatchers.Main) {
                                getDownloadDialog().updateProgress(progress)
                            }
                            last = progress
                        }
                        len = inputStream.read(bytes)
                    }
                } }
            }
        }

        // On success the media scanner is told about the file so other apps can see it. The bar is
        // then set to 100, and the 100 ms delay lets that value show before the dialog closes.
        if (res.isSuccess) {
            MediaScannerConnection.scanFile(
                this@DocTransResultActivity,
                arrayOf(File(getSaveFilePath()).toString()),
                null,
                null
            )
            getDownloadDialog().updateProgress(100)
            delay(100L)
            hideDownloadDialog()
            ToastUtils.showToast(resources.getString(R.string.str_export_file_success, "PromptTranslator"))
        } else {
            // The partial file is deleted on failure, so the exists check in startDownLoad does
            // not block the next attempt.
            file.delete()
            hideDownloadDialog()
            ToastUtils.showToastRes(R.string.str_export_file_failed)
        }
    }

    /**
     * Does nothing if the dialog is not showing; otherwise it resets progress to 0 after
     * dismissing, so the reused dialog starts empty next time.
     */
    private fun hideDownloadDialog() {
        if (getDownloadDialog().isShowing) {
            getDownloadDialog().dismiss()
            getDownloadDialog().updateProgress(0)
        }
    }

    /**
     * The WebView is blanked, its history cleared, and it is removed from the container and any
     * other parent before being destroyed. The download job is cancelled last.
     */
    override fun onDestroy() {
        if (getWebView() != null) {
            getWebView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            getWebView().clearHistory()
            binding?.flFileContainer?.removeAllViews()
            (getWebView().parent as? ViewGroup)?.removeView(getWebView())
            getWebView().destroy()
        }
        progressBar?.release()
        progressBar = null
        super.onDestroy()
        downloadJob?.cancel()
    }

    /**
     * Both buttons dismiss the explanation dialog if it is a LikePermissionDecDialog and then
     * finish the activity; onCancel also opens the app's system settings first.
     */
    class StorageSetDialogListener(
        private val dialog: Fragment?, private val activity: DocTransResultActivity,
    ) : PermissionDialog.OnPermClickListener {
        override fun onConfirm() {
            if (dialog is LikePermissionDecDialog) {
                dialog.dismiss()
            }
            activity.finish()
        }

        override fun onCancel() {
            if (dialog is LikePermissionDecDialog) {
                dialog.dismiss()
            }
            ApplicationUtils.openAppSettings(activity)
            activity.finish()
        }
    }

    /**
     * Intent extra keys the launching code must use to pass the preview URLs, download URL, file
     * name and reset flag that initViews reads.
     */
    companion object {
        const val FROM_SRC_PREVIEW_URL = "from_src_preview_url"
        const val FROM_TARGET_PREVIEW_URL = "from_target_preview_url"
        const val FROM_TRANS_URL = "from_trans_url"
        const val FROM_FILE_NAME = "from_file_name"
        const val IS_RESET_FILE_STATE = "is_reset_file_state"
    }

}
