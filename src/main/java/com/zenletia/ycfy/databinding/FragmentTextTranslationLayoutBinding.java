/*
 * Holds references to the named views of the text translation screen as public final fields, so
 * callers can reach the source input, language pickers, result area, menu tiles and history list
 * without looking views up. The constructor is the only place these fields are set. A subclass
 * locates the views and passes them in with the root. The root is cast to ConstraintLayout and
 * kept as rootLayout, and each other argument is copied unchanged into its field. The base class
 * is told there are no observed local fields.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentTextTranslationLayoutBinding extends ViewDataBinding {

  public final CardView copyArea;

  public final ConstraintLayout dictionaryContainer;

  /**
   * An AppCompatEditText, so getText returns an Editable holding what was typed rather than an
   * immutable string.
   */
  public final AppCompatEditText sourceEditText;

  public final ConstraintLayout editArea;

  public final AppCompatTextView inputSourceLanguageText;

  public final AppCompatImageView inputCloseIcon;

  /**
   * Both input-side animations are LottieAnimationView instances, driven through Lottie calls such
   * as playAnimation and cancelAnimation rather than by setting a drawable.
   */
  public final LottieAnimationView inputPlayAnimation;

  public final LottieAnimationView inputLoadingAnimation;

  public final AppCompatTextView inputPurgeText;

  public final AppCompatImageView swapLanguageIcon;

  public final AppCompatImageView settingsIcon;

  public final AppCompatImageView vipCrownIcon;

  public final ConstraintLayout notificationBarContainer;

  public final ConstraintLayout offlineArea;

  public final ConstraintLayout phrasesContainer;

  public final AppCompatImageView resultCopyIcon;

  public final AppCompatImageView resultFullScreenIcon;

  /**
   * The result side has its own pair of Lottie views, so its animations run independently of the
   * input-side pair.
   */
  public final LottieAnimationView resultPlayAnimation;

  public final LottieAnimationView resultLoadingAnimation;

  public final AppCompatTextView resultCleanText;

  public final AppCompatTextView resultContentText;

  public final AppCompatTextView resultTargetLanguageText;

  public final ConstraintLayout screenTranslateContainer;

  public final ConstraintLayout subtitleTranslateContainer;

  public final ConstraintLayout topBarLayout;

  public final ConstraintLayout translateMenusContainer;

  /**
   * Unlike translateMenusContainer, this one is a LinearLayout, so its children are placed by
   * orientation and weights rather than by constraints.
   */
  public final LinearLayout translateMenusContainer1;

  /**
   * A ConstraintLayout Layer applies rotation, scale and translation set on it to all the views it
   * references, so changing it moves that whole set together.
   */
  public final Layer translateMenusLayer;

  public final AppCompatTextView clickToTranslateText;

  public final AppCompatTextView copyContentText;

  public final ConstraintLayout sourceLanguageArea;

  public final AppCompatTextView sourceLanguageText;

  public final ConstraintLayout targetLanguageArea;

  public final AppCompatTextView targetLanguageText;

  public final ConstraintLayout webpageContainer;

  public final AppCompatImageView offlineTranslateIcon;

  public final TextView historyAllText;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so several history
   * views can be shown or hidden with one call.
   */
  public final Group historyGroup;

  /**
   * The RecyclerView shows nothing until a caller gives it an adapter and a layout manager; this
   * class sets neither.
   */
  public final RecyclerView historyRecyclerView;

  /**
   * The root view, whose tag the mapper clears after binding.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Subclasses call this with views they have already located. No argument is checked, so a null
   * passed in is stored as null and fails only when a caller uses that field.
   */
  public FragmentTextTranslationLayoutBinding(Object _bindingComponent,
      View _root, CardView copyArea, ConstraintLayout dictionaryContainer,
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
    // The 0 is the local observable field count, so the base class registers no listeners and
    // watches no data fields for changes.
    super(_bindingComponent, _root, 0);
    // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
    // before any view field is assigned.
    this.rootLayout = (ConstraintLayout) _root;
    this.copyArea = copyArea;
    this.dictionaryContainer = dictionaryContainer;
    this.sourceEditText = sourceEditText;
    this.editArea = editArea;
    this.inputSourceLanguageText = inputSourceLanguageText;
    this.inputCloseIcon = inputCloseIcon;
    this.inputPlayAnimation = inputPlayAnimation;
    this.inputLoadingAnimation = inputLoadingAnimation;
    this.inputPurgeText = inputPurgeText;
    this.swapLanguageIcon = swapLanguageIcon;
    this.settingsIcon = settingsIcon;
    this.vipCrownIcon = vipCrownIcon;
    this.notificationBarContainer = notificationBarContainer;
    this.offlineArea = offlineArea;
    this.phrasesContainer = phrasesContainer;
    this.resultCopyIcon = resultCopyIcon;
    this.resultFullScreenIcon = resultFullScreenIcon;
    this.resultPlayAnimation = resultPlayAnimation;
    this.resultLoadingAnimation = resultLoadingAnimation;
    this.resultCleanText = resultCleanText;
    this.resultContentText = resultContentText;
    this.resultTargetLanguageText = resultTargetLanguageText;
    this.screenTranslateContainer = screenTranslateContainer;
    this.subtitleTranslateContainer = subtitleTranslateContainer;
    this.topBarLayout = topBarLayout;
    this.translateMenusContainer = translateMenusContainer;
    this.translateMenusContainer1 = translateMenusContainer1;
    this.translateMenusLayer = translateMenusLayer;
    this.clickToTranslateText = clickToTranslateText;
    this.copyContentText = copyContentText;
    this.sourceLanguageArea = sourceLanguageArea;
    this.sourceLanguageText = sourceLanguageText;
    this.targetLanguageArea = targetLanguageArea;
    this.targetLanguageText = targetLanguageText;
    this.webpageContainer = webpageContainer;
    this.offlineTranslateIcon = offlineTranslateIcon;
    this.historyAllText = historyAllText;
    this.historyGroup = historyGroup;
    this.historyRecyclerView = historyRecyclerView;
  }
}
