/*
 * Holds one int identifier for each of the app's layouts, each declared as a public static final
 * constant with a hexadecimal literal and no behaviour of its own. The class keeps no state and
 * needs no call order. Because every initializer is a compile-time constant, javac copies each
 * value into the classes that read it, and reading one does not initialize this class. All values
 * share the upper half 0x7f0d, and each value is larger than the one above it. The private
 * constructor and the final modifier leave the class as a plain holder of named numbers.
 */
package com.sollanix.application;

/**
 * Final with only static members, so nothing here can be subclassed or overridden, and no instance
 * ever carries data. Callers reach every value through the class name.
 */
public final class R$layout {
  /**
   * Lowest value in the class and the base for the rest: 0x7f0d0000 is 2,131,558,400 in decimal.
   * Every constant below is this base plus its low 16 bits, so 0x7f0d0001 is 2,131,558,401.
   */
  public static final int _xpopup_adapter_text = 0x7f0d0000;

  /**
   * Kept one above the plain _text constant, so the two ids are distinct and cannot stand in for
   * each other, even though their names differ only by a suffix.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0d0001;

  /**
   * The _attach_ pair that starts here and the _bottom_ pair further down run in step, an
   * _impl_list id and a _popup_view id each. They occupy 0x0002 through 0x0005, consecutive ids
   * with no value shared.
   */
  public static final int _xpopup_attach_impl_list = 0x7f0d0002;

  public static final int _xpopup_attach_popup_view = 0x7f0d0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0d0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  /**
   * The three _center_impl_ ids (confirm, list, loading) sit at 0x0007, 0x0008 and 0x0009, with
   * _center_popup_view just after at 0x000a. Each is a separate int, so a switch over them needs
   * one case per constant.
   */
  public static final int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static final int _xpopup_center_impl_list = 0x7f0d0008;

  public static final int _xpopup_center_impl_loading = 0x7f0d0009;

  public static final int _xpopup_center_popup_view = 0x7f0d000a;

  public static final int _xpopup_divider = 0x7f0d000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;

  public static final int _xpopup_position_popup_view = 0x7f0d0010;

  /**
   * First of the abc_ names, at 0x11, which is 17 above the base. The series continues straight on
   * from the _xpopup_ ids, so the prefix of a name does not start a new numeric block.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  /**
   * Three related abc_alert_dialog_ names (button bar, material, title) hold the neighbouring ids
   * 0x19, 0x1a and 0x1b. Code that tells them apart must compare against the constants and not
   * against a computed offset.
   */
  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  public static final int abc_tooltip = 0x7f0d002c;

  /**
   * The activity_ names begin at 0x2d, which is 45 decimal above the base. They keep rising one
   * per line until the next entry.
   */
  public static final int activity_camera_easy_photos = 0x7f0d002d;

  /**
   * activity_certificate_home here and fragment_certificate_home later are separate ids, 0x2e and
   * 0xb2. A name that shares its tail with another constant still has its own number.
   */
  public static final int activity_certificate_home = 0x7f0d002e;

  public static final int activity_city_list_select = 0x7f0d002f;

  public static final int activity_citylist = 0x7f0d0030;

  public static final int activity_easy_photos = 0x7f0d0031;

  public static final int activity_endisable_service = 0x7f0d0032;

  public static final int activity_file_picker = 0x7f0d0033;

  /**
   * This value is two above activity_file_picker rather than one. Ids therefore cannot be worked
   * out by counting declarations; each one must be read from its own literal.
   */
  public static final int activity_main = 0x7f0d0035;

  public static final int activity_media_details = 0x7f0d0036;

  /**
   * activity_preview_easy_photos and fragment_preview_easy_photos (0x14b) are different ids
   * despite the shared tail. Passing one where the other is meant selects a different layout, and
   * the compiler does not catch the swap because both are plain ints.
   */
  public static final int activity_preview_easy_photos = 0x7f0d0037;

  public static final int activity_puzzle_easy_photos = 0x7f0d0038;

  public static final int activity_puzzle_selector_easy_photos = 0x7f0d0039;

  /**
   * Again a step of two from the line above (0x39 to 0x3b). Any code that assumes adjacent names
   * have adjacent values breaks here.
   */
  public static final int address_info_item = 0x7f0d003b;

  public static final int agentweb_error_page = 0x7f0d003c;

  public static final int all_search_result = 0x7f0d003d;

  public static final int answer_author_area = 0x7f0d003e;

  public static final int answer_detail_content_area = 0x7f0d003f;

  public static final int answer_detail_question_area = 0x7f0d0040;

  /**
   * The base_ names start at 0x41, 65 above the base. Seven of them share the base_empty prefix
   * and are told apart only by what follows it.
   */
  public static final int base_default = 0x7f0d0041;

  public static final int base_disable = 0x7f0d0042;

  public static final int base_empty = 0x7f0d0043;

  /**
   * Each base_empty_ variant (company_rank, find_chance, my_project, office_manage,
   * org_detail_contacts, researcher) gets its own id from 0x44 to 0x49. A new variant would need
   * its own unused value that does not collide with any existing one.
   */
  public static final int base_empty_company_rank = 0x7f0d0044;

  public static final int base_empty_find_chance = 0x7f0d0045;

  public static final int base_empty_my_project = 0x7f0d0046;

  public static final int base_empty_office_manage = 0x7f0d0047;

  public static final int base_empty_org_detail_contacts = 0x7f0d0048;

  public static final int base_empty_researcher = 0x7f0d0049;

  public static final int base_error = 0x7f0d004a;

  /**
   * base_loading is two above base_error (0x4a to 0x4c), another place where the sequence skips
   * one value between neighbours.
   */
  public static final int base_loading = 0x7f0d004c;

  public static final int bottom_toolbar_layout = 0x7f0d004d;

  /**
   * The brvah_ leading and trailing load-more ids are consecutive (0x4e, 0x4f). Their names differ
   * only in the first word, so a mix-up is easy to make and type-checks silently.
   */
  public static final int brvah_leading_load_more = 0x7f0d004e;

  public static final int brvah_trailing_load_more = 0x7f0d004f;

  public static final int comment_layout = 0x7f0d0050;

  public static final int content_search_result = 0x7f0d0051;

  public static final int custom_bg_tab_layout = 0x7f0d0052;

  public static final int custom_dialog = 0x7f0d0053;

  public static final int custom_tab_bottom_layout = 0x7f0d0054;

  public static final int custom_tab_layout = 0x7f0d0055;

  /**
   * The cv_ pair sits at 0x56 and 0x57, between custom_tab_layout and default_item_city. The
   * values follow file order even where the prefixes change from one line to the next.
   */
  public static final int cv_layout_calendar_view = 0x7f0d0056;

  public static final int cv_week_bar = 0x7f0d0057;

  public static final int default_item_city = 0x7f0d0058;

  /**
   * The design_ names run from 0x59 (89 decimal) to 0x67. Inside that run, the navigation_item ids
   * and the text_input icon ids are separate constants, one apart each.
   */
  public static final int design_bottom_navigation_item = 0x7f0d0059;

  public static final int design_bottom_sheet_dialog = 0x7f0d005a;

  public static final int design_layout_snackbar = 0x7f0d005b;

  public static final int design_layout_snackbar_include = 0x7f0d005c;

  public static final int design_layout_tab_icon = 0x7f0d005d;

  public static final int design_layout_tab_text = 0x7f0d005e;

  public static final int design_menu_item_action_area = 0x7f0d005f;

  public static final int design_navigation_item = 0x7f0d0060;

  public static final int design_navigation_item_header = 0x7f0d0061;

  public static final int design_navigation_item_separator = 0x7f0d0062;

  public static final int design_navigation_item_subheader = 0x7f0d0063;

  public static final int design_navigation_menu = 0x7f0d0064;

  public static final int design_navigation_menu_item = 0x7f0d0065;

  /**
   * End and start icon ids differ by one (0x66, 0x67). Because javac copies constant values into
   * callers, changing either number here leaves already compiled callers holding the old value
   * until they are rebuilt.
   */
  public static final int design_text_input_end_icon = 0x7f0d0066;

  public static final int design_text_input_start_icon = 0x7f0d0067;

  /**
   * The dialog_ names start at 0x68, 104 above the base, and run to dialog_warn at 0x83.
   */
  public static final int dialog_adjustment_sequence = 0x7f0d0068;

  public static final int dialog_alarm_ui = 0x7f0d0069;

  public static final int dialog_audit = 0x7f0d006a;

  public static final int dialog_college_invite_state = 0x7f0d006b;

  public static final int dialog_confirm = 0x7f0d006c;

  /**
   * dialog_confirm1 holds 0x6d, one above dialog_confirm. The trailing digit is part of the
   * identifier, and the two ids are not aliases of one another.
   */
  public static final int dialog_confirm1 = 0x7f0d006d;

