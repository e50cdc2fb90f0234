/*
 * Holds a fixed table of named int constants, one public static final int per name, so other code
 * can refer to each identifier by name rather than by a bare number. The class has no state, no
 * methods and no instances; callers only read its static fields. Every value shares the upper
 * sixteen bits 0x7f0f and differs only in the lower sixteen, so the constants form one numeric
 * family. Each field is a compile-time constant, so the Java compiler copies its value into every
 * class that reads it. A changed value here reaches those callers only after they are recompiled
 * too.
 */
package com.sollanix.application;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants below. The dollar sign is an
 * ordinary legal character in a Java identifier, so callers write the class name exactly as it
 * appears here, for example R$mipmap.add_address.
 */
public final class R$mipmap {
  /**
   * The lowest value in the table. As a decimal int, 0x7f0f0000 is 127 × 16,777,216 + 15 × 65,536
   * = 2,130,706,432 + 983,040 = 2,131,689,472. The top hex digit pair is 0x7f, below 0x80, so the
   * sign bit is clear and every value here is positive. Because the upper bits are non-zero, no
   * constant can equal 0, so a caller that uses 0 to mean "no identifier" cannot collide with any
   * name here.
   */
  public static final int add_address = 0x7f0f0000;

  /**
   * From the first entry the values mostly rise by one per declaration, so add_yellow is
   * 2,131,689,473. That pattern is only what the literals happen to show. Nothing in the class
   * enforces it, and later entries both skip values and step backwards.
   */
  public static final int add_yellow = 0x7f0f0001;

  public static final int answer_publish_bg = 0x7f0f0002;

  public static final int answer_publish_bg_big = 0x7f0f0003;

  public static final int arrow_down = 0x7f0f0004;

  public static final int arrow_right = 0x7f0f0005;

  public static final int back_arrow = 0x7f0f0006;

  public static final int base_empty_smo = 0x7f0f0007;

  /**
   * bold and bold_ differ only by a trailing underscore, yet hold different values (offsets 0x08
   * and 0x09). Choosing the wrong one silently selects a different identifier rather than failing
   * to compile, so check the exact spelling when editing a caller.
   */
  public static final int bold = 0x7f0f0008;

  public static final int bold_ = 0x7f0f0009;

  public static final int business_license = 0x7f0f000a;

  /**
   * checkbox_checked (offset 0x0b) and ic_checkbox_checked (offset 0x45, further down) are
   * separate constants with different values despite their similar names. The same holds for
   * checkbox_unchecked versus ic_checkbox_uncheck, so a caller must name the exact constant it
   * means.
   */
  public static final int checkbox_checked = 0x7f0f000b;

  public static final int checkbox_checked_disable = 0x7f0f000c;

  public static final int checkbox_scan_checked = 0x7f0f000d;

  public static final int checkbox_scan_unchecked = 0x7f0f000e;

  public static final int checkbox_unchecked = 0x7f0f000f;

  public static final int checkbox_unchecked_disable = 0x7f0f0010;

  public static final int close = 0x7f0f0011;

  public static final int close_gray = 0x7f0f0012;

  public static final int company_address_icon = 0x7f0f0013;

  public static final int company_disable = 0x7f0f0014;

  public static final int company_experience = 0x7f0f0015;

  public static final int company_phone_icon = 0x7f0f0016;

  public static final int company_question_icon = 0x7f0f0017;

  public static final int company_top_bg_icon = 0x7f0f0018;

  public static final int company_web = 0x7f0f0019;

  public static final int consulting = 0x7f0f001a;

  public static final int copy = 0x7f0f001b;

  /**
   * Each doc_type entry comes as a big and a small constant with consecutive values, for example
   * 0x1c and 0x1d here. That adjacency is only a property of the listed literals. Code needing the
   * other size should read the other named constant rather than compute it by adding or
   * subtracting one.
   */
  public static final int doc_type_excel_big = 0x7f0f001c;

  public static final int doc_type_excel_small = 0x7f0f001d;

  public static final int doc_type_pdf_big = 0x7f0f001e;

  public static final int doc_type_pdf_small = 0x7f0f001f;

  public static final int doc_type_ppt_big = 0x7f0f0020;

  public static final int doc_type_ppt_small = 0x7f0f0021;

  public static final int doc_type_word_big = 0x7f0f0022;

