/*
 * Lets the user set a four-point crop on an image, turn it in 90-degree steps, and pass the result
 * on to a translation result screen. The image path and translation mode come from the launching
 * Intent. Glide loads the bitmap into the crop view, and its ready callback fills the view model's
 * bitmaps, rotation and per-step rotation matrices, so rotating works only after that callback has
 * run. Automatic cropping runs in the view model and reports back through its state LiveData. The
 * translate button either forwards the original path or first saves a new PNG crop on the IO
 * dispatcher, then starts the next activity.
 */
package com.raltevo.simple.module.camera.result

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.constraintlayout.widget.ConstraintLayout
import app.inset.WindowInsetsApplier
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityCropImageBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.common.utils.SmartCropViewHelper
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.camera.result.compare.CompareResultActivity
import com.raltevo.simple.module.camera.result.direct.CameraResultActivity
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.CameraFileUtils
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.dismissLoadingDialog
import com.raltevo.simple.utils.setClickListeners
import com.raltevo.simple.utils.setDebouncingClick
import com.raltevo.simple.utils.showLoadingDialog
import java.io.FileOutputStream
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.pqpo.smartcropperlib.SmartCropper
import me.pqpo.smartcropperlib.view.CropImageView

class CropImageActivity: BaseBindingActivity<ActivityCropImageBinding>(R.layout.activity_crop_image) {

    /**
     * Holds the loaded and rotated bitmaps, the cumulative rotation, the point-mapping matrices
     * and the auto-crop state shared by the handlers below.
     */
    private val viewModel: CropImageViewModel by viewModels()

