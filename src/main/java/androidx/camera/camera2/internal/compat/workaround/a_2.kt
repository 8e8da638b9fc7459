/*
 * Bundles many unrelated Android and library callbacks into one class whose constructor chooses
 * both the behaviour and the object it acts on. Each interface method casts target to the type its
 * chosen case expects, so a wrong pairing of index and target fails with a ClassCastException only
 * when the callback fires, not at construction. Camera futures, the camera-provider lookup, easing
 * curves, activity and fragment results, OAID retries, tab titles, window insets and paging all
 * route through here. Methods that ignore index act on target alone, and the class itself holds
 * only its two constructor values.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.base.subscribe.widget.StatusBar
import com.`milavia`.openid.sdk.OnGetOaidListener
import com.`milavia`.openid.sdk.e
import com.`milavia`.openid.sdk.h_2
import com.`milavia`.openid.sdk.v
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.ListenableFuture
import com.zenletia.ycfy.databinding.ActivityNotificationBarSettingBinding
import com.zenletia.ycfy.databinding.ActivityNotificationBarTranslateBinding
import com.zenletia.ycfy.databinding.FragmentPhrasesHomeBinding
import com.zenletia.ycfy.databinding.FragmentPhrasesListBinding
import com.zenletia.ycfy.databinding.FragmentTextTranslationLayoutBinding
import com.zenletia.ycfy.databinding.FragmentTextTranslationResultLayoutBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.module.doc.DocTransActivity
import com.raltevo.simple.module.doc.record.DocTransRecordActivity
import com.raltevo.simple.module.msgcenter.list.MsgCentreActivity
import com.raltevo.simple.module.msgcenter.list.MsgCentreVM
import com.raltevo.simple.module.notificationbar.NotificationBarSettingActivity
import com.raltevo.simple.module.notificationbar.NotificationBarTranslateActivity
import com.raltevo.simple.module.subtitle.SubtitleTranslateActivity
import com.raltevo.simple.module.subtitle.SubtitleTranslateManager
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatService
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.text.TextTransResultFragment
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.KeyboardUtils
import com.raltevo.simple.utils.UiUtils
import java.util.concurrent.TimeUnit
import listener.TabLongClickListener
import phone.login.LoginMarkerInterface

// index selects which callback body runs; target is the object that body works on.
public class a_2(
  val target: Any,
  val index: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>, Interpolator,
    FragmentResultListener, ActivityResultCallback<Any?>, h_2.a_2,
    TabLayoutMediator.TabConfigurationStrategy, OnApplyWindowInsetsListener, OnLoadMoreListener,
    KeyboardUtils.OnSoftInputChangedListener, LoginMarkerInterface
    {
  // The keyboard listeners read the case and its target under these names.
  val a: Int get() = index
  val b: Any get() = target

  // Indices 1–3 complete from the target's public future; every other index treats target as the
  // future itself (CameraX 1.5.3 has no WaitForRepeatingRequestStart or YuvToJpegProcessor).
  @Suppress("UNCHECKED_CAST")
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (this.index) {
    // Futures.propagate forwards the source future's success, failure or cancellation to the
    // completer that CallbackToFutureAdapter supplies.
    1 -> Futures.propagate((target as CameraRepository).deinit() as ListenableFuture<Any?>, completer)
    2 -> Futures.propagate((target as DeferrableSurface).terminationFuture as ListenableFuture<Any?>, completer)
    3 -> Futures.propagate((target as LiveDataObservable<*>).fetchData() as ListenableFuture<Any?>, completer)
    else -> Futures.propagate(target as ListenableFuture<Any?>, completer)
  }

  // The input is ignored; each call returns the ProcessCameraProvider future for the context held
  // in target.
  override fun apply(obj: Any?): Any? = ProcessCameraProvider.getInstance(target as Context)

  // target must name an easing curve that Easing.getInterpolator accepts; the float input is
  // widened to double to evaluate the curve and narrowed back.
  override fun getInterpolation(input: Float): Float =
      Easing.getInterpolator(target as String).get(input.toDouble()).toFloat()

  override fun onActivityResult(result: Any?) {
    when (index) {
      // 9 and 10 were the pay results of the subscription dialog and product fragment, which are
      // not in this build.
      18 -> {
        val activity = target as DocTransActivity
        val activityResult = result as ActivityResult?
        when{
          // A null result, or any code other than -1 (Activity.RESULT_OK), such as a cancelled
          // picker, is ignored.
          activityResult == null || activityResult.resultCode != -1 -> {
          }


          else -> {
            // The picked file's URI comes from the returned intent's data; with no intent or no
            // data nothing happens.
            val uri = activityResult.data?.data
            if (uri != null) {
              uri.toString()
              when {
                // Users who are not VIP are sent to the VIP screen instead, so the file is parsed
                // only for VIP users.
                !AppUserManager.isUserVip() -> VipLauncherManager.launch(activity)
                else -> activity.getViewModel().parseChoiceFile(uri)
              }
            }

          }
        }

      }

      else -> {
        // Every index other than 18 is handled as SubtitleTranslateActivity.
        val activity = target as SubtitleTranslateActivity
        val activityResult = result as ActivityResult
        when (activityResult.resultCode) {
          -1 -> {
            val subtitleTranslateManager = SubtitleTranslateManager

            // Both values are stored before startService, so they are already set when
            // SubtitleFloatService starts.
            subtitleTranslateManager.resultCode = activityResult.resultCode
            // The !! throws if an OK result arrives without an intent.
            subtitleTranslateManager.projectionData = activityResult.data!!
            activity.startService(Intent(activity, SubtitleFloatService::class.java))
          }

          else -> {
          }
        }
      }
    }
  }

    // Retries an empty OAID up to three times with a growing delay before reporting null.
    override fun a(allowRetry: Boolean, oaid: String?) {
        val fetcher = target as e
        val isEmpty = TextUtils.isEmpty(oaid)
        val onGetOaidListener: OnGetOaidListener? = fetcher.b
        if (isEmpty && allowRetry) {
            val context: Context = fetcher.a
            // The retry count lives in shared preferences, so it carries over between calls and
            // app restarts.
            val retryCount = context.getSharedPreferences("openid_sdk_oaid_spf", 0)
                .getInt("key_retry_count", 0)
            // The delay grows with the stored count: 0 gives 2 s, 1 gives 4 s and 2 gives 6 s; the
            // 0 fallback for higher counts is never used, because a count of 3 or more skips the
            // retry.
            var delaySeconds = 2
            if (retryCount != 0) {
                delaySeconds = if (retryCount == 1) 4 else if (retryCount == 2) 6 else 0
            }
            if (retryCount < 3) {
                try {
                    val seconds = TimeUnit.SECONDS
                    // The sleep blocks whichever thread delivered this callback.
                    seconds.sleep(delaySeconds.toLong())
                    // The count is raised only after a full sleep; fetcher is then passed to
                    // v.a.execute, and the early return means the listener is not called for this
                    // attempt.
                    context.getSharedPreferences("openid_sdk_oaid_spf", 0).edit()
                        .putInt("key_retry_count", retryCount + 1).apply()
                    v.a.execute(fetcher)
                    return
                } catch (th: InterruptedException) {
                    // An interrupted sleep falls through to report null without raising the count.
                    th.printStackTrace()
                }
            }
            onGetOaidListener?.onGetOaid(null)
        } else {
            // A non-empty OAID, or any result when retry is not allowed, goes straight to the
            // listener, which may be null.
            onGetOaidListener?.onGetOaid(oaid)
        }
    }

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // position indexes the list directly, so it needs an entry for every tab; only each pair's
    // second value becomes the tab text, and every tab gets its own long-click listener.
    var list: List<Pair<String?, String?>> = target as List<Pair<String?, String?>>
    tab.view.setOnLongClickListener(TabLongClickListener())
    tab.setText(list.get(position).second)
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when (index) {
      19 -> {
        val statusBar = target as StatusBar
        // Case 19 sets the status bar view's height to exactly the top inset.
        val statusBarHeight = insets!!.systemWindowInsetTop

        val layoutParams = statusBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = statusBarHeight
        statusBar.layoutParams = layoutParams
      }

      22 -> {
        val activity = target as NotificationBarSettingActivity
        // The padding is set, not added, so every dispatch recomputes it: with a 24 px inset and
        // 12 dp equal to 36 px, the top padding becomes 60 px.
        val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val binding: ActivityNotificationBarSettingBinding? = activity.binding
        when (binding) {
          null -> null
          else -> binding.titleBar
        }.run {
          if (this != null) {
            setPadding(
              paddingLeft,
              UiUtils.dpToPx(12.0f) + statusBarHeight,
              paddingRight,
              paddingBottom
            )
          }
        }
      }

      23 -> {
        val activity = target as NotificationBarTranslateActivity
        val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val binding: ActivityNotificationBarTranslateBinding? = activity.binding
        when (binding) {
          null -> null
          else -> binding.rootLayout
        }.run {
          if (this != null) {
            setPadding(
              paddingLeft,
              statusBarHeight,
              paddingRight,
              paddingBottom
            )
          }
        }
      }

      24 -> {
        val binding = target as FragmentPhrasesHomeBinding
        val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val titleContainer = binding.titleContainer

        with(titleContainer) {
          // Left, right and bottom padding are forced to zero; only the top follows the inset.
          this.setPadding(0, statusBarHeight, 0, 0)
        }
      }

      25 -> {
        val binding = target as FragmentPhrasesListBinding
        val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val titleContainer = binding.titleContainer

        with(titleContainer) {
          this.setPadding(0, statusBarHeight, 0, 0)
        }
      }

      27 -> {
        val fragment = target as HomeTextTranslationFragment
        val binding: FragmentTextTranslationLayoutBinding? = fragment.binding
        val rootView = binding?.subtitleTranslateContainer

        rootView?.let {
          // Case 27 and the default case use only the status-bar inset and apply it as a top
          // margin; nothing happens while the binding is null.
          val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.statusBars()).top
          val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
          layoutParams.topMargin = statusBarHeight
          rootView.layoutParams = layoutParams
        }
      }

      else -> {
        // Any index not listed above is handled as TextTransResultFragment.
        val fragment = target as TextTransResultFragment
        val binding: FragmentTextTranslationResultLayoutBinding? = fragment.binding
        val rootView = binding?.headerLayout

        rootView?.let {
          val statusBarHeight = insets!!.getInsets(WindowInsetsCompat.Type.statusBars()).top
          val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
          layoutParams.topMargin = statusBarHeight
          rootView.layoutParams = layoutParams
        }
      }
    }

    // The insets are returned unchanged, so this listener does not consume them.
    return insets!!
  }

  // target must be a two-argument function; it receives the request key and the bundle as they
  // arrive.
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    (target as Function2<Any?, Any?, Any?>).invoke(requestKey, result)
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    when (index){
      20 -> {
        val activity = target as DocTransRecordActivity
        // Index 20 hands paging to DocTransRecordActivity.loadMore along with the refresh layout.
        DocTransRecordActivity.loadMore(activity, refreshLayout)
      }

      else -> {
        val activity = target as MsgCentreActivity
        // ViewModelProvider returns the same MsgCentreVM each time for this activity, so page
        // keeps counting across load-more calls: page 1 becomes 2, and page 2 is then loaded.
        when (val viewModel = ViewModelProvider(activity)[MsgCentreVM::class.java]) {
          null -> null
          else -> viewModel
        }.run {
          if (this != null) {
            page += 1
            loadData(page)
          }
        }
      }
    }
  }
}