  public static final int doc_type_word_small = 0x7f0f0023;

  public static final int dynamic_publish_bg = 0x7f0f0024;

  public static final int edit_black = 0x7f0f0025;

  public static final int edit_service = 0x7f0f0026;

  public static final int find = 0x7f0f0027;

  public static final int find_bg = 0x7f0f0028;

  /**
   * The values jump from find_bg at 0x7f0f0028 straight to home at 0x7f0f002c, so 0x29, 0x2a and
   * 0x2b belong to no field of this class. Looping from the lowest to the highest value in steps
   * of one would therefore reach numbers with no matching name. Resolve identifiers through the
   * named fields only.
   */
  public static final int home = 0x7f0f002c;

  public static final int ic_activity_doing = 0x7f0f002d;

  public static final int ic_activity_logo = 0x7f0f002e;

  public static final int ic_add_link = 0x7f0f002f;

  public static final int ic_anonymous_head = 0x7f0f0030;

  public static final int ic_anonymous_tag = 0x7f0f0031;

  public static final int ic_answer = 0x7f0f0032;

  public static final int ic_arrow_down_grey = 0x7f0f0033;

  public static final int ic_arrow_down_yellow = 0x7f0f0034;

  public static final int ic_arrow_project = 0x7f0f0035;

  public static final int ic_arrow_project_gray = 0x7f0f0036;

  public static final int ic_arrow_right_gray_small = 0x7f0f0037;

  public static final int ic_arrow_right_gray_smallest = 0x7f0f0038;

  public static final int ic_arrow_right_yellow = 0x7f0f0039;

  public static final int ic_auth_company = 0x7f0f003a;

  public static final int ic_auth_org = 0x7f0f003b;

  public static final int ic_auth_personal = 0x7f0f003c;

  /**
   * ic_auto holds 0x3e but is declared before ic_author, which holds 0x3d. Declaration order is
   * therefore not numeric order. Code that sorts, bisects or indexes by value must not assume the
   * fields appear ascending. Reflection gives no ordering guarantee for declared fields either.
   */
  public static final int ic_auto = 0x7f0f003e;

  public static final int ic_author = 0x7f0f003d;

  public static final int ic_banner_dot = 0x7f0f003f;

  public static final int ic_banner_dot_selected = 0x7f0f0040;

  public static final int ic_banner_placeholder = 0x7f0f0041;

  public static final int ic_black_hook = 0x7f0f0042;

  public static final int ic_blacklist = 0x7f0f0043;

  public static final int ic_change_arrow = 0x7f0f0044;

  /**
   * A different constant from checkbox_checked above; the two values differ by 0x45 − 0x0b = 58.
   */
  public static final int ic_checkbox_checked = 0x7f0f0045;

  public static final int ic_checkbox_uncheck = 0x7f0f0046;

  public static final int ic_checkbox_uncheck_one = 0x7f0f0047;

  public static final int ic_circle_edit = 0x7f0f0048;

  public static final int ic_circle_publish_address = 0x7f0f0049;

  public static final int ic_circle_publish_address_gray = 0x7f0f004a;

  public static final int ic_circle_publish_icon = 0x7f0f004b;

  public static final int ic_colleague_area = 0x7f0f004c;

  public static final int ic_colleague_identity = 0x7f0f004d;

  public static final int ic_college_appraise_star = 0x7f0f004e;

  public static final int ic_college_appraise_star_gray = 0x7f0f004f;

  public static final int ic_college_catalog_playing = 0x7f0f0050;

  public static final int ic_college_cover_bg = 0x7f0f0051;

  public static final int ic_college_invite_add = 0x7f0f0052;

  public static final int ic_college_invite_bg = 0x7f0f0053;

  public static final int ic_college_invite_join = 0x7f0f0054;

  public static final int ic_college_invite_study_arrow = 0x7f0f0055;

  public static final int ic_college_invite_title_tip = 0x7f0f0056;

  public static final int ic_college_invite_web_tip = 0x7f0f0057;

  public static final int ic_college_store_top_bg = 0x7f0f0058;

  public static final int ic_college_video = 0x7f0f0059;

  public static final int ic_company_default_head = 0x7f0f005a;

  public static final int ic_company_focused = 0x7f0f005b;