    companion object {
        const val defaultIndex = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // 处理背景
        window?.setBackgroundDrawable(null)

        (binding?.root as ConstraintLayout?)?.let { rootV ->
            ViewCompat.setOnApplyWindowInsetsListener(rootV, WindowInsetsApplier(rootV, 1))
        }

        // 返回
        binding?.back?.setDebouncingClick(500L) {
            finish()
        }


        // 自动选取
        setClickListeners(binding?.autoCropIv, binding?.autoCropTv) {

            // Automatic detection starts only with a connection; offline the user gets a toast and
            // the crop points stay as they are.
            if (NetworkUtils.isNetworkConnected(this@CropImageActivity)) {
                viewModel.autoCrop()
            } else {
                ToastUtils.showToastRes(R.string.ts_net_error)
            }

        }

        // 全局选取
        setClickListeners(binding?.noCropIv, binding?.noCropTv) {
            binding?.cropImageView?.setFullImgCrop()
        }

        // 旋转
        setClickListeners(binding?.rotateIv, binding?.rotateTv) {
            binding?.cropImageView?.let { cropImageView ->
                val cropPoints = cropImageView.cropPoints
                // Taps do nothing until Glide has delivered the bitmap, which is also when
                // matrices is filled, so the non-null assertion further down depends on this
                // return.
                val sourceBitmap = viewModel.originalBitmap ?: return@let
                val lastRotation = viewModel.rotation
                // Rotation cycles 0, 90, 180, 270, then back to 0; lastRotation keeps the angle
                // the current crop points were drawn for.
                viewModel.rotation = (lastRotation + 90) % 360

                // 按当前角度旋转原图
                var rotatedBitmap = sourceBitmap
                // The new image is always rebuilt from the unrotated original using the full
                // angle, rather than turning the previous result again.
                val degrees = viewModel.rotation
                // At 0, after the fourth tap, the original bitmap is reused as it is.
                if (degrees % 360 != 0) {
                    var width = rotatedBitmap.width
                    var height = rotatedBitmap.height
                    // Quarter turns swap the output size, e.g. 400x300 becomes 300x400.
                    if (degrees == 90 || degrees == 270) {
                        width = rotatedBitmap.height
                        height = rotatedBitmap.width
                    }
                    val rotateMatrix = Matrix()
                    // Move the source centre to the origin, rotate clockwise around it, then move
                    // it to the centre of the output; for 400x300 at 90 that is
                    // translate(-200,-150), rotate, translate(150,200).
                    rotateMatrix.postTranslate(-rotatedBitmap.width / 2f, -rotatedBitmap.height / 2f)
                    rotateMatrix.postRotate(degrees.toFloat())
                    rotateMatrix.postTranslate(width / 2f, height / 2f)
                    val targetBitmap = Bitmap.createBitmap(width, height, rotatedBitmap.config)
                    Canvas(targetBitmap).drawBitmap(rotatedBitmap, rotateMatrix, null)
                    rotatedBitmap = targetBitmap
                }
                viewModel.rotateBitmap = rotatedBitmap

                // 把选取点映射到旋转后的图像上
                val matrix = viewModel.matrices!![lastRotation / 90]
                // Points are flattened into x,y pairs because Matrix.mapPoints transforms a float
                // array in place.
                val coords = FloatArray(cropPoints.size * 2)
                cropPoints.forEachIndexed { index, point ->
                    coords[index * 2] = point.x.toFloat()
                    coords[index * 2 + 1] = point.y.toFloat()
                }
                matrix.mapPoints(coords)
                val rotatedPoints = SmartCropViewHelper.toPoints(coords)

                cropImageView.setImageToCrop(viewModel.rotateBitmap)
                cropImageView.cropPoints = rotatedPoints
            }
        }

        val resImgPath = intent?.getStringExtra("key_res_img_path")
        val cameraTranslationModeIndex = intent?.getIntExtra("key_camera_trans_mode", 0)
            ?: 0

        binding?.cropImageView?.let { cropImageView->
            cropImageView.setAutoScanEnable(false)
            cropImageView.setShowGuideLine(false)
            // Glide decodes the file at a size fitted to the view; both the crop and the saved PNG
            // come from this decoded bitmap, not from the file's own pixels.
            Glide.with(this)
                .asBitmap()
                .load(resImgPath)
                .fitCenter()
                .into(object : CustomViewTarget<View, Bitmap>(cropImageView) {

                    // A failed load is silent; originalBitmap stays null, so rotating stays
                    // inactive.
                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        cropImageView.setImageToCrop(resource)
                        cropImageView.setDragLimit(true)

                        // A new load resets the view model: both bitmaps share the resource and
                        // rotation returns to 0.
                        viewModel.originalBitmap = resource
                        viewModel.rotateBitmap = resource
                        viewModel.rotation = 0

                        // 预先计算每次旋转 90 度时选取点的映射矩阵
                        val matrixArray = Array(4) { Matrix() }
                        for (index in 0 until 4) {
                            val matrix = matrixArray[index]
                            val isOddStep = index != 0 && index != 2
                            val srcWidth = if (isOddStep) resource.height else resource.width
                            val srcHeight = if (isOddStep) resource.width else resource.height
                            val dstWidth = if (isOddStep) resource.width else resource.height
                            val dstHeight = if (isOddStep) resource.height else resource.width
                            matrix.postTranslate(-srcWidth / 2f, -srcHeight / 2f)
                            matrix.postRotate(90f)
                            matrix.postTranslate(dstWidth / 2f, dstHeight / 2f)
                        }
                        viewModel.matrices = matrixArray
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {}
                })
        }

        binding?.translateTv?.setDebouncingClick(500L) {
            binding?.cropImageView?.let { cropImageView ->

                val cropRoot = this
                val resultImgPath = resImgPath
                val resultCameraMode = cameraTranslationModeIndex

                lifecycleScope.launch {

                    // Without free quota and without VIP the purchase screen opens, and nothing is
                    // cropped or started.
                    if (!TextLanguageManager.instance.isFreeQuotaAvailable && !AppUserManager.isUserVip) {
                        VipLauncherManager.launchVip(cropRoot)
                        return@launch
                    }


                    // 没选的话，默认是最大
                    val maxWidth = cropImageView.drawable?.intrinsicWidth ?: 0
                    val maxHeight = cropImageView.drawable?.intrinsicHeight ?: 0
                    val defaultArr = arrayOf(
                        Point(0, 0),
                        Point(maxWidth, 0),
                        Point(maxWidth, maxHeight),
                        Point(0, maxHeight)
                    )

                    val cropPoints = cropImageView.cropPoints
                    var cropPointsIsOffset = false
                    // A point counts as moved only if it lies more than 5 px from its corner on
                    // either axis: on a 400x300 drawable (403,2) still matches (400,0), while
                    // (406,0) does not. A null cropPoints counts as unmoved.
                    if (cropPoints != null) {
                        cropPoints.forEachIndexed { index, point ->
                            val isOffset = abs(point.x - defaultArr[index].x) > 5 || abs(point.y - defaultArr[index].y) > 5
                            if (isOffset) {
                                cropPointsIsOffset = true
                            }
                        }
                    }



                    // The original file is reused only for a full-image selection at rotation 0;
                    // any moved point or rotation needs a new file, because the rotation exists
                    // only in memory.
                    val imagePath = if (!cropPointsIsOffset && viewModel.rotation == 0) {
                        resultImgPath
                    } else {
                        // 开始截图
                        withContext(Dispatchers.IO) {
                            val selectedPoints = cropImageView.cropPoints
                            // If checkPoints rejects the quad or the view has no bitmap, the block
                            // yields null, so no file is written and no screen is opened.
                            val cropImageViewDrawableBitmap = if (cropImageView.checkPoints(selectedPoints)) {
                                cropImageView.bitmap?.let {
                                    SmartCropper.crop(it, selectedPoints)
                                }
                            } else {
                                null
                            }
                            if (cropImageViewDrawableBitmap == null) return@withContext null

                            // The timestamp gives each crop its own file name.
                            val fileName = "camera_crop_${System.currentTimeMillis()}"
                            val targetFile =
                                CameraFileUtils.createCameraImageFile(this@CropImageActivity, fileName)

                            targetFile?.let { fileVar ->
                                // 需要保存结果
                                val stream = FileOutputStream(fileVar)
                                stream.use {
                                    cropImageViewDrawableBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                }
                            }

                            // Null when CameraFileUtils could not create the file.
                            targetFile?.absolutePath
                        }
                    }


                    // When no path comes out, the tap has no visible result.
                    imagePath?.let { cropResultPath ->
                        // 跳转对应页面
                        if (resultCameraMode == 2) {
                            val intent = Intent(this@CropImageActivity, CompareResultActivity::class.java)
                            intent.putExtra("key_res_img_path", cropResultPath)
                            intent.putExtra("key_camera_trans_mode", 2)
                            this@CropImageActivity.startActivity(intent)
                        } else {
                            val intent = Intent(this@CropImageActivity, CameraResultActivity::class.java)
                            intent.putExtra("key_res_img_path", cropResultPath)
                            intent.putExtra("key_camera_trans_mode", resultCameraMode)
                            this@CropImageActivity.startActivity(intent)
                        }

                    }
                }

            }
        }

        viewModel.state.observe(this) { state ->
            if (state == CropImageViewModel.CropFailed) {
                ToastUtils.showToastRes(R.string.app_ts_crop_image_failed)
                viewModel.state.value = CropImageViewModel.Initial
                dismissLoadingDialog()
            } else if (state is CropImageViewModel.CropSuccess) {
                // Detected points replace the user's current selection.
                binding?.cropImageView?.cropPoints = state.cropPoints
                dismissLoadingDialog()
                viewModel.state.value = CropImageViewModel.Initial
            } else if (state == CropImageViewModel.Cropping) {
                // The loading dialog stays up while Cropping and is dismissed by either outcome
                // above.
                showLoadingDialog()
            } else if (state == CropImageViewModel.Initial) {
            }
        }
    }
}
