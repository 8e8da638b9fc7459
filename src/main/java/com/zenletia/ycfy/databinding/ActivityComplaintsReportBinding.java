/*
 * Holds the complaint-report screen's views under the names its activity uses. The constructor
 * takes them in layout-id order and assigns each one to its renamed field.
 */
package com.zenletia.ycfy.databinding;

import android.widget.ImageView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The complaint report screen. Fields carry the names ComplaintsReportActivity uses; the comment
 * on each names the layout view it holds.
 */
public abstract class ActivityComplaintsReportBinding extends ViewDataBinding {
  /** back */
  @NonNull
  public final AppCompatImageView backButton;

  /** btn_submit */
  @NonNull
  public final AppCompatButton submitButton;

  /** cv_add_photo */
  @NonNull
  public final CardView addPhotoButton;

  /** cv_photo_1 */
  @NonNull
  public final CardView photoCard1;

  /** cv_photo_2 */
  @NonNull
  public final CardView photoCard2;

  /** cv_photo_3 */
  @NonNull
  public final CardView photoCard3;

  /** iv_delete_1 */
  @NonNull
  public final ImageView deletePhotoButton1;

  /** iv_delete_2 */
  @NonNull
  public final ImageView deletePhotoButton2;

  /** iv_delete_3 */
  @NonNull
  public final ImageView deletePhotoButton3;

  /** iv_photo_1 */
  @NonNull
  public final ImageView photoImage1;

  /** iv_photo_2 */
  @NonNull
  public final ImageView photoImage2;

  /** iv_photo_3 */
  @NonNull
  public final ImageView photoImage3;

  /** report_content: the complaint text, 10 to 500 characters */
  @NonNull
  public final AppCompatEditText titleInput;

  /** report_phone_num */
  @NonNull
  public final AppCompatEditText contentInput;

  /** toolbar_container */
  @NonNull
  public final ConstraintLayout toolbar;

  /** tv_char_count */
  @NonNull
  public final AppCompatTextView wordCountText;

  /**
   * There are six ImageView and four CardView parameters, so a swap between two of the same type
   * compiles but binds the wrong view. The assignments below are the only map from layout ids to
   * field names.
   */
  public ActivityComplaintsReportBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, AppCompatButton btnSubmit, CardView cvAddPhoto, CardView cvPhoto1,
      CardView cvPhoto2, CardView cvPhoto3, ImageView ivDelete1, ImageView ivDelete2,
      ImageView ivDelete3, ImageView ivPhoto1, ImageView ivPhoto2, ImageView ivPhoto3,
      AppCompatEditText reportContent, AppCompatEditText reportPhoneNum,
      ConstraintLayout toolbarContainer, AppCompatTextView tvCharCount) {
    // The 0 means the binding watches no observable objects, so it only supplies view references.
    super(_bindingComponent, _root, 0);
    this.backButton = back;
    this.submitButton = btnSubmit;
    this.addPhotoButton = cvAddPhoto;
    this.photoCard1 = cvPhoto1;
    this.photoCard2 = cvPhoto2;
    this.photoCard3 = cvPhoto3;
    // Each slot's delete button, card and image share a digit, so slot 2 is photoCard2,
    // photoImage2 and deletePhotoButton2.
    this.deletePhotoButton1 = ivDelete1;
    this.deletePhotoButton2 = ivDelete2;
    this.deletePhotoButton3 = ivDelete3;
    this.photoImage1 = ivPhoto1;
    this.photoImage2 = ivPhoto2;
    this.photoImage3 = ivPhoto3;
    // titleInput receives reportContent and contentInput receives reportPhoneNum. The activity
    // reads the field names, not the layout ids.
    this.titleInput = reportContent;
    this.contentInput = reportPhoneNum;
    this.toolbar = toolbarContainer;
    this.wordCountText = tvCharCount;
  }
}