  public static final int ic_company_title = 0x7f0f005c;

  public static final int ic_contact_message = 0x7f0f005d;

  public static final int ic_contacts_empty = 0x7f0f005e;

  public static final int ic_contacts_notice = 0x7f0f005f;

  public static final int ic_controller_easy_photos = 0x7f0f0060;

  public static final int ic_default_company_logo = 0x7f0f0061;

  public static final int ic_default_office_logo = 0x7f0f0062;

  public static final int ic_default_org_logo = 0x7f0f0063;

  public static final int ic_delete = 0x7f0f0064;

  public static final int ic_delete_black = 0x7f0f0065;

  public static final int ic_delete_circle_gray = 0x7f0f0066;

  public static final int ic_delete_easy_photos = 0x7f0f0067;

  public static final int ic_dialog_error = 0x7f0f0068;

  public static final int ic_dialog_loading = 0x7f0f0069;

  public static final int ic_dialog_success = 0x7f0f006a;

  public static final int ic_doc_disable = 0x7f0f006b;

  public static final int ic_doc_home_bg = 0x7f0f006c;

  public static final int ic_doc_home_diagnosis = 0x7f0f006d;

  public static final int ic_doc_home_law = 0x7f0f006e;

  public static final int ic_doc_home_other = 0x7f0f006f;

  public static final int ic_doc_home_project_template = 0x7f0f0070;

  public static final int ic_doc_home_protocol_template = 0x7f0f0071;

  public static final int ic_doc_home_report = 0x7f0f0072;

  public static final int ic_doc_home_sop = 0x7f0f0073;

  public static final int ic_doc_home_sop_template = 0x7f0f0074;

  public static final int ic_doc_mark = 0x7f0f0075;

  public static final int ic_doc_mark_no = 0x7f0f0076;

  public static final int ic_doc_score = 0x7f0f0077;

  public static final int ic_doc_score_no = 0x7f0f0078;

  public static final int ic_doc_share = 0x7f0f0079;

  public static final int ic_down_triangle_black = 0x7f0f007a;

  public static final int ic_download_qrcode = 0x7f0f007b;

  public static final int ic_edit_white = 0x7f0f007c;

  public static final int ic_editor_easy_photos = 0x7f0f007d;

  public static final int ic_empty = 0x7f0f007e;

  public static final int ic_filter_company = 0x7f0f007f;

  public static final int ic_filter_org = 0x7f0f0080;

  public static final int ic_find_chance = 0x7f0f0081;

  public static final int ic_find_company = 0x7f0f0082;

  public static final int ic_find_dynamic = 0x7f0f0083;

  public static final int ic_find_nearby = 0x7f0f0084;

  public static final int ic_find_new = 0x7f0f0085;

  public static final int ic_find_rank = 0x7f0f0086;

  public static final int ic_find_rank_bg = 0x7f0f0087;

  public static final int ic_find_refresh = 0x7f0f0088;

  public static final int ic_find_search = 0x7f0f0089;

  public static final int ic_find_top_bg = 0x7f0f008a;

  public static final int ic_find_trial_bg = 0x7f0f008b;

  public static final int ic_find_trial_title = 0x7f0f008c;

  public static final int ic_focus_add = 0x7f0f008d;

  public static final int ic_focused = 0x7f0f008e;

  public static final int ic_full_screen = 0x7f0f008f;

  public static final int ic_home_top_bg = 0x7f0f0090;

  public static final int ic_identity_company = 0x7f0f0091;

  public static final int ic_identity_company_home = 0x7f0f0092;

  public static final int ic_identity_home = 0x7f0f0093;

  public static final int ic_identity_org = 0x7f0f0094;

  public static final int ic_identity_org_home = 0x7f0f0095;

  public static final int ic_image_brush = 0x7f0f0096;

  public static final int ic_image_crop = 0x7f0f0097;

  public static final int ic_image_crop_next = 0x7f0f0098;

  public static final int ic_image_eraser = 0x7f0f0099;

  public static final int ic_image_filtration = 0x7f0f009a;

  public static final int ic_image_next = 0x7f0f009b;

  public static final int ic_image_paint = 0x7f0f009c;

  public static final int ic_image_redo = 0x7f0f009d;

  public static final int ic_image_redo_disable = 0x7f0f009e;

  public static final int ic_image_retake = 0x7f0f009f;