  public static final int dialog_create_pdf = 0x7f0d006e;

  public static final int dialog_delete_image = 0x7f0d006f;

  public static final int dialog_doc_score = 0x7f0d0070;

  public static final int dialog_doc_upload_tip = 0x7f0d0071;

  /**
   * dialog_input2 is the only dialog_input constant declared here. The digit belongs to the name
   * as written, so references must spell it with the 2.
   */
  public static final int dialog_input2 = 0x7f0d0072;

  public static final int dialog_item_select = 0x7f0d0073;

  public static final int dialog_loading = 0x7f0d0074;

  public static final int dialog_on_intention_survey = 0x7f0d0075;

  public static final int dialog_on_success_intention_survey = 0x7f0d0076;

  public static final int dialog_org_record = 0x7f0d0077;

  public static final int dialog_permission_tip = 0x7f0d0078;

  public static final int dialog_policy = 0x7f0d0079;

  public static final int dialog_rename = 0x7f0d007a;

  public static final int dialog_select_list = 0x7f0d007b;

  public static final int dialog_self_introduction = 0x7f0d007c;

  public static final int dialog_self_name = 0x7f0d007d;

  public static final int dialog_smo_sort = 0x7f0d007e;

  public static final int dialog_submit_tip = 0x7f0d007f;

  public static final int dialog_tips = 0x7f0d0080;

  /**
   * The upload progress and upload result ids are neighbours (0x81, 0x82). A case label for one
   * will not match the other.
   */
  public static final int dialog_upload_progress = 0x7f0d0081;

  public static final int dialog_upload_result = 0x7f0d0082;

  public static final int dialog_warn = 0x7f0d0083;

  public static final int dot_layout = 0x7f0d0084;

  public static final int dynamic_top_detail = 0x7f0d0085;

  /**
   * The exo_ names start at 0x86, 134 above the base, and run through exo_track_selection_dialog
   * at 0x90.
   */
  public static final int exo_list_divider = 0x7f0d0086;

  public static final int exo_player_control_view = 0x7f0d0087;

  public static final int exo_player_view = 0x7f0d0088;

  /**
   * The ffwd and rewind button ids, 0x89 and 0x8a, come ahead of exo_styled_player_control_view.
   * Each is a separate constant, not a sub-value of the control view id.
   */
  public static final int exo_styled_player_control_ffwd_button = 0x7f0d0089;

  public static final int exo_styled_player_control_rewind_button = 0x7f0d008a;

  public static final int exo_styled_player_control_view = 0x7f0d008b;

  public static final int exo_styled_player_view = 0x7f0d008c;

  public static final int exo_styled_settings_list = 0x7f0d008d;

  public static final int exo_styled_settings_list_item = 0x7f0d008e;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d008f;

  public static final int exo_track_selection_dialog = 0x7f0d0090;

  /**
   * The two fastscroller_ ids (0x91, 0x92) sit between the exo_ and fragment_ runs.
   */
  public static final int fastscroller_popup = 0x7f0d0091;

  public static final int fastscroller_track_thumb = 0x7f0d0092;

  /**
   * First of the fragment_ names, at 0x93, which is 147 above the base. This run reaches
   * fragment_web at 0x18e (398), the longest single-prefix stretch in the class.
   */
  public static final int fragment_account_security = 0x7f0d0093;

  public static final int fragment_activity_assistant = 0x7f0d0094;

  public static final int fragment_activity_detail = 0x7f0d0095;

  public static final int fragment_activity_histories = 0x7f0d0096;

  public static final int fragment_activity_list = 0x7f0d0097;

  /**
   * The identifier is spelled map_adress. Any reference must use exactly that spelling, and
   * renaming it means updating every use together with the name in the layout tables.
   */
  public static final int fragment_activity_map_adress = 0x7f0d0098;

  public static final int fragment_activity_publish = 0x7f0d0099;

  public static final int fragment_activity_recent = 0x7f0d009a;

  public static final int fragment_add_company = 0x7f0d009b;

  public static final int fragment_add_edit_service_next = 0x7f0d009c;

  public static final int fragment_add_edit_services = 0x7f0d009d;

  public static final int fragment_add_or_edit_optimize_smo = 0x7f0d009e;

  public static final int fragment_add_preliminary_screening_org = 0x7f0d009f;

  public static final int fragment_add_research_product = 0x7f0d00a0;

  public static final int fragment_add_services_org = 0x7f0d00a1;

  public static final int fragment_add_test_system = 0x7f0d00a2;

  public static final int fragment_address = 0x7f0d00a3;

  public static final int fragment_address_info = 0x7f0d00a4;

  public static final int fragment_admin_msg = 0x7f0d00a5;

  public static final int fragment_answer_detail = 0x7f0d00a6;

  public static final int fragment_answer_publish = 0x7f0d00a7;

  public static final int fragment_apply_intention_survey_result = 0x7f0d00a8;

  public static final int fragment_article_detail = 0x7f0d00a9;

  public static final int fragment_article_publish = 0x7f0d00aa;

  public static final int fragment_assistant_msg = 0x7f0d00ab;

  public static final int fragment_auditing = 0x7f0d00ac;

  /**
   * fragment_base_list, fragment_base_refresh and fragment_base_search are consecutive (0xad to
   * 0xaf). These are separate from the base_ ids near the top, which sit around 0x41 to 0x4c.
   */
  public static final int fragment_base_list = 0x7f0d00ad;

  public static final int fragment_base_refresh = 0x7f0d00ae;

  public static final int fragment_base_search = 0x7f0d00af;

  public static final int fragment_better_smo = 0x7f0d00b0;

  public static final int fragment_blocked_smo = 0x7f0d00b1;

  public static final int fragment_certificate_home = 0x7f0d00b2;

  public static final int fragment_chance_list = 0x7f0d00b3;

  public static final int fragment_chat = 0x7f0d00b4;

  public static final int fragment_circle_list = 0x7f0d00b5;

  public static final int fragment_claim_trial_next = 0x7f0d00b6;

  public static final int fragment_colleague_result = 0x7f0d00b7;

  public static final int fragment_colleague_seek = 0x7f0d00b8;

  public static final int fragment_collect_list = 0x7f0d00b9;

  public static final int fragment_college_appraise = 0x7f0d00ba;

  public static final int fragment_college_catalog = 0x7f0d00bb;

  public static final int fragment_college_detail = 0x7f0d00bc;

  public static final int fragment_college_detail_appraise = 0x7f0d00bd;

  public static final int fragment_college_detail_info = 0x7f0d00be;

  /**
   * The college_ fragment ids run from 0xb9 (collect_list just before) through 0xc5.
   * college_detail, college_detail_appraise and college_detail_info are three distinct values,
   * 0xbc, 0xbd and 0xbe.
   */
  public static final int fragment_college_edit = 0x7f0d00bf;

  public static final int fragment_college_home = 0x7f0d00c0;

  public static final int fragment_college_invite_friend = 0x7f0d00c1;

  public static final int fragment_college_invite_web = 0x7f0d00c2;

  public static final int fragment_college_search = 0x7f0d00c3;

  public static final int fragment_college_store = 0x7f0d00c4;

  public static final int fragment_college_video_material = 0x7f0d00c5;

  public static final int fragment_comment = 0x7f0d00c6;

  public static final int fragment_company_college = 0x7f0d00c7;

  public static final int fragment_company_college_search = 0x7f0d00c8;

  public static final int fragment_company_contacts = 0x7f0d00c9;

  public static final int fragment_company_detail = 0x7f0d00ca;

  /**
   * The identifier is spelled infomation. Callers must match that spelling; a corrected spelling
   * would be a different, undeclared name and would fail to compile.
   */
  public static final int fragment_company_detail_infomation = 0x7f0d00cb;

  public static final int fragment_company_detail_notice = 0x7f0d00cc;

  public static final int fragment_company_detail_questions = 0x7f0d00cd;

  public static final int fragment_company_detail_services = 0x7f0d00ce;

  public static final int fragment_company_detail_services_detail = 0x7f0d00cf;

  public static final int fragment_company_introduction = 0x7f0d00d0;

  public static final int fragment_company_org_list = 0x7f0d00d1;

  public static final int fragment_company_partner = 0x7f0d00d2;

  public static final int fragment_company_pipeline = 0x7f0d00d3;

  public static final int fragment_company_product_search = 0x7f0d00d4;

  public static final int fragment_company_rank = 0x7f0d00d5;

  public static final int fragment_company_select = 0x7f0d00d6;

  public static final int fragment_company_service_org_search = 0x7f0d00d7;

  public static final int fragment_complaint = 0x7f0d00d8;

  public static final int fragment_contact_us = 0x7f0d00d9;

  public static final int fragment_contacts = 0x7f0d00da;

