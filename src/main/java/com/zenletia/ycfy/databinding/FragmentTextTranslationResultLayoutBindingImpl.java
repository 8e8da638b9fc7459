/*
 * Concrete binding for the translation result layout, using the same single dirty bit lifecycle:
 * invalidateAll sets bit 0x1 and requests a rebind, hasPendingBindings tests the bit, and
 * executeBindings clears it without updating any view. The constructor forwards the back icon,
 * language texts, Lottie views, result texts and containers to the parent in its parameter order.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

public class FragmentTextTranslationResultLayoutBindingImpl extends FragmentTextTranslationResultLayoutBinding {

  /**
   * Assigns slots 1 to 16 to layout ids for a mapBindings walk, with slot 0 held for the root; the
   * last id, homeResultIvCopy, sits in slot 16.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.homeTopBarArea, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.homeSourceArea, 3);
    sViewsWithIds.put(R.id.homeInPutTvSourceLanguage, 4);
    sViewsWithIds.put(R.id.homeSourceTvContent, 5);
    sViewsWithIds.put(R.id.homeInputIvPlay, 6);
    sViewsWithIds.put(R.id.homeInputLoading, 7);
    sViewsWithIds.put(R.id.homeResultArea, 8);
    sViewsWithIds.put(R.id.homeResultAreaLine, 9);
    sViewsWithIds.put(R.id.homeResultTvTargetLanguage, 10);
    sViewsWithIds.put(R.id.homeResultIvPlay, 11);
    sViewsWithIds.put(R.id.homeResultLoading, 12);
    sViewsWithIds.put(R.id.homeResultTvContent, 13);
    sViewsWithIds.put(R.id.homeResultTvClean, 14);
    sViewsWithIds.put(R.id.homeResultIvFullScreen, 15);
    sViewsWithIds.put(R.id.homeResultIvCopy, 16);
  }

  /**
   * Nothing here tags the root or calls invalidateAll, so mDirtyFlags starts at 0 and no pass is
   * pending until a caller invalidates.
   */
  public FragmentTextTranslationResultLayoutBindingImpl(Object bindingComponent, View root,
      AppCompatImageView backIcon, AppCompatTextView sourceLanguageText,
      LottieAnimationView sourcePlayAnimation, LottieAnimationView sourceLoadingAnimation,
      AppCompatImageView resultCopyIcon, AppCompatImageView resultFullScreenIcon,
      LottieAnimationView resultPlayAnimation, LottieAnimationView resultLoadingAnimation,
      AppCompatTextView resultCleanText, AppCompatTextView resultContentText,
      AppCompatTextView resultTargetLanguageText, ConstraintLayout sourceArea,
      ConstraintLayout topBarLayout) {
    super(bindingComponent, root, backIcon, sourceLanguageText, sourcePlayAnimation,
        sourceLoadingAnimation, resultCopyIcon, resultFullScreenIcon, resultPlayAnimation,
        resultLoadingAnimation, resultCleanText, resultContentText, resultTargetLanguageText,
        sourceArea, topBarLayout);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
   * Returns true for any variable id and discards the value, because this binding stores no
   * variable.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