  public static final int ic_image_rotate = 0x7f0f00a0;

  public static final int ic_image_scrawl = 0x7f0f00a1;

  public static final int ic_image_undo = 0x7f0f00a2;

  public static final int ic_image_undo_disable = 0x7f0f00a3;

  public static final int ic_input_camera = 0x7f0f00a4;

  public static final int ic_input_contacts = 0x7f0f00a5;

  public static final int ic_input_more = 0x7f0f00a6;

  public static final int ic_input_picture = 0x7f0f00a7;

  public static final int ic_invite_fail = 0x7f0f00a8;

  public static final int ic_invite_strategy_arrow = 0x7f0f00a9;

  public static final int ic_invite_strategy_one = 0x7f0f00aa;

  public static final int ic_invite_strategy_three = 0x7f0f00ab;

  public static final int ic_invite_strategy_two = 0x7f0f00ac;

  public static final int ic_invite_success = 0x7f0f00ad;

  /**
   * Because these fields are constant expressions, they can appear as case labels in a switch over
   * an int. If two constants ever held the same value, a switch naming both would fail to compile
   * with a duplicate case label.
   */
  public static final int ic_launcher = 0x7f0f00ae;

  public static final int ic_launcher_round = 0x7f0f00af;

  public static final int ic_launcher_share = 0x7f0f00b0;

  public static final int ic_like = 0x7f0f00b1;

  public static final int ic_like_b = 0x7f0f00b2;

  public static final int ic_like_default = 0x7f0f00b3;

  public static final int ic_like_default_b = 0x7f0f00b4;

  public static final int ic_like_doc = 0x7f0f00b5;

  public static final int ic_like_doc_no = 0x7f0f00b6;

  public static final int ic_link_error = 0x7f0f00b7;

  public static final int ic_living = 0x7f0f00b8;

  public static final int ic_message = 0x7f0f00b9;

  public static final int ic_message_b = 0x7f0f00ba;

  public static final int ic_message_placeholder = 0x7f0f00bb;

  public static final int ic_mine_circle_hot = 0x7f0f00bc;

  public static final int ic_mine_circle_more = 0x7f0f00bd;

  public static final int ic_mine_doc_top = 0x7f0f00be;

  public static final int ic_mirror_easy_photos = 0x7f0f00bf;

  public static final int ic_more = 0x7f0f00c0;

  public static final int ic_more_black = 0x7f0f00c1;

  public static final int ic_more_v = 0x7f0f00c2;

  public static final int ic_more_v_black = 0x7f0f00c3;

  public static final int ic_mute = 0x7f0f00c4;

  public static final int ic_nearby_title = 0x7f0f00c5;

  public static final int ic_org_address_add = 0x7f0f00c6;

  public static final int ic_org_call = 0x7f0f00c7;

  public static final int ic_org_circle = 0x7f0f00c8;

  public static final int ic_org_circle_icon = 0x7f0f00c9;

  public static final int ic_org_circle_top_bg = 0x7f0f00ca;

  public static final int ic_org_contacts_default_head = 0x7f0f00cb;

  public static final int ic_org_home_top = 0x7f0f00cc;

  public static final int ic_org_smo_ask_tip = 0x7f0f00cd;

  public static final int ic_org_web = 0x7f0f00ce;

  public static final int ic_org_wechat_add = 0x7f0f00cf;

  public static final int ic_play = 0x7f0f00d0;

  public static final int ic_policy = 0x7f0f00d1;

  public static final int ic_publish_activity = 0x7f0f00d2;

  public static final int ic_rank_list = 0x7f0f00d3;

  public static final int ic_rank_org_title = 0x7f0f00d4;

  public static final int ic_rank_researcher_title = 0x7f0f00d5;

  public static final int ic_researcher_empty = 0x7f0f00d6;

  public static final int ic_rich_editor = 0x7f0f00d7;

  public static final int ic_rocket = 0x7f0f00d8;

  public static final int ic_rotate_easy_photos = 0x7f0f00d9;

  public static final int ic_rotate_left = 0x7f0f00da;

  public static final int ic_rotate_right = 0x7f0f00db;

  public static final int ic_scan = 0x7f0f00dc;

  public static final int ic_scan_doc = 0x7f0f00dd;

  public static final int ic_scan_line = 0x7f0f00de;