  public static final int fragment_content_full_show = 0x7f0d00db;

  public static final int fragment_creation_center = 0x7f0d00dc;

  /**
   * The brinetor_ ids (0xdd to 0xe0) come after creation_center and before doc_detail. Values
   * follow declaration order, which is not sorted by name, so a lookup cannot assume alphabetical
   * placement.
   */
  public static final int fragment_brinetor_detail = 0x7f0d00dd;

  public static final int fragment_brinetor_list = 0x7f0d00de;

  public static final int fragment_brinetor_mark = 0x7f0d00df;

  public static final int fragment_brinetor_search = 0x7f0d00e0;

  public static final int fragment_doc_detail = 0x7f0d00e1;

  public static final int fragment_doc_picker = 0x7f0d00e2;

  public static final int fragment_doc_report = 0x7f0d00e3;

  public static final int fragment_doc_search = 0x7f0d00e4;

  public static final int fragment_document_home = 0x7f0d00e5;

  public static final int fragment_draft_box = 0x7f0d00e6;

  public static final int fragment_dynamic_detail = 0x7f0d00e7;

  public static final int fragment_dynamic_publish = 0x7f0d00e8;

  public static final int fragment_edit_intention_survey_requirement = 0x7f0d00e9;

  public static final int fragment_edit_org_contacts = 0x7f0d00ea;

  public static final int fragment_edit_project_information = 0x7f0d00eb;

  public static final int fragment_edit_researcher_contacts = 0x7f0d00ec;

  public static final int fragment_ethics_contacts = 0x7f0d00ed;

  public static final int fragment_fan_list = 0x7f0d00ee;

  public static final int fragment_filter_company = 0x7f0d00ef;

  public static final int fragment_filter_company_result = 0x7f0d00f0;

  public static final int fragment_filter_org = 0x7f0d00f1;

  public static final int fragment_filter_org_result = 0x7f0d00f2;

  public static final int fragment_find = 0x7f0d00f3;

  public static final int fragment_follow = 0x7f0d00f4;

  public static final int fragment_follow_list = 0x7f0d00f5;

  public static final int fragment_full_edittext = 0x7f0d00f6;

  /**
   * fragment_home (0xf7) and fragment_home2 (0xf8) are two ids, and the digit is part of the name.
   */
  public static final int fragment_home = 0x7f0d00f7;

  public static final int fragment_home2 = 0x7f0d00f8;

  public static final int fragment_hot_discussion = 0x7f0d00f9;

  public static final int fragment_identity_select = 0x7f0d00fa;

  public static final int fragment_image = 0x7f0d00fb;

  public static final int fragment_image_crop = 0x7f0d00fc;

  public static final int fragment_image_editor = 0x7f0d00fd;

  public static final int fragment_image_filter = 0x7f0d00fe;

  public static final int fragment_image_scrawl = 0x7f0d00ff;

  public static final int fragment_image_show = 0x7f0d0100;

  public static final int fragment_indication = 0x7f0d0101;

  public static final int fragment_intention_org_list = 0x7f0d0102;

  public static final int fragment_intention_survey_apply = 0x7f0d0103;

  public static final int fragment_intention_survey_detail = 0x7f0d0104;

  public static final int fragment_intention_survey_records = 0x7f0d0105;

  public static final int fragment_intention_survey_requirement = 0x7f0d0106;

  /**
   * The identifier is spelled intetion, next to several intention ones. A reference typed with the
   * other spelling names no constant here and fails to compile.
   */
  public static final int fragment_intetion_survey_handle = 0x7f0d0107;

  public static final int fragment_invite_answer = 0x7f0d0108;

  public static final int fragment_job_search = 0x7f0d0109;

  public static final int fragment_list = 0x7f0d010a;

  public static final int fragment_login = 0x7f0d010b;

  public static final int fragment_main = 0x7f0d010c;

  public static final int fragment_management_org_optimize = 0x7f0d010d;

  public static final int fragment_media_folder_picker = 0x7f0d010e;

  public static final int fragment_media_picker = 0x7f0d010f;

  public static final int fragment_message_home = 0x7f0d0110;

  public static final int fragment_mine = 0x7f0d0111;

  public static final int fragment_mine_circle = 0x7f0d0112;

  public static final int fragment_mine_college = 0x7f0d0113;

  public static final int fragment_mine_college_history = 0x7f0d0114;

  public static final int fragment_mine_college_study = 0x7f0d0115;

  public static final int fragment_mine_coupon = 0x7f0d0116;

  public static final int fragment_mine_doc = 0x7f0d0117;

  public static final int fragment_mine_doc_list = 0x7f0d0118;

  public static final int fragment_mobile_login = 0x7f0d0119;

  public static final int fragment_msg_remind_base = 0x7f0d011a;

  public static final int fragment_msg_tip_set = 0x7f0d011b;

  public static final int fragment_multi_bind = 0x7f0d011c;

  public static final int fragment_my_project = 0x7f0d011d;

  public static final int fragment_my_publish_activity = 0x7f0d011e;

  public static final int fragment_my_subscribe_activity = 0x7f0d011f;

  public static final int fragment_my_web = 0x7f0d0120;

  public static final int fragment_no_identification = 0x7f0d0121;

  public static final int fragment_office_detail = 0x7f0d0122;

  public static final int fragment_office_manage = 0x7f0d0123;

  public static final int fragment_opinion_feedback = 0x7f0d0124;

  public static final int fragment_optimize_org = 0x7f0d0125;

  public static final int fragment_optimize_smo = 0x7f0d0126;

  public static final int fragment_org_activity = 0x7f0d0127;

  public static final int fragment_org_circle_publish = 0x7f0d0128;

  public static final int fragment_org_circle_question = 0x7f0d0129;

  public static final int fragment_org_contacts = 0x7f0d012a;

  /**
   * The identifier is spelled cricle, while fragment_circle_list elsewhere uses circle. The two
   * spellings are unrelated constants with different values.
   */
  public static final int fragment_org_cricle = 0x7f0d012b;

  public static final int fragment_org_detail_home = 0x7f0d012c;

  public static final int fragment_org_ethic = 0x7f0d012d;

  /**
   * obrodex is used as it stands, and the same word recurs in the item_org_obrodex_ and
   * layout_org_obrodex_ names further down.
   */
  public static final int fragment_org_obrodex = 0x7f0d012e;

  public static final int fragment_org_major = 0x7f0d012f;

  public static final int fragment_org_member_list = 0x7f0d0130;

  public static final int fragment_org_message = 0x7f0d0131;

  public static final int fragment_org_notice = 0x7f0d0132;

  public static final int fragment_org_optimize = 0x7f0d0133;

  public static final int fragment_org_project = 0x7f0d0134;

  public static final int fragment_org_project_detail = 0x7f0d0135;

  public static final int fragment_org_publish_articles = 0x7f0d0136;

  /**
   * meldera is used as written. This id, 0x137, sits between publish_articles and org_rank.
   */
  public static final int fragment_org_meldera = 0x7f0d0137;

  public static final int fragment_org_rank = 0x7f0d0138;

  public static final int fragment_org_registration = 0x7f0d0139;

  /**
   * The identifier is spelled aduit, unlike item_permission_audit and
   * popwindow_org_registration_audit, which use audit. Each spelling is its own constant.
   */
  public static final int fragment_org_registration_aduit = 0x7f0d013a;

  public static final int fragment_org_researcher = 0x7f0d013b;

  public static final int fragment_org_select = 0x7f0d013c;

  public static final int fragment_org_ssu_info = 0x7f0d013d;

  public static final int fragment_org_trial = 0x7f0d013e;

  public static final int fragment_org_trial_all = 0x7f0d013f;

  public static final int fragment_org_trial_list = 0x7f0d0140;

  public static final int fragment_partner = 0x7f0d0141;

  public static final int fragment_partner_add = 0x7f0d0142;

  public static final int fragment_permission_list = 0x7f0d0143;

  public static final int fragment_permission_manage_search = 0x7f0d0144;

  public static final int fragment_photo_picker = 0x7f0d0145;

  public static final int fragment_pipeline = 0x7f0d0146;

  public static final int fragment_pipeline_add = 0x7f0d0147;

  public static final int fragment_preliminary_screening_list = 0x7f0d0148;

  public static final int fragment_preliminary_screening_list_remove = 0x7f0d0149;

  public static final int fragment_preliminary_screening_result = 0x7f0d014a;

  public static final int fragment_preview_easy_photos = 0x7f0d014b;

  public static final int fragment_project_detail = 0x7f0d014c;

  public static final int fragment_project_manager = 0x7f0d014d;

  public static final int fragment_project_manager_intention_survey = 0x7f0d014e;

  public static final int fragment_project_manager_project_information = 0x7f0d014f;

  public static final int fragment_question_answer = 0x7f0d0150;

