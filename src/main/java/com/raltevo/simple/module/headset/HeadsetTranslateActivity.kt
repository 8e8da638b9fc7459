/*
 * Runs the headset translation screen. It checks the Bluetooth permissions for the running Android
 * version, asks for any missing ones behind an explanation dialog, and only sets up the shared
 * BluetoothHeadsetManager once they are granted. Headset connection changes and stream volume
 * changes are posted into HeadsetTranslateViewModel. The manager's profile proxy and broadcast
 * receiver are registered on the application context once, guarded by isRegistered. onDestroy
 * undoes them, clears the manager's listeners, nulls its instance and releases the media session.
 * The volume ContentObserver is re-registered on every resume and removed on destroy.
 */
package com.raltevo.simple.module.headset

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityHeadsetTranslateLayoutBinding
import com.permissionx.guolindev.PermissionX
import com.raltevo.simple.MyApplication
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.common.utils.exceptionHandler
import com.raltevo.simple.common.utils.globalScope
import com.raltevo.simple.dialog.LikePermissionDecDialog
import com.raltevo.simple.dialog.PermissionDialog
import com.raltevo.simple.module.headset.audio.VolumeChangeObserver
import com.raltevo.simple.module.headset.bluetooth.BluetoothHeadsetManager
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager
import com.raltevo.simple.module.headset.bluetooth.HeadsetDevice
import com.raltevo.simple.utils.LogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeadsetTranslateActivity :
    BaseBindingActivity<ActivityHeadsetTranslateLayoutBinding>(R.layout.activity_headset_translate_layout) {
    private val tag = "HeadsetTranslateActivity"

    private val viewModel: HeadsetTranslateViewModel by viewModels()
    private lateinit var volumeObserver: VolumeChangeObserver
    /**
     * The Bluetooth check differs by platform level. From Android 12 (S) it needs the runtime
     * permissions BLUETOOTH_CONNECT and BLUETOOTH_SCAN; below that it needs BLUETOOTH and
     * BLUETOOTH_ADMIN. Setup goes straight ahead only when both permissions of the matching pair
     * are held.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val permissionGranted =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT) && PermissionX.isGranted(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN,
                )
            } else {
                PermissionX.isGranted(this, Manifest.permission.BLUETOOTH) &&
                    PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_ADMIN)
            }
        LogHelper.eSwitch(tag)
        if (permissionGranted) {
            initBluetoothHeadset()
        } else {
            LikePermissionDecDialog
                .newInstance(R.string.headset_permission_bluetooth_tag, R.string.headset_permission_bluetooth_dec)
                .showDialog(
                    this.supportFragmentManager,
                    object : LikePermissionDecDialog.AfterShowListener {
                        override fun onAfterShow(dialog: LikePermissionDecDialog) {
                            // The check runs again after the dialog is visible, so a permission
                            // granted in the meantime is not requested twice. On S with CONNECT
                            // already held, for example, only BLUETOOTH_SCAN is requested.
                            globalScope.launch(exceptionHandler + Dispatchers.Main) {
                                // collect the bluetooth permissions that are still missing
                                val permissions = ArrayList<String>()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    if (!PermissionX.isGranted(this@HeadsetTranslateActivity, Manifest.permission.BLUETOOTH_CONNECT)) {
                                        permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                                    }
                                    if (!PermissionX.isGranted(this@HeadsetTranslateActivity, Manifest.permission.BLUETOOTH_SCAN)) {
                                        permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                                    }
                                } else {
                                    if (!PermissionX.isGranted(this@HeadsetTranslateActivity, Manifest.permission.BLUETOOTH)) {
                                        permissions.add(Manifest.permission.BLUETOOTH)
                                    }
                                    if (!PermissionX.isGranted(this@HeadsetTranslateActivity, Manifest.permission.BLUETOOTH_ADMIN)) {
                                        permissions.add(Manifest.permission.BLUETOOTH_ADMIN)
                                    }
                                }
                                // With nothing left to request, the headset is set up and the
                                // explanation dialog closes without any prompt.
                                if (permissions.isEmpty()) {
                                    initBluetoothHeadset()
                                    dialog.dismiss()
                                } else {
                                    // The request is bound to the dialog fragment, so the
                                    // permission result is delivered through that fragment's host.
                                    PermissionX
                                        .init(dialog)
                                        .permissions(permissions)
                                        .request { allGranted, _, _ ->
                                            if (allGranted) {
                                                dialog.dismiss()
                                                initBluetoothHeadset()
                                            } else {
                                                // On denial, the second dialog receives the
                                                // explanation dialog, so either of its buttons can
                                                // dismiss it before the activity finishes.
                                                PermissionDialog(this@HeadsetTranslateActivity).apply {
                                                    listener = BluetoothSetDialogListener(dialog, this@HeadsetTranslateActivity)
                                                    show()
                                                    setTitle(getString(R.string.headset_permission_bluetooth_dec))
                                                    setSubtitle(getString(R.string.headset_permission_bluetooth_tag))
                                                }
                                            }
                                        }
                                }
                            }
                        }
                    },
                )
        }

        // This is assigned on every path through initViews. onResume and onDestroy both read this
        // lateinit field and would throw UninitializedPropertyAccessException if it had never been
        // set.
        volumeObserver =
            VolumeChangeObserver(this) {
                LogHelper.eSwitch(tag)
                // postValue can be called from any thread; the new volume reaches observers on the
                // main thread.
                viewModel.streamVolume.postValue(it)
            }
    }

    /**
     * Each call replaces the manager's state listener with one tied to this activity's view model.
     * The proxy request and the receiver are added only while isRegistered is false, so repeated
     * calls do not register them twice.
     */
    private fun initBluetoothHeadset() {
        val manager = BluetoothHeadsetManager.getInstance()
        manager.setStateListener(
            object : BluetoothHeadsetManager.OnHeadsetStateChangeListener {
                override fun onHeadsetStateChanged(
                    isConnected: Boolean,
                    device: HeadsetDevice?,
                ) = run {
                    LogHelper.eSwitch(tag)
                    // The device may be null, so observers receive the connection flag together
                    // with a possibly null HeadsetDevice.
                    val langPair = Pair(isConnected, device)
                    viewModel.langPair.postValue(langPair)
                }
            },
        )
        if (!manager.isRegistered) {
            val myApplication = MyApplication.getAppContext()
            val audioManager =
                myApplication.getSystemService(AUDIO_SERVICE) as AudioManager
            // getDefaultAdapter returns null on hardware without Bluetooth; the safe call then
            // skips the proxy request.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            // The HEADSET proxy arrives asynchronously through manager.profileListener, which is
            // why onDestroy checks manager.headset before closing it.
            bluetoothAdapter?.getProfileProxy(
                MyApplication.getAppContext(),
                manager.profileListener,
                BluetoothProfile.HEADSET,
            )
            // 注册蓝牙连接广播
            val filter =
                IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                    addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    addAction(Intent.ACTION_MEDIA_BUTTON)
                }
            // The receiver is registered on the application context, so it must be unregistered on
            // that same context in onDestroy. It is exported: the media button and ACL broadcasts
            // come from the system, and Android 14 refuses a receiver of a non-system action
            // (ACTION_MEDIA_BUTTON) that gives no export flag.
            ContextCompat.registerReceiver(
                MyApplication.getAppContext(), manager.bluetoothReceiver, filter, ContextCompat.RECEIVER_EXPORTED
            )
            // The flag is set only after both registrations, so a later call skips them.
            manager.isRegistered = true
        }
        // This runs on every call, whether or not the receiver was registered here.
        BluetoothScoManager.registerMediaButtonReceiver()
    }

    override fun onBackPressed() {
        LogHelper.eSwitch(tag)
        super.onBackPressed()
    }

    /**
     * Teardown releases what initBluetoothHeadset and initViews set up. It uses the same
     * application context for unregistering, then drops the manager's references so no callback
     * reaches this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val manager = BluetoothHeadsetManager.getInstance()

        // 解注册广播接收器
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when permission was never granted; the catch lets the rest
            // of teardown run.
            MyApplication.getAppContext().unregisterReceiver(manager.bluetoothReceiver)
        } catch (e: Exception) {
            e.message
        }
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // 关闭代理
        val headset = manager.headset
        // The proxy is closed only if it was delivered. headset stays null when the request never
        // completed.
        if (headset != null) {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, headset)
        }
        manager.headset = null
        manager.stateListener = null
        manager.playControlListeners.clear()
        // Nulling the instance together with isRegistered state held on it means a later
        // getInstance call starts from a manager whose registrations are gone.
        BluetoothHeadsetManager.instance = null

        val myApplication = MyApplication.getAppContext()

        val audioManager = myApplication.getSystemService(AUDIO_SERVICE)
        // The media session is released only when the audio service is an AudioManager; the reset
        // of the audio mode is under the same guard.
        if (audioManager is AudioManager) {
            BluetoothScoManager.mediaSession?.let { session ->
                session.setCallback(null, null)
                session.release()
            }
            // The headset's microphone link ends with its screens.
            BluetoothScoManager.resetAudioMode()
        }
        // This removes the observer that onResume registered on the same content resolver.
        volumeObserver.context.contentResolver.unregisterContentObserver(volumeObserver)
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first leaves exactly one registration even when onResume runs several
        // times. Passing true also reports changes on descendant URIs of Settings.System, where
        // the volume settings live.
        volumeObserver.context.contentResolver.unregisterContentObserver(volumeObserver)
        volumeObserver.context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            volumeObserver,
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