  public static final int ic_scan_login = 0x7f0f00df;

  public static final int ic_scan_qr_login = 0x7f0f00e0;

  public static final int ic_scan_select = 0x7f0f00e1;

  public static final int ic_score_star_white = 0x7f0f00e2;

  public static final int ic_score_star_yellow = 0x7f0f00e3;

  public static final int ic_search_arrow_black = 0x7f0f00e4;

  public static final int ic_search_arrow_chose = 0x7f0f00e5;

  public static final int ic_send_error = 0x7f0f00e6;

  public static final int ic_share = 0x7f0f00e7;

  public static final int ic_share_b = 0x7f0f00e8;

  public static final int ic_share_black = 0x7f0f00e9;

  public static final int ic_share_gray = 0x7f0f00ea;

  public static final int ic_share_orange = 0x7f0f00eb;

  public static final int ic_share_white = 0x7f0f00ec;

  public static final int ic_ssu_flow_disable = 0x7f0f00ed;

  public static final int ic_ssu_flow_enable = 0x7f0f00ee;

  public static final int ic_ssu_vote = 0x7f0f00ef;

  public static final int ic_take_photo = 0x7f0f00f0;

  public static final int ic_take_photo_trans = 0x7f0f00f1;

  public static final int ic_take_pic_round = 0x7f0f00f2;

  public static final int ic_tip_yellow_circle = 0x7f0f00f3;

  public static final int ic_topic = 0x7f0f00f4;

  public static final int ic_topic_arrow_right = 0x7f0f00f5;

  public static final int ic_triangle = 0x7f0f00f6;

  public static final int ic_try_play = 0x7f0f00f7;

  public static final int ic_upgrade_bg = 0x7f0f00f8;

  public static final int ic_upgrade_cancel = 0x7f0f00f9;

  public static final int ic_user_certificated = 0x7f0f00fa;

  public static final int ic_user_default_head = 0x7f0f00fb;

  public static final int ic_user_uncertificated = 0x7f0f00fc;

  /**
   * ico_photo_delete holds offset 0xfd, while icon_photo_delete further down holds 0x16b. These
   * are two distinct identifiers whose names differ by a single letter. A caller switching between
   * them changes which identifier it passes, and the compiler will not warn.
   */
  public static final int ico_photo_delete = 0x7f0f00fd;

  public static final int icon_activity_assitant = 0x7f0f00fe;

  public static final int icon_activity_publish = 0x7f0f00ff;

  public static final int icon_add = 0x7f0f0100;

  public static final int icon_add_complaint = 0x7f0f0101;

  public static final int icon_address_blue = 0x7f0f0102;

  public static final int icon_adjustment_sequence = 0x7f0f0103;

  public static final int icon_adjustment_sequence_bg = 0x7f0f0104;

  public static final int icon_admin = 0x7f0f0105;

  public static final int icon_anonymous_checked = 0x7f0f0106;

  public static final int icon_anonymous_uncheck = 0x7f0f0107;

  public static final int icon_anonymous_uncheck_hollow = 0x7f0f0108;

  public static final int icon_app = 0x7f0f0109;

  public static final int icon_arrow_right = 0x7f0f010a;

  public static final int icon_article_publish = 0x7f0f010b;

  public static final int icon_audit_refused = 0x7f0f010c;

  public static final int icon_back_white = 0x7f0f010d;

  public static final int icon_certified = 0x7f0f010e;

  public static final int icon_certified_arrow = 0x7f0f010f;

  public static final int icon_colleague = 0x7f0f0110;

  public static final int icon_colleague_top = 0x7f0f0111;

  public static final int icon_collect = 0x7f0f0112;

  public static final int icon_collect_black = 0x7f0f0113;

  public static final int icon_college = 0x7f0f0114;

  public static final int icon_college_share_one = 0x7f0f0115;

  public static final int icon_college_share_three = 0x7f0f0116;

  public static final int icon_college_share_two = 0x7f0f0117;

  public static final int icon_company = 0x7f0f0118;

  /**
   * Names are used exactly as they stand. Any rename here breaks every caller that refers to the
   * old name, and a caller compiled earlier keeps its own copy of the old value rather than
   * following this field.
   */
  public static final int icon_brinetor = 0x7f0f0119;