  public static final int fragment_question_detail = 0x7f0d0151;

  public static final int fragment_question_publish = 0x7f0d0152;

  public static final int fragment_rank = 0x7f0d0153;

  public static final int fragment_recommend = 0x7f0d0154;

  public static final int fragment_record_info = 0x7f0d0155;

  public static final int fragment_research_product = 0x7f0d0156;

  public static final int fragment_research_product_add = 0x7f0d0157;

  public static final int fragment_research_search = 0x7f0d0158;

  public static final int fragment_researcher_detail = 0x7f0d0159;

  public static final int fragment_researcher_edit = 0x7f0d015a;

  public static final int fragment_researcher_manage = 0x7f0d015b;

  public static final int fragment_researcher_rank = 0x7f0d015c;

  public static final int fragment_rich_editor = 0x7f0d015d;

  public static final int fragment_scan_doc = 0x7f0d015e;

  public static final int fragment_scan_doc_detail = 0x7f0d015f;

  public static final int fragment_scan_doc_home = 0x7f0d0160;

  public static final int fragment_scan_doc_image_detail = 0x7f0d0161;

  public static final int fragment_scan_doc_pdf_detail = 0x7f0d0162;

  public static final int fragment_scan_doc_search = 0x7f0d0163;

  public static final int fragment_scan_doc_select = 0x7f0d0164;

  public static final int fragment_scan_doc_select_share = 0x7f0d0165;

  /**
   * fragment_scan_qr, fragment_scan_qr_login and fragment_scanqr_check_error are 0x166, 0x167 and
   * 0x168. The last writes scanqr with no underscore, so a search for scan_qr misses it.
   */
  public static final int fragment_scan_qr = 0x7f0d0166;

  public static final int fragment_scan_qr_login = 0x7f0d0167;

  public static final int fragment_scanqr_check_error = 0x7f0d0168;

  public static final int fragment_search_home = 0x7f0d0169;

  public static final int fragment_search_rank_list = 0x7f0d016a;

  public static final int fragment_self_info = 0x7f0d016b;

  public static final int fragment_services_org_next = 0x7f0d016c;

  public static final int fragment_setting = 0x7f0d016d;

  public static final int fragment_settled = 0x7f0d016e;

  public static final int fragment_ssu_baseflow = 0x7f0d016f;

  public static final int fragment_ssu_ethic = 0x7f0d0170;

  public static final int fragment_ssu_info = 0x7f0d0171;

  public static final int fragment_ssu_org = 0x7f0d0172;

  public static final int fragment_ssu_percent = 0x7f0d0173;

  public static final int fragment_tab_layout = 0x7f0d0174;

  public static final int fragment_tab_researcher_search = 0x7f0d0175;

  public static final int fragment_text_sticker_easy_photos = 0x7f0d0176;

  public static final int fragment_therapy_area = 0x7f0d0177;

  public static final int fragment_tools = 0x7f0d0178;

  public static final int fragment_tools_ethic = 0x7f0d0179;

  public static final int fragment_tools_ethic_meeting = 0x7f0d017a;

  public static final int fragment_tools_normal_question = 0x7f0d017b;

  public static final int fragment_tools_org_base_info = 0x7f0d017c;

  public static final int fragment_tools_org_contacts = 0x7f0d017d;

  public static final int fragment_tools_org_finance = 0x7f0d017e;

  public static final int fragment_tools_org_info = 0x7f0d017f;

  public static final int fragment_tools_org_info_percent = 0x7f0d0180;

  public static final int fragment_tools_permission = 0x7f0d0181;

  public static final int fragment_tools_step = 0x7f0d0182;

  public static final int fragment_topic_content = 0x7f0d0183;

  public static final int fragment_topic_list = 0x7f0d0184;

  public static final int fragment_topic_type = 0x7f0d0185;

  public static final int fragment_trial_detail = 0x7f0d0186;

  public static final int fragment_trial_search = 0x7f0d0187;

  public static final int fragment_type_follow = 0x7f0d0188;

  public static final int fragment_uncertified_identity_select = 0x7f0d0189;

  public static final int fragment_upload_work_card = 0x7f0d018a;

  public static final int fragment_user_home_page = 0x7f0d018b;

  public static final int fragment_voluntary_apply = 0x7f0d018c;

  public static final int fragment_voluntary_registration_project = 0x7f0d018d;

  /**
   * fragment_web, at 0x18e (398 above the base), closes the fragment_ run.
   */
  public static final int fragment_web = 0x7f0d018e;

  /**
   * The identifier is spelled frgament_. It directly follows fragment_web at 0x18f and has to be
   * referenced by that exact spelling.
   */
  public static final int frgament_goods_services = 0x7f0d018f;

  /**
   * The three header_ ids (0x190 to 0x192) sit between the fragment_ and item_ runs.
   */
  public static final int header_add_edit_services = 0x7f0d0190;

  public static final int header_company_detail_experience = 0x7f0d0191;

  public static final int header_project_experience = 0x7f0d0192;

  public static final int hwpush_trans_activity = 0x7f0d0193;

  public static final int img_layout = 0x7f0d0194;

  /**
   * First of the item_ names, at 0x195, which is 405 above the base. This run reaches
   * item_vote_view at 0x298 (664).
   */
  public static final int item_activity = 0x7f0d0195;

  public static final int item_activity_assistant = 0x7f0d0196;

  public static final int item_activity_detail_time = 0x7f0d0197;

  public static final int item_activity_publish_time = 0x7f0d0198;

  public static final int item_ad_easy_photos = 0x7f0d0199;

  public static final int item_add_company = 0x7f0d019a;

  public static final int item_add_edit_photo_add = 0x7f0d019b;

  public static final int item_add_edit_photo_add_complaint = 0x7f0d019c;

  public static final int item_add_edit_photo_content = 0x7f0d019d;

  public static final int item_add_edit_photo_content_complaint = 0x7f0d019e;

  public static final int item_add_edit_services_fragment = 0x7f0d019f;

  /**
   * The identifier is spelled eidt. It is the only constant with that spelling, and a reference
   * using edit does not resolve to it.
   */
  public static final int item_add_or_eidt_optimize_smo = 0x7f0d01a0;

  public static final int item_add_org = 0x7f0d01a1;

  public static final int item_add_research_product = 0x7f0d01a2;

  public static final int item_add_test_system = 0x7f0d01a3;

  public static final int item_address = 0x7f0d01a4;

  public static final int item_answer_content = 0x7f0d01a5;

  public static final int item_answer_content_in_question_detail = 0x7f0d01a6;

  /**
   * item_article_content (0x1a7) and item_article_content2 (0x1a8) are separate ids told apart
   * only by the trailing digit.
   */
  public static final int item_article_content = 0x7f0d01a7;

  public static final int item_article_content2 = 0x7f0d01a8;

  public static final int item_assistant_message = 0x7f0d01a9;

  public static final int item_base_text_select = 0x7f0d01aa;

  public static final int item_bind_contacts = 0x7f0d01ab;

  public static final int item_blocked_smo = 0x7f0d01ac;

  public static final int item_bottom_handler_part = 0x7f0d01ad;

  /**
   * cacat is used as it stands. Its list and mark ids are one apart, like the brinetor_ list and
   * mark fragment ids.
   */
  public static final int item_cacat_list = 0x7f0d01ae;

  public static final int item_cacat_mark = 0x7f0d01af;

  public static final int item_calendarview = 0x7f0d01b0;

  public static final int item_camera_easy_photos = 0x7f0d01b1;

  public static final int item_certification_status = 0x7f0d01b2;

  public static final int item_checkbox = 0x7f0d01b3;

  /**
   * The first and second identity-choice items hold 0x1b4 and 0x1b5. The words first and second
   * are part of the names and do not index a table here.
   */
  public static final int item_chose_identity_first = 0x7f0d01b4;

  public static final int item_chose_identity_second = 0x7f0d01b5;

  public static final int item_circle_checkbox = 0x7f0d01b6;

  public static final int item_circle_list = 0x7f0d01b7;

  public static final int item_citylist = 0x7f0d01b8;

  public static final int item_colleague_org_recommend = 0x7f0d01b9;

  public static final int item_college = 0x7f0d01ba;

  public static final int item_college_appraise = 0x7f0d01bb;

  public static final int item_college_appraise_score = 0x7f0d01bc;

  public static final int item_college_appraise_star = 0x7f0d01bd;

  public static final int item_college_catalog = 0x7f0d01be;

  public static final int item_college_catalog_material = 0x7f0d01bf;

  public static final int item_college_edit_lecture = 0x7f0d01c0;

  public static final int item_college_info_lecturer = 0x7f0d01c1;

  public static final int item_college_invite_friend = 0x7f0d01c2;

  public static final int item_college_store = 0x7f0d01c3;

