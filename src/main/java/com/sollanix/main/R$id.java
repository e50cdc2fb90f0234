package com.sollanix.main;

/**
 * Integer view and navigation IDs for the com.sollanix.main package. Each value is packed as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0a shared by every entry here, and a 16-bit entry
 * index. Every field is a static final int initialised with a constant, so Java inlines the number
 * into any class that reads it. Changing a value here without recompiling those classes leaves
 * them holding the old number. Two fields must never share a value, or a lookup by one name would
 * find the view registered under the other.
 */
public final class R$id {
    /**
     * Entry index 0x017b is 379. From here each following field is exactly one higher than the one
     * above, with no gaps, so position in the list and value stay in step.
     */
    public static final int bt_start_use = 0x7f0a017b;
    public static final int bt_submit = 0x7f0a017c;
    public static final int bt_subscribe = 0x7f0a017d;
    public static final int bt_sure = 0x7f0a017e;
    public static final int bt_time_delete = 0x7f0a017f;
    public static final int bt_title_right = 0x7f0a0180;
    public static final int bt_unbind = 0x7f0a0181;
    public static final int bt_under_review = 0x7f0a0182;
    public static final int bt_unsettle = 0x7f0a0183;
    public static final int bt_update = 0x7f0a0184;
    public static final int bt_wechat = 0x7f0a0185;
    /**
     * Names are ordered by character code, not by word. '_' (0x5F) sorts before 'n' (0x6E), so
     * every bt_ name comes before btnNav. A new name must be slotted in by that rule, and every
     * value after it then shifts by one.
     */
    public static final int btnNav = 0x7f0a0186;
    public static final int btn_countdown = 0x7f0a0187;
    public static final int btn_one = 0x7f0a0188;
    public static final int btn_parent_view = 0x7f0a0189;
    public static final int btn_two = 0x7f0a018a;
    /**
     * The btv_ block starts here, directly after btn_two at 0x7f0a018a, so the numbering runs on
     * unbroken across prefixes.
     */
    public static final int btv_add_org = 0x7f0a018b;
    public static final int btv_add_scan = 0x7f0a018c;
    public static final int btv_aduit_org_registration = 0x7f0a018d;
    public static final int btv_apply = 0x7f0a018e;
    public static final int btv_apply_voluntary_apply = 0x7f0a018f;
    /**
     * Spellings such as btv_cancle, btv_aduit_org_registration and btv_eidt_voluntary_apply are
     * the identifiers callers use. Correcting one here alone breaks every reference to it.
     */
    public static final int btv_cancle = 0x7f0a0190;
    public static final int btv_cro = 0x7f0a0191;
    public static final int btv_eidt_voluntary_apply = 0x7f0a0192;
    public static final int btv_expected_study_date = 0x7f0a0193;
    public static final int btv_filing_profession = 0x7f0a0194;
    public static final int btv_filter_org_num_title = 0x7f0a0195;
    public static final int btv_filter_org_num_title_name = 0x7f0a0196;
    public static final int btv_i_know = 0x7f0a0197;
    public static final int btv_image_edit = 0x7f0a0198;
    public static final int btv_image_share = 0x7f0a0199;
    public static final int btv_intention_org_num_name = 0x7f0a019a;
    public static final int btv_intention_org_num_title = 0x7f0a019b;
    public static final int btv_intention_survey_apply_num_name = 0x7f0a019c;
    public static final int btv_intention_survey_apply_num_title = 0x7f0a019d;
    public static final int btv_item = 0x7f0a019e;
    public static final int btv_item_1 = 0x7f0a019f;
    public static final int btv_item_2 = 0x7f0a01a0;
    public static final int btv_item_3 = 0x7f0a01a1;
    public static final int btv_item_4 = 0x7f0a01a2;
    public static final int btv_item_5 = 0x7f0a01a3;
    public static final int btv_new_message_num = 0x7f0a01a4;
    public static final int btv_open_org_registration = 0x7f0a01a5;
    public static final int btv_pdf_share = 0x7f0a01a6;
    public static final int btv_perfect_project_information = 0x7f0a01a7;
    public static final int btv_privacy_level = 0x7f0a01a8;
    public static final int btv_remove = 0x7f0a01a9;
    public static final int btv_scan = 0x7f0a01aa;
    public static final int btv_search = 0x7f0a01ab;
    public static final int btv_share_wechat = 0x7f0a01ac;
    public static final int btv_sort = 0x7f0a01ad;
    public static final int btv_sponsor = 0x7f0a01ae;
    public static final int btv_state = 0x7f0a01af;
    public static final int btv_sure = 0x7f0a01b0;
    public static final int btv_tab_company = 0x7f0a01b1;
    public static final int btv_tab_company_one = 0x7f0a01b2;
    public static final int btv_tab_org = 0x7f0a01b3;
    public static final int btv_tab_org_one = 0x7f0a01b4;
    public static final int btv_tab_researcher = 0x7f0a01b5;
    public static final int btv_tab_researcher_one = 0x7f0a01b6;
    public static final int btv_tab_sponsor = 0x7f0a01b7;
    public static final int btv_tab_sponsor_left = 0x7f0a01b8;
    public static final int btv_tab_supplier = 0x7f0a01b9;
    public static final int btv_tab_supplier_left = 0x7f0a01ba;
    public static final int btv_team_leader_unit = 0x7f0a01bb;
    public static final int btv_title = 0x7f0a01bc;
    public static final int btv_un_read_num = 0x7f0a01bd;
    public static final int btv_un_read_replied_num = 0x7f0a01be;
    public static final int bubbleContainer = 0x7f0a01bf;
    /**
     * butt sorts before button_bold because a name that is a prefix of another sorts first. That
     * keeps 0x7f0a01c0 below 0x7f0a01c2.
     */
    public static final int butt = 0x7f0a01c0;
    public static final int buttonPanel = 0x7f0a01c1;
    public static final int button_bold = 0x7f0a01c2;
    public static final int button_image = 0x7f0a01c3;
    public static final int button_list_ol = 0x7f0a01c4;
    public static final int button_list_ul = 0x7f0a01c5;
    public static final int button_rich_do = 0x7f0a01c6;
    public static final int button_rich_undo = 0x7f0a01c7;
    public static final int button_underline = 0x7f0a01c8;
    /**
     * From here on, names for views and names for non-view uses share one continuous numbering.
     * Nothing in the value shows which kind a given ID is.
     */
    public static final int cache_measures = 0x7f0a01c9;
    public static final int calendarView = 0x7f0a01ca;
    public static final int callMeasure = 0x7f0a01cb;
    public static final int cancel_action = 0x7f0a01cc;
    public static final int cancel_button = 0x7f0a01cd;
    public static final int capture_layout = 0x7f0a01ce;
    public static final int carryVelocity = 0x7f0a01cf;
    public static final int catalog = 0x7f0a01d0;
    /**
     * The bare prefix name sorts ahead of every longer name that starts with it. So cb at
     * 0x7f0a01d1 precedes cb_activity_owner at 0x7f0a01d2.
     */
    public static final int cb = 0x7f0a01d1;
    public static final int cb_activity_owner = 0x7f0a01d2;
    public static final int cb_all = 0x7f0a01d3;
    public static final int cb_anonymous = 0x7f0a01d4;
    public static final int cb_appliance = 0x7f0a01d5;
    public static final int cb_be = 0x7f0a01d6;
    public static final int cb_body_cell = 0x7f0a01d7;
    public static final int cb_content = 0x7f0a01d8;
    public static final int cb_cro_seal = 0x7f0a01d9;
    public static final int cb_ctms = 0x7f0a01da;
    public static final int cb_e_doc = 0x7f0a01db;
    public static final int cb_ethic = 0x7f0a01dc;
    public static final int cb_hurry = 0x7f0a01dd;
    public static final int cb_is_critical_value = 0x7f0a01de;
    public static final int cb_item = 0x7f0a01df;
    public static final int cb_item_1 = 0x7f0a01e0;
    public static final int cb_medicine = 0x7f0a01e1;
    public static final int cb_name = 0x7f0a01e2;
    public static final int cb_no_lead_ethic = 0x7f0a01e3;
    public static final int cb_office = 0x7f0a01e4;
    public static final int cb_paper_doc = 0x7f0a01e5;
    public static final int cb_pdf = 0x7f0a01e6;
    public static final int cb_permission = 0x7f0a01e7;
    public static final int cb_pharmacy = 0x7f0a01e8;
    public static final int cb_phase_i = 0x7f0a01e9;
    public static final int cb_pre_ethic = 0x7f0a01ea;
    public static final int cb_select = 0x7f0a01eb;
    public static final int cb_show = 0x7f0a01ec;
    public static final int cb_special_medical = 0x7f0a01ed;
    public static final int cb_sponsor_seal = 0x7f0a01ee;
    public static final int cb_stem_cell = 0x7f0a01ef;
    public static final int cb_subject_gender_man = 0x7f0a01f0;
    public static final int cb_subject_gender_woman = 0x7f0a01f1;
    public static final int cb_unit_ethic = 0x7f0a01f2;
    public static final int cccc = 0x7f0a01f3;
    public static final int center = 0x7f0a01f4;
    public static final int centerCrop = 0x7f0a01f5;
    public static final int centerInside = 0x7f0a01f6;
    public static final int centerPopupContainer = 0x7f0a01f7;
    public static final int center_horizontal = 0x7f0a01f8;
    public static final int center_vertical = 0x7f0a01f9;
    public static final int certificateHomeFragment = 0x7f0a01fa;
    public static final int chain = 0x7f0a01fb;
    public static final int chain2 = 0x7f0a01fc;
    public static final int chains = 0x7f0a01fd;
    public static final int chanceSquareFragment = 0x7f0a01fe;
    /**
     * The entry index carries past a byte boundary here. 0x7f0a01ff plus one is 0x7f0a0200 on the
     * next line, and the high bytes 0x7f0a stay unchanged.
     */
    public static final int chatFragment = 0x7f0a01ff;
    public static final int check_view = 0x7f0a0200;
    public static final int checkbox = 0x7f0a0201;
    public static final int checked = 0x7f0a0202;
    public static final int chip = 0x7f0a0203;
    public static final int chip1 = 0x7f0a0204;
    public static final int chip2 = 0x7f0a0205;
    public static final int chip3 = 0x7f0a0206;
    public static final int chip_group = 0x7f0a0207;
    public static final int choose_tab = 0x7f0a0208;
    public static final int chronometer = 0x7f0a0209;
    public static final int circle_center = 0x7f0a020a;
    public static final int cityInputText = 0x7f0a020b;
    public static final int city_listview = 0x7f0a020c;
    public static final int city_recyclerview = 0x7f0a020d;
    public static final int city_tv = 0x7f0a020e;
    public static final int cityname_tv = 0x7f0a020f;
    /**
     * As with cb, the bare cl sorts ahead of the whole cl_ run, which continues unbroken down to
     * cl_white at 0x7f0a02b2.
     */
    public static final int cl = 0x7f0a0210;
    public static final int cl_activity_detail = 0x7f0a0211;
    public static final int cl_activity_info = 0x7f0a0212;
    public static final int cl_address = 0x7f0a0213;
    public static final int cl_adjustment_sequence = 0x7f0a0214;
    public static final int cl_answer = 0x7f0a0215;
    public static final int cl_area = 0x7f0a0216;
    public static final int cl_article_content_part = 0x7f0a0217;
    public static final int cl_audit = 0x7f0a0218;
    public static final int cl_audit_and_demand_matching = 0x7f0a0219;
    public static final int cl_auth = 0x7f0a021a;
    public static final int cl_bank = 0x7f0a021b;
    public static final int cl_base = 0x7f0a021c;
    public static final int cl_base_info = 0x7f0a021d;
    public static final int cl_base_information = 0x7f0a021e;
    public static final int cl_blur_top = 0x7f0a021f;
    public static final int cl_bottom = 0x7f0a0220;
    public static final int cl_bottom_handler_part = 0x7f0a0221;
    public static final int cl_chance = 0x7f0a0222;
    public static final int cl_check = 0x7f0a0223;
    /**
     * Uppercase letters do not change the order here. cl_collegeHome and cl_company are already
     * decided at the sixth character, 'l' (0x6C) before 'm' (0x6D), before the capital H is
     * reached.
     */
    public static final int cl_collegeHome = 0x7f0a0224;
    public static final int cl_comment = 0x7f0a0225;
    public static final int cl_company = 0x7f0a0226;
    public static final int cl_company_dynamic = 0x7f0a0227;
    public static final int cl_company_information = 0x7f0a0228;
    public static final int cl_company_top = 0x7f0a0229;
    public static final int cl_complaint = 0x7f0a022a;
    public static final int cl_contact = 0x7f0a022b;
    public static final int cl_contact_content = 0x7f0a022c;
    public static final int cl_content = 0x7f0a022d;
    public static final int cl_content_text = 0x7f0a022e;
    public static final int cl_copy = 0x7f0a022f;
    public static final int cl_count = 0x7f0a0230;
    public static final int cl_create_project = 0x7f0a0231;
    public static final int cl_creator_bottom = 0x7f0a0232;
    public static final int cl_ctms = 0x7f0a0233;
    public static final int cl_delete = 0x7f0a0234;
    public static final int cl_demand_matching = 0x7f0a0235;
    public static final int cl_detail = 0x7f0a0236;
    public static final int cl_detail_disable = 0x7f0a0237;
    public static final int cl_device_major = 0x7f0a0238;
    public static final int cl_device_researcher = 0x7f0a0239;
    public static final int cl_disable = 0x7f0a023a;
    public static final int cl_disable_course = 0x7f0a023b;
    public static final int cl_doc_bottom = 0x7f0a023c;
    public static final int cl_document = 0x7f0a023d;
    public static final int cl_down = 0x7f0a023e;
    public static final int cl_ethic = 0x7f0a023f;
    public static final int cl_ethic_approval = 0x7f0a0240;
    public static final int cl_experiment = 0x7f0a0241;
    public static final int cl_filing_profession = 0x7f0a0242;
    public static final int cl_filter_condition = 0x7f0a0243;
    public static final int cl_filter_org = 0x7f0a0244;
    public static final int cl_filter_org_content = 0x7f0a0245;
    public static final int cl_find = 0x7f0a0246;
    public static final int cl_find_content = 0x7f0a0247;
    public static final int cl_genetics = 0x7f0a0248;
    public static final int cl_has_reply = 0x7f0a0249;
    public static final int cl_hide = 0x7f0a024a;
    public static final int cl_history = 0x7f0a024b;
    public static final int cl_identity = 0x7f0a024c;
    public static final int cl_identity_hot = 0x7f0a024d;
    public static final int cl_image_processing = 0x7f0a024e;
    public static final int cl_indication = 0x7f0a024f;
    public static final int cl_info = 0x7f0a0250;
    public static final int cl_initial_filter_studysite_add_or_look = 0x7f0a0251;
    public static final int cl_initial_filter_studysite_num = 0x7f0a0252;
    public static final int cl_input = 0x7f0a0253;
    public static final int cl_intention_org_content = 0x7f0a0254;
    public static final int cl_intention_org_look = 0x7f0a0255;
    public static final int cl_intention_survey_apply = 0x7f0a0256;
    public static final int cl_intention_survey_apply_content = 0x7f0a0257;
    public static final int cl_invite_middle = 0x7f0a0258;
    public static final int cl_invite_top = 0x7f0a0259;
    public static final int cl_item = 0x7f0a025a;
    public static final int cl_link = 0x7f0a025b;
    public static final int cl_logo_name_tag = 0x7f0a025c;
    public static final int cl_major = 0x7f0a025d;
    public static final int cl_medicine = 0x7f0a025e;
    public static final int cl_medicine_major = 0x7f0a025f;
    public static final int cl_medicine_researcher = 0x7f0a0260;
    public static final int cl_mine_coupon = 0x7f0a0261;
    public static final int cl_mine_doc = 0x7f0a0262;
    public static final int cl_more = 0x7f0a0263;
    public static final int cl_name = 0x7f0a0264;
    public static final int cl_nearby = 0x7f0a0265;
    public static final int cl_need_recover_content = 0x7f0a0266;
    public static final int cl_no_approved_contact = 0x7f0a0267;
    public static final int cl_no_permission = 0x7f0a0268;
    public static final int cl_no_reply = 0x7f0a0269;
    public static final int cl_not_open_apply = 0x7f0a026a;
    public static final int cl_notice = 0x7f0a026b;
    public static final int cl_num = 0x7f0a026c;
    public static final int cl_org = 0x7f0a026d;
    public static final int cl_org_circle = 0x7f0a026e;
    public static final int cl_org_company_tools = 0x7f0a026f;
    public static final int cl_org_contacts = 0x7f0a0270;
    public static final int cl_org_contacts_content = 0x7f0a0271;
    public static final int cl_org_detail = 0x7f0a0272;
    public static final int cl_org_email = 0x7f0a0273;
    public static final int cl_org_portrait = 0x7f0a0274;
    public static final int cl_org_question = 0x7f0a0275;
    public static final int cl_org_registration = 0x7f0a0276;
    public static final int cl_org_tel = 0x7f0a0277;
    public static final int cl_org_url = 0x7f0a0278;
    public static final int cl_participant = 0x7f0a0279;
    public static final int cl_product = 0x7f0a027a;
    public static final int cl_publish = 0x7f0a027b;
    public static final int cl_question = 0x7f0a027c;
    public static final int cl_rank = 0x7f0a027d;
    public static final int cl_record = 0x7f0a027e;
    public static final int cl_recovery_studysite = 0x7f0a027f;
    public static final int cl_refused = 0x7f0a0280;
    public static final int cl_remark = 0x7f0a0281;
    public static final int cl_rename = 0x7f0a0282;
    public static final int cl_reply_detail = 0x7f0a0283;
    public static final int cl_reply_result = 0x7f0a0284;
    public static final int cl_researcher_detail = 0x7f0a0285;
    public static final int cl_responsibility_and_services = 0x7f0a0286;
    public static final int cl_result = 0x7f0a0287;
    public static final int cl_right = 0x7f0a0288;
    public static final int cl_rv = 0x7f0a0289;
    public static final int cl_screen = 0x7f0a028a;
    public static final int cl_search = 0x7f0a028b;
    public static final int cl_search_content = 0x7f0a028c;
    public static final int cl_search_history = 0x7f0a028d;
    public static final int cl_search_one = 0x7f0a028e;
    public static final int cl_share_wechat = 0x7f0a028f;
    public static final int cl_share_wechat_circle_friends = 0x7f0a0290;
    public static final int cl_single_content = 0x7f0a0291;
    public static final int cl_special_info = 0x7f0a0292;
    public static final int cl_ssu_time = 0x7f0a0293;
    public static final int cl_state = 0x7f0a0294;
    public static final int cl_step = 0x7f0a0295;
    public static final int cl_store_top = 0x7f0a0296;
    public static final int cl_study_top = 0x7f0a0297;
    public static final int cl_subject = 0x7f0a0298;
    public static final int cl_survey_progress_apply_or_look = 0x7f0a0299;
    public static final int cl_tab_sponsor = 0x7f0a029a;
    public static final int cl_tab_sponsor_left = 0x7f0a029b;
    public static final int cl_tab_supplier = 0x7f0a029c;
    public static final int cl_tab_supplier_content = 0x7f0a029d;
    public static final int cl_tab_supplier_left = 0x7f0a029e;
    public static final int cl_tab_supplier_left_content = 0x7f0a029f;
    /**
     * cl_testSystem precedes cl_tip1 because 'e' comes before 'i'. The capital S is never
     * compared.
     */
    public static final int cl_testSystem = 0x7f0a02a0;
    public static final int cl_tip1 = 0x7f0a02a1;
    public static final int cl_tip2 = 0x7f0a02a2;
    public static final int cl_title = 0x7f0a02a3;
    public static final int cl_top = 0x7f0a02a4;
    public static final int cl_top_content = 0x7f0a02a5;
    public static final int cl_top_org_registration = 0x7f0a02a6;
    public static final int cl_top_services = 0x7f0a02a7;
    public static final int cl_top_title = 0x7f0a02a8;
    public static final int cl_top_voluntary_apply = 0x7f0a02a9;
    public static final int cl_topic = 0x7f0a02aa;
    public static final int cl_topic_part = 0x7f0a02ab;
    public static final int cl_trial = 0x7f0a02ac;
    public static final int cl_trial_detail = 0x7f0a02ad;
    public static final int cl_user_info_part = 0x7f0a02ae;
    public static final int cl_voluntary_apply = 0x7f0a02af;
    public static final int cl_vote = 0x7f0a02b0;
    public static final int cl_wechat = 0x7f0a02b1;
    public static final int cl_white = 0x7f0a02b2;
    /**
     * Names ending in Fragment sit in the same numbering as view names. Being final, any of them
     * can be a switch case label alongside the view IDs, and every case in one switch must be
     * distinct.
     */
    public static final int claimTrialNextFragment = 0x7f0a02b3;
    public static final int clear_text = 0x7f0a02b4;
    public static final int clip_horizontal = 0x7f0a02b5;
    public static final int clip_vertical = 0x7f0a02b6;
    public static final int clockwise = 0x7f0a02b7;
    public static final int close_img = 0x7f0a02b8;
    public static final int closest = 0x7f0a02b9;
    public static final int collapseActionView = 0x7f0a02ba;
    public static final int colleagueResultFragment = 0x7f0a02bb;
    public static final int colleagueSeekFragment = 0x7f0a02bc;
    public static final int collectListFragment = 0x7f0a02bd;
    public static final int collectRemindFragment = 0x7f0a02be;
    public static final int collegeAppraiseFragment = 0x7f0a02bf;
    public static final int collegeDetailFragment = 0x7f0a02c0;
    public static final int collegeEditFragment = 0x7f0a02c1;
    public static final int collegeHomeFragment = 0x7f0a02c2;
    public static final int zenvoRixFriendFragment = 0x7f0a02c3;
    public static final int zenvoRixWebFragment = 0x7f0a02c4;
    public static final int collegeSearchFragment = 0x7f0a02c5;
    public static final int dalreZaFragment = 0x7f0a02c6;
    public static final int collegeVideoMaterialFragment = 0x7f0a02c7;
    public static final int column = 0x7f0a02c8;
    public static final int column_reverse = 0x7f0a02c9;
    public static final int commentFragment = 0x7f0a02ca;
    public static final int commentRemindFragment = 0x7f0a02cb;
    public static final int comment_view = 0x7f0a02cc;
    public static final int comment_view_all = 0x7f0a02cd;
    public static final int companyCollegeSearchFragment = 0x7f0a02ce;
    public static final int companyContactsFragment = 0x7f0a02cf;
    public static final int companyDetailFragment = 0x7f0a02d0;
    public static final int companyDetailInfomationFragment = 0x7f0a02d1;
    public static final int companyDetailQuestionsFragment = 0x7f0a02d2;
    public static final int companyDetailServicesDetailFragment = 0x7f0a02d3;
    public static final int companyIndicationSearchFragment = 0x7f0a02d4;
    public static final int companyIntroductionFragment = 0x7f0a02d5;
    public static final int companyProductSearchFragment = 0x7f0a02d6;
    public static final int companyRankFragment = 0x7f0a02d7;
    public static final int companySelectFragment = 0x7f0a02d8;
    public static final int companyServiceOrgSearchFragment = 0x7f0a02d9;
    /**
     * Because the 0x7f high byte is below 0x80, every value in this class is a positive Java int.
     * A check such as id > 0 therefore holds for all of them.
     */
    public static final int compatible = 0x7f0a02da;
    public static final int complaintFragment = 0x7f0a02db;
    public static final int compress = 0x7f0a02dc;
    public static final int confirm_button = 0x7f0a02dd;
    public static final int constraint = 0x7f0a02de;
    public static final int contactUsFragment = 0x7f0a02df;
    public static final int contactsFragment = 0x7f0a02e0;
    /**
     * container, content and custom are short, generic names. A lookup by one of them only finds a
     * view in a hierarchy that declares that exact ID, and Android's findViewById returns null
     * otherwise.
     */
    public static final int container = 0x7f0a02e1;
    public static final int content = 0x7f0a02e2;
    public static final int contentFullShowFragment = 0x7f0a02e3;
    public static final int contentPanel = 0x7f0a02e4;
    public static final int contentSearchFragment = 0x7f0a02e5;
    public static final int content_view = 0x7f0a02e6;
    public static final int contiguous = 0x7f0a02e7;
    public static final int continuousVelocity = 0x7f0a02e8;
    public static final int controls_shadow = 0x7f0a02e9;
    public static final int controls_wrapper = 0x7f0a02ea;
    public static final int coordinator = 0x7f0a02eb;
    public static final int coordinatorLayout = 0x7f0a02ec;
    public static final int coordinator_layout = 0x7f0a02ed;
    public static final int cos = 0x7f0a02ee;
    public static final int countdown_container = 0x7f0a02ef;
    public static final int counterclockwise = 0x7f0a02f0;
    public static final int country_lvcountry = 0x7f0a02f1;
    public static final int creationCenterFragment = 0x7f0a02f2;
    public static final int ctl = 0x7f0a02f3;
    public static final int ctl1 = 0x7f0a02f4;
    public static final int currentCity = 0x7f0a02f5;
    public static final int currentCityTag = 0x7f0a02f6;
    public static final int currentState = 0x7f0a02f7;
    public static final int custom = 0x7f0a02f8;
    public static final int customPanel = 0x7f0a02f9;
    public static final int cut = 0x7f0a02fa;
    /**
     * The sixth character separates cv_bg and dataBinding from the c-names above. 'v' follows 'u'
     * in currentState and customPanel, and every d-name sorts after all c-names.
     */
    public static final int cv_bg = 0x7f0a02fb;
    public static final int dataBinding = 0x7f0a02fc;
    public static final int data_require = 0x7f0a02fd;
    public static final int date = 0x7f0a02fe;
    public static final int date_picker_actions = 0x7f0a02ff;
    public static final int datetime = 0x7f0a0300;
    public static final int day = 0x7f0a0301;
    public static final int decelerate = 0x7f0a0302;
    public static final int decelerateAndComplete = 0x7f0a0303;
    public static final int decor_content_parent = 0x7f0a0304;
    public static final int default_activity_button = 0x7f0a0305;
    public static final int default_item_city_name_tv = 0x7f0a0306;
    public static final int default_mode = 0x7f0a0307;
    public static final int degree_seek_bar = 0x7f0a0308;
    public static final int deltaRelative = 0x7f0a0309;
    public static final int dependency_ordering = 0x7f0a030a;
    public static final int design_bottom_sheet = 0x7f0a030b;
    public static final int design_menu_item_action_area = 0x7f0a030c;
    public static final int design_menu_item_action_area_stub = 0x7f0a030d;
    public static final int design_menu_item_text = 0x7f0a030e;
    public static final int design_navigation_view = 0x7f0a030f;
    public static final int dialog = 0x7f0a0310;
    public static final int dialog_button = 0x7f0a0311;
    public static final int dimensions = 0x7f0a0312;
    public static final int direct = 0x7f0a0313;
    public static final int disableHome = 0x7f0a0314;
    public static final int disableIntraAutoTransition = 0x7f0a0315;
    public static final int disablePostScroll = 0x7f0a0316;
    public static final int disableScroll = 0x7f0a0317;
    public static final int disabled = 0x7f0a0318;
    public static final int disjoint = 0x7f0a0319;
    public static final int docDetailFragment = 0x7f0a031a;
    public static final int docReportFragment = 0x7f0a031b;
    public static final int docSearchFragment = 0x7f0a031c;
    public static final int documentHomeFragment = 0x7f0a031d;
    public static final int dot = 0x7f0a031e;
    public static final int download_success_size = 0x7f0a031f;
    public static final int draftBoxFragment = 0x7f0a0320;
    public static final int dragAnticlockwise = 0x7f0a0321;
    public static final int dragClockwise = 0x7f0a0322;
    public static final int dragDown = 0x7f0a0323;
    public static final int dragEnd = 0x7f0a0324;
    public static final int dragLeft = 0x7f0a0325;
    public static final int dragRight = 0x7f0a0326;
    public static final int dragStart = 0x7f0a0327;
    public static final int dragUp = 0x7f0a0328;
    public static final int drawBoardView = 0x7f0a0329;
    public static final int drawerContentContainer = 0x7f0a032a;
    public static final int drawerLayout = 0x7f0a032b;
    public static final int dropdown_editable = 0x7f0a032c;
    public static final int dropdown_menu = 0x7f0a032d;
    public static final int dropdown_noneditable = 0x7f0a032e;
    public static final int dynamicDetailFragment = 0x7f0a032f;
    public static final int belvaRixFragment = 0x7f0a0330;
    /**
     * easeIn, easeInOut and easeOut show the prefix rule again: the shorter name first, then
     * longer ones in character order. 'I' (0x49) precedes 'O' (0x4F).
     */
    public static final int easeIn = 0x7f0a0331;
    public static final int easeInOut = 0x7f0a0332;
    public static final int easeOut = 0x7f0a0333;
    public static final int east = 0x7f0a0334;
    public static final int editIntentionSurveyRequirementFragment = 0x7f0a0335;
    public static final int editOrgContactsFragment = 0x7f0a0336;
    public static final int editProjectInformationFragment = 0x7f0a0337;
    public static final int edit_query = 0x7f0a0338;
    /**
     * Last field: 0x017b plus 446 steps gives 0x0339 (825). That matches the 447 fields running
     * down from bt_start_use, confirming the sequence has no gaps or repeats.
     */
    public static final int edittext = 0x7f0a0339;
}