  public static final int icon_customer_service = 0x7f0f011a;

  public static final int icon_delete_gray = 0x7f0f011b;

  public static final int icon_document = 0x7f0f011c;

  public static final int icon_down_load = 0x7f0f011d;

  public static final int icon_email = 0x7f0f011e;

  public static final int icon_email_1 = 0x7f0f011f;

  public static final int icon_empty = 0x7f0f0120;

  public static final int icon_empty_answer = 0x7f0f0121;

  public static final int icon_empty_comment = 0x7f0f0122;

  public static final int icon_empty_discuss = 0x7f0f0123;

  public static final int icon_empty_follow = 0x7f0f0124;

  public static final int icon_empty_project = 0x7f0f0125;

  public static final int icon_empty_scan_doc = 0x7f0f0126;

  public static final int icon_empty_tools = 0x7f0f0127;

  public static final int icon_error = 0x7f0f0128;

  public static final int icon_error_qr = 0x7f0f0129;

  public static final int icon_excel = 0x7f0f012a;

  public static final int icon_filter_company = 0x7f0f012b;

  public static final int icon_filter_org = 0x7f0f012c;

  public static final int icon_find_chance_empty_bg = 0x7f0f012d;

  public static final int icon_find_chance_empty_text = 0x7f0f012e;

  public static final int icon_find_checked = 0x7f0f012f;

  public static final int icon_find_uncheck = 0x7f0f0130;

  /**
   * icon_find_uncheck above holds offset 0x130 and icon_hide holds 0x132, so offset 0x131 has no
   * field in this class. This is a second gap in the sequence, so the table cannot be treated as a
   * dense range indexed by offset.
   */
  public static final int icon_hide = 0x7f0f0132;

  public static final int icon_history = 0x7f0f0133;

  public static final int icon_home_bg = 0x7f0f0134;

  public static final int icon_home_checked = 0x7f0f0135;

  public static final int icon_home_message = 0x7f0f0136;

  public static final int icon_home_search = 0x7f0f0137;

  public static final int icon_home_top_bg = 0x7f0f0138;

  public static final int icon_home_top_point_bg = 0x7f0f0139;

  public static final int icon_home_uncheck = 0x7f0f013a;

  public static final int icon_hot = 0x7f0f013b;

  public static final int icon_hot_msg = 0x7f0f013c;

  public static final int icon_image_more_download = 0x7f0f013d;

  public static final int icon_image_placeholer_portrait = 0x7f0f013e;

  public static final int icon_image_processing = 0x7f0f013f;

  public static final int icon_infringement_report = 0x7f0f0140;

  public static final int icon_invite = 0x7f0f0141;

  public static final int icon_is_top = 0x7f0f0142;

  public static final int icon_ly_document = 0x7f0f0143;

  public static final int icon_message = 0x7f0f0144;

  public static final int icon_message_checked = 0x7f0f0145;

  public static final int icon_message_uncheck = 0x7f0f0146;

  public static final int icon_mine_bg = 0x7f0f0147;

  public static final int icon_mine_checked = 0x7f0f0148;

  public static final int icon_mine_uncheck = 0x7f0f0149;

  public static final int icon_more_white = 0x7f0f014a;

  public static final int icon_msg_collect = 0x7f0f014b;

  public static final int icon_msg_comment = 0x7f0f014c;

  public static final int icon_msg_like = 0x7f0f014d;

  public static final int icon_msg_official = 0x7f0f014e;

  public static final int icon_my_activity = 0x7f0f014f;

  public static final int icon_my_answer = 0x7f0f0150;

  public static final int icon_my_arrow = 0x7f0f0151;

  public static final int icon_my_article = 0x7f0f0152;

  public static final int icon_my_collect = 0x7f0f0153;

  public static final int icon_my_college = 0x7f0f0154;

  public static final int icon_my_document = 0x7f0f0155;

  public static final int icon_my_dynamic = 0x7f0f0156;

  public static final int icon_my_paper = 0x7f0f0157;

  public static final int icon_my_project = 0x7f0f0158;

  public static final int icon_my_question = 0x7f0f0159;

  public static final int icon_my_x = 0x7f0f015a;

  public static final int icon_next_find = 0x7f0f015b;

  public static final int icon_no_identification_quesition = 0x7f0f015c;

