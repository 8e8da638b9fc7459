/*
 * Maps each drawable resource name to the integer ID that Android resource lookups take, so code
 * can pass a field such as ic_edit to Resources or View methods instead of a raw number. Every
 * field is a public static int, assigned once when the class initializes, and nothing in the class
 * reads or changes them. The fields are listed in alphabetical order by name, and their values
 * rise strictly from the first field to the last, so no two names share an ID. Every value has the
 * same top two bytes, 0x7f07, and differs only in the low 16 bits.
 */
package com.zenletia.ycfy;

/**
 * The binary name R$drawable is the same name the JVM gives a nested class drawable inside R, so
 * references compiled as R.drawable.name bind to these fields. The class is final, and every
 * member is a static field, so no instance is needed to read an ID.
 */
public final class R$drawable {
  /**
   * Every ID follows the standard Android resource ID layout: the top byte is the package, the
   * next byte is the resource type, and the low 16 bits are the entry index. For example,
   * 0x7f070055 splits into package 0x7f, type 0x07 and entry 0x0055, which is 85. Every field in
   * this class shares 0x7f07, so only the entry part tells them apart.
   */
  public static int aissfyg_word_selection_translation_border_bg = 0x7f070055;
  public static int aissfyg_word_selection_translation_button_bg = 0x7f070056;
  public static int aissfyg_word_selection_translation_lock = 0x7f070057;
  public static int aissfyg_word_selection_translation_plus = 0x7f070058;
  /**
   * The fields are not final, so they are not compile-time constants. A switch statement cannot
   * use them as case labels, so code that branches on an ID has to use if/else comparisons.
   * Because the fields can be written, an assignment anywhere at runtime would change the value
   * every later reader sees.
   */
  public static int app_bg_black_30_radius_12 = 0x7f070059;
  public static int app_bg_blue_button_disable = 0x7f07005a;
  public static int app_bg_blue_button_selector = 0x7f07005b;
  public static int app_bg_circle_delete = 0x7f07005c;
  public static int app_bg_dashed_border = 0x7f07005d;
  /**
   * These IDs are only valid inside the build that produced them. The build tools assign the entry
   * indexes, so adding or removing a drawable can shift the numbers of entries that sort after it.
   * Always refer to the field, never to its hex value, and never store the number in persisted
   * data or send it to another process as a lasting key.
   */
  public static int app_bg_hi_dialog_write_16 = 0x7f07005e;
  public static int app_bg_scroll_bar = 0x7f07005f;
  public static int app_bg_subtitle_translate_start_floating = 0x7f070060;
  public static int app_bg_white_radius_10 = 0x7f070061;
  public static int app_bg_white_radius_12 = 0x7f070062;
  public static int app_bg_white_radius_14 = 0x7f070063;
  public static int app_bg_white_radius_20 = 0x7f070064;
  /**
   * Names with the app_ prefix are separate entries from similar names without it. For example,
   * app_ic_home_text_copy is 0x7f070069, while ic_home_text_copy further down is 0x7f070173.
   * Copying the wrong one of a pair like this still compiles and shows a different image, so check
   * the exact field name when changing a layout or view binding.
   */
  public static int app_ic_function_language_change = 0x7f070065;
  public static int app_ic_function_text_translation_top_bg = 0x7f070066;
  public static int app_ic_hello_float_button_bg = 0x7f070067;
  public static int app_ic_hello_float_button_src_normal = 0x7f070068;
  public static int app_ic_home_text_copy = 0x7f070069;
  public static int app_ic_home_text_translate_offline = 0x7f07006a;
  public static int app_ic_pull_down = 0x7f07006b;
  /**
   * The entry indexes in this run, 0x6c through 0x7f, are consecutive, but the file as a whole is
   * not. Code must not compute one drawable's ID from another by adding an offset, even where
   * neighbouring fields differ by exactly one.
   */
  public static int app_icon_add_image = 0x7f07006c;
  public static int app_icon_add_photo = 0x7f07006d;
  public static int app_icon_arrow_gray_right_img = 0x7f07006e;
  public static int app_icon_close_float_boll_img = 0x7f07006f;
  public static int app_icon_delete_white = 0x7f070070;
  public static int app_icon_gray_close_img = 0x7f070071;
  public static int app_icon_one_img = 0x7f070072;
  public static int app_icon_open_float_boll_img = 0x7f070073;
  public static int app_icon_screen_finish_img = 0x7f070074;
  public static int app_icon_screen_guide_img = 0x7f070075;
  public static int app_icon_screen_trans_choice_img = 0x7f070076;
  public static int app_icon_screen_trans_choice_language_img = 0x7f070077;
  public static int app_icon_screen_trans_drag_img = 0x7f070078;
  public static int app_icon_screen_trans_img = 0x7f070079;
  public static int app_icon_screen_trans_overly_left_img = 0x7f07007a;
  public static int app_icon_screen_trans_overly_right_img = 0x7f07007b;
  /**
   * The same pairing happens here: app_icon_ts_back_black (0x7f07007c) and icon_ts_back_black
   * (0x7f0701e8) are two distinct IDs, and so are the white variants. Passing one where the other
   * is expected produces no error, only a different drawable.
   */
  public static int app_icon_ts_back_black = 0x7f07007c;
  public static int app_icon_ts_back_white = 0x7f07007d;
  public static int app_icon_two_1_img = 0x7f07007e;
  public static int app_icon_two_two_img = 0x7f07007f;
  /**
   * Names that mix digits and letters are used exactly as written. The ID gives no information
   * about what the drawable looks like; that lives only in the resource the ID resolves to at
   * runtime.
   */
  public static int app_sel_e9f2ff_to_f7f8f9_state = 0x7f070080;
  public static int app_shape_0660fc_left_radius_50 = 0x7f070081;
  public static int app_shape_0660fc_radius10 = 0x7f070082;
  public static int app_shape_0660fc_right_radius_50 = 0x7f070083;
  public static int app_shape_2782ff_radius10 = 0x7f070084;
  public static int app_shape_2782ff_radius26 = 0x7f070085;
  public static int app_shape_d6e7ff_to_e5f0ff = 0x7f070086;
  public static int app_shape_dash_line = 0x7f070087;
  public static int app_shape_e9f2ff_radius10 = 0x7f070088;
  public static int app_shape_f7f8f9_radius10 = 0x7f070089;
  public static int app_shape_f7f8f9_top_radius16 = 0x7f07008a;
  public static int app_shape_tab_indicator = 0x7f07008b;
  public static int app_shape_white_radius_10 = 0x7f07008c;
  public static int app_shape_white_radius_16 = 0x7f07008d;
  public static int app_ts_bg_278ff_radius26 = 0x7f07008e;
  public static int app_ts_shape_edit_input_bg = 0x7f07008f;
  /**
   * The values jump here from 0x7f07008f to 0x7f0700a4, a step of 0x15, which is 21 entry indexes.
   * Strict ascending order still holds, but gaps like this one appear throughout the file. Any
   * logic that loops over a numeric range of IDs would land on values that no field here names.
   */
  public static int bg_button_privacy_dialog_agree = 0x7f0700a4;
  public static int bg_camera_result_export_button = 0x7f0700a5;
  public static int bg_camera_result_export_dialog = 0x7f0700a6;
  public static int bg_forever_vip_dialog_button = 0x7f0700ab;
  public static int bg_home_vip_time_tv = 0x7f0700ad;
  public static int bg_input_trans_button = 0x7f0700b0;
  public static int bg_input_trans_edit_area = 0x7f0700b1;
  public static int bg_input_trans_text_dialog = 0x7f0700b2;
  public static int bg_input_trans_top_line = 0x7f0700b3;
  public static int bg_main_navigation_selected = 0x7f0700b5;
  public static int bg_one_key_login_btn = 0x7f0700b7;
  public static int bg_one_key_login_unenable_btn = 0x7f0700b8;
  /**
   * Resolving any of these IDs through Resources, for example with getDrawable, looks up the entry
   * in the app's compiled resource table. An ID that the table does not contain makes that lookup
   * throw Resources.NotFoundException rather than return null.
   */
  public static int bg_pay_product_item = 0x7f0700b9;
  public static int bg_pay_product_item_bottom_area_normal = 0x7f0700ba;
  public static int bg_pay_product_item_bottom_area_selected = 0x7f0700bb;
  public static int bg_pay_product_item_bottom_area_selector = 0x7f0700bc;
  public static int bg_pay_product_item_normal = 0x7f0700bd;
  public static int bg_pay_product_item_selected = 0x7f0700be;
  /**
   * The plan2 entries follow normal sort order: bg_product_item_normal_plan2 (0x7f0700c4) comes
   * before bg_product_item_plan2 (0x7f0700c5). Because letters are compared one at a time, the
   * selected variant lands after both at 0x7f0700c7.
   */
  public static int bg_product_item_normal_plan2 = 0x7f0700c4;
  public static int bg_product_item_plan2 = 0x7f0700c5;
  public static int bg_product_item_selected_plan2 = 0x7f0700c7;
  public static int bg_sub_plan_two_mask = 0x7f0700ca;
  public static int bg_sub_prodcut_top_script = 0x7f0700cb;
  public static int bg_sub_vip_time_tv = 0x7f0700cc;
  public static int bg_subtitle_float_guide = 0x7f0700cd;
  public static int bg_subtitle_setting_text_color = 0x7f0700ce;
  public static int bg_subtitle_translate_guide = 0x7f0700cf;
  public static int bg_text_language_choose = 0x7f0700d0;
  public static int bg_trans_text_content = 0x7f0700d3;
  public static int bg_vip_agree_buy_button = 0x7f0700d4;
  public static int bg_vip_single = 0x7f0700d6;
  public static int bg_vip_single_timer_close = 0x7f0700d7;
  public static int bt_dst_voice_recording_bg = 0x7f0700dd;
  public static int bt_src_voice_recording_bg = 0x7f0700de;
  public static int camera_translate_compare_image = 0x7f0700e7;
  public static int camera_translate_direct_image = 0x7f0700e8;
  /**
   * The step from 0x7f0700e8 to 0x7f070102 crosses the 0xff boundary of the low byte. The entry
   * index simply goes on from 232 to 258 in the 16-bit field, and the type byte stays at 0x07.
   */
  public static int dictionary_empty_img = 0x7f070102;
  public static int exit_dialog_bt_subscript = 0x7f070104;
  public static int exit_dialog_l_line = 0x7f070105;
  public static int exit_dialog_r_line = 0x7f070107;
  /**
   * The ic_ block runs in sort order from here to ic_vip_single_light at 0x7f0701c1. Within it,
   * names that share a prefix, such as the ic_camera_ and ic_headset_ groups, sit next to each
   * other with mostly consecutive indexes, but gaps still appear. For example,
   * ic_camera_flash_open (0x118) sits between ic_camera_flash (0x117) and
   * ic_camera_language_change (0x119).
   */
  public static int ic_auto_crop_image = 0x7f070113;
  public static int ic_automatic_renewal_tag = 0x7f070114;
  public static int ic_camera_close = 0x7f070116;
  public static int ic_camera_flash = 0x7f070117;
  public static int ic_camera_flash_open = 0x7f070118;
  public static int ic_camera_language_change = 0x7f070119;
  public static int ic_camera_language_down = 0x7f07011a;
  public static int ic_camera_photo_album = 0x7f07011b;
  public static int ic_camera_result_back = 0x7f07011c;
  public static int ic_camera_result_copy = 0x7f07011d;
  public static int ic_camera_result_edited = 0x7f07011e;
  public static int ic_camera_result_language_change = 0x7f07011f;
  public static int ic_camera_result_save = 0x7f070120;
  public static int ic_camera_result_share = 0x7f070121;
  public static int ic_camera_take_photo = 0x7f070122;
  public static int ic_camera_take_photo_focus = 0x7f070123;
  public static int ic_clear_history = 0x7f070124;
  public static int ic_compare_translate_hide = 0x7f070127;
  public static int ic_compare_translate_language_active = 0x7f070128;
  public static int ic_compare_translate_language_inactive = 0x7f070129;
  public static int ic_compare_translate_show = 0x7f07012a;
  public static int ic_convert_to_pdf = 0x7f07012b;
  public static int ic_convert_to_word = 0x7f07012c;
  public static int ic_copy_original_text = 0x7f07012d;
  public static int ic_copy_translation = 0x7f07012e;
  public static int ic_decotate_gift = 0x7f07012f;
  public static int ic_default_avatar = 0x7f070130;
  public static int ic_dialog_language_close = 0x7f070132;
  public static int ic_dialog_language_search = 0x7f070133;
  public static int ic_dictionary_search = 0x7f070134;
  public static int ic_doc_import = 0x7f070137;
  public static int ic_doc_other = 0x7f070138;
  public static int ic_doc_translate_other_step_1 = 0x7f070139;
  public static int ic_doc_translate_other_step_2 = 0x7f07013a;
  public static int ic_doc_translate_other_step_3 = 0x7f07013b;
  public static int ic_edit = 0x7f07013d;
  public static int ic_exit_dialog_top_bg = 0x7f070143;
  public static int ic_go_webpage_trans = 0x7f07014b;
  /**
   * The ic_headset_ entries from 0x7f07014c to 0x7f07016b are unbroken, 32 consecutive indexes.
   * This is the longest unbroken run in the file, and its order reflects only alphabetical naming.
   */
  public static int ic_headset_auto_end_record = 0x7f07014c;
  public static int ic_headset_black = 0x7f07014d;
  public static int ic_headset_black_settings = 0x7f07014e;
  public static int ic_headset_blue = 0x7f07014f;
  public static int ic_headset_bluetooth_address = 0x7f070150;
  public static int ic_headset_clear_translate_record = 0x7f070151;
  public static int ic_headset_common_next_gray = 0x7f070152;
  public static int ic_headset_down = 0x7f070153;
  public static int ic_headset_font_size = 0x7f070154;
  public static int ic_headset_gray = 0x7f070155;
  public static int ic_headset_guide_normal = 0x7f070156;
  public static int ic_headset_guide_selected = 0x7f070157;
  public static int ic_headset_left = 0x7f070158;
  public static int ic_headset_mode_free = 0x7f070159;
  public static int ic_headset_mode_output = 0x7f07015a;
  public static int ic_headset_mode_touch = 0x7f07015b;
  public static int ic_headset_no_play = 0x7f07015c;
  public static int ic_headset_open_tip = 0x7f07015d;
  public static int ic_headset_pull_down_black = 0x7f07015e;
  public static int ic_headset_right = 0x7f07015f;
  public static int ic_headset_rotate = 0x7f070160;
  public static int ic_headset_rotate_off = 0x7f070161;
  public static int ic_headset_rotate_on = 0x7f070162;
  public static int ic_headset_settings = 0x7f070163;
  public static int ic_headset_settings_detail = 0x7f070164;
  public static int ic_headset_tip = 0x7f070165;
  public static int ic_headset_up = 0x7f070166;
  public static int ic_headset_use_desc = 0x7f070167;
  public static int ic_headset_voice_dst = 0x7f070168;
  public static int ic_headset_voice_src = 0x7f070169;
  public static int ic_headset_volume = 0x7f07016a;
  public static int ic_headset_white = 0x7f07016b;
  /**
   * The ic_home_ entries continue directly from the headset run at 0x7f07016c. Adding a drawable
   * whose name sorts inside this range could renumber everything after it in a later build, which
   * is harmless only as long as callers always use the fields.
   */
  public static int ic_home_ex_gratia_bg = 0x7f07016c;
  public static int ic_home_headset_translate = 0x7f07016d;
  public static int ic_home_input_close = 0x7f07016e;
  public static int ic_home_language_change = 0x7f07016f;
  public static int ic_home_new_user_welfare_bg = 0x7f070170;
  public static int ic_home_offline_download = 0x7f070171;
  public static int ic_home_offline_downloaded = 0x7f070172;
  public static int ic_home_text_copy = 0x7f070173;
  public static int ic_home_text_full_screen = 0x7f070174;
  public static int ic_home_trans_history_forward = 0x7f070175;
  public static int ic_home_vip_bg = 0x7f070176;
  public static int ic_home_vip_crown = 0x7f070177;
  public static int ic_input_trans_clear = 0x7f070178;
  public static int ic_input_trans_language_change = 0x7f070179;
  public static int ic_input_trans_revoke = 0x7f07017a;
  public static int ic_landscape_screen_close = 0x7f07017c;
  public static int ic_language_dialog_search_clean = 0x7f07017d;
  public static int ic_language_down_black = 0x7f07017e;
  public static int ic_msg_empty = 0x7f070183;
  public static int ic_msg_right_arrow = 0x7f070184;
  public static int ic_msg_vip = 0x7f070185;
  /**
   * An ID identifies a single resource entry in the table. Any alternative versions of a drawable
   * that Android chooses between at runtime share that one ID, so the same field works no matter
   * which version gets loaded.
   */
  public static int ic_mul_product_vip_user_bg = 0x7f07018a;
  public static int ic_next = 0x7f07018b;
  public static int ic_no_crop_image = 0x7f07018c;
  public static int ic_offline_downloading = 0x7f07018d;
  public static int ic_phone_black = 0x7f070194;
  public static int ic_phone_gray = 0x7f070195;
  public static int ic_phone_white = 0x7f070196;
  public static int ic_pull_down_white = 0x7f0701a2;
  public static int ic_rotate_image = 0x7f0701a5;
  public static int ic_save_image = 0x7f0701a6;
  public static int ic_search_empty = 0x7f0701a7;
  public static int ic_search_net_error = 0x7f0701a8;
  public static int ic_setting_offline_downloaded = 0x7f0701a9;
  public static int ic_stop_subtitle_service = 0x7f0701aa;
  public static int ic_subtitle_setting_close = 0x7f0701ab;
  public static int ic_subtitle_text_size_decrease = 0x7f0701ac;
  public static int ic_subtitle_text_size_increase = 0x7f0701ad;
  public static int ic_subtitle_translate_float_start = 0x7f0701ae;
  public static int ic_subtitle_translate_float_stop = 0x7f0701af;
  public static int ic_subtitle_translate_region_cancel = 0x7f0701b0;
  public static int ic_subtitle_translate_region_confirm = 0x7f0701b1;
  public static int ic_subtitle_translate_setting = 0x7f0701b2;
  public static int ic_subtitle_translate_start = 0x7f0701b3;
  public static int ic_subtitle_translate_stop = 0x7f0701b4;
  public static int ic_subtitle_translate_switch_language = 0x7f0701b5;
  public static int ic_time_split_tag = 0x7f0701b6;
  public static int ic_trans_history_item_forward = 0x7f0701b7;
  public static int ic_translate_history_empty = 0x7f0701b8;
  public static int ic_ts_main_bottom_tab_doc_selected = 0x7f0701b9;
  public static int ic_ts_main_bottom_tab_home_selected = 0x7f0701ba;
  public static int ic_ts_main_bottom_tab_simultaneous_selected = 0x7f0701bb;
  public static int ic_ts_main_bottom_tab_text_selected = 0x7f0701bc;
  public static int ic_ts_main_bottom_tab_voice_selected = 0x7f0701bd;
  public static int ic_vip_single_light = 0x7f0701c1;
  /**
   * The icon_ prefix is distinct from ic_, and ordering compares character by character. That is
   * why icon_camera_translate_help (0x7f0701c3) follows ic_vip_single_light (0x7f0701c1) rather
   * than mixing in among the ic_ names.
   */
  public static int icon_camera_translate_help = 0x7f0701c3;
  public static int icon_clear_18x18_gray = 0x7f0701c4;
  public static int icon_edit_sel_normal_state = 0x7f0701c7;
  public static int icon_edit_sel_state = 0x7f0701c8;
  public static int icon_home_dictionary = 0x7f0701c9;
  public static int icon_home_headset = 0x7f0701ca;
  public static int icon_home_notification_bar = 0x7f0701cb;
  public static int icon_home_phrases = 0x7f0701cc;
  public static int icon_home_screen = 0x7f0701cd;
  public static int icon_home_subtitle = 0x7f0701ce;
  public static int icon_home_webpage = 0x7f0701cf;
  /**
   * Suffixes such as 23 are part of the name and say nothing about the ID. icon_love_dialog_btn23
   * and icon_love_dialog_btn_choice23 are simply adjacent entries at 0x1d2 and 0x1d3.
   */
  public static int icon_love_dialog_btn23 = 0x7f0701d2;
  public static int icon_love_dialog_btn_choice23 = 0x7f0701d3;
  public static int icon_love_doc_btn_state = 0x7f0701d4;
  public static int icon_love_refresh = 0x7f0701d5;
  public static int icon_love_setting = 0x7f0701d6;
  public static int icon_love_webpage_clear = 0x7f0701d7;
  public static int icon_main_navigation_camera = 0x7f0701d8;
  public static int icon_mine_msg_white = 0x7f0701d9;
  public static int icon_navigation_protruding = 0x7f0701da;
  public static int icon_setting_complaints_report = 0x7f0701df;
  public static int icon_setting_gray = 0x7f0701e0;
  public static int icon_setting_white = 0x7f0701e1;
  public static int icon_smear_stroke_width_setting = 0x7f0701e2;
  public static int icon_smear_translate_back = 0x7f0701e3;
  public static int icon_smear_translate_clear = 0x7f0701e4;
  public static int icon_smear_translate_undo = 0x7f0701e5;
  /**
   * From here to 0x7f070208 the indexes rise without a gap, then skip 0x209 before
   * icon_voice_pull_down_black. Code that compares IDs should only test equality against fields;
   * the ordering between two fields is not something to rely on.
   */
  public static int icon_st_voice_recording = 0x7f0701e6;
  public static int icon_ts_about_us_logo = 0x7f0701e7;
  public static int icon_ts_back_black = 0x7f0701e8;
  public static int icon_ts_back_white = 0x7f0701e9;
  public static int icon_ts_copy = 0x7f0701ea;
  public static int icon_ts_copy_white = 0x7f0701eb;
  public static int icon_ts_delete = 0x7f0701ec;
  public static int icon_ts_delete_white = 0x7f0701ed;
  public static int icon_ts_dialog_bg_10 = 0x7f0701ee;
  public static int icon_ts_dialog_bg_8 = 0x7f0701ef;
  public static int icon_ts_dialog_btn_bg = 0x7f0701f0;
  public static int icon_ts_logout_btn_bg = 0x7f0701f1;
  public static int icon_ts_logout_btn_normal_bg = 0x7f0701f2;
  public static int icon_ts_logout_btn_state = 0x7f0701f3;
  public static int icon_ts_logout_unselected = 0x7f0701f4;
  public static int icon_ts_main_bottom_tab_camera = 0x7f0701f5;
  public static int icon_ts_main_bottom_tab_camera_selected = 0x7f0701f6;
  public static int icon_ts_main_bottom_tab_doc = 0x7f0701f7;
  public static int icon_ts_main_bottom_tab_home = 0x7f0701f8;
  public static int icon_ts_main_bottom_tab_simultaneous = 0x7f0701f9;
  public static int icon_ts_main_bottom_tab_text = 0x7f0701fa;
  public static int icon_ts_main_bottom_tab_voice = 0x7f0701fb;
  public static int icon_ts_person = 0x7f0701fc;
  public static int icon_ts_right_allow_black = 0x7f0701fd;
  public static int icon_ts_right_allow_gray = 0x7f0701fe;
  public static int icon_ts_right_allow_white = 0x7f0701ff;
  public static int icon_ts_select_switch_state = 0x7f070200;
  public static int icon_ts_set_back = 0x7f070201;
  public static int icon_ts_share = 0x7f070202;
  public static int icon_ts_state_off = 0x7f070203;
  public static int icon_ts_state_on = 0x7f070204;
  public static int icon_ts_swap_black = 0x7f070205;
  public static int icon_vip_single = 0x7f070206;
  public static int icon_vip_single_close = 0x7f070207;
  public static int icon_vip_single_comment_star = 0x7f070208;
  public static int icon_voice_pull_down_black = 0x7f07020a;
  /**
   * The im_ entries skip 0x7f07020c between im_trans_all and im_trans_no_ad. This is another point
   * where the field order and the numbering stay aligned but are not contiguous.
   */
  public static int im_trans_all = 0x7f07020b;
  public static int im_trans_no_ad = 0x7f07020d;
  public static int im_trans_speaking = 0x7f07020e;
  public static int im_trans_take_photo = 0x7f07020f;
  public static int im_trans_text = 0x7f070210;
  public static int im_trans_voice = 0x7f070211;
  public static int img_pay_success = 0x7f070213;
  public static int layer_list_webpage_trans_btn_bg = 0x7f070214;
  public static int like_vip_crown = 0x7f070215;
  /**
   * The love_ entries form one unbroken run from 0x7f070216 to 0x7f070232, 29 indexes. The next
   * field, notification_bar_copy, jumps ahead to 0x7f070251.
   */
  public static int love_bg_html_bt = 0x7f070216;
  public static int love_blue_arrow_bottom = 0x7f070217;
  public static int love_blue_del_icon = 0x7f070218;
  public static int love_doc_trans_lang_bg = 0x7f070219;
  public static int love_gray_frame_trans_bg6 = 0x7f07021a;
  public static int love_icon_black_arrow = 0x7f07021b;
  public static int love_icon_close_webpage_lang = 0x7f07021c;
  public static int love_icon_doc_trans_lang = 0x7f07021d;
  public static int love_icon_down = 0x7f07021e;
  public static int love_icon_essential_center_color_trans = 0x7f07021f;
  public static int love_icon_webpage_change_lang = 0x7f070220;
  public static int love_language_change = 0x7f070221;
  public static int love_last_step_active = 0x7f070222;
  public static int love_last_step_no_active = 0x7f070223;
  public static int love_load_file_icon = 0x7f070224;
  public static int love_next_step_active = 0x7f070225;
  public static int love_next_step_no_active = 0x7f070226;
  public static int love_pdf_icon = 0x7f070227;
  public static int love_right_allow_gray = 0x7f070228;
  public static int love_shape_2782ff_radius6 = 0x7f070229;
  public static int love_shape_333_bg_radius10 = 0x7f07022a;
  public static int love_shape_333_bg_radius6 = 0x7f07022b;
  public static int love_shape_blue_radius14 = 0x7f07022c;
  public static int love_shape_top_radius20 = 0x7f07022d;
  public static int love_shape_webpage_trans_edit_bg = 0x7f07022e;
  public static int love_switch_last_step_state = 0x7f07022f;
  public static int love_switch_next_step_state = 0x7f070230;
  public static int love_webpage_lang_switch = 0x7f070231;
  public static int love_word_doc_icon = 0x7f070232;
  public static int notification_bar_copy = 0x7f070251;
  public static int notification_bar_trans_guide_1 = 0x7f070252;
  public static int notification_bar_trans_guide_2 = 0x7f070253;
  public static int notification_bar_trans_guide_3 = 0x7f070254;
  /**
   * The page_indicator entries sit at 0x260 to 0x262, and the phrase_item_bg_ entries at 0x277 to
   * 0x27a. Each group is consecutive inside, but separated from its neighbours by gaps that no
   * field here fills.
   */
  public static int page_indicator = 0x7f070260;
  public static int page_indicator_normal = 0x7f070261;
  public static int page_indicator_selected = 0x7f070262;
  public static int phrase_item_bg_first = 0x7f070277;
  public static int phrase_item_bg_last = 0x7f070278;
  public static int phrase_item_bg_middle = 0x7f070279;
  public static int phrase_item_bg_single = 0x7f07027a;
  /**
   * The selector_ names sort before shape_, and both come after phrase_. This places
   * shape_222_bg_radius10 at 0x7f07028a, directly after selector_headset_trans_phone_bg at
   * 0x7f070289.
   */
  public static int selector_headset_guide_not_remind_later_state = 0x7f070285;
  public static int selector_headset_output_trans_area_bg = 0x7f070286;
  public static int selector_headset_settings_rotate_state = 0x7f070287;
  public static int selector_headset_trans_headset_bg = 0x7f070288;
  public static int selector_headset_trans_phone_bg = 0x7f070289;
  /**
   * The shape_ block runs from 0x7f07028a to 0x7f0702b6. Misspelled names such as
   * shape_headset_output_trnas_area_normal are the real field names, and a reference must spell
   * them exactly as written to compile.
   */
  public static int shape_222_bg_radius10 = 0x7f07028a;
  public static int shape_bg_dialog_voice_click_translator = 0x7f07028b;
  public static int shape_border_999999_raduis9 = 0x7f07028c;
  public static int shape_common_bg_blue_radius_24 = 0x7f07028f;
  public static int shape_complain_confirm_btn_bg = 0x7f070290;
  public static int shape_dictionary_explain_bg = 0x7f070291;
  public static int shape_dictionary_relword_divider = 0x7f070292;
  public static int shape_dictionary_sentences_divider = 0x7f070293;
  public static int shape_dictionary_speech_bg = 0x7f070294;
  public static int shape_dictionary_speech_divider = 0x7f070295;
  public static int shape_divider_13 = 0x7f070296;
  public static int shape_divider_16 = 0x7f070297;
  public static int shape_headset_guide_btn_known = 0x7f070299;
  public static int shape_headset_output_trnas_area_normal = 0x7f07029a;
  public static int shape_headset_output_trnas_area_selected = 0x7f07029b;
  public static int shape_headset_translate_connect_button_bg = 0x7f07029c;
  public static int shape_headset_translate_connect_item_bg = 0x7f07029d;
  public static int shape_home_dictionary_bg = 0x7f07029e;
  public static int shape_home_headset_bg = 0x7f07029f;
  public static int shape_home_headset_translate_bg = 0x7f0702a0;
  public static int shape_home_notification_bar_bg = 0x7f0702a1;
  public static int shape_home_phrases_bg = 0x7f0702a2;
  public static int shape_home_screen_bg = 0x7f0702a3;
  public static int shape_home_subtitle_bg = 0x7f0702a4;
  public static int shape_home_webpage_bg = 0x7f0702a5;
  public static int shape_item_headset_mode_touch_left_bg = 0x7f0702a6;
  public static int shape_item_headset_mode_touch_right_bg = 0x7f0702a7;
  public static int shape_phrases_bg = 0x7f0702a8;
  public static int shape_phrases_divider = 0x7f0702a9;
  public static int shape_primary_bg4 = 0x7f0702aa;
  public static int shape_share_btn_bg = 0x7f0702b3;
  public static int shape_sub_bg_buy_btn_2 = 0x7f0702b4;
  public static int shape_sub_bg_buy_btn_top_script_2 = 0x7f0702b5;
  public static int shape_subtitle_translate_bg = 0x7f0702b6;
  /**
   * The sub_ entries from 0x7f0702ba to 0x7f0702ca form one consecutive run of 17 IDs. The
   * following subtitle_translate_ entries go on without a break to 0x7f0702cf, because
   * sub_vip_script sorts before subtitle_.
   */
  public static int sub_ic_vip_camera = 0x7f0702ba;
  public static int sub_ic_vip_doc = 0x7f0702bb;
  public static int sub_ic_vip_no_ad = 0x7f0702bc;
  public static int sub_ic_vip_syncvoice = 0x7f0702bd;
  public static int sub_ic_vip_voice = 0x7f0702be;
  public static int sub_ic_vip_web = 0x7f0702bf;
  public static int sub_img_vip_er_ji = 0x7f0702c0;
  public static int sub_img_vip_iv_dec_bg = 0x7f0702c1;
  public static int sub_img_vip_mult_bottom_shadow = 0x7f0702c2;
  public static int sub_item_multiple_price_selector = 0x7f0702c3;
  public static int sub_mult_top_bg_img = 0x7f0702c4;
  public static int sub_mult_top_bg_img_2 = 0x7f0702c5;
  public static int sub_mult_top_img_2 = 0x7f0702c6;
  public static int sub_phone_login_bt_bg_selector = 0x7f0702c7;
  public static int sub_vip_mult_close = 0x7f0702c8;
  public static int sub_vip_mult_close_2 = 0x7f0702c9;
  public static int sub_vip_script = 0x7f0702ca;
  public static int subtitle_translate_bottom_banner = 0x7f0702cb;
  public static int subtitle_translate_guide_image_step_1 = 0x7f0702cc;
  public static int subtitle_translate_guide_image_step_2 = 0x7f0702cd;
  public static int subtitle_translate_guide_image_step_3 = 0x7f0702ce;
  public static int subtitle_translate_top_banner = 0x7f0702cf;
  /**
   * The ts_ block starts at 0x7f0702d4 and runs to 0x7f0702f9, with one skipped index, 0x2f1,
   * between ts_shape_item_voice_right_bg and ts_shape_logout_bg.
   */
  public static int ts_app_logo = 0x7f0702d4;
  public static int ts_bg_00adc_radius_6 = 0x7f0702d5;
  public static int ts_bg_ebf2ff_radius_6 = 0x7f0702d6;
  public static int ts_bg_write_bottom_radius_6 = 0x7f0702d7;
  public static int ts_bg_write_radius_10 = 0x7f0702d8;
  public static int ts_bg_write_radius_6 = 0x7f0702d9;
  public static int ts_bg_write_top_radius_6 = 0x7f0702da;
  public static int ts_bind_login_bg = 0x7f0702db;
  public static int ts_bind_parent_bg = 0x7f0702dc;
  public static int ts_camera_language_bg = 0x7f0702dd;
  public static int ts_dialog_setting_bg = 0x7f0702de;
  public static int ts_icon_copy_blue = 0x7f0702df;
  public static int ts_icon_full_screen = 0x7f0702e0;
  public static int ts_icon_online_custom_close = 0x7f0702e1;
  public static int ts_icon_share_blue = 0x7f0702e2;
  public static int ts_language_dialog_bg = 0x7f0702e3;
  /**
   * The ts_main_tab_ entries are consecutive from 0x2e6 to 0x2eb, one for each of the six names
   * ending in _selector. They are separate from the icon_ts_main_bottom_tab_ fields earlier in the
   * file and are not numerically related to them.
   */
  public static int ts_logout_state = 0x7f0702e4;
  public static int ts_main_input_cursor_bg = 0x7f0702e5;
  public static int ts_main_tab_camera_selector = 0x7f0702e6;
  public static int ts_main_tab_doc_selector = 0x7f0702e7;
  public static int ts_main_tab_home_selector = 0x7f0702e8;
  public static int ts_main_tab_simultaneous_selector = 0x7f0702e9;
  public static int ts_main_tab_text_selector = 0x7f0702ea;
  public static int ts_main_tab_voice_selector = 0x7f0702eb;
  public static int ts_main_tv_translator_selector = 0x7f0702ec;
  public static int ts_setting_vip_range_bg = 0x7f0702ed;
  public static int ts_shape_10_white_bg = 0x7f0702ee;
  public static int ts_shape_item_voice_left_bg = 0x7f0702ef;
  public static int ts_shape_item_voice_right_bg = 0x7f0702f0;
  public static int ts_shape_logout_bg = 0x7f0702f2;
  public static int ts_shape_seek_bar_text_bg = 0x7f0702f3;
  public static int ts_shape_set_vip_bg = 0x7f0702f4;
  public static int ts_shape_set_white_bg = 0x7f0702f5;
  public static int ts_shape_trans_bg = 0x7f0702f6;
  public static int ts_shape_trans_black_bg = 0x7f0702f7;
  public static int ts_sim_state_bg = 0x7f0702f8;
  public static int ts_splash_screen_bg = 0x7f0702f9;
  /**
   * The last three fields close the table. word_selection_translation_result_card_detailed_bg at
   * 0x7f070304 has entry index 0x0304, which is 772, the largest in the class. Any code that sizes
   * an array by the highest entry index rather than by the number of fields would need 773 slots
   * for 437 fields.
   */
  public static int web_loading_progress = 0x7f070302;
  public static int word_selection_translation_result_card_bg = 0x7f070303;
  public static int word_selection_translation_result_card_detailed_bg = 0x7f070304;
}
