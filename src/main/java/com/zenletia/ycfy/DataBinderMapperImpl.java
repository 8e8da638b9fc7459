/*
 * Turns an inflated layout into its data-binding object in two steps. INTERNAL_LAYOUT_ID_LOOKUP
 * reduces an R.layout resource id to a dense local id from 1 to 83. getDataBinder then uses that
 * local id to pick a case, and the case builds a binding only if the root view's tag equals the
 * expected "layout/<name>_0" string. Ids 1 to 50 go to getDataBinderForFirstBlock, and ids 51 to
 * 83 are matched inline. Most cases call a constructor that takes the view; the rest fetch child
 * views by slot from a mapBindings array. getLayoutId and convertBrIdToString read the two nested
 * static tables.
 */
package com.zenletia.ycfy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenletia.ycfy.databinding.ActivityAboutUsBindingImpl;
import com.zenletia.ycfy.databinding.ActivityAccessibleCourseLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityBindAccountBindingImpl;
import com.zenletia.ycfy.databinding.ActivityCameraResultBindingImpl;
import com.zenletia.ycfy.databinding.ActivityCameraTranslationBindingImpl;
import com.zenletia.ycfy.databinding.ActivityCompareResultBindingImpl;
import com.zenletia.ycfy.databinding.ActivityComplaintsReportBindingImpl;
import com.zenletia.ycfy.databinding.ActivityCropImageBindingImpl;
import com.zenletia.ycfy.databinding.ActivityDictionaryBindingImpl;
import com.zenletia.ycfy.databinding.ActivityDocTransBindingImpl;
import com.zenletia.ycfy.databinding.ActivityDocTransFromOtherAppIntroduceBindingImpl;
import com.zenletia.ycfy.databinding.ActivityDocTransRecordLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityDocTransResultBindingImpl;
import com.zenletia.ycfy.databinding.ActivityEditResultBindingImpl;
import com.zenletia.ycfy.databinding.ActivityExperiencePlanBindingImpl;
import com.zenletia.ycfy.databinding.ActivityFloatWindowDescBindingImpl;
import com.zenletia.ycfy.databinding.ActivityFuctionGuideLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityFullScreenShowBindingImpl;
import com.zenletia.ycfy.databinding.ActivityHeadsetSettingsUseDescLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityHeadsetTranslateLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityLogoutLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivityMainBindingImpl;
import com.zenletia.ycfy.databinding.ActivityMsgCenterBindingImpl;
import com.zenletia.ycfy.databinding.ActivityMsgDetailBindingImpl;
import com.zenletia.ycfy.databinding.ActivityNotificationBarSettingBindingImpl;
import com.zenletia.ycfy.databinding.ActivityNotificationBarTranslateBindingImpl;
import com.zenletia.ycfy.databinding.ActivityOfflineLanguageManageBindingImpl;
import com.zenletia.ycfy.databinding.ActivityPhrasesHomeBindingImpl;
import com.zenletia.ycfy.databinding.ActivityPhrasesListBindingImpl;
import com.zenletia.ycfy.databinding.ActivityScreenTranslateLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySettingBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySimultaneousBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySmearSelectBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySplashBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySubMultiProductesLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySubSettingBindingImpl;
import com.zenletia.ycfy.databinding.ActivitySubtitleTranslateBindingImpl;
import com.zenletia.ycfy.databinding.ActivityTranslateHistoryBindingImpl;
import com.zenletia.ycfy.databinding.ActivityVoiceTranslationBindingImpl;
import com.zenletia.ycfy.databinding.ActivityWebClientBindingImpl;
import com.zenletia.ycfy.databinding.ActivityWebpageTransBindingImpl;
import com.zenletia.ycfy.databinding.ActivityWebpageTransHomeBindingImpl;
import com.zenletia.ycfy.databinding.DialogDownloadOfflineModelLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogLanguageLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogLoginBindBindingImpl;
import com.zenletia.ycfy.databinding.DialogLogoutLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogOnlineCustomLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogPermissionCustomLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogRenewalProtocolBindingImpl;
import com.zenletia.ycfy.databinding.DialogScreenInfoLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogTipsLayoutBindingImpl;
import com.zenletia.ycfy.databinding.DialogWarnLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentCameraTranslationGuideLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentCameraTranslationLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentDictionaryLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetConnectLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetSettingsDetailSettingsLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetSettingsLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeFreeLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeOutputLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentHeadsetTranslateModeTouchLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentMineBindingImpl;
import com.zenletia.ycfy.databinding.FragmentPhrasesHomeBindingImpl;
import com.zenletia.ycfy.databinding.FragmentPhrasesListBindingImpl;
import com.zenletia.ycfy.databinding.FragmentSimultaneousTranslationLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentSmearTranslationGuideLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentSubMultiProductsBindingImpl;
import com.zenletia.ycfy.databinding.FragmentSubMultiProductsPlan2BindingImpl;
import com.zenletia.ycfy.databinding.FragmentTextTransInputBindingImpl;
import com.zenletia.ycfy.databinding.FragmentTextTranslationLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentTextTranslationResultLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentTranslateHistoryBindingImpl;
import com.zenletia.ycfy.databinding.FragmentVoiceTranslationLayoutBindingImpl;
import com.zenletia.ycfy.databinding.FragmentWebpageTransHomeBindingImpl;
import com.zenletia.ycfy.databinding.ItemMsgCentreLayoutBindingImpl;
import com.zenletia.ycfy.databinding.ItemMsgCustomerLayoutBindingImpl;
import com.zenletia.ycfy.databinding.LayoutCameraTranslatorPreviewBindingImpl;
import com.zenletia.ycfy.databinding.LayoutCameraTranslatorResultBindingImpl;
import com.zenletia.ycfy.databinding.LayoutEmptyBindingImpl;
import com.zenletia.ycfy.databinding.LayoutHomeVipCountTimeEndBindingImpl;
import com.zenletia.ycfy.databinding.LayoutHomeVipTimingBindingImpl;
import com.zenletia.ycfy.databinding.LayoutMirrorNetErrBindingImpl;
import com.zenletia.ycfy.databinding.LayoutSimEditBottomBindingImpl;
import com.raltevo.simple.module.camera.preview.CameraIndicator;
import com.raltevo.simple.module.camera.word.ui.CutoutMaskConstraintLayout;
import com.raltevo.simple.module.camera.word.ui.WordTranslationResultCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its four query methods: getDataBinder for one view and
 * for a view array, getLayoutId, convertBrIdToString and collectDependencies. All lookup state is
 * static and filled in class initializers, so instances carry no data of their own and every
 * instance reads the same three tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because getDataBinder treats a lookup result of 0 as an unknown
   * layout. The values are dense and increase with the declaration order, and the arithmetic (id -
   * 1) / 50 in getDataBinder sends each one to a block, so renumbering moves layouts between the
   * two switches.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCESSIBLECOURSELAYOUT = 2;

  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYCAMERARESULT = 4;

  private static final int LAYOUT_ACTIVITYCAMERATRANSLATION = 5;

  private static final int LAYOUT_ACTIVITYCOMPARERESULT = 6;

  private static final int LAYOUT_ACTIVITYCOMPLAINTSREPORT = 7;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 8;

  private static final int LAYOUT_ACTIVITYDICTIONARY = 9;

  private static final int LAYOUT_ACTIVITYDOCTRANS = 10;

  private static final int LAYOUT_ACTIVITYDOCTRANSFROMOTHERAPPINTRODUCE = 11;

  private static final int LAYOUT_ACTIVITYDOCTRANSRECORDLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYDOCTRANSRESULT = 13;

  private static final int LAYOUT_ACTIVITYEDITRESULT = 14;

  private static final int LAYOUT_ACTIVITYEXPERIENCEPLAN = 15;

  private static final int LAYOUT_ACTIVITYFLOATWINDOWDESC = 16;

  private static final int LAYOUT_ACTIVITYFUCTIONGUIDELAYOUT = 17;

  private static final int LAYOUT_ACTIVITYFULLSCREENSHOW = 18;

  private static final int LAYOUT_ACTIVITYHEADSETSETTINGSUSEDESCLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYHEADSETTRANSLATELAYOUT = 20;

  private static final int LAYOUT_ACTIVITYLOGOUTLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYMAIN = 22;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 23;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 24;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONBARSETTING = 25;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONBARTRANSLATE = 26;

  private static final int LAYOUT_ACTIVITYOFFLINELANGUAGEMANAGE = 27;

  private static final int LAYOUT_ACTIVITYPHRASESHOME = 28;

  private static final int LAYOUT_ACTIVITYPHRASESLIST = 29;

  private static final int LAYOUT_ACTIVITYSCREENTRANSLATELAYOUT = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSIMULTANEOUS = 32;

  private static final int LAYOUT_ACTIVITYSMEARSELECT = 33;

  private static final int LAYOUT_ACTIVITYSPLASH = 34;

  private static final int LAYOUT_ACTIVITYSUBMULTIPRODUCTESLAYOUT = 35;

  private static final int LAYOUT_ACTIVITYSUBSETTING = 36;

  private static final int LAYOUT_ACTIVITYSUBTITLETRANSLATE = 37;

  private static final int LAYOUT_ACTIVITYTRANSLATEHISTORY = 38;

  private static final int LAYOUT_ACTIVITYVOICETRANSLATION = 39;

  private static final int LAYOUT_ACTIVITYWEBCLIENT = 40;

  private static final int LAYOUT_ACTIVITYWEBPAGETRANS = 41;

  private static final int LAYOUT_ACTIVITYWEBPAGETRANSHOME = 42;

  private static final int LAYOUT_DIALOGDOWNLOADOFFLINEMODELLAYOUT = 43;

  private static final int LAYOUT_DIALOGLANGUAGELAYOUT = 44;

  private static final int LAYOUT_DIALOGLOGINBIND = 45;

  private static final int LAYOUT_DIALOGLOGOUTLAYOUT = 46;

  private static final int LAYOUT_DIALOGONLINECUSTOMLAYOUT = 47;

  private static final int LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT = 48;

  private static final int LAYOUT_DIALOGRENEWALPROTOCOL = 49;

  /**
   * This is the last id of block 0, since (50 - 1) / 50 = 0, so this layout is matched in
   * getDataBinderForFirstBlock; inserting a new id below it would push this layout into block 1.
   */
  private static final int LAYOUT_DIALOGSCREENINFOLAYOUT = 50;

  /**
   * This is the first id of block 1, since (51 - 1) / 50 = 1, so this id and every later id up to
   * 83 is matched by the inline switch in getDataBinder, not by getDataBinderForFirstBlock.
   */
  private static final int LAYOUT_DIALOGTIPSLAYOUT = 51;

  private static final int LAYOUT_DIALOGWARNLAYOUT = 52;

  private static final int LAYOUT_FRAGMENTCAMERATRANSLATIONGUIDELAYOUT = 53;

  private static final int LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT = 54;

  private static final int LAYOUT_FRAGMENTDICTIONARYLAYOUT = 55;

  private static final int LAYOUT_FRAGMENTHEADSETCONNECTLAYOUT = 56;

  private static final int LAYOUT_FRAGMENTHEADSETSETTINGSDETAILSETTINGSLAYOUT = 57;

  private static final int LAYOUT_FRAGMENTHEADSETSETTINGSLAYOUT = 58;

  private static final int LAYOUT_FRAGMENTHEADSETTRANSLATEMODEFREELAYOUT = 59;

  private static final int LAYOUT_FRAGMENTHEADSETTRANSLATEMODEOUTPUTLAYOUT = 60;

  private static final int LAYOUT_FRAGMENTHEADSETTRANSLATEMODETOUCHLAYOUT = 61;

  private static final int LAYOUT_FRAGMENTMINE = 62;

  private static final int LAYOUT_FRAGMENTPHRASESHOME = 63;

  private static final int LAYOUT_FRAGMENTPHRASESLIST = 64;

  private static final int LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT = 65;

  private static final int LAYOUT_FRAGMENTSMEARTRANSLATIONGUIDELAYOUT = 66;

  private static final int LAYOUT_FRAGMENTSUBMULTIPRODUCTS = 67;

  private static final int LAYOUT_FRAGMENTSUBMULTIPRODUCTSPLAN2 = 68;

  private static final int LAYOUT_FRAGMENTTEXTTRANSINPUT = 69;

  private static final int LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT = 70;

  private static final int LAYOUT_FRAGMENTTEXTTRANSLATIONRESULTLAYOUT = 71;

  private static final int LAYOUT_FRAGMENTTRANSLATEHISTORY = 72;

  private static final int LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT = 73;

  private static final int LAYOUT_FRAGMENTWEBPAGETRANSHOME = 74;

  private static final int LAYOUT_ITEMMSGCENTRELAYOUT = 75;

  private static final int LAYOUT_ITEMMSGCUSTOMERLAYOUT = 76;

  private static final int LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW = 77;

  private static final int LAYOUT_LAYOUTCAMERATRANSLATORRESULT = 78;

  private static final int LAYOUT_LAYOUTEMPTY = 79;

  private static final int LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND = 80;

  private static final int LAYOUT_LAYOUTHOMEVIPTIMING = 81;

  private static final int LAYOUT_LAYOUTMIRRORNETERR = 82;

  /**
   * This is the highest local id, and the only one that the View[] overload of getDataBinder also
   * accepts; that overload's switch has no other case.
   */
  private static final int LAYOUT_LAYOUTSIMEDITBOTTOM = 83;

  /**
   * Keyed by R.layout resource id and valued by local id. The capacity of 83 equals the number of
   * puts in the static block below. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder relies on that 0 to recognise a layout that has no binding here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Each put links one R.layout constant to one local id. SparseIntArray keeps one value per
    // key, so if two constants were equal the later put would replace the earlier one and the
    // first layout would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accessible_course_layout, LAYOUT_ACTIVITYACCESSIBLECOURSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_result, LAYOUT_ACTIVITYCAMERARESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_translation, LAYOUT_ACTIVITYCAMERATRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare_result, LAYOUT_ACTIVITYCOMPARERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaints_report, LAYOUT_ACTIVITYCOMPLAINTSREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dictionary, LAYOUT_ACTIVITYDICTIONARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_trans, LAYOUT_ACTIVITYDOCTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_trans_from_other_app_introduce, LAYOUT_ACTIVITYDOCTRANSFROMOTHERAPPINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_trans_record_layout, LAYOUT_ACTIVITYDOCTRANSRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_trans_result, LAYOUT_ACTIVITYDOCTRANSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_result, LAYOUT_ACTIVITYEDITRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_experience_plan, LAYOUT_ACTIVITYEXPERIENCEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_float_window_desc, LAYOUT_ACTIVITYFLOATWINDOWDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fuction_guide_layout, LAYOUT_ACTIVITYFUCTIONGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_show, LAYOUT_ACTIVITYFULLSCREENSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_headset_settings_use_desc_layout, LAYOUT_ACTIVITYHEADSETSETTINGSUSEDESCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_headset_translate_layout, LAYOUT_ACTIVITYHEADSETTRANSLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_layout, LAYOUT_ACTIVITYLOGOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_bar_setting, LAYOUT_ACTIVITYNOTIFICATIONBARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_bar_translate, LAYOUT_ACTIVITYNOTIFICATIONBARTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_language_manage, LAYOUT_ACTIVITYOFFLINELANGUAGEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phrases_home, LAYOUT_ACTIVITYPHRASESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phrases_list, LAYOUT_ACTIVITYPHRASESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_translate_layout, LAYOUT_ACTIVITYSCREENTRANSLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simultaneous, LAYOUT_ACTIVITYSIMULTANEOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smear_select, LAYOUT_ACTIVITYSMEARSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_multi_productes_layout, LAYOUT_ACTIVITYSUBMULTIPRODUCTESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_setting, LAYOUT_ACTIVITYSUBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subtitle_translate, LAYOUT_ACTIVITYSUBTITLETRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate_history, LAYOUT_ACTIVITYTRANSLATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_translation, LAYOUT_ACTIVITYVOICETRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_client, LAYOUT_ACTIVITYWEBCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webpage_trans, LAYOUT_ACTIVITYWEBPAGETRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webpage_trans_home, LAYOUT_ACTIVITYWEBPAGETRANSHOME);
    // From here the keys are dialog layouts rather than activity layouts. The order of puts has no
    // effect on lookups; only the local id on the right decides the block and the case a layout
    // reaches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_offline_model_layout, LAYOUT_DIALOGDOWNLOADOFFLINEMODELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_layout, LAYOUT_DIALOGLANGUAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_bind, LAYOUT_DIALOGLOGINBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout_layout, LAYOUT_DIALOGLOGOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_online_custom_layout, LAYOUT_DIALOGONLINECUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_custom_layout, LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_renewal_protocol, LAYOUT_DIALOGRENEWALPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_screen_info_layout, LAYOUT_DIALOGSCREENINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips_layout, LAYOUT_DIALOGTIPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warn_layout, LAYOUT_DIALOGWARNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_translation_guide_layout, LAYOUT_FRAGMENTCAMERATRANSLATIONGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_translation_layout, LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dictionary_layout, LAYOUT_FRAGMENTDICTIONARYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_connect_layout, LAYOUT_FRAGMENTHEADSETCONNECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_settings_detail_settings_layout, LAYOUT_FRAGMENTHEADSETSETTINGSDETAILSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_settings_layout, LAYOUT_FRAGMENTHEADSETSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_translate_mode_free_layout, LAYOUT_FRAGMENTHEADSETTRANSLATEMODEFREELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_translate_mode_output_layout, LAYOUT_FRAGMENTHEADSETTRANSLATEMODEOUTPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headset_translate_mode_touch_layout, LAYOUT_FRAGMENTHEADSETTRANSLATEMODETOUCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phrases_home, LAYOUT_FRAGMENTPHRASESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phrases_list, LAYOUT_FRAGMENTPHRASESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simultaneous_translation_layout, LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smear_translation_guide_layout, LAYOUT_FRAGMENTSMEARTRANSLATIONGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_multi_products, LAYOUT_FRAGMENTSUBMULTIPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_multi_products_plan2, LAYOUT_FRAGMENTSUBMULTIPRODUCTSPLAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_trans_input, LAYOUT_FRAGMENTTEXTTRANSINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_translation_layout, LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_translation_result_layout, LAYOUT_FRAGMENTTEXTTRANSLATIONRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translate_history, LAYOUT_FRAGMENTTRANSLATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_translation_layout, LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webpage_trans_home, LAYOUT_FRAGMENTWEBPAGETRANSHOME);
    // List item layouts are registered the same way as screens, so an adapter row binding goes
    // through the same lookup, tag check and constructor path.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_centre_layout, LAYOUT_ITEMMSGCENTRELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_customer_layout, LAYOUT_ITEMMSGCUSTOMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_translator_preview, LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_translator_result, LAYOUT_LAYOUTCAMERATRANSLATORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_vip_count_time_end, LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_vip_timing, LAYOUT_LAYOUTHOMEVIPTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mirror_net_err, LAYOUT_LAYOUTMIRRORNETERR);
    // The final put maps to 83, the one layout that both getDataBinder overloads accept.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_edit_bottom, LAYOUT_LAYOUTSIMEDITBOTTOM);
  }

  /**
   * Handles local ids 1 to 50, the range that getDataBinder computes as block 0. Each case first
   * requires tag to equal its "layout/<name>_0" literal, the same key InnerLayoutIdLookup uses. It
   * then either calls a constructor taking the root view, or inlines the construction through
   * mapBindings. No case falls through to the next: each one returns a binding or throws
   * IllegalArgumentException with the received tag in its message. Because the method is public
   * and static, a direct caller may also pass a null tag, and that reaches the throw as well.
   */
  public static ViewDataBinding getDataBinderForFirstBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The cases are grouped by local id only; the switch has no default, so any id outside 1 to 50
    // skips all cases and reaches the final return.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The string literal sits on the left of equals, so a null or non-String tag just fails
        // the test and goes to the throw; it cannot raise NullPointerException here.
        if ("layout/activity_about_us_0".equals(tag)) {
          // The simple cases hand the root view and the component to the binding's own
          // constructor, which does its own child lookup. This case sets nothing up afterwards,
          // unlike the inlined cases such as activity_float_window_desc.
          return new ActivityAboutUsBindingImpl(view, component);
        }
        // A mismatch means the resource id and the view disagree. For example, the tag
        // "layout/activity_main_0" arriving with the local id 1 lands here. The message echoes the
        // received tag so the two can be compared.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCESSIBLECOURSELAYOUT: {
        if ("layout/activity_accessible_course_layout_0".equals(tag)) {
          return new ActivityAccessibleCourseLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_accessible_course_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDACCOUNT: {
        if ("layout/activity_bind_account_0".equals(tag)) {
          return new ActivityBindAccountBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERARESULT: {
        if ("layout/activity_camera_result_0".equals(tag)) {
          return new ActivityCameraResultBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_camera_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERATRANSLATION: {
        if ("layout/activity_camera_translation_0".equals(tag)) {
          return new ActivityCameraTranslationBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_camera_translation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPARERESULT: {
        if ("layout/activity_compare_result_0".equals(tag)) {
          return new ActivityCompareResultBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_compare_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINTSREPORT: {
        if ("layout/activity_complaints_report_0".equals(tag)) {
          return new ActivityComplaintsReportBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_complaints_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDICTIONARY: {
        if ("layout/activity_dictionary_0".equals(tag)) {
          return new ActivityDictionaryBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_dictionary is invalid. Received: " + tag);
      }
      // The match is exact, so "layout/activity_doc_trans_0" does not accept the tags of the
      // longer names checked in the next two cases, even though they share a prefix.
      case  LAYOUT_ACTIVITYDOCTRANS: {
        if ("layout/activity_doc_trans_0".equals(tag)) {
          return new ActivityDocTransBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_doc_trans is invalid. Received: " + tag);
      }
      // This tag shares its "layout/activity_doc_trans" prefix with the cases above and below, but
      // String.equals compares the full text, so each case accepts only its own tag.
      case  LAYOUT_ACTIVITYDOCTRANSFROMOTHERAPPINTRODUCE: {
        if ("layout/activity_doc_trans_from_other_app_introduce_0".equals(tag)) {
          return new ActivityDocTransFromOtherAppIntroduceBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_doc_trans_from_other_app_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTRANSRECORDLAYOUT: {
        if ("layout/activity_doc_trans_record_layout_0".equals(tag)) {
          return new ActivityDocTransRecordLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_doc_trans_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCTRANSRESULT: {
        if ("layout/activity_doc_trans_result_0".equals(tag)) {
          return new ActivityDocTransResultBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_doc_trans_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITRESULT: {
        if ("layout/activity_edit_result_0".equals(tag)) {
          return new ActivityEditResultBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_edit_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXPERIENCEPLAN: {
        if ("layout/activity_experience_plan_0".equals(tag)) {
          return new ActivityExperiencePlanBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_experience_plan is invalid. Received: " + tag);
      }
      // This is the first case built inline rather than through a one-argument constructor. The
      // binding's fields are filled from a slot array here and then finished with a fixed sequence
      // of steps.
      case  LAYOUT_ACTIVITYFLOATWINDOWDESC: {
        if ("layout/activity_float_window_desc_0".equals(tag)) {
          // mapBindings is given 2, one more than the highest slot read below (index 1), along
          // with the binding class's own sViewsWithIds table. Each slot is then cast to the type
          // the constructor expects; a slot holding another view type throws ClassCastException
          // before any binding exists.
          Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 2, null, ActivityFloatWindowDescBindingImpl.sViewsWithIds);
          // Slot 1 is a LottieAnimationView and slot 0 the root ConstraintLayout. The constructor
          // receives them in the order lottieAnimationView1, constraintLayout0, so argument order
          // follows its parameter list, not the slot numbers.
          LottieAnimationView lottieAnimationView1 = (LottieAnimationView) bindings[1];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ActivityFloatWindowDescBindingImpl impl = new ActivityFloatWindowDescBindingImpl(component, view,
              lottieAnimationView1, constraintLayout0);
          // -1L has all 64 bits set, so every flag bit in mDirtyFlags is marked before the first
          // refresh.
          impl.mDirtyFlags = -1L;
          // The root's tag has already been compared with the expected string, so clearing it now
          // cannot change the match. After this line, the root no longer carries the layout marker
          // string.
          impl.rootLayout.setTag(null);
          // Every inlined case follows the same order: construct, set dirty bits, clear the root
          // tag, call setRootTag, then call invalidateAll. Only the name of the field whose tag is
          // cleared differs, being rootLayout, container or rootView.
          androidx.databinding.MapperAccess.setRootTag(impl, view);
          // invalidateAll is called last, once the constructor has run, the dirty bits are set and
          // the root's tag is cleared.
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException("The tag for activity_float_window_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUCTIONGUIDELAYOUT: {
        if ("layout/activity_fuction_guide_layout_0".equals(tag)) {
          return new ActivityFuctionGuideLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_fuction_guide_layout is invalid. Received: " + tag);
      }
      // Built inline like activity_float_window_desc, but with five slots and two animation views.
      case  LAYOUT_ACTIVITYFULLSCREENSHOW: {
        if ("layout/activity_full_screen_show_0".equals(tag)) {
          // There are five slots, 0 to 4: the root ConstraintLayout at 0, LottieAnimationView
          // instances at 1 and 2, an AppCompatImageView at 3 and an AppCompatTextView at 4.
          Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 5, null, ActivityFullScreenShowBindingImpl.sViewsWithIds);
          AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[3];
          LottieAnimationView lottieAnimationView1 = (LottieAnimationView) bindings[1];
          LottieAnimationView lottieAnimationView2 = (LottieAnimationView) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[4];
          // All five cast views are passed on in the constructor's order: image view, the two
          // animations, the root, then the text view.
          ActivityFullScreenShowBindingImpl impl = new ActivityFullScreenShowBindingImpl(component, view,
              appCompatImageView3, lottieAnimationView1, lottieAnimationView2, constraintLayout0, appCompatTextView4);
          impl.mDirtyFlags = -1L;
          impl.rootLayout.setTag(null);
          androidx.databinding.MapperAccess.setRootTag(impl, view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException("The tag for activity_full_screen_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADSETSETTINGSUSEDESCLAYOUT: {
        if ("layout/activity_headset_settings_use_desc_layout_0".equals(tag)) {
          return new ActivityHeadsetSettingsUseDescLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_headset_settings_use_desc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADSETTRANSLATELAYOUT: {
        if ("layout/activity_headset_translate_layout_0".equals(tag)) {
          return new ActivityHeadsetTranslateLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_headset_translate_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUTLAYOUT: {
        if ("layout/activity_logout_layout_0".equals(tag)) {
          return new ActivityLogoutLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_logout_layout is invalid. Received: " + tag);
      }
      // The main screen is built inline, with the largest slot array in block 0.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // 21 slots, 0 to 20, are mapped. Slot 0 is the root ConstraintLayout, slot 1 a
          // FragmentContainerView and slot 2 a Guideline; the rest are image, linear layout and
          // text views at fixed indexes.
          Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 21, null, ActivityMainBindingImpl.sViewsWithIds);
          Guideline guideline2 = (Guideline) bindings[2];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          ImageView imageView11 = (ImageView) bindings[11];
          ImageView imageView17 = (ImageView) bindings[17];
          ImageView imageView14 = (ImageView) bindings[14];
          ImageView imageView5 = (ImageView) bindings[5];
          ImageView imageView8 = (ImageView) bindings[8];
          LinearLayout linearLayout10 = (LinearLayout) bindings[10];
          LinearLayout linearLayout16 = (LinearLayout) bindings[16];
          LinearLayout linearLayout13 = (LinearLayout) bindings[13];
          LinearLayout linearLayout4 = (LinearLayout) bindings[4];
          LinearLayout linearLayout7 = (LinearLayout) bindings[7];
          TextView textView12 = (TextView) bindings[12];
          TextView textView18 = (TextView) bindings[18];
          TextView textView15 = (TextView) bindings[15];
          TextView textView6 = (TextView) bindings[6];
          TextView textView9 = (TextView) bindings[9];
          FragmentContainerView fragmentContainerView1 = (FragmentContainerView) bindings[1];
          // The root is read from slot 0 even though it is declared late in this list; the order
          // of these casts does not matter, only the index each one reads.
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          AppCompatImageView appCompatImageView20 = (AppCompatImageView) bindings[20];
          AppCompatImageView appCompatImageView19 = (AppCompatImageView) bindings[19];
          // The constructor's parameter list sets the argument order, not the slot numbers. For
          // example, linearLayout7 follows linearLayout13 and textView6 follows textView15, so
          // check that signature before reordering anything here.
          ActivityMainBindingImpl impl = new ActivityMainBindingImpl(component, view, imageView11, imageView17,
              imageView14, imageView5, imageView8, linearLayout10, linearLayout16, linearLayout13, linearLayout7,
              textView12, textView15, textView6, textView9, constraintLayout0, appCompatImageView20);
          impl.mDirtyFlags = -1L;
          impl.rootLayout.setTag(null);
          androidx.databinding.MapperAccess.setRootTag(impl, view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGCENTER: {
        if ("layout/activity_msg_center_0".equals(tag)) {
          return new ActivityMsgCenterBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGDETAIL: {
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONBARSETTING: {
        if ("layout/activity_notification_bar_setting_0".equals(tag)) {
          return new ActivityNotificationBarSettingBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_notification_bar_setting is invalid. Received: " + tag);
      }
      // Built inline with 13 slots. It is the only case in block 0 that reads an EditText, a
      // ScrollView and a LinearLayoutCompat.
      case  LAYOUT_ACTIVITYNOTIFICATIONBARTRANSLATE: {
        if ("layout/activity_notification_bar_translate_0".equals(tag)) {
          // 13 slots, 0 to 12: the root ConstraintLayout at 0, an EditText at 1, a ScrollView at
          // 4, a RecyclerView at 6 and a LinearLayoutCompat at 8, with image, text and plain View
          // slots between them.
          Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 13, null, ActivityNotificationBarTranslateBindingImpl.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          // Slot 11 is cast only to View, so whatever view type sits there passes the cast, while
          // every other slot must match its declared class.
          EditText editText1 = (EditText) bindings[1];
          ImageView imageView9 = (ImageView) bindings[9];
          LinearLayoutCompat linearLayoutCompat8 = (LinearLayoutCompat) bindings[8];
          TextView textView10 = (TextView) bindings[10];
          View view11 = (View) bindings[11];
          ScrollView scrollView4 = (ScrollView) bindings[4];
          TextView textView12 = (TextView) bindings[12];
          RecyclerView recyclerView6 = (RecyclerView) bindings[6];
          TextView textView5 = (TextView) bindings[5];
          TextView textView7 = (TextView) bindings[7];
          TextView textView3 = (TextView) bindings[3];
          // editText1 sits between constraintLayout0 and linearLayoutCompat8 in the call, which
          // follows the constructor and not the slot order.
          ActivityNotificationBarTranslateBindingImpl impl = new ActivityNotificationBarTranslateBindingImpl(component,
              view, imageView2, constraintLayout0, editText1, linearLayoutCompat8, scrollView4, textView12,
              recyclerView6, textView5, textView7, textView3);
          impl.mDirtyFlags = -1L;
          impl.rootLayout.setTag(null);
          androidx.databinding.MapperAccess.setRootTag(impl, view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException("The tag for activity_notification_bar_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINELANGUAGEMANAGE: {
        if ("layout/activity_offline_language_manage_0".equals(tag)) {
          return new ActivityOfflineLanguageManageBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_offline_language_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHRASESHOME: {
        if ("layout/activity_phrases_home_0".equals(tag)) {
          return new ActivityPhrasesHomeBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_phrases_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHRASESLIST: {
        if ("layout/activity_phrases_list_0".equals(tag)) {
          return new ActivityPhrasesListBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_phrases_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENTRANSLATELAYOUT: {
        if ("layout/activity_screen_translate_layout_0".equals(tag)) {
          return new ActivityScreenTranslateLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_screen_translate_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMULTANEOUS: {
        if ("layout/activity_simultaneous_0".equals(tag)) {
          return new ActivitySimultaneousBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_simultaneous is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMEARSELECT: {
        if ("layout/activity_smear_select_0".equals(tag)) {
          return new ActivitySmearSelectBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_smear_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // The tag keeps the resource name spelled exactly as registered, because the comparison is
      // character for character.
      case  LAYOUT_ACTIVITYSUBMULTIPRODUCTESLAYOUT: {
        if ("layout/activity_sub_multi_productes_layout_0".equals(tag)) {
          return new ActivitySubMultiProductesLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_sub_multi_productes_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSETTING: {
        if ("layout/activity_sub_setting_0".equals(tag)) {
          return new ActivitySubSettingBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_sub_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBTITLETRANSLATE: {
        if ("layout/activity_subtitle_translate_0".equals(tag)) {
          return new ActivitySubtitleTranslateBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_subtitle_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSLATEHISTORY: {
        if ("layout/activity_translate_history_0".equals(tag)) {
          return new ActivityTranslateHistoryBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_translate_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICETRANSLATION: {
        if ("layout/activity_voice_translation_0".equals(tag)) {
          return new ActivityVoiceTranslationBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_voice_translation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBCLIENT: {
        if ("layout/activity_web_client_0".equals(tag)) {
          return new ActivityWebClientBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_web_client is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPAGETRANS: {
        if ("layout/activity_webpage_trans_0".equals(tag)) {
          return new ActivityWebpageTransBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_webpage_trans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPAGETRANSHOME: {
        if ("layout/activity_webpage_trans_home_0".equals(tag)) {
          return new ActivityWebpageTransHomeBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_webpage_trans_home is invalid. Received: " + tag);
      }
      // The first dialog layout is still in block 0, since its id 43 gives (43 - 1) / 50 = 0.
      case  LAYOUT_DIALOGDOWNLOADOFFLINEMODELLAYOUT: {
        if ("layout/dialog_download_offline_model_layout_0".equals(tag)) {
          return new DialogDownloadOfflineModelLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_download_offline_model_layout is invalid. Received: " + tag);
      }
      // Built inline. It is the one dialog in either block that maps its views through mapBindings
      // instead of a constructor taking the view.
      case  LAYOUT_DIALOGLANGUAGELAYOUT: {
        if ("layout/dialog_language_layout_0".equals(tag)) {
          // 14 slots, 0 to 13: the root ConstraintLayout at 0, further ConstraintLayouts at 3, 9
          // and 12, an AppCompatEditText at 5, a RecyclerView at 8, and image and text views at
          // the remaining indexes.
          Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 14, null, DialogLanguageLayoutBindingImpl.sViewsWithIds);
          AppCompatEditText appCompatEditText5 = (AppCompatEditText) bindings[5];
          ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
          ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          AppCompatTextView appCompatTextView7 = (AppCompatTextView) bindings[7];
          AppCompatImageView appCompatImageView6 = (AppCompatImageView) bindings[6];
          AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[2];
          AppCompatImageView appCompatImageView13 = (AppCompatImageView) bindings[13];
          AppCompatImageView appCompatImageView10 = (AppCompatImageView) bindings[10];
          AppCompatImageView appCompatImageView4 = (AppCompatImageView) bindings[4];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          AppCompatTextView appCompatTextView11 = (AppCompatTextView) bindings[11];
          AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[1];
          RecyclerView recyclerView8 = (RecyclerView) bindings[8];
          // The arguments start with appCompatEditText5 and put the root constraintLayout0 ninth
          // among the views, following the constructor's parameters.
          DialogLanguageLayoutBindingImpl impl = new DialogLanguageLayoutBindingImpl(component, view,
              appCompatEditText5, constraintLayout12, constraintLayout9, appCompatTextView7, appCompatImageView6,
              appCompatImageView2, appCompatImageView13, appCompatImageView10, constraintLayout0,
              appCompatTextView11, appCompatTextView1, recyclerView8);
          impl.mDirtyFlags = -1L;
          impl.rootLayout.setTag(null);
          androidx.databinding.MapperAccess.setRootTag(impl, view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException("The tag for dialog_language_layout is invalid. Received: " + tag);
      }
      // This is a simple case; the tag check is the only validation done before the constructor
      // receives the view.
      case  LAYOUT_DIALOGLOGINBIND: {
        if ("layout/dialog_login_bind_0".equals(tag)) {
          return new DialogLoginBindBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_login_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUTLAYOUT: {
        if ("layout/dialog_logout_layout_0".equals(tag)) {
          return new DialogLogoutLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_logout_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGONLINECUSTOMLAYOUT: {
        if ("layout/dialog_online_custom_layout_0".equals(tag)) {
          return new DialogOnlineCustomLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_online_custom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONCUSTOMLAYOUT: {
        if ("layout/dialog_permission_custom_layout_0".equals(tag)) {
          return new DialogPermissionCustomLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_custom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENEWALPROTOCOL: {
        if ("layout/dialog_renewal_protocol_0".equals(tag)) {
          return new DialogRenewalProtocolBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_renewal_protocol is invalid. Received: " + tag);
      }
      // Id 50 is the highest id this method handles. The next layout, dialog_tips_layout with id
      // 51, is matched in getDataBinder's block 1 switch.
      case  LAYOUT_DIALOGSCREENINFOLAYOUT: {
        if ("layout/dialog_screen_info_layout_0".equals(tag)) {
          return new DialogScreenInfoLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_screen_info_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId matches no case, that is, an id outside 1 to 50.
    // getDataBinder calls this method only for block 0, so through that path this line is never
    // reached.
    return null;
  }

  /**
   * Builds the binding for a single root view. The resource id is first reduced to a local id; a
   * result of 0 means the layout is not registered, and the method returns null without reading
   * the tag. For a registered layout the root tag must be present, and the local id is then split
   * into blocks of 50. A registered layout with a wrong tag throws IllegalArgumentException, and a
   * missing tag throws RuntimeException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_splash yields 34, and any id without a put in the static
    // block yields 0 from SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The lookup stores only 1 to 83, so this test separates registered layouts from everything
    // else; 0 and negative values skip all checks and end at the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to whichever switch handles the id, so the check and
      // the message both use this same value.
      final Object tag = view.getTag();
      // The null-tag check runs before the block split, so a missing tag gives the same
      // RuntimeException whichever block the layout falls in.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked values: id 50 gives (50 - 1) / 50 = 0 and goes to the helper, id 51 gives 50 / 50 =
      // 1, and id 83 gives 82 / 50 = 1. With 83 ids, no block above 1 can occur.
      if (block == 0) {
        // The helper's result is returned as is; for ids 1 to 50 it always matches a case, so it
        // either returns a binding or throws.
        return getDataBinderForFirstBlock(component, view, localizedLayoutId, tag);
      }
      // Block 1 is switched inline. Its cases cover every id from 51 to 83, so every block-1 id
      // lands on a case.
      if (block == 1) {
        // As in the helper, every case here returns a binding or throws, and none falls through to
        // the next case.
        switch(localizedLayoutId) {
          case  LAYOUT_DIALOGTIPSLAYOUT: {
            // The tag check works as in block 0: the literal is on the left of equals, so a
            // non-String tag fails the test without an exception from equals.
            if ("layout/dialog_tips_layout_0".equals(tag)) {
              return new DialogTipsLayoutBindingImpl(view, component);
            }
            // Thrown when the view's tag names a different layout from the one the resource id
            // maps to, for example "layout/dialog_warn_layout_0" arriving for dialog_tips_layout.
            throw new IllegalArgumentException("The tag for dialog_tips_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGWARNLAYOUT: {
            if ("layout/dialog_warn_layout_0".equals(tag)) {
              return new DialogWarnLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for dialog_warn_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCAMERATRANSLATIONGUIDELAYOUT: {
            if ("layout/fragment_camera_translation_guide_layout_0".equals(tag)) {
              return new FragmentCameraTranslationGuideLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_camera_translation_guide_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCAMERATRANSLATIONLAYOUT: {
            if ("layout/fragment_camera_translation_layout_0".equals(tag)) {
              return new FragmentCameraTranslationLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_camera_translation_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDICTIONARYLAYOUT: {
            if ("layout/fragment_dictionary_layout_0".equals(tag)) {
              return new FragmentDictionaryLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_dictionary_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETCONNECTLAYOUT: {
            if ("layout/fragment_headset_connect_layout_0".equals(tag)) {
              return new FragmentHeadsetConnectLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_connect_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETSETTINGSDETAILSETTINGSLAYOUT: {
            if ("layout/fragment_headset_settings_detail_settings_layout_0".equals(tag)) {
              return new FragmentHeadsetSettingsDetailSettingsLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_settings_detail_settings_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETSETTINGSLAYOUT: {
            if ("layout/fragment_headset_settings_layout_0".equals(tag)) {
              return new FragmentHeadsetSettingsLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_settings_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETTRANSLATEMODEFREELAYOUT: {
            if ("layout/fragment_headset_translate_mode_free_layout_0".equals(tag)) {
              return new FragmentHeadsetTranslateModeFreeLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_translate_mode_free_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETTRANSLATEMODEOUTPUTLAYOUT: {
            if ("layout/fragment_headset_translate_mode_output_layout_0".equals(tag)) {
              return new FragmentHeadsetTranslateModeOutputLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_translate_mode_output_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHEADSETTRANSLATEMODETOUCHLAYOUT: {
            if ("layout/fragment_headset_translate_mode_touch_layout_0".equals(tag)) {
              return new FragmentHeadsetTranslateModeTouchLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_headset_translate_mode_touch_layout is invalid. Received: " + tag);
          }
          // This simple case delegates all view lookup to the constructor; the view handed over is
          // the same root whose tag was checked.
          case  LAYOUT_FRAGMENTMINE: {
            if ("layout/fragment_mine_0".equals(tag)) {
              return new FragmentMineBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPHRASESHOME: {
            if ("layout/fragment_phrases_home_0".equals(tag)) {
              return new FragmentPhrasesHomeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_phrases_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPHRASESLIST: {
            if ("layout/fragment_phrases_list_0".equals(tag)) {
              return new FragmentPhrasesListBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_phrases_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSIMULTANEOUSTRANSLATIONLAYOUT: {
            if ("layout/fragment_simultaneous_translation_layout_0".equals(tag)) {
              return new FragmentSimultaneousTranslationLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_simultaneous_translation_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSMEARTRANSLATIONGUIDELAYOUT: {
            if ("layout/fragment_smear_translation_guide_layout_0".equals(tag)) {
              return new FragmentSmearTranslationGuideLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_smear_translation_guide_layout is invalid. Received: " + tag);
          }
          // The exact match keeps this case apart from fragment_sub_multi_products_plan2 below,
          // whose tag differs only in its suffix.
          case  LAYOUT_FRAGMENTSUBMULTIPRODUCTS: {
            if ("layout/fragment_sub_multi_products_0".equals(tag)) {
              return new FragmentSubMultiProductsBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_sub_multi_products is invalid. Received: " + tag);
          }
          // This tag shares the "layout/fragment_sub_multi_products" prefix with the case above;
          // only the full string selects plan2.
          case  LAYOUT_FRAGMENTSUBMULTIPRODUCTSPLAN2: {
            if ("layout/fragment_sub_multi_products_plan2_0".equals(tag)) {
              return new FragmentSubMultiProductsPlan2BindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_sub_multi_products_plan2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTEXTTRANSINPUT: {
            if ("layout/fragment_text_trans_input_0".equals(tag)) {
              return new FragmentTextTransInputBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_text_trans_input is invalid. Received: " + tag);
          }
          // The largest inline build in either block, with far more slots than any other case.
          case  LAYOUT_FRAGMENTTEXTTRANSLATIONLAYOUT: {
            if ("layout/fragment_text_translation_layout_0".equals(tag)) {
              // 69 slots, 0 to 68. The types include CardView, Layer, Group, RecyclerView,
              // AppCompatEditText and several LottieAnimationView instances, and each cast must
              // match the view at its index or ClassCastException is thrown before the binding
              // exists.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 69, null, FragmentTextTranslationLayoutBindingImpl.sViewsWithIds);
              ImageView imageView50 = (ImageView) bindings[50];
              TextView textView49 = (TextView) bindings[49];
              TextView textView27 = (TextView) bindings[27];
              ImageView imageView28 = (ImageView) bindings[28];
              TextView textView26 = (TextView) bindings[26];
              CardView cardView14 = (CardView) bindings[14];
              ConstraintLayout constraintLayout47 = (ConstraintLayout) bindings[47];
              AppCompatEditText appCompatEditText13 = (AppCompatEditText) bindings[13];
              ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
              ConstraintLayout constraintLayout25 = (ConstraintLayout) bindings[25];
              AppCompatTextView appCompatTextView17 = (AppCompatTextView) bindings[17];
              AppCompatImageView appCompatImageView20 = (AppCompatImageView) bindings[20];
              LottieAnimationView lottieAnimationView18 = (LottieAnimationView) bindings[18];
              LottieAnimationView lottieAnimationView19 = (LottieAnimationView) bindings[19];
              AppCompatTextView appCompatTextView12 = (AppCompatTextView) bindings[12];
              AppCompatImageView appCompatImageView7 = (AppCompatImageView) bindings[7];
              AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[2];
              AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[3];
              ConstraintLayout constraintLayout51 = (ConstraintLayout) bindings[51];
              LinearLayout linearLayout21 = (LinearLayout) bindings[21];
              ConstraintLayout constraintLayout43 = (ConstraintLayout) bindings[43];
              ConstraintLayout constraintLayout60 = (ConstraintLayout) bindings[60];
              View view61 = (View) bindings[61];
              AppCompatImageView appCompatImageView68 = (AppCompatImageView) bindings[68];
              AppCompatImageView appCompatImageView67 = (AppCompatImageView) bindings[67];
              LottieAnimationView lottieAnimationView63 = (LottieAnimationView) bindings[63];
              LottieAnimationView lottieAnimationView64 = (LottieAnimationView) bindings[64];
              AppCompatTextView appCompatTextView66 = (AppCompatTextView) bindings[66];
              AppCompatTextView appCompatTextView65 = (AppCompatTextView) bindings[65];
              AppCompatTextView appCompatTextView62 = (AppCompatTextView) bindings[62];
              ConstraintLayout constraintLayout29 = (ConstraintLayout) bindings[29];
              ConstraintLayout constraintLayout34 = (ConstraintLayout) bindings[34];
              // Slots 0 and 1 are both ConstraintLayout; slot 0 is the one handed to the
              // constructor as the root.
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
              LinearLayout linearLayout24 = (LinearLayout) bindings[24];
              LinearLayout linearLayout42 = (LinearLayout) bindings[42];
              LinearLayout linearLayout33 = (LinearLayout) bindings[33];
              Layer layer55 = (Layer) bindings[55];
              AppCompatTextView appCompatTextView15 = (AppCompatTextView) bindings[15];
              AppCompatTextView appCompatTextView16 = (AppCompatTextView) bindings[16];
              AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[5];
              ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
              AppCompatTextView appCompatTextView9 = (AppCompatTextView) bindings[9];
              ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
              AppCompatTextView appCompatTextView23 = (AppCompatTextView) bindings[23];
              ConstraintLayout constraintLayout38 = (ConstraintLayout) bindings[38];
              AppCompatImageView appCompatImageView22 = (AppCompatImageView) bindings[22];
              View view52 = (View) bindings[52];
              ImageView imageView54 = (ImageView) bindings[54];
              TextView textView53 = (TextView) bindings[53];
              View view44 = (View) bindings[44];
              ImageView imageView46 = (ImageView) bindings[46];
              TextView textView45 = (TextView) bindings[45];
              AppCompatImageView appCompatImageView6 = (AppCompatImageView) bindings[6];
              AppCompatImageView appCompatImageView10 = (AppCompatImageView) bindings[10];
              View view48 = (View) bindings[48];
              TextView textView31 = (TextView) bindings[31];
              ImageView imageView32 = (ImageView) bindings[32];
              TextView textView30 = (TextView) bindings[30];
              TextView textView36 = (TextView) bindings[36];
              ImageView imageView37 = (ImageView) bindings[37];
              TextView textView35 = (TextView) bindings[35];
              TextView textView56 = (TextView) bindings[56];
              TextView textView57 = (TextView) bindings[57];
              Group group59 = (Group) bindings[59];
              RecyclerView recyclerView58 = (RecyclerView) bindings[58];
              TextView textView40 = (TextView) bindings[40];
              ImageView imageView41 = (ImageView) bindings[41];
              TextView textView39 = (TextView) bindings[39];
              // The arguments follow the constructor's parameter list. constraintLayout0 and
              // constraintLayout1 appear mid-list after constraintLayout34, so the root is not the
              // first view argument here.
              FragmentTextTranslationLayoutBindingImpl impl = new FragmentTextTranslationLayoutBindingImpl(component,
                  view, cardView14, constraintLayout47, appCompatEditText13, constraintLayout25, appCompatTextView17,
                  appCompatImageView20, lottieAnimationView18, lottieAnimationView19, appCompatTextView12,
                  appCompatImageView7, appCompatImageView2, appCompatImageView3, constraintLayout51,
                  constraintLayout43, constraintLayout60, appCompatImageView68, appCompatImageView67,
                  lottieAnimationView63, lottieAnimationView64, appCompatTextView66, appCompatTextView65,
                  appCompatTextView62, constraintLayout29, constraintLayout34, constraintLayout0, constraintLayout1,
                  linearLayout24, layer55, appCompatTextView16, appCompatTextView5, constraintLayout4,
                  appCompatTextView9, constraintLayout8, appCompatTextView23, constraintLayout38,
                  appCompatImageView22, textView57, group59, recyclerView58);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for fragment_text_translation_layout is invalid. Received: " + tag);
          }
          // Built inline with 17 slots; it mixes four animation views and four ConstraintLayouts.
          case  LAYOUT_FRAGMENTTEXTTRANSLATIONRESULTLAYOUT: {
            if ("layout/fragment_text_translation_result_layout_0".equals(tag)) {
              // 17 slots, 0 to 16: ConstraintLayouts at 0, 1, 3 and 8, LottieAnimationView at 6,
              // 7, 11 and 12, a plain View at 9, and image and text views at the rest.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 17, null, FragmentTextTranslationResultLayoutBindingImpl.sViewsWithIds);
              AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[2];
              AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[4];
              LottieAnimationView lottieAnimationView6 = (LottieAnimationView) bindings[6];
              LottieAnimationView lottieAnimationView7 = (LottieAnimationView) bindings[7];
              ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
              View view9 = (View) bindings[9];
              AppCompatImageView appCompatImageView16 = (AppCompatImageView) bindings[16];
              AppCompatImageView appCompatImageView15 = (AppCompatImageView) bindings[15];
              LottieAnimationView lottieAnimationView11 = (LottieAnimationView) bindings[11];
              LottieAnimationView lottieAnimationView12 = (LottieAnimationView) bindings[12];
              AppCompatTextView appCompatTextView14 = (AppCompatTextView) bindings[14];
              AppCompatTextView appCompatTextView13 = (AppCompatTextView) bindings[13];
              AppCompatTextView appCompatTextView10 = (AppCompatTextView) bindings[10];
              ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
              AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[5];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
              // The constructor receives the views in the order of its parameters. The two
              // root-level ConstraintLayouts at slots 0 and 1 come last.
              FragmentTextTranslationResultLayoutBindingImpl impl = new FragmentTextTranslationResultLayoutBindingImpl(component,
                  view, appCompatImageView2, appCompatTextView4, lottieAnimationView6, lottieAnimationView7,
                  appCompatImageView16, appCompatImageView15, lottieAnimationView11, lottieAnimationView12,
                  appCompatTextView13, appCompatTextView10, appCompatTextView5, constraintLayout0, constraintLayout1);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for fragment_text_translation_result_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTTRANSLATEHISTORY: {
            if ("layout/fragment_translate_history_0".equals(tag)) {
              return new FragmentTranslateHistoryBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_translate_history is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVOICETRANSLATIONLAYOUT: {
            if ("layout/fragment_voice_translation_layout_0".equals(tag)) {
              return new FragmentVoiceTranslationLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_voice_translation_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWEBPAGETRANSHOME: {
            if ("layout/fragment_webpage_trans_home_0".equals(tag)) {
              return new FragmentWebpageTransHomeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for fragment_webpage_trans_home is invalid. Received: " + tag);
          }
          // Item layouts are handled like screens: a tag match first, then the one-argument
          // constructor.
          case  LAYOUT_ITEMMSGCENTRELAYOUT: {
            if ("layout/item_msg_centre_layout_0".equals(tag)) {
              return new ItemMsgCentreLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_msg_centre_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMSGCUSTOMERLAYOUT: {
            if ("layout/item_msg_customer_layout_0".equals(tag)) {
              return new ItemMsgCustomerLayoutBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for item_msg_customer_layout is invalid. Received: " + tag);
          }
          // Built inline. The view types come from the imported camera libraries and the camera
          // module, so a change to those view classes affects the casts here.
          case  LAYOUT_LAYOUTCAMERATRANSLATORPREVIEW: {
            if ("layout/layout_camera_translator_preview_0".equals(tag)) {
              // 20 slots, 0 to 19: a PreviewView at 2, a CutoutMaskConstraintLayout at 3, a
              // WordTranslationResultCardView at 7, a CameraIndicator at 13 and Groups at 18 and
              // 19, with the root ConstraintLayout at 0.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 20, null, LayoutCameraTranslatorPreviewBindingImpl.sViewsWithIds);
              AppCompatImageView appCompatImageView14 = (AppCompatImageView) bindings[14];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              // The PreviewView cast requires the camera view library class itself at slot 2; any
              // other view class there throws ClassCastException.
              PreviewView previewView2 = (PreviewView) bindings[2];
              View view1 = (View) bindings[1];
              CameraIndicator cameraIndicator13 = (CameraIndicator) bindings[13];
              View view8 = (View) bindings[8];
              View view9 = (View) bindings[9];
              View view10 = (View) bindings[10];
              View view11 = (View) bindings[11];
              AppCompatImageView appCompatImageView15 = (AppCompatImageView) bindings[15];
              AppCompatImageView appCompatImageView16 = (AppCompatImageView) bindings[16];
              AppCompatTextView appCompatTextView12 = (AppCompatTextView) bindings[12];
              Group group18 = (Group) bindings[18];
              View view5 = (View) bindings[5];
              ImageView imageView6 = (ImageView) bindings[6];
              CutoutMaskConstraintLayout cutoutMaskConstraintLayout3 = (CutoutMaskConstraintLayout) bindings[3];
              TextView textView4 = (TextView) bindings[4];
              WordTranslationResultCardView wordTranslationResultCardView7 = (WordTranslationResultCardView) bindings[7];
              TextView textView17 = (TextView) bindings[17];
              Group group19 = (Group) bindings[19];
              // The arguments follow the constructor. The root constraintLayout0 comes second,
              // after appCompatImageView14, and group19 comes last.
              LayoutCameraTranslatorPreviewBindingImpl impl = new LayoutCameraTranslatorPreviewBindingImpl(component,
                  view, appCompatImageView14, constraintLayout0, previewView2, cameraIndicator13,
                  appCompatImageView15, appCompatImageView16, appCompatTextView12, group18, imageView6,
                  cutoutMaskConstraintLayout3, textView4, wordTranslationResultCardView7, textView17, group19);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_camera_translator_preview is invalid. Received: " + tag);
          }
          // Built inline with the smallest view set among the camera layouts: three slots.
          case  LAYOUT_LAYOUTCAMERATRANSLATORRESULT: {
            if ("layout/layout_camera_translator_result_0".equals(tag)) {
              // Three slots: the root ConstraintLayout at 0, a PhotoView at 1 and a
              // LottieAnimationView at 2.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 3, null, LayoutCameraTranslatorResultBindingImpl.sViewsWithIds);
              PhotoView photoView1 = (PhotoView) bindings[1];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              LottieAnimationView lottieAnimationView2 = (LottieAnimationView) bindings[2];
              LayoutCameraTranslatorResultBindingImpl impl = new LayoutCameraTranslatorResultBindingImpl(component,
                  view, photoView1, constraintLayout0, lottieAnimationView2);
              impl.mDirtyFlags = -1L;
              // This binding's root field is named container, not rootLayout, so the tag is
              // cleared through that field; the other steps match the rest of the inlined cases.
              impl.container.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_camera_translator_result is invalid. Received: " + tag);
          }
          // Built inline; the root is a LinearLayout, not a ConstraintLayout.
          case  LAYOUT_LAYOUTEMPTY: {
            if ("layout/layout_empty_0".equals(tag)) {
              // Two slots: the root LinearLayout at 0 and an AppCompatTextView at 1.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 2, null, LayoutEmptyBindingImpl.sViewsWithIds);
              LinearLayout linearLayout0 = (LinearLayout) bindings[0];
              AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[1];
              LayoutEmptyBindingImpl impl = new LayoutEmptyBindingImpl(component, view, linearLayout0, appCompatTextView1);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
          }
          // Built inline with two slots; the root tag is cleared through a field named rootView.
          case  LAYOUT_LAYOUTHOMEVIPCOUNTTIMEEND: {
            if ("layout/layout_home_vip_count_time_end_0".equals(tag)) {
              // Two slots: the root ConstraintLayout at 0 and an AppCompatTextView at 1.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 2, null, LayoutHomeVipCountTimeEndBindingImpl.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[1];
              LayoutHomeVipCountTimeEndBindingImpl impl = new LayoutHomeVipCountTimeEndBindingImpl(component, view,
                  constraintLayout0);
              impl.mDirtyFlags = -1L;
              // The field name here is rootView, unlike rootLayout in most other cases.
              impl.rootView.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_home_vip_count_time_end is invalid. Received: " + tag);
          }
          // Built inline with 11 slots that alternate image and text views around the root.
          case  LAYOUT_LAYOUTHOMEVIPTIMING: {
            if ("layout/layout_home_vip_timing_0".equals(tag)) {
              // 11 slots, 0 to 10: the root ConstraintLayout at 0, AppCompatImageView at 1, 5, 7
              // and 9, and AppCompatTextView at 2, 3, 4, 6, 8 and 10.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 11, null, LayoutHomeVipTimingBindingImpl.sViewsWithIds);
              AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[3];
              AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];
              AppCompatImageView appCompatImageView1 = (AppCompatImageView) bindings[1];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[4];
              AppCompatTextView appCompatTextView10 = (AppCompatTextView) bindings[10];
              AppCompatTextView appCompatTextView6 = (AppCompatTextView) bindings[6];
              AppCompatTextView appCompatTextView8 = (AppCompatTextView) bindings[8];
              AppCompatImageView appCompatImageView5 = (AppCompatImageView) bindings[5];
              AppCompatImageView appCompatImageView7 = (AppCompatImageView) bindings[7];
              AppCompatImageView appCompatImageView9 = (AppCompatImageView) bindings[9];
              // The constructor receives only the component, the view and the root
              // constraintLayout0.
              LayoutHomeVipTimingBindingImpl impl = new LayoutHomeVipTimingBindingImpl(component, view,
                  constraintLayout0);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_home_vip_timing is invalid. Received: " + tag);
          }
          // Built inline with five slots.
          case  LAYOUT_LAYOUTMIRRORNETERR: {
            if ("layout/layout_mirror_net_err_0".equals(tag)) {
              // Five slots, 0 to 4: the root ConstraintLayout at 0, an AppCompatImageView at 1 and
              // AppCompatTextView instances at 2, 3 and 4.
              Object[] bindings = androidx.databinding.MapperAccess.mapBindings(component, view, 5, null, LayoutMirrorNetErrBindingImpl.sViewsWithIds);
              AppCompatImageView appCompatImageView1 = (AppCompatImageView) bindings[1];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
              AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[3];
              AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[4];
              AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];
              // The constructor receives the root and the text view from slot 4.
              LayoutMirrorNetErrBindingImpl impl = new LayoutMirrorNetErrBindingImpl(component, view,
                  constraintLayout0, appCompatTextView4);
              impl.mDirtyFlags = -1L;
              impl.rootLayout.setTag(null);
              androidx.databinding.MapperAccess.setRootTag(impl, view);
              impl.invalidateAll();
              return impl;
            }
            throw new IllegalArgumentException("The tag for layout_mirror_net_err is invalid. Received: " + tag);
          }
          // This is the one layout whose binding is built from a View array, and the only one the
          // View[] overload also accepts.
          case  LAYOUT_LAYOUTSIMEDITBOTTOM: {
            if ("layout/layout_sim_edit_bottom_0".equals(tag)) {
              // The single root is wrapped in a one-element array, so views[0] is the root whose
              // tag was just checked, matching what the View[] overload reads.
              View[] views = {view};
              // The same constructor is used on both paths; here it sees an array of length 1.
              return new LayoutSimEditBottomBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for layout_sim_edit_bottom is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only when the local id is 0 or negative, that is, an unregistered resource id. Every
    // registered id either returns a binding or throws in one of the two blocks.
    return null;
  }

  /**
   * Builds a binding from an array of root views. Only layout_sim_edit_bottom is accepted. Any
   * other registered layout leaves the switch and returns null, as do an unregistered id, a null
   * array and an empty array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays are rejected first, so that reading views[0] below cannot throw
    // ArrayIndexOutOfBoundsException on an empty array or NullPointerException on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view overload, so an unregistered id again
    // yields 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; views[1] onward are passed to the constructor
      // without a tag check.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws RuntimeException, even if the
      // layout is not layout_sim_edit_bottom, because this check runs before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no block split here; with a single case, one switch covers the whole id range.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSIMEDITBOTTOM: {
          if ("layout/layout_sim_edit_bottom_0".equals(tag)) {
            // The whole array is handed on unchanged, including any elements after the first.
            return new LayoutSimEditBottomBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sim_edit_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unregistered id, and for every registered id other than
    // layout_sim_edit_bottom.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_main_0" to its R.layout id, via
   * InnerLayoutIdLookup. Both a null tag and an unknown tag give 0, the same value
   * SparseIntArray.get returns for a miss in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public final int getLayoutId(String tag) {
    // No null key is stored, so a null tag would also come out as 0 through the map; the early
    // return just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The key must match a stored string exactly; a tag with another suffix than "_0" is not found
    // and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, which avoids a NullPointerException on a
    // miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding-variable id. SparseArray.get returns null for a missing
   * key, so any id other than 0 gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The only stored entry maps 0 to "_all", so that is the one id this method can name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports one other mapper as a dependency. A new instance and a new list are created on every
   * call, so callers get no shared object back.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. The class is abstract and has only static
   * members, so it is never instantiated, and its static block runs when sKeys is first accessed.
   */
  public abstract static class InnerBrLookup {
    /**
     * A capacity of 1 matches the single put in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the opposite direction of the tag checks in getDataBinder.
   * Each key has the form "layout/<name>_0" and must match, character for character, the literal
   * compared in the corresponding case; otherwise getLayoutId could find a tag that getDataBinder
   * rejects.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 83 rounds up to a table of 128 with a resize threshold of 128 * 0.75
     * = 96 under HashMap's default load factor, so the 83 puts below fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Each entry pairs a tag with the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the
      // same layout's local id, so the two tables cover the same 83 layouts.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_accessible_course_layout_0", R.layout.activity_accessible_course_layout);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_camera_result_0", R.layout.activity_camera_result);
      sKeys.put("layout/activity_camera_translation_0", R.layout.activity_camera_translation);
      sKeys.put("layout/activity_compare_result_0", R.layout.activity_compare_result);
      sKeys.put("layout/activity_complaints_report_0", R.layout.activity_complaints_report);
      sKeys.put("layout/activity_crop_image_0", R.layout.activity_crop_image);
      sKeys.put("layout/activity_dictionary_0", R.layout.activity_dictionary);
      sKeys.put("layout/activity_doc_trans_0", R.layout.activity_doc_trans);
      sKeys.put("layout/activity_doc_trans_from_other_app_introduce_0", R.layout.activity_doc_trans_from_other_app_introduce);
      sKeys.put("layout/activity_doc_trans_record_layout_0", R.layout.activity_doc_trans_record_layout);
      sKeys.put("layout/activity_doc_trans_result_0", R.layout.activity_doc_trans_result);
      sKeys.put("layout/activity_edit_result_0", R.layout.activity_edit_result);
      sKeys.put("layout/activity_experience_plan_0", R.layout.activity_experience_plan);
      sKeys.put("layout/activity_float_window_desc_0", R.layout.activity_float_window_desc);
      sKeys.put("layout/activity_fuction_guide_layout_0", R.layout.activity_fuction_guide_layout);
      sKeys.put("layout/activity_full_screen_show_0", R.layout.activity_full_screen_show);
      sKeys.put("layout/activity_headset_settings_use_desc_layout_0", R.layout.activity_headset_settings_use_desc_layout);
      sKeys.put("layout/activity_headset_translate_layout_0", R.layout.activity_headset_translate_layout);
      sKeys.put("layout/activity_logout_layout_0", R.layout.activity_logout_layout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_msg_center_0", R.layout.activity_msg_center);
      sKeys.put("layout/activity_msg_detail_0", R.layout.activity_msg_detail);
      sKeys.put("layout/activity_notification_bar_setting_0", R.layout.activity_notification_bar_setting);
      sKeys.put("layout/activity_notification_bar_translate_0", R.layout.activity_notification_bar_translate);
      sKeys.put("layout/activity_offline_language_manage_0", R.layout.activity_offline_language_manage);
      sKeys.put("layout/activity_phrases_home_0", R.layout.activity_phrases_home);
      sKeys.put("layout/activity_phrases_list_0", R.layout.activity_phrases_list);
      sKeys.put("layout/activity_screen_translate_layout_0", R.layout.activity_screen_translate_layout);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_simultaneous_0", R.layout.activity_simultaneous);
      sKeys.put("layout/activity_smear_select_0", R.layout.activity_smear_select);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sub_multi_productes_layout_0", R.layout.activity_sub_multi_productes_layout);
      sKeys.put("layout/activity_sub_setting_0", R.layout.activity_sub_setting);
      sKeys.put("layout/activity_subtitle_translate_0", R.layout.activity_subtitle_translate);
      sKeys.put("layout/activity_translate_history_0", R.layout.activity_translate_history);
      sKeys.put("layout/activity_voice_translation_0", R.layout.activity_voice_translation);
      sKeys.put("layout/activity_web_client_0", R.layout.activity_web_client);
      sKeys.put("layout/activity_webpage_trans_0", R.layout.activity_webpage_trans);
      sKeys.put("layout/activity_webpage_trans_home_0", R.layout.activity_webpage_trans_home);
      sKeys.put("layout/dialog_download_offline_model_layout_0", R.layout.dialog_download_offline_model_layout);
      sKeys.put("layout/dialog_language_layout_0", R.layout.dialog_language_layout);
      sKeys.put("layout/dialog_login_bind_0", R.layout.dialog_login_bind);
      sKeys.put("layout/dialog_logout_layout_0", R.layout.dialog_logout_layout);
      sKeys.put("layout/dialog_online_custom_layout_0", R.layout.dialog_online_custom_layout);
      sKeys.put("layout/dialog_permission_custom_layout_0", R.layout.dialog_permission_custom_layout);
      sKeys.put("layout/dialog_renewal_protocol_0", R.layout.dialog_renewal_protocol);
      sKeys.put("layout/dialog_screen_info_layout_0", R.layout.dialog_screen_info_layout);
      // This is the first tag whose layout falls in block 1 (local id 51). Its placement in this
      // map has no effect, since HashMap lookups do not depend on insertion order.
      sKeys.put("layout/dialog_tips_layout_0", R.layout.dialog_tips_layout);
      sKeys.put("layout/dialog_warn_layout_0", R.layout.dialog_warn_layout);
      sKeys.put("layout/fragment_camera_translation_guide_layout_0", R.layout.fragment_camera_translation_guide_layout);
      sKeys.put("layout/fragment_camera_translation_layout_0", R.layout.fragment_camera_translation_layout);
      sKeys.put("layout/fragment_dictionary_layout_0", R.layout.fragment_dictionary_layout);
      sKeys.put("layout/fragment_headset_connect_layout_0", R.layout.fragment_headset_connect_layout);
      sKeys.put("layout/fragment_headset_settings_detail_settings_layout_0", R.layout.fragment_headset_settings_detail_settings_layout);
      sKeys.put("layout/fragment_headset_settings_layout_0", R.layout.fragment_headset_settings_layout);
      sKeys.put("layout/fragment_headset_translate_mode_free_layout_0", R.layout.fragment_headset_translate_mode_free_layout);
      sKeys.put("layout/fragment_headset_translate_mode_output_layout_0", R.layout.fragment_headset_translate_mode_output_layout);
      sKeys.put("layout/fragment_headset_translate_mode_touch_layout_0", R.layout.fragment_headset_translate_mode_touch_layout);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_phrases_home_0", R.layout.fragment_phrases_home);
      sKeys.put("layout/fragment_phrases_list_0", R.layout.fragment_phrases_list);
      sKeys.put("layout/fragment_simultaneous_translation_layout_0", R.layout.fragment_simultaneous_translation_layout);
      sKeys.put("layout/fragment_smear_translation_guide_layout_0", R.layout.fragment_smear_translation_guide_layout);
      sKeys.put("layout/fragment_sub_multi_products_0", R.layout.fragment_sub_multi_products);
      sKeys.put("layout/fragment_sub_multi_products_plan2_0", R.layout.fragment_sub_multi_products_plan2);
      sKeys.put("layout/fragment_text_trans_input_0", R.layout.fragment_text_trans_input);
      sKeys.put("layout/fragment_text_translation_layout_0", R.layout.fragment_text_translation_layout);
      sKeys.put("layout/fragment_text_translation_result_layout_0", R.layout.fragment_text_translation_result_layout);
      sKeys.put("layout/fragment_translate_history_0", R.layout.fragment_translate_history);
      sKeys.put("layout/fragment_voice_translation_layout_0", R.layout.fragment_voice_translation_layout);
      sKeys.put("layout/fragment_webpage_trans_home_0", R.layout.fragment_webpage_trans_home);
      sKeys.put("layout/item_msg_centre_layout_0", R.layout.item_msg_centre_layout);
      sKeys.put("layout/item_msg_customer_layout_0", R.layout.item_msg_customer_layout);
      sKeys.put("layout/layout_camera_translator_preview_0", R.layout.layout_camera_translator_preview);
      sKeys.put("layout/layout_camera_translator_result_0", R.layout.layout_camera_translator_result);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/layout_home_vip_count_time_end_0", R.layout.layout_home_vip_count_time_end);
      sKeys.put("layout/layout_home_vip_timing_0", R.layout.layout_home_vip_timing);
      sKeys.put("layout/layout_mirror_net_err_0", R.layout.layout_mirror_net_err);
      // This is the one tag both getDataBinder overloads accept.
      sKeys.put("layout/layout_sim_edit_bottom_0", R.layout.layout_sim_edit_bottom);
    }
  }
}