  public static final int icon_not_certified = 0x7f0f015d;

  public static final int icon_office_top_bg = 0x7f0f015e;

  public static final int icon_open = 0x7f0f015f;

  public static final int icon_org = 0x7f0f0160;

  public static final int icon_pdf = 0x7f0f0161;

  public static final int icon_pdf_more = 0x7f0f0162;

  public static final int icon_pdf_wechat = 0x7f0f0163;

  public static final int icon_pen_gray = 0x7f0f0164;

  public static final int icon_pen_white = 0x7f0f0165;

  public static final int icon_percent_complete = 0x7f0f0166;

  public static final int icon_percent_edit = 0x7f0f0167;

  public static final int icon_permissin_search = 0x7f0f0168;

  public static final int icon_phone = 0x7f0f0169;

  public static final int icon_phone_1 = 0x7f0f016a;

  /**
   * See ico_photo_delete above. This is the longer-named twin with a value 0x16b − 0xfd = 110
   * higher, not an alias for it.
   */
  public static final int icon_photo_delete = 0x7f0f016b;

  public static final int icon_photo_scan = 0x7f0f016c;

  public static final int icon_pop_message = 0x7f0f016d;

  public static final int icon_pop_phone = 0x7f0f016e;

  public static final int icon_preliminary_screening_success = 0x7f0f016f;

  public static final int icon_public_account = 0x7f0f0170;

  public static final int icon_qa_assitant = 0x7f0f0171;

  public static final int icon_rank_bg_company = 0x7f0f0172;

  public static final int icon_rank_bg_company_one = 0x7f0f0173;

  public static final int icon_rank_bg_company_title = 0x7f0f0174;

  public static final int icon_rank_bg_org = 0x7f0f0175;

  public static final int icon_rank_bg_org_one = 0x7f0f0176;

  public static final int icon_rank_bg_org_title = 0x7f0f0177;

  public static final int icon_rank_bg_researcher = 0x7f0f0178;

  public static final int icon_rank_bg_researcher_one = 0x7f0f0179;

  public static final int icon_rank_bg_researcher_title = 0x7f0f017a;

  public static final int icon_rank_item_search_company = 0x7f0f017b;

  public static final int icon_rank_item_search_company_bg = 0x7f0f017c;

  public static final int icon_rank_item_search_org = 0x7f0f017d;

  public static final int icon_rank_item_search_org_bg = 0x7f0f017e;

  public static final int icon_rank_item_search_researcher = 0x7f0f017f;

  public static final int icon_rank_item_search_researcher_bg = 0x7f0f0180;

  public static final int icon_remove = 0x7f0f0181;

  public static final int icon_rename = 0x7f0f0182;

  public static final int icon_reply = 0x7f0f0183;

  public static final int icon_right_green = 0x7f0f0184;

  public static final int icon_scan = 0x7f0f0185;

  public static final int icon_scan_doc_bar = 0x7f0f0186;

  public static final int icon_scan_white = 0x7f0f0187;

  public static final int icon_setting = 0x7f0f0188;

  public static final int icon_share_download = 0x7f0f0189;

  public static final int icon_sort_arrow = 0x7f0f018a;

  public static final int icon_sort_line = 0x7f0f018b;

  public static final int icon_star = 0x7f0f018c;

  public static final int icon_success = 0x7f0f018d;

  public static final int icon_tip_yellow = 0x7f0f018e;

  public static final int icon_toast = 0x7f0f018f;

  public static final int icon_tool_checked = 0x7f0f0190;

  public static final int icon_tool_uncheck = 0x7f0f0191;

  public static final int icon_tools_scan_doc = 0x7f0f0192;

  public static final int icon_under_review = 0x7f0f0193;

  public static final int icon_underline_rank = 0x7f0f0194;

  public static final int icon_user_home_complaint = 0x7f0f0195;

  public static final int icon_user_home_copy = 0x7f0f0196;

  public static final int icon_user_home_more = 0x7f0f0197;

  public static final int icon_user_home_remark = 0x7f0f0198;

  public static final int icon_wechat = 0x7f0f0199;

  public static final int icon_wechat_circle_friends = 0x7f0f019a;

  public static final int icon_wechat_pdf = 0x7f0f019b;

  public static final int icon_wrong_gray = 0x7f0f019c;