  public static final int item_college_store_title = 0x7f0d01c4;

  /**
   * The identifier is spelled materail, while item_college_catalog_material above uses material.
   * The two are different constants.
   */
  public static final int item_college_video_materail = 0x7f0d01c5;

  public static final int item_comment_content = 0x7f0d01c6;

  public static final int item_comment_remind = 0x7f0d01c7;

  public static final int item_common_phrases = 0x7f0d01c8;

  public static final int item_company = 0x7f0d01c9;

  public static final int item_company_contacts = 0x7f0d01ca;

  public static final int item_company_contacts_pop = 0x7f0d01cb;

  public static final int item_company_detail_experience_fragment = 0x7f0d01cc;

  public static final int item_company_filter_area = 0x7f0d01cd;

  public static final int item_company_filter_service = 0x7f0d01ce;

  public static final int item_company_introduction_address = 0x7f0d01cf;

  public static final int item_company_partner = 0x7f0d01d0;

  public static final int item_company_partner_label = 0x7f0d01d1;

  public static final int item_company_pipeline_list = 0x7f0d01d2;

  public static final int item_company_pipeline_top = 0x7f0d01d3;

  public static final int item_company_product = 0x7f0d01d4;

  public static final int item_company_rank_screening = 0x7f0d01d5;

  public static final int item_company_rank_services = 0x7f0d01d6;

  public static final int item_company_service_claim_trial = 0x7f0d01d7;

  public static final int item_company_service_org = 0x7f0d01d8;

  public static final int item_company_service_tab = 0x7f0d01d9;

  public static final int item_contacts = 0x7f0d01da;

  public static final int item_creator_bottom_handler = 0x7f0d01db;

  public static final int item_creator_bottom_handler_without_edit = 0x7f0d01dc;

  public static final int item_brinetor_detail = 0x7f0d01dd;

  public static final int item_dialog_album_items_easy_photos = 0x7f0d01de;

  public static final int item_disable_message = 0x7f0d01df;

  public static final int item_doc_coupon = 0x7f0d01e0;

  public static final int item_doc_detail_content = 0x7f0d01e1;

  public static final int item_doc_detail_hot = 0x7f0d01e2;

  public static final int item_doc_layout = 0x7f0d01e3;

  public static final int item_doc_score_dialog = 0x7f0d01e4;

  public static final int item_doc_search = 0x7f0d01e5;

  public static final int item_doc_search_pop = 0x7f0d01e6;

  public static final int item_doc_type = 0x7f0d01e7;

  public static final int item_document_flipper = 0x7f0d01e8;

  public static final int item_document_home = 0x7f0d01e9;

  public static final int item_edit_project_information_criteria_content = 0x7f0d01ea;

  public static final int item_edit_project_information_study = 0x7f0d01eb;

  public static final int item_ethic_period = 0x7f0d01ec;

  public static final int item_filter_condition = 0x7f0d01ed;

  public static final int item_filter_recommend_company = 0x7f0d01ee;

  public static final int item_find_chance = 0x7f0d01ef;

  public static final int item_find_company_dynamic = 0x7f0d01f0;

  public static final int item_find_rank = 0x7f0d01f1;

  public static final int item_find_recommend = 0x7f0d01f2;

  public static final int item_find_trial = 0x7f0d01f3;

  public static final int item_fl_text = 0x7f0d01f4;

  public static final int item_folder_layout = 0x7f0d01f5;

  public static final int item_follow_recommend = 0x7f0d01f6;

  public static final int item_friend = 0x7f0d01f7;

  public static final int item_friend_small = 0x7f0d01f8;

  public static final int item_gallery = 0x7f0d01f9;

  public static final int item_gallery_photo = 0x7f0d01fa;

  public static final int item_gallery_video = 0x7f0d01fb;

  public static final int item_goods_services_fragment = 0x7f0d01fc;

  public static final int item_home_photo = 0x7f0d01fd;

  public static final int item_hot_discuss_type = 0x7f0d01fe;

  public static final int item_identity = 0x7f0d01ff;

  public static final int item_indication_filter = 0x7f0d0200;

  public static final int item_intention_org = 0x7f0d0201;

  public static final int item_intention_survey_apply = 0x7f0d0202;

  public static final int item_intention_survey_detail_org_reply = 0x7f0d0203;

  public static final int item_intention_survey_detail_top = 0x7f0d0204;

  public static final int item_like_remind = 0x7f0d0205;

  public static final int item_management_org_optimize = 0x7f0d0206;

  public static final int item_message_type = 0x7f0d0207;

  public static final int item_mine_circle = 0x7f0d0208;

  public static final int item_mine_circle_more = 0x7f0d0209;

  public static final int item_mine_doc = 0x7f0d020a;

  public static final int item_my_activity = 0x7f0d020b;

  public static final int item_my_answer = 0x7f0d020c;

  public static final int item_my_article = 0x7f0d020d;

  public static final int item_my_dynamic_content = 0x7f0d020e;

  public static final int item_my_project = 0x7f0d020f;

  public static final int item_my_question = 0x7f0d0210;

  public static final int item_no_identification = 0x7f0d0211;

  public static final int item_office = 0x7f0d0212;

  public static final int item_office_manage = 0x7f0d0213;

  public static final int item_org_contacts = 0x7f0d0214;

  /**
   * item_org_contacts1 (0x215) follows item_org_contacts (0x214), and item_org_contacts_tools
   * comes next at 0x216. Three distinct ids share the same stem.
   */
  public static final int item_org_contacts1 = 0x7f0d0215;

  public static final int item_org_contacts_tools = 0x7f0d0216;

  public static final int item_org_detail_favorable = 0x7f0d0217;

  public static final int item_org_detail_offical_address = 0x7f0d0218;

  public static final int item_org_detail_tel_email = 0x7f0d0219;

  public static final int item_org_ethic_time = 0x7f0d021a;

  public static final int item_org_ethic_time_show = 0x7f0d021b;

  public static final int item_org_favorable = 0x7f0d021c;

  public static final int item_org_flow = 0x7f0d021d;

  /**
   * The three obrodex contacts ids (address, email, tel) and the three obrodex detail ids (base,
   * contacts, finance) form a block from 0x21e to 0x223 with no gaps between them.
   */
  public static final int item_org_obrodex_contacts_address = 0x7f0d021e;

  public static final int item_org_obrodex_contacts_email = 0x7f0d021f;

  public static final int item_org_obrodex_contacts_tel = 0x7f0d0220;

  public static final int item_org_obrodex_detail_base = 0x7f0d0221;

  public static final int item_org_obrodex_detail_contacts = 0x7f0d0222;

  public static final int item_org_obrodex_detail_finance = 0x7f0d0223;

  public static final int item_org_major = 0x7f0d0224;

  public static final int item_org_notice = 0x7f0d0225;

  public static final int item_org_optimize = 0x7f0d0226;

  public static final int item_org_or_company = 0x7f0d0227;

  public static final int item_org_or_company_select = 0x7f0d0228;

  public static final int item_org_rank = 0x7f0d0229;

  public static final int item_org_record_base = 0x7f0d022a;

  public static final int item_org_record_contacts = 0x7f0d022b;

  public static final int item_org_record_profession = 0x7f0d022c;

  public static final int item_org_registration = 0x7f0d022d;

  public static final int item_org_registration_demand_match = 0x7f0d022e;

  public static final int item_org_registration_demand_match_rcv_item = 0x7f0d022f;

  public static final int item_org_researcher = 0x7f0d0230;

  public static final int item_org_settled_contacts = 0x7f0d0231;

  public static final int item_org_tab_indication = 0x7f0d0232;

  public static final int item_org_tab_trial = 0x7f0d0233;

  public static final int item_org_tag = 0x7f0d0234;

  public static final int item_org_trial = 0x7f0d0235;

  public static final int item_org_vote = 0x7f0d0236;

  public static final int item_other_photo = 0x7f0d0237;

  public static final int item_partner_company = 0x7f0d0238;

  public static final int item_permission_audit = 0x7f0d0239;

  public static final int item_permission_checkbox = 0x7f0d023a;

  public static final int item_permission_checkbox_audit = 0x7f0d023b;

  public static final int item_permission_user = 0x7f0d023c;

  public static final int item_photo_adapter = 0x7f0d023d;

  public static final int item_photo_add = 0x7f0d023e;

  public static final int item_photo_layout = 0x7f0d023f;

  public static final int item_pipeline_list = 0x7f0d0240;

  public static final int item_pop_material = 0x7f0d0241;

  public static final int item_pop_test_system = 0x7f0d0242;

  public static final int item_popwindow_doc_task = 0x7f0d0243;

  public static final int item_popwindow_grid = 0x7f0d0244;

  public static final int item_preview_photo_easy_photos = 0x7f0d0245;

