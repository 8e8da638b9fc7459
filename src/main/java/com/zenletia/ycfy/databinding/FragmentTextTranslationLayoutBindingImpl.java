/*
 * Concrete binding for the text translation layout: it forwards the views it receives to the
 * parent constructor and runs the data binding lifecycle on a single dirty bit. invalidateAll sets
 * the bit and requests a rebind, and hasPendingBindings reports whether the bit is set.
 * executeBindings clears the bit without touching any view, because this class holds no variables
 * or observed fields. mDirtyFlags is read and written only inside synchronized(this) blocks, so a
 * set from one thread cannot interleave with a clear on the UI thread.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

public class FragmentTextTranslationLayoutBindingImpl extends FragmentTextTranslationLayoutBinding {

  /**
   * Maps each layout view id to its slot in the array that the library's mapBindings fills while
   * walking the view tree. Slot 0 is left for the root, so ids start at 1: homeTopBarArea goes to
   * slot 1 and homeResultIvCopy to slot 68, so a mapping array with this table needs 69 entries.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.homeTopBarArea, 1);
    sViewsWithIds.put(R.id.homeIvSetting, 2);
    sViewsWithIds.put(R.id.homeIvVipCrown, 3);
    sViewsWithIds.put(R.id.homeTvSourceLanguageArea, 4);
    sViewsWithIds.put(R.id.homeTvSourceLanguage, 5);
    sViewsWithIds.put(R.id.pull_down_arrow_left, 6);
    sViewsWithIds.put(R.id.homeIvLanguageChange, 7);
    sViewsWithIds.put(R.id.homeTvTargetLanguageArea, 8);
    sViewsWithIds.put(R.id.homeTvTargetLanguage, 9);
    sViewsWithIds.put(R.id.pull_down_arrow_right, 10);
    sViewsWithIds.put(R.id.homeEditArea, 11);
    sViewsWithIds.put(R.id.homeInputTvPurge, 12);
    sViewsWithIds.put(R.id.homeEdInput, 13);
    sViewsWithIds.put(R.id.homeCopyArea, 14);
    sViewsWithIds.put(R.id.homeTvClickToTranslator, 15);
    sViewsWithIds.put(R.id.homeTvCopyContent, 16);
    sViewsWithIds.put(R.id.homeInPutTvSourceLanguage, 17);
    sViewsWithIds.put(R.id.homeInputIvPlay, 18);
    sViewsWithIds.put(R.id.homeInputLoading, 19);
    sViewsWithIds.put(R.id.homeInputClose, 20);
    sViewsWithIds.put(R.id.homeOfflineArea, 21);
    sViewsWithIds.put(R.id.ivOfflineTranslate, 22);
    sViewsWithIds.put(R.id.homeTvTranslator, 23);
    sViewsWithIds.put(R.id.home_translate_menus_container, 24);
    sViewsWithIds.put(R.id.home_headset_translate_container, 25);
    sViewsWithIds.put(R.id.headset_name, 26);
    sViewsWithIds.put(R.id.headset_desc, 27);
    sViewsWithIds.put(R.id.headset_icon, 28);
    sViewsWithIds.put(R.id.home_screen_translate_container, 29);
    sViewsWithIds.put(R.id.screen_name, 30);
    sViewsWithIds.put(R.id.screen_desc, 31);
    sViewsWithIds.put(R.id.screen_icon, 32);
    sViewsWithIds.put(R.id.home_translate_menus_container2, 33);
    sViewsWithIds.put(R.id.home_subtitle_translate_container, 34);
    sViewsWithIds.put(R.id.subtitle_name, 35);
    sViewsWithIds.put(R.id.subtitle_desc, 36);
    sViewsWithIds.put(R.id.subtitle_icon, 37);
    sViewsWithIds.put(R.id.home_webpage_container, 38);
    sViewsWithIds.put(R.id.webpage_name, 39);
    sViewsWithIds.put(R.id.webpage_desc, 40);
    sViewsWithIds.put(R.id.webpage_icon, 41);
    sViewsWithIds.put(R.id.home_translate_menus_container1, 42);
    sViewsWithIds.put(R.id.home_phrases_container, 43);
    sViewsWithIds.put(R.id.phrases_bg, 44);
    sViewsWithIds.put(R.id.phrases_name, 45);
    sViewsWithIds.put(R.id.phrases_icon, 46);
    sViewsWithIds.put(R.id.home_dictionary_container, 47);
    sViewsWithIds.put(R.id.screen_bg, 48);
    sViewsWithIds.put(R.id.dictionary_name, 49);
    sViewsWithIds.put(R.id.dictionary_icon, 50);
    sViewsWithIds.put(R.id.home_notification_bar_container, 51);
    sViewsWithIds.put(R.id.notification_bar_bg, 52);
    sViewsWithIds.put(R.id.notification_bar_name, 53);
    sViewsWithIds.put(R.id.notification_bar_icon, 54);
    sViewsWithIds.put(R.id.home_translate_menus_layer, 55);
    sViewsWithIds.put(R.id.trans_history, 56);
    sViewsWithIds.put(R.id.trans_history_all_text, 57);
    sViewsWithIds.put(R.id.trans_history_list, 58);
    sViewsWithIds.put(R.id.trans_history_group, 59);
    sViewsWithIds.put(R.id.homeResultArea, 60);
    sViewsWithIds.put(R.id.homeResultAreaLine, 61);
    sViewsWithIds.put(R.id.homeResultTvTargetLanguage, 62);
    sViewsWithIds.put(R.id.homeResultIvPlay, 63);
    sViewsWithIds.put(R.id.homeResultLoading, 64);
    sViewsWithIds.put(R.id.homeResultTvContent, 65);
    sViewsWithIds.put(R.id.homeResultTvClean, 66);
    sViewsWithIds.put(R.id.homeResultIvFullScreen, 67);
    sViewsWithIds.put(R.id.homeResultIvCopy, 68);
  }

  /**
   * Takes views already located by the caller and keeps nothing of its own. It does not tag the
   * root or call invalidateAll, so mDirtyFlags starts at 0 and hasPendingBindings is false until
   * invalidateAll runs.
   */
  public FragmentTextTranslationLayoutBindingImpl(Object bindingComponent, View root,
      CardView copyArea, ConstraintLayout dictionaryContainer,
      AppCompatEditText sourceEditText, ConstraintLayout editArea,
      AppCompatTextView inputSourceLanguageText, AppCompatImageView inputCloseIcon,
      LottieAnimationView inputPlayAnimation, LottieAnimationView inputLoadingAnimation,
      AppCompatTextView inputPurgeText, AppCompatImageView swapLanguageIcon,
      AppCompatImageView settingsIcon, AppCompatImageView vipCrownIcon,
      ConstraintLayout notificationBarContainer, ConstraintLayout offlineArea,
      ConstraintLayout phrasesContainer, AppCompatImageView resultCopyIcon,
      AppCompatImageView resultFullScreenIcon, LottieAnimationView resultPlayAnimation,
      LottieAnimationView resultLoadingAnimation, AppCompatTextView resultCleanText,
      AppCompatTextView resultContentText, AppCompatTextView resultTargetLanguageText,
      ConstraintLayout screenTranslateContainer, ConstraintLayout subtitleTranslateContainer,
      ConstraintLayout topBarLayout, ConstraintLayout translateMenusContainer,
      LinearLayout translateMenusContainer1, Layer translateMenusLayer,
      AppCompatTextView clickToTranslateText, AppCompatTextView copyContentText,
      ConstraintLayout sourceLanguageArea, AppCompatTextView sourceLanguageText,
      ConstraintLayout targetLanguageArea, AppCompatTextView targetLanguageText,
      ConstraintLayout webpageContainer, AppCompatImageView offlineTranslateIcon,
      TextView historyAllText, Group historyGroup, RecyclerView historyRecyclerView) {
    // Arguments are passed in the parent's parameter order; swapping two views of the same type
    // here would still compile but would wire the wrong view to a field.
    super(bindingComponent, root, copyArea, dictionaryContainer, sourceEditText, editArea,
        inputSourceLanguageText, inputCloseIcon, inputPlayAnimation, inputLoadingAnimation,
        inputPurgeText, swapLanguageIcon, settingsIcon, vipCrownIcon, notificationBarContainer,
        offlineArea, phrasesContainer, resultCopyIcon, resultFullScreenIcon, resultPlayAnimation,
        resultLoadingAnimation, resultCleanText, resultContentText, resultTargetLanguageText,
        screenTranslateContainer, subtitleTranslateContainer, topBarLayout, translateMenusContainer,
        translateMenusContainer1, translateMenusLayer, clickToTranslateText, copyContentText,
        sourceLanguageArea, sourceLanguageText, targetLanguageArea, targetLanguageText,
        webpageContainer, offlineTranslateIcon, historyAllText, historyGroup, historyRecyclerView);
  }

  /**
   * Sets the one dirty bit inside the lock, then calls requestRebind after the lock is released,
   * so the library schedules its pending-bindings pass without this object's monitor held.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Any nonzero value counts as pending. Since only bit 0x1 is ever set here, this is true from
   * invalidateAll until the next executeBindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts every variable id and value, stores nothing and returns true; nothing in this class
   * reads a variable, so the value has no effect on the views.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Reports no change for any field, so an observable can never mark this binding dirty; with zero
   * local fields nothing is registered to call it anyway.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty bits under the lock. No view is updated, so all view state comes from
   * code that uses the public fields directly.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