  public static final int icon_wrong_red = 0x7f0f019d;

  public static final int icon_x = 0x7f0f019e;

  public static final int iocn_right_black = 0x7f0f019f;

  public static final int iocn_right_white = 0x7f0f01a0;

  public static final int link = 0x7f0f01a1;

  /**
   * list_ol and list_ol_ follow the same trailing-underscore pattern as bold, with list_ul,
   * list_ul_, underline and underline_ after them. In each pair the underscore name holds the
   * value one above its partner, here 0x1a2 and 0x1a3.
   */
  public static final int list_ol = 0x7f0f01a2;

  public static final int list_ol_ = 0x7f0f01a3;

  public static final int list_ul = 0x7f0f01a4;

  public static final int list_ul_ = 0x7f0f01a5;

  /**
   * loading (offset 0x1a6) and loading_frame1 (offset 0x1a7) are independent constants. Nothing in
   * this class links them, so any relation between them lives only in the callers that use them.
   */
  public static final int loading = 0x7f0f01a6;

  public static final int loading_frame1 = 0x7f0f01a7;

  public static final int loadmore = 0x7f0f01a8;

  public static final int location = 0x7f0f01a9;

  public static final int login_bg_logo = 0x7f0f01aa;

  public static final int logo_services_3 = 0x7f0f01ab;

  public static final int marker_bg = 0x7f0f01ac;

  public static final int mine = 0x7f0f01ad;

  public static final int navigator_icon = 0x7f0f01ae;

  public static final int org_address_icon = 0x7f0f01af;

  public static final int org_address_more_icon = 0x7f0f01b0;

  public static final int org_phone_icon = 0x7f0f01b1;

  public static final int org_question_icon = 0x7f0f01b2;

  public static final int org_settled_icon = 0x7f0f01b3;

  public static final int org_top_bg_icon = 0x7f0f01b4;

  public static final int org_web_home_icon = 0x7f0f01b5;

  public static final int picture_icon = 0x7f0f01b6;

  public static final int practice_license = 0x7f0f01b7;

  public static final int question_publish_bg = 0x7f0f01b8;

  public static final int question_publish_bg_big = 0x7f0f01b9;

  public static final int rank_down = 0x7f0f01ba;

  public static final int rank_more = 0x7f0f01bb;

  public static final int rank_more_gray = 0x7f0f01bc;

  public static final int rank_screening = 0x7f0f01bd;

  public static final int refresh = 0x7f0f01be;

  public static final int refresh_white = 0x7f0f01bf;

  public static final int reply_arrow = 0x7f0f01c0;

  public static final int researcher_top_bg = 0x7f0f01c1;

  public static final int rich_do = 0x7f0f01c2;

  public static final int rich_undo = 0x7f0f01c3;

  public static final int select_icon = 0x7f0f01c4;

  /**
   * Another gap: select_icon holds offset 0x1c4 and tools holds 0x1c6, so 0x1c5 appears on no
   * field. Together with the gaps after find_bg and icon_find_uncheck, the number of fields is
   * smaller than the span of values they cover.
   */
  public static final int tools = 0x7f0f01c6;

  public static final int tools_bg = 0x7f0f01c7;

  public static final int topic_content_bg = 0x7f0f01c8;

  /**
   * underline and underline_ close the set of trailing-underscore pairs. As with bold and list_ol,
   * the two values are adjacent (0x1c9 and 0x1ca) and must not be swapped.
   */
  public static final int underline = 0x7f0f01c9;

  public static final int underline_ = 0x7f0f01ca;

  public static final int upload_id_card = 0x7f0f01cb;

  public static final int upload_license = 0x7f0f01cc;

  public static final int upload_work_card = 0x7f0f01cd;

  public static final int warning = 0x7f0f01ce;

  public static final int wechat = 0x7f0f01cf;

  public static final int wechat_customer_service = 0x7f0f01d0;

  /**
   * The highest value in the table. Its offset 0x1d1 is 465, so the int is 2,131,689,472 + 465 =
   * 2,131,689,937. Every value lies between this one and the first, all within the positive int
   * range.
   */
  public static final int wechat_public_account = 0x7f0f01d1;

  /**
   * Private and empty, so no code outside this class can create an instance. With the class
   * declared final, the only use left is reading the static constants above.
   */
  private R$mipmap() {}
}