  public static final int item_preview_selected_photos_easy_photos = 0x7f0d0246;

  public static final int item_preview_video_easy_photos = 0x7f0d0247;

  public static final int item_project_managerproject_information_base = 0x7f0d0248;

  public static final int item_project_managerproject_information_subject = 0x7f0d0249;

  public static final int item_province = 0x7f0d024a;

  public static final int item_publish_photo = 0x7f0d024b;

  public static final int item_publish_surface_plot = 0x7f0d024c;

  public static final int item_publish_topic = 0x7f0d024d;

  public static final int item_puzzle_easy_photos = 0x7f0d024e;

  public static final int item_puzzle_selector_easy_photos = 0x7f0d024f;

  public static final int item_puzzle_selector_preview_easy_photos = 0x7f0d0250;

  public static final int item_question = 0x7f0d0251;

  public static final int item_question_answer = 0x7f0d0252;

  public static final int item_rank_company = 0x7f0d0253;

  public static final int item_rank_org = 0x7f0d0254;

  public static final int item_rank_researcher = 0x7f0d0255;

  public static final int item_rank_search_tv = 0x7f0d0256;

  /**
   * The identifier is spelled reciver. It sits just above item_recommend_article, and the matching
   * send constant, item_send_message, is at 0x277.
   */
  public static final int item_reciver_message = 0x7f0d0257;

  public static final int item_recommend_article = 0x7f0d0258;

  public static final int item_recommend_company = 0x7f0d0259;

  public static final int item_recommend_content = 0x7f0d025a;

  /**
   * item_recommend_content1 is one above item_recommend_content. A constant whose name ends in a
   * digit does not point into an array; it is an ordinary separate id.
   */
  public static final int item_recommend_content1 = 0x7f0d025b;

  public static final int item_recommend_org = 0x7f0d025c;

  public static final int item_recommend_popwindow = 0x7f0d025d;

  public static final int item_recommend_question = 0x7f0d025e;

  public static final int item_recommend_user = 0x7f0d025f;

  public static final int item_reply_project_questions = 0x7f0d0260;

  public static final int item_research_product = 0x7f0d0261;

  public static final int item_researcher = 0x7f0d0262;

  public static final int item_researcher_major = 0x7f0d0263;

  public static final int item_researcher_manage = 0x7f0d0264;

  public static final int item_researcher_rank = 0x7f0d0265;

  public static final int item_rv_photos_easy_photos = 0x7f0d0266;

  public static final int item_scan_doc_detail = 0x7f0d0267;

  public static final int item_scan_doc_home_content = 0x7f0d0268;

  public static final int item_scan_doc_home_photo = 0x7f0d0269;

  public static final int item_scan_doc_home_tab = 0x7f0d026a;

  public static final int item_scan_image = 0x7f0d026b;

  public static final int item_search_answer_content = 0x7f0d026c;

  public static final int item_search_article_content = 0x7f0d026d;

  public static final int item_search_company_content = 0x7f0d026e;

  public static final int item_search_dynamic_content = 0x7f0d026f;

  public static final int item_search_history = 0x7f0d0270;

  public static final int item_search_org_content = 0x7f0d0271;

  public static final int item_search_question_content = 0x7f0d0272;

  public static final int item_search_researcher_content = 0x7f0d0273;

  /**
   * The item_search_ ids from answer_content through user_content run 0x26c to 0x276 in one block
   * with no gaps.
   */
  public static final int item_search_trial_content = 0x7f0d0274;

  public static final int item_search_user = 0x7f0d0275;

  public static final int item_search_user_content = 0x7f0d0276;

  public static final int item_send_message = 0x7f0d0277;

  public static final int item_service_company_test_system = 0x7f0d0278;

  public static final int item_service_statistics = 0x7f0d0279;

  public static final int item_simple_address = 0x7f0d027a;

  public static final int item_ssu_detail_baseflow = 0x7f0d027b;

  public static final int item_ssu_detail_ethic = 0x7f0d027c;

  public static final int item_ssu_detail_org = 0x7f0d027d;

  public static final int item_ssu_radio = 0x7f0d027e;

  public static final int item_state_filter_popupwindow = 0x7f0d027f;

  public static final int item_surface_plot_add = 0x7f0d0280;

  public static final int item_tag_with_delete = 0x7f0d0281;

  public static final int item_text_sticker_easy_photos = 0x7f0d0282;

  public static final int item_therapy_area_left = 0x7f0d0283;

  public static final int item_therapy_area_right_first = 0x7f0d0284;

  public static final int item_therapy_area_right_second = 0x7f0d0285;

  public static final int item_tools_grid = 0x7f0d0286;

  public static final int item_tools_group = 0x7f0d0287;

  public static final int item_tools_org_company_select = 0x7f0d0288;

  public static final int item_topic = 0x7f0d0289;

  public static final int item_trial = 0x7f0d028a;

  public static final int item_trial_basic_info = 0x7f0d028b;

  public static final int item_trial_bid_standard = 0x7f0d028c;

  public static final int item_trial_detail_org = 0x7f0d028d;

  public static final int item_trial_detail_researcher = 0x7f0d028e;

  public static final int item_trial_group_status = 0x7f0d028f;

  public static final int item_trial_org_researcher = 0x7f0d0290;

  public static final int item_trial_sponsor_info = 0x7f0d0291;

  public static final int item_trial_stage_chart = 0x7f0d0292;

  public static final int item_trial_status = 0x7f0d0293;

  public static final int item_user_info_part = 0x7f0d0294;

  public static final int item_voluntary_apply = 0x7f0d0295;

  public static final int item_voluntary_registration_project = 0x7f0d0296;

  public static final int item_vote = 0x7f0d0297;

  public static final int item_vote_view = 0x7f0d0298;

  /**
   * The jpush_ names start at 0x299, which is 665 above the base, and cover six ids through 0x29e.
   */
  public static final int jpush_banner = 0x7f0d0299;

  public static final int jpush_full = 0x7f0d029a;

  public static final int jpush_inapp_banner = 0x7f0d029b;

  public static final int jpush_interstitial = 0x7f0d029c;

  public static final int jpush_popwin_layout = 0x7f0d029d;

  public static final int jpush_webview_layout = 0x7f0d029e;

  /**
   * The layout_ names run from 0x29f (671) to layout_upgrade at 0x2c6. They are separate from the
   * layout_title and layout_recyclerview-style names in other prefixes only by their literal
   * values.
   */
  public static final int layout_activity_publish_bottombar = 0x7f0d029f;

  public static final int layout_badge_view = 0x7f0d02a0;

  public static final int layout_base_popup = 0x7f0d02a1;

  public static final int layout_blacklist = 0x7f0d02a2;

  public static final int layout_calendarview = 0x7f0d02a3;

  public static final int layout_camera_view_easy_photos = 0x7f0d02a4;

  public static final int layout_college_invite_strategy = 0x7f0d02a5;

  public static final int layout_college_invite_time_and_person = 0x7f0d02a6;

  public static final int layout_contacts = 0x7f0d02a7;

  public static final int layout_contacts_empty = 0x7f0d02a8;

  public static final int layout_count_edittext = 0x7f0d02a9;

  public static final int layout_custom_bubble_popup = 0x7f0d02aa;

  public static final int layout_download_notification = 0x7f0d02ab;

  public static final int layout_dynamic_link = 0x7f0d02ac;

  public static final int layout_edittext_pic = 0x7f0d02ad;

  /**
   * The layout_filter_org_ ids from common through ssu_flow are eight consecutive values, 0x2ae to
   * 0x2b5.
   */
  public static final int layout_filter_org_common = 0x7f0d02ae;

  public static final int layout_filter_org_ethic_doc = 0x7f0d02af;

  public static final int layout_filter_org_ethic_flow = 0x7f0d02b0;

  public static final int layout_filter_org_ethic_time = 0x7f0d02b1;

  public static final int layout_filter_org_genetics = 0x7f0d02b2;

  public static final int layout_filter_org_other = 0x7f0d02b3;

  public static final int layout_filter_org_project_report = 0x7f0d02b4;

  public static final int layout_filter_org_ssu_flow = 0x7f0d02b5;

  /**
   * The icon, plain and text round-corner progress bar ids are 0x2b6, 0x2c0 and 0x2c3. These names
   * share a long tail but sit far apart in value, so nearness of name says nothing about nearness
   * of id.
   */
  public static final int layout_icon_round_corner_progress_bar = 0x7f0d02b6;

  public static final int layout_input_more = 0x7f0d02b7;

  public static final int layout_location_dot = 0x7f0d02b8;

  public static final int layout_message = 0x7f0d02b9;

  public static final int layout_message_empty = 0x7f0d02ba;

  public static final int layout_my_refresh_footer = 0x7f0d02bb;

  public static final int layout_my_refresh_header = 0x7f0d02bc;

  public static final int layout_org_circle = 0x7f0d02bd;

  public static final int layout_org_obrodex_ethic_base = 0x7f0d02be;

  public static final int layout_recyclerview = 0x7f0d02bf;

  public static final int layout_round_corner_progress_bar = 0x7f0d02c0;

  public static final int layout_seekbar_indicated = 0x7f0d02c1;

  public static final int layout_tablayout = 0x7f0d02c2;

  public static final int layout_text_round_corner_progress_bar = 0x7f0d02c3;

  public static final int layout_title = 0x7f0d02c4;

  public static final int layout_topic_view = 0x7f0d02c5;

  public static final int layout_upgrade = 0x7f0d02c6;

  /**
   * The m3_ alert dialog ids start at 0x2c7 (711). They are separate from the mtrl_alert_dialog
   * ids at 0x2d9 onward, even though the name tails match.
   */
  public static final int m3_alert_dialog = 0x7f0d02c7;

  public static final int m3_alert_dialog_actions = 0x7f0d02c8;

  public static final int m3_alert_dialog_title = 0x7f0d02c9;

  /**
   * Two above m3_alert_dialog_title (0x2c9 to 0x2cb), so the sequence skips one value between
   * these neighbours.
   */
  public static final int material_chip_input_combo = 0x7f0d02cb;

  public static final int material_clock_display = 0x7f0d02cc;

  public static final int material_clock_display_divider = 0x7f0d02cd;

  /**
   * The period toggle and its _land variant are two ids, 0x2ce and 0x2cf. Code that chooses
   * between them must refer to each constant by name.
   */
  public static final int material_clock_period_toggle = 0x7f0d02ce;

  public static final int material_clock_period_toggle_land = 0x7f0d02cf;

  public static final int material_clockface_textview = 0x7f0d02d0;

  public static final int material_clockface_view = 0x7f0d02d1;

  public static final int material_radial_view_group = 0x7f0d02d2;

  public static final int material_textinput_timepicker = 0x7f0d02d3;

  public static final int material_time_chip = 0x7f0d02d4;

  public static final int material_time_input = 0x7f0d02d5;

  public static final int material_timepicker = 0x7f0d02d6;

  public static final int material_timepicker_dialog = 0x7f0d02d7;

  public static final int material_timepicker_textinput_display = 0x7f0d02d8;

  /**
   * The mtrl_ names begin at 0x2d9 (729). The first three mirror the three m3_alert_dialog_ names
   * and differ from them in every value.
   */
  public static final int mtrl_alert_dialog = 0x7f0d02d9;

  public static final int mtrl_alert_dialog_actions = 0x7f0d02da;

  public static final int mtrl_alert_dialog_title = 0x7f0d02db;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d02dc;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d02dd;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d02de;

  /**
   * mtrl_calendar_day is two above mtrl_alert_select_dialog_singlechoice (0x2de to 0x2e0), another
   * skip of one value.
   */
  public static final int mtrl_calendar_day = 0x7f0d02e0;

  public static final int mtrl_calendar_day_of_week = 0x7f0d02e1;

  public static final int mtrl_calendar_days_of_week = 0x7f0d02e2;

  public static final int mtrl_calendar_horizontal = 0x7f0d02e3;

  public static final int mtrl_calendar_month = 0x7f0d02e4;

  public static final int mtrl_calendar_month_labeled = 0x7f0d02e5;

  public static final int mtrl_calendar_month_navigation = 0x7f0d02e6;

  public static final int mtrl_calendar_months = 0x7f0d02e7;

  public static final int mtrl_calendar_vertical = 0x7f0d02e8;

  public static final int mtrl_calendar_year = 0x7f0d02e9;

  public static final int mtrl_layout_snackbar = 0x7f0d02ea;

  public static final int mtrl_layout_snackbar_include = 0x7f0d02eb;

  public static final int mtrl_navigation_rail_item = 0x7f0d02ec;

  public static final int mtrl_picker_actions = 0x7f0d02ed;

  public static final int mtrl_picker_dialog = 0x7f0d02ee;

  public static final int mtrl_picker_fullscreen = 0x7f0d02ef;

  public static final int mtrl_picker_header_dialog = 0x7f0d02f0;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d02f1;

  public static final int mtrl_picker_header_selection_text = 0x7f0d02f2;

  public static final int mtrl_picker_header_title_text = 0x7f0d02f3;

  public static final int mtrl_picker_header_toggle = 0x7f0d02f4;

  public static final int mtrl_picker_text_input_date = 0x7f0d02f5;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d02f6;

  /**
   * The notification_ names start at 0x2f7 (759). The template ids that follow, from big_media
   * through part_time, are consecutive through 0x305.
   */
  public static final int notification_action = 0x7f0d02f7;

  public static final int notification_action_tombstone = 0x7f0d02f8;

  public static final int notification_media_action = 0x7f0d02f9;

  public static final int notification_media_cancel_action = 0x7f0d02fa;

  public static final int notification_template_big_media = 0x7f0d02fb;

  public static final int notification_template_big_media_custom = 0x7f0d02fc;

  public static final int notification_template_big_media_narrow = 0x7f0d02fd;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d02fe;

  public static final int notification_template_custom_big = 0x7f0d02ff;

  public static final int notification_template_icon_group = 0x7f0d0300;

  public static final int notification_template_lines_media = 0x7f0d0301;

  public static final int notification_template_media = 0x7f0d0302;

  public static final int notification_template_media_custom = 0x7f0d0303;

  public static final int notification_template_part_chronometer = 0x7f0d0304;

  public static final int notification_template_part_time = 0x7f0d0305;

  public static final int permission_layout = 0x7f0d0306;

  public static final int polygon_view_layout = 0x7f0d0307;

  /**
   * pop_citypicker (0x308) and pop_jdcitypicker (0x30a) differ only by the jd infix. Both are used
   * as they stand.
   */
  public static final int pop_citypicker = 0x7f0d0308;

  public static final int pop_image = 0x7f0d0309;

  public static final int pop_jdcitypicker = 0x7f0d030a;

  public static final int pop_jdcitypicker_item = 0x7f0d030b;

  /**
   * The popwindow_ names start at 0x30c (780) and form the run that reaches
   * popwindow_user_home_page_more at 0x358.
   */
  public static final int popwindow_add_link = 0x7f0d030c;

  public static final int popwindow_admin_more = 0x7f0d030d;

  public static final int popwindow_answer_my_question_more = 0x7f0d030e;

  public static final int popwindow_audit = 0x7f0d030f;

  public static final int popwindow_chat_more = 0x7f0d0310;

  public static final int popwindow_chose_identity = 0x7f0d0311;

  public static final int popwindow_chose_org_company = 0x7f0d0312;

  public static final int popwindow_circle_bottom = 0x7f0d0313;

  public static final int popwindow_clear_cache = 0x7f0d0314;

  public static final int popwindow_college_material = 0x7f0d0315;

  public static final int popwindow_comment = 0x7f0d0316;

  public static final int popwindow_company_contacts = 0x7f0d0317;

  public static final int popwindow_company_rank_area = 0x7f0d0318;

  public static final int popwindow_company_rank_service = 0x7f0d0319;

  public static final int popwindow_complaint = 0x7f0d031a;

  public static final int popwindow_contact_researcher = 0x7f0d031b;

  public static final int popwindow_create_new_office = 0x7f0d031c;

  public static final int popwindow_create_new_project = 0x7f0d031d;

  public static final int popwindow_doc_coupon = 0x7f0d031e;

  public static final int popwindow_doc_detail = 0x7f0d031f;

  public static final int popwindow_doc_mine = 0x7f0d0320;

  public static final int popwindow_doc_search = 0x7f0d0321;

  public static final int popwindow_dynamic_detail = 0x7f0d0322;

  public static final int popwindow_filter = 0x7f0d0323;

  public static final int popwindow_login_out = 0x7f0d0324;

  public static final int popwindow_more_ismine = 0x7f0d0325;

  /**
   * The identifier is spelled gallary, and so is popwindow_photo_gallary. A reference spelled
   * gallery names no constant in this class.
   */
  public static final int popwindow_msg_photo_gallary = 0x7f0d0326;

  public static final int popwindow_msg_tip = 0x7f0d0327;

  public static final int popwindow_multi_select_province = 0x7f0d0328;

  public static final int popwindow_my_activity_more = 0x7f0d0329;

  public static final int popwindow_my_business_card = 0x7f0d032a;

  public static final int popwindow_my_college_share = 0x7f0d032b;

  public static final int popwindow_my_project = 0x7f0d032c;

  public static final int popwindow_no_identification_smo_more = 0x7f0d032d;

  public static final int popwindow_no_identification_smo_tips = 0x7f0d032e;

  public static final int popwindow_office_manage = 0x7f0d032f;

  public static final int popwindow_org_contacts = 0x7f0d0330;

  public static final int popwindow_org_contacts_more = 0x7f0d0331;

  public static final int popwindow_org_optimize_more = 0x7f0d0332;

  public static final int popwindow_org_phone = 0x7f0d0333;

  public static final int popwindow_org_question_tips = 0x7f0d0334;

  public static final int popwindow_org_registration_audit = 0x7f0d0335;

  public static final int popwindow_org_web = 0x7f0d0336;

  public static final int popwindow_partner_more = 0x7f0d0337;

  public static final int popwindow_permission_manage = 0x7f0d0338;

  public static final int popwindow_photo_gallary = 0x7f0d0339;

  public static final int popwindow_preliminary_screening_list_filter = 0x7f0d033a;

  public static final int popwindow_project_experience = 0x7f0d033b;

  public static final int popwindow_project_manager_setting = 0x7f0d033c;

  public static final int popwindow_project_privacy_level_setting = 0x7f0d033d;

  public static final int popwindow_publish = 0x7f0d033e;

  public static final int popwindow_publish_qa = 0x7f0d033f;

  public static final int popwindow_record_contacts = 0x7f0d0340;

  public static final int popwindow_reply = 0x7f0d0341;

  public static final int popwindow_reply_and_registration = 0x7f0d0342;

  public static final int popwindow_rich_edit = 0x7f0d0343;

  public static final int popwindow_save_media = 0x7f0d0344;

  /**
   * The four popwindow_scan_..._more ids plus the _information one run 0x345 to 0x348, with
   * popwindow_scan_setting at 0x349.
   */
  public static final int popwindow_scan_detail_more = 0x7f0d0345;

  public static final int popwindow_scan_image_detail_more = 0x7f0d0346;

  public static final int popwindow_scan_pdf_detail_more = 0x7f0d0347;

  public static final int popwindow_scan_pdf_detail_more_information = 0x7f0d0348;

  public static final int popwindow_scan_setting = 0x7f0d0349;

  public static final int popwindow_search_list = 0x7f0d034a;

  public static final int popwindow_select_org = 0x7f0d034b;

  public static final int popwindow_select_org_list = 0x7f0d034c;

  public static final int popwindow_select_province = 0x7f0d034d;

  public static final int popwindow_share_wechat = 0x7f0d034e;

  public static final int popwindow_sort = 0x7f0d034f;

  public static final int popwindow_sort_rank = 0x7f0d0350;

  public static final int popwindow_spinner_drop_down = 0x7f0d0351;

  public static final int popwindow_state_filter = 0x7f0d0352;

  public static final int popwindow_test_play_tip = 0x7f0d0353;

  public static final int popwindow_test_system = 0x7f0d0354;

  public static final int popwindow_text_tip = 0x7f0d0355;

  public static final int popwindow_time_error = 0x7f0d0356;

  public static final int popwindow_tips_triangle = 0x7f0d0357;

  public static final int popwindow_user_home_page_more = 0x7f0d0358;

  public static final int publisher_user_info = 0x7f0d0359;

  /**
   * The push_ names (0x35a to 0x35d) are separate from the jpush_ names at 0x299 onward. The
   * shared word in the names does not group their values.
   */
  public static final int push_download_notification_layout = 0x7f0d035a;

  public static final int push_notification = 0x7f0d035b;

  public static final int push_notification_large = 0x7f0d035c;

  public static final int push_notification_middle = 0x7f0d035d;

  public static final int question_answer_top_detail = 0x7f0d035e;

  public static final int question_top_detail = 0x7f0d035f;

  public static final int recommend_list_layout = 0x7f0d0360;

  public static final int search_content_frame_view = 0x7f0d0361;

  public static final int search_org_frame_view = 0x7f0d0362;

  public static final int search_researcher_frame_view = 0x7f0d0363;

  public static final int search_trial_frame_view = 0x7f0d0364;

  public static final int select_dialog_item_material = 0x7f0d0365;

  public static final int select_dialog_multichoice_material = 0x7f0d0366;

  public static final int select_dialog_singlechoice_material = 0x7f0d0367;

  public static final int smart_show_classic_toast = 0x7f0d0368;

  public static final int smart_show_emotion_toast = 0x7f0d0369;

  public static final int sortlistview_item = 0x7f0d036a;

  public static final int spring_dot_layout = 0x7f0d036b;

  /**
   * The srl_ footer and header ids are 0x36c and 0x36d. They are distinct from
   * layout_my_refresh_footer and layout_my_refresh_header at 0x2bb and 0x2bc.
   */
  public static final int srl_classics_footer = 0x7f0d036c;

  public static final int srl_classics_header = 0x7f0d036d;

  /**
   * The superplayer_ names run from 0x36e (878) to 0x37f. The float, fullscreen and window player
   * ids are three consecutive values, 0x37a to 0x37c.
   */
  public static final int superplayer_item_for_custom_spinner = 0x7f0d036e;

  public static final int superplayer_item_for_drop_down = 0x7f0d036f;

  public static final int superplayer_item_new_vod = 0x7f0d0370;

  public static final int superplayer_layout_new_vod_snap = 0x7f0d0371;

  public static final int superplayer_more_popup_view = 0x7f0d0372;

  public static final int superplayer_video_progress_layout = 0x7f0d0373;

  public static final int superplayer_video_volume_brightness_progress_layout = 0x7f0d0374;

  public static final int superplayer_vod_base_item_view = 0x7f0d0375;

  public static final int superplayer_vod_base_list_view = 0x7f0d0376;

  public static final int superplayer_vod_cache_menu_list_item = 0x7f0d0377;

  public static final int superplayer_vod_cache_quality_list_item = 0x7f0d0378;

  public static final int superplayer_vod_download_list_menu = 0x7f0d0379;

  public static final int superplayer_vod_player_float = 0x7f0d037a;

  public static final int superplayer_vod_player_fullscreen = 0x7f0d037b;

  public static final int superplayer_vod_player_window = 0x7f0d037c;

  public static final int superplayer_vod_subtitle_setting_view = 0x7f0d037d;

  public static final int superplayer_vod_view = 0x7f0d037e;

  public static final int superplayer_vod_vipwatch_view = 0x7f0d037f;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0380;

  /**
   * The test_ names begin at 0x381 (897). Like the other constants, they are public and readable
   * from any class.
   */
  public static final int test_action_chip = 0x7f0d0381;

  public static final int test_chip_zero_corner_radius = 0x7f0d0382;

  public static final int test_design_checkbox = 0x7f0d0383;

  public static final int test_design_radiobutton = 0x7f0d0384;

  /**
   * Two above test_design_radiobutton (0x384 to 0x386), where the series again skips one value.
   */
  public static final int test_navigation_bar_item_layout = 0x7f0d0386;

  public static final int test_reflow_chipgroup = 0x7f0d0387;

  public static final int test_toolbar = 0x7f0d0388;

  public static final int test_toolbar_custom_background = 0x7f0d0389;

  public static final int test_toolbar_elevation = 0x7f0d038a;

  public static final int test_toolbar_surface = 0x7f0d038b;

  /**
   * The five text_view_ ids (0x38c to 0x390) differ only in how the rest of each name reads. Every
   * one is still a distinct int.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0d038c;

  public static final int text_view_with_line_height_from_layout = 0x7f0d038d;

  public static final int text_view_with_line_height_from_style = 0x7f0d038e;

  public static final int text_view_with_theme_line_height = 0x7f0d038f;

  public static final int text_view_without_line_height = 0x7f0d0390;

  public static final int timepicker_layout = 0x7f0d0391;

  public static final int timepicker_line = 0x7f0d0392;

  public static final int timepicker_toolbar = 0x7f0d0393;

  /**
   * The ucrop_ ids run from 0x394 (916) through ucrop_view at 0x39a.
   */
  public static final int ucrop_activity_photobox = 0x7f0d0394;

  public static final int ucrop_aspect_ratio = 0x7f0d0395;

  public static final int ucrop_controls = 0x7f0d0396;

  public static final int ucrop_fragment_photobox = 0x7f0d0397;

  public static final int ucrop_layout_rotate_wheel = 0x7f0d0398;

  public static final int ucrop_layout_scale_wheel = 0x7f0d0399;

  public static final int ucrop_view = 0x7f0d039a;

  public static final int worm_dot_layout = 0x7f0d039b;

  /**
   * Highest value in the class: 0x7f0d039c is 2,131,559,324, which is 924 above the base and still
   * 15,924,323 below Integer.MAX_VALUE. Because the top byte 0x7f is below 0x80, every literal
   * here is a positive int.
   */
  public static final int xbanner_item_image = 0x7f0d039c;

  /**
   * Private and empty, so no instance can be built from outside. Every member is static and needs
   * no object anyway.
   */
  private R$layout() {}
}
