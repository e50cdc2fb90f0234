package com.sollanix.main;

/**
 * One int constant per id name. Every value shares the top two bytes 0x7f0a and differs only in
 * the low 16 bits, which rise by one per name with no gaps or repeats. Each field is a static
 * final int set from a literal, so it is a constant expression. That means it can be a switch case
 * label, and the compiler copies the number into every class that reads it. Changing a value here
 * without rebuilding those readers leaves them with the old number.
 */
public final class R$id {
    /**
     * The top byte 0x7f is the one Android gives the app's own resources, and 0x0a is the type
     * byte every field here shares. The low half 0x0507 is 1287, so in decimal this value prints
     * as 2131361792 + 1287 = 2131363079. The value stays positive because its sign bit is clear.
     */
    public static final int iv_left               = 0x7f0a0507; // id
    public static final int iv_link_clear         = 0x7f0a0508; // id
    public static final int iv_link_icon          = 0x7f0a0509; // id
    public static final int iv_logo               = 0x7f0a050a; // id
    public static final int iv_ly_doc             = 0x7f0a050b; // id
    public static final int iv_major_edit         = 0x7f0a050c; // id
    public static final int iv_mark               = 0x7f0a050d; // id
    public static final int iv_mark_item          = 0x7f0a050e; // id
    public static final int iv_medicine_researcher= 0x7f0a050f; // id
    public static final int iv_message            = 0x7f0a0510; // id
    public static final int iv_message_type       = 0x7f0a0511; // id
    public static final int iv_mirror             = 0x7f0a0512; // id
    public static final int iv_more               = 0x7f0a0513; // id
    public static final int iv_mute               = 0x7f0a0514; // id
    public static final int iv_my_project         = 0x7f0a0515; // id
    public static final int iv_need_recover_content_tip  = 0x7f0a0516; // id
    public static final int iv_need_recover_content_title= 0x7f0a0517; // id
    public static final int iv_new_tag            = 0x7f0a0518; // id
    public static final int iv_next               = 0x7f0a0519; // id
    public static final int iv_next_image         = 0x7f0a051a; // id
    public static final int iv_office_edit        = 0x7f0a051b; // id
    public static final int iv_office_head        = 0x7f0a051c; // id
    public static final int iv_orange             = 0x7f0a051d; // id
    /**
     * Names are ordered by character code, not dictionary order. Here uppercase 'C' (0x43) sorts
     * before '_' (0x5f), so iv_orgCompany_clear gets 0x051e and precedes iv_org_address at 0x051f.
     * While the list stays sorted and gap-free, a new name lands by this rule and every later
     * value moves up by one.
     */
    public static final int iv_orgCompany_clear   = 0x7f0a051e; // id
    public static final int iv_org_address        = 0x7f0a051f; // id
    public static final int iv_org_address_add    = 0x7f0a0520; // id
    public static final int iv_org_head           = 0x7f0a0521; // id
    public static final int iv_org_refused        = 0x7f0a0522; // id
    public static final int iv_org_tip            = 0x7f0a0523; // id
    public static final int iv_org_wechat         = 0x7f0a0524; // id
    public static final int iv_org_wechat_add     = 0x7f0a0525; // id
    public static final int iv_original           = 0x7f0a0526; // id
    public static final int iv_padding            = 0x7f0a0527; // id
    public static final int iv_paint              = 0x7f0a0528; // id
    public static final int iv_percent_status     = 0x7f0a0529; // id
    public static final int iv_phone              = 0x7f0a052a; // id
    public static final int iv_photo              = 0x7f0a052b; // id
    public static final int iv_picture_content    = 0x7f0a052c; // id
    public static final int iv_play               = 0x7f0a052d; // id
    public static final int iv_plot               = 0x7f0a052e; // id
    public static final int iv_pre_image          = 0x7f0a052f; // id
    public static final int iv_progress_icon      = 0x7f0a0530; // id
    public static final int iv_project_information= 0x7f0a0531; // id
    public static final int iv_province_name      = 0x7f0a0532; // id
    public static final int iv_publish            = 0x7f0a0533; // id
    public static final int iv_publisher_icon     = 0x7f0a0534; // id
    public static final int iv_purple             = 0x7f0a0535; // id
    public static final int iv_qrcode             = 0x7f0a0536; // id
    public static final int iv_rank_bg            = 0x7f0a0537; // id
    public static final int iv_rank_bg_one        = 0x7f0a0538; // id
    public static final int iv_recommend_arrow    = 0x7f0a0539; // id
    public static final int iv_red                = 0x7f0a053a; // id
    public static final int iv_redo               = 0x7f0a053b; // id
    public static final int iv_remove             = 0x7f0a053c; // id
    public static final int iv_rename             = 0x7f0a053d; // id
    public static final int iv_replace            = 0x7f0a053e; // id
    public static final int iv_represent_idcard   = 0x7f0a053f; // id
    public static final int iv_retake             = 0x7f0a0540; // id
    public static final int iv_rich_edit          = 0x7f0a0541; // id
    public static final int iv_right              = 0x7f0a0542; // id
    public static final int iv_right_1            = 0x7f0a0543; // id
    public static final int iv_rotate             = 0x7f0a0544; // id
    public static final int iv_scan_doc           = 0x7f0a0545; // id
    public static final int iv_scan_login         = 0x7f0a0546; // id
    public static final int iv_score_star         = 0x7f0a0547; // id
    public static final int iv_scrawl             = 0x7f0a0548; // id
    public static final int iv_search             = 0x7f0a0549; // id
    public static final int iv_second_menu        = 0x7f0a054a; // id
    public static final int iv_select             = 0x7f0a054b; // id
    public static final int iv_select_pic         = 0x7f0a054c; // id
    public static final int iv_selected           = 0x7f0a054d; // id
    public static final int iv_selector           = 0x7f0a054e; // id
    public static final int iv_services_logo      = 0x7f0a054f; // id
    public static final int iv_settled            = 0x7f0a0550; // id
    public static final int iv_share              = 0x7f0a0551; // id
    public static final int iv_share_two          = 0x7f0a0552; // id
    public static final int iv_share_wechat       = 0x7f0a0553; // id
    public static final int iv_share_wechat_circle_friends = 0x7f0a0554; // id
    public static final int iv_sort_arrow         = 0x7f0a0555; // id
    public static final int iv_sort_line          = 0x7f0a0556; // id
    public static final int iv_ssu                = 0x7f0a0557; // id
    public static final int iv_ssu_vote           = 0x7f0a0558; // id
    public static final int iv_state              = 0x7f0a0559; // id
    public static final int iv_strategy_one       = 0x7f0a055a; // id
    public static final int iv_strategy_three     = 0x7f0a055b; // id
    public static final int iv_strategy_two       = 0x7f0a055c; // id
    public static final int iv_superplayer_playbackward = 0x7f0a055d; // id
    public static final int iv_superplayer_playforward  = 0x7f0a055e; // id
    public static final int iv_tab_sponsor        = 0x7f0a055f; // id
    public static final int iv_tab_sponsor_left   = 0x7f0a0560; // id
    public static final int iv_tab_supplier      = 0x7f0a0561; // id
    public static final int iv_tab_supplier_left  = 0x7f0a0562; // id
    public static final int iv_take_pic           = 0x7f0a0563; // id
    public static final int iv_testPlay_tip       = 0x7f0a0564; // id
    public static final int iv_thumbnail          = 0x7f0a0565; // id
    public static final int iv_tip                = 0x7f0a0566; // id
    public static final int iv_title              = 0x7f0a0567; // id
    public static final int iv_title_format       = 0x7f0a0568; // id
    public static final int iv_title_page         = 0x7f0a0569; // id
    public static final int iv_title_sort         = 0x7f0a056a; // id
    public static final int iv_title_type         = 0x7f0a056b; // id
    public static final int iv_tool               = 0x7f0a056c; // id
    public static final int iv_tools_icon         = 0x7f0a056d; // id
    public static final int iv_top                = 0x7f0a056e; // id
    public static final int iv_top_tip            = 0x7f0a056f; // id
    public static final int iv_topic              = 0x7f0a0570; // id
    public static final int iv_undo               = 0x7f0a0571; // id
    public static final int iv_video_content      = 0x7f0a0572; // id
    public static final int iv_video_icon         = 0x7f0a0573; // id
    public static final int iv_wechat_delete      = 0x7f0a0574; // id
    public static final int iv_wechat_login       = 0x7f0a0575; // id
    public static final int iv_white              = 0x7f0a0576; // id
    public static final int iv_work_card          = 0x7f0a0577; // id
    public static final int iv_x                  = 0x7f0a0578; // id
    public static final int iv_yellow             = 0x7f0a0579; // id
    /**
     * The same character-code rule puts jCameraView before jad_action, because 'C' (0x43) is lower
     * than 'a' (0x61).
     */
    public static final int jCameraView           = 0x7f0a057a; // id
    public static final int jad_action            = 0x7f0a057b; // id
    public static final int jad_desc              = 0x7f0a057c; // id
    public static final int jad_download_size     = 0x7f0a057d; // id
    public static final int jad_download_status   = 0x7f0a057e; // id
    public static final int jad_download_success  = 0x7f0a057f; // id
    public static final int jad_download_success_status = 0x7f0a0580; // id
    public static final int jad_download_text     = 0x7f0a0581; // id
    public static final int jad_icon              = 0x7f0a0582; // id
    public static final int jad_root_view         = 0x7f0a0583; // id
    public static final int join_circle_num       = 0x7f0a0584; // id
    public static final int jumpToEnd             = 0x7f0a0585; // id
    public static final int jumpToStart           = 0x7f0a0586; // id
    public static final int labeled               = 0x7f0a0587; // id
    public static final int last_select_day       = 0x7f0a0588; // id
    public static final int last_select_day_ignore_current = 0x7f0a0589; // id
    public static final int layout                = 0x7f0a058a; // id
    public static final int layout_aspect_ratio   = 0x7f0a058b; // id
    public static final int layout_background     = 0x7f0a058c; // id
    public static final int layout_progress       = 0x7f0a058d; // id
    public static final int layout_progress_holder= 0x7f0a058e; // id
    public static final int layout_rotate_wheel   = 0x7f0a058f; // id
    public static final int layout_scale_wheel    = 0x7f0a0590; // id
    public static final int layout_secondary_progress = 0x7f0a0591; // id
    public static final int layout_timeAndPerson  = 0x7f0a0592; // id
    public static final int layout_title          = 0x7f0a0593; // id
    public static final int layout_version_2      = 0x7f0a0594; // id
    /**
     * Short generic names such as left, match_parent, none and normal are still single entries.
     * The id namespace is flat, so every layout or library that declares the same name shares this
     * one number. A lookup by such an id has to start from the right parent view to reach the
     * intended one.
     */
    public static final int left                  = 0x7f0a0595; // id
    public static final int leftToRight           = 0x7f0a0596; // id
    public static final int legacy                = 0x7f0a0597; // id
    public static final int likeRemindFragment    = 0x7f0a0598; // id
    public static final int limit                 = 0x7f0a0599; // id
    public static final int line                  = 0x7f0a059a; // id
    public static final int line1                 = 0x7f0a059b; // id
    public static final int line3                 = 0x7f0a059c; // id
    public static final int lineView              = 0x7f0a059d; // id
    public static final int line_activity         = 0x7f0a059e; // id
    public static final int line_answer           = 0x7f0a059f; // id
    public static final int line_bottom           = 0x7f0a05a0; // id
    public static final int line_chart            = 0x7f0a05a1; // id
    public static final int line_comment          = 0x7f0a05a2; // id
    public static final int line_hot              = 0x7f0a05a3; // id
    public static final int line_introduce        = 0x7f0a05a4; // id
    public static final int line_lecture          = 0x7f0a05a5; // id
    public static final int line_manager          = 0x7f0a05a6; // id
    public static final int line_name             = 0x7f0a05a7; // id
    public static final int line_one              = 0x7f0a05a8; // id
    public static final int line_praise           = 0x7f0a05a9; // id
    public static final int line_progress         = 0x7f0a05aa; // id
    public static final int line_recommend        = 0x7f0a05ab; // id
    public static final int line_richeditor       = 0x7f0a05ac; // id
    public static final int line_services         = 0x7f0a05ad; // id
    public static final int line_template         = 0x7f0a05ae; // id
    public static final int line_title            = 0x7f0a05af; // id
    public static final int line_top              = 0x7f0a05b0; // id
    public static final int line_two              = 0x7f0a05b1; // id
    public static final int line_view             = 0x7f0a05b2; // id
    public static final int linear                = 0x7f0a05b3; // id
    public static final int linear_wheel          = 0x7f0a05b4; // id
    public static final int listMode              = 0x7f0a05b5; // id
    public static final int list_item             = 0x7f0a05b6; // id
    public static final int ll_account_security   = 0x7f0a05b7; // id
    public static final int ll_activity           = 0x7f0a05b8; // id
    public static final int ll_activity_status    = 0x7f0a05b9; // id
    public static final int ll_activity_status_ing= 0x7f0a05ba; // id
    public static final int ll_address            = 0x7f0a05bb; // id
    public static final int ll_address_content     = 0x7f0a05bc; // id
    public static final int ll_alias               = 0x7f0a05bd; // id
    public static final int ll_answer_detail       = 0x7f0a05be; // id
    public static final int ll_apply               = 0x7f0a05bf; // id
    public static final int ll_apply_cancellation  = 0x7f0a05c0; // id
    public static final int ll_article_content     = 0x7f0a05c1; // id
    public static final int ll_article_detail      = 0x7f0a05c2; // id
    public static final int ll_article_publisher   = 0x7f0a05c3; // id
    public static final int ll_audit_content       = 0x7f0a05c4; // id
    public static final int ll_audit_user          = 0x7f0a05c5; // id
    public static final int ll_bind_info           = 0x7f0a05c6; // id
    public static final int ll_bottom              = 0x7f0a05c7; // id
    public static final int ll_can_lead            = 0x7f0a05c8; // id
    public static final int ll_chose_title         = 0x7f0a05c9; // id
    public static final int ll_circle              = 0x7f0a05ca; // id
    public static final int ll_circle_bottom       = 0x7f0a05cb; // id
    public static final int ll_clear               = 0x7f0a05cc; // id
    public static final int ll_color               = 0x7f0a05cd; // id
    public static final int ll_condition           = 0x7f0a05ce; // id
    public static final int ll_contact             = 0x7f0a05cf; // id
    public static final int ll_contact_us          = 0x7f0a05d0; // id
    public static final int ll_content             = 0x7f0a05d1; // id
    public static final int ll_content_bg          = 0x7f0a05d2; // id
    public static final int ll_content_bg_org_registration = 0x7f0a05d3; // id
    public static final int ll_content_bg_voluntary_apply  = 0x7f0a05d4; // id
    public static final int ll_create_meeting       = 0x7f0a05d5; // id
    public static final int ll_current_address      = 0x7f0a05d6; // id
    public static final int ll_customer_service     = 0x7f0a05d7; // id
    public static final int ll_data                 = 0x7f0a05d8; // id
    public static final int ll_delete               = 0x7f0a05d9; // id
    public static final int ll_des                  = 0x7f0a05da; // id
    public static final int ll_dynamic_detail       = 0x7f0a05db; // id
    public static final int ll_email                = 0x7f0a05dc; // id
    public static final int ll_empty_view           = 0x7f0a05dd; // id
    public static final int ll_ethic_time           = 0x7f0a05de; // id
    public static final int ll_favorable            = 0x7f0a05df; // id
    public static final int ll_filter               = 0x7f0a05e0; // id
    public static final int ll_filter_org_registration = 0x7f0a05e1; // id
    public static final int ll_filter_voluntary_apply  = 0x7f0a05e2; // id
    public static final int ll_flow_tip              = 0x7f0a05e3; // id
    public static final int ll_head                  = 0x7f0a05e4; // id
    public static final int ll_info_num              = 0x7f0a05e5; // id
    public static final int ll_input                 = 0x7f0a05e6; // id
    public static final int ll_introduction          = 0x7f0a05e7; // id
    public static final int ll_ip                    = 0x7f0a05e8; // id
    public static final int ll_item                  = 0x7f0a05e9; // id
    public static final int ll_job                   = 0x7f0a05ea; // id
    public static final int ll_location_content      = 0x7f0a05eb; // id
    public static final int ll_main_title            = 0x7f0a05ec; // id
    public static final int ll_match_content         = 0x7f0a05ed; // id
    public static final int ll_menu                  = 0x7f0a05ee; // id
    public static final int ll_more_content          = 0x7f0a05ef; // id
    public static final int ll_msgTip                = 0x7f0a05f0; // id
    public static final int ll_name                  = 0x7f0a05f1; // id
    public static final int ll_new_tag               = 0x7f0a05f2; // id
    public static final int ll_not_identified_tip    = 0x7f0a05f3; // id
    public static final int ll_notice                = 0x7f0a05f4; // id
    public static final int ll_occupation            = 0x7f0a05f5; // id
    public static final int ll_office_info           = 0x7f0a05f6; // id
    public static final int ll_opinion_feedback      = 0x7f0a05f7; // id
    public static final int ll_orgName               = 0x7f0a05f8; // id
    public static final int ll_phone                 = 0x7f0a05f9; // id
    public static final int ll_playTip               = 0x7f0a05fa; // id
    public static final int ll_policy                = 0x7f0a05fb; // id
    public static final int ll_profession            = 0x7f0a05fc; // id
    public static final int ll_protocol              = 0x7f0a05fd; // id
    public static final int ll_public_account        = 0x7f0a05fe; // id
    public static final int ll_question              = 0x7f0a05ff; // id
    public static final int ll_question_detail       = 0x7f0a0600; // id
    public static final int ll_recognized_website    = 0x7f0a0601; // id
    public static final int ll_recommend             = 0x7f0a0602; // id
    public static final int ll_record                = 0x7f0a0603; // id
    public static final int ll_record_content        = 0x7f0a0604; // id
    public static final int ll_rename                = 0x7f0a0605; // id
    public static final int ll_reply                 = 0x7f0a0606; // id
    public static final int ll_researcher            = 0x7f0a0607; // id
    public static final int ll_share                 = 0x7f0a0608; // id
    public static final int ll_shield                = 0x7f0a0609; // id
    public static final int ll_ssu_flow_type         = 0x7f0a060a; // id
    public static final int ll_ssu_time              = 0x7f0a060b; // id
    public static final int ll_submit_type           = 0x7f0a060c; // id
    public static final int ll_switch                = 0x7f0a060d; // id
    public static final int ll_tel                   = 0x7f0a060e; // id
    public static final int ll_test                  = 0x7f0a060f; // id
    public static final int ll_time                  = 0x7f0a0610; // id
    public static final int ll_tip                   = 0x7f0a0611; // id
    public static final int ll_title                 = 0x7f0a0612; // id
    public static final int ll_title_background      = 0x7f0a0613; // id
    public static final int ll_title_format          = 0x7f0a0614; // id
    public static final int ll_title_page            = 0x7f0a0615; // id
    public static final int ll_title_sort            = 0x7f0a0616; // id
    public static final int ll_title_type            = 0x7f0a0617; // id
    public static final int ll_top                   = 0x7f0a0618; // id
    public static final int ll_topics                = 0x7f0a0619; // id
    public static final int ll_trial                 = 0x7f0a061a; // id
    public static final int ll_type                  = 0x7f0a061b; // id
    public static final int ll_upgrade               = 0x7f0a061c; // id
    public static final int ll_web                   = 0x7f0a061d; // id
    public static final int ll_wechat_content        = 0x7f0a061e; // id
    public static final int ll_week                  = 0x7f0a061f; // id
    public static final int loadProgress             = 0x7f0a0620; // id
    public static final int load_more_load_complete_view= 0x7f0a0621; // id
    public static final int load_more_load_end_view  = 0x7f0a0622; // id
    public static final int load_more_load_fail_view = 0x7f0a0623; // id
    public static final int load_more_loading_view   = 0x7f0a0624; // id
    public static final int loading_progress         = 0x7f0a0625; // id
    public static final int loading_text             = 0x7f0a0626; // id
    public static final int loadview                 = 0x7f0a0627; // id
    /**
     * localCity and localCityTag take 0x0628 and 0x0629 ahead of locale at 0x062a, since 'C'
     * (0x43) is lower than 'e' (0x65).
     */
    public static final int localCity                = 0x7f0a0628; // id
    public static final int localCityTag             = 0x7f0a0629; // id
    public static final int locale                   = 0x7f0a062a; // id
    public static final int loginFragment            = 0x7f0a062b; // id
    public static final int ltr                      = 0x7f0a062c; // id
    public static final int m_back_line              = 0x7f0a062d; // id
    public static final int m_bar_root_view          = 0x7f0a062e; // id
    public static final int m_bottom_bar             = 0x7f0a062f; // id
    public static final int m_bottom_layout          = 0x7f0a0630; // id
    public static final int m_root_view              = 0x7f0a0631; // id
    public static final int m_second_level_menu      = 0x7f0a0632; // id
    public static final int m_seek_bar               = 0x7f0a0633; // id
    public static final int m_selector               = 0x7f0a0634; // id
    public static final int m_selector_root          = 0x7f0a0635; // id
    public static final int m_tool_bar               = 0x7f0a0636; // id
    public static final int m_tool_bar_bottom_line   = 0x7f0a0637; // id
    public static final int m_top_bar                = 0x7f0a0638; // id
    public static final int m_top_bar_layout         = 0x7f0a0639; // id
    public static final int mainFragment             = 0x7f0a063a; // id
    public static final int main_nav_graph           = 0x7f0a063b; // id
    public static final int mainframe_error_container_id = 0x7f0a063c; // id
    public static final int mainframe_error_viewsub_id   = 0x7f0a063d; // id
    public static final int managementOrgOptimizeFragment= 0x7f0a063e; // id
    public static final int mapAddressFragment        = 0x7f0a063f; // id
    public static final int margeview                = 0x7f0a0640; // id
    public static final int masked                   = 0x7f0a0641; // id
    public static final int match_constraint         = 0x7f0a0642; // id
    public static final int match_parent             = 0x7f0a0643; // id
    /**
     * The material_ and mtrl_ names follow the same sorted, contiguous numbering as the app's own
     * names. Where they fall is fixed only by spelling, not by which module declares them.
     */
    public static final int material_clock_display  = 0x7f0a0644; // id
    public static final int material_clock_face     = 0x7f0a0645; // id
    public static final int material_clock_hand     = 0x7f0a0646; // id
    public static final int material_clock_period_am_button = 0x7f0a0647; // id
    public static final int material_clock_period_pm_button = 0x7f0a0648; // id
    public static final int material_clock_period_toggle   = 0x7f0a0649; // id
    public static final int material_hour_text_input = 0x7f0a064a; // id
    public static final int material_hour_tv       = 0x7f0a064b; // id
    public static final int material_label        = 0x7f0a064c; // id
    public static final int material_minute_text_input = 0x7f0a064d; // id
    public static final int material_minute_tv    = 0x7f0a064e; // id
    public static final int material_textinput_timepicker = 0x7f0a064f; // id
    public static final int material_timepicker_cancel_button = 0x7f0a0650; // id
    public static final int material_timepicker_container     = 0x7f0a0651; // id
    public static final int material_timepicker_edit_text     = 0x7f0a0652; // id
    public static final int material_timepicker_mode_button   = 0x7f0a0653; // id
    public static final int material_timepicker_ok_button     = 0x7f0a0654; // id
    public static final int material_timepicker_view          = 0x7f0a0655; // id
    public static final int material_value_index              = 0x7f0a0656; // id
    public static final int matrix            = 0x7f0a0657; // id
    public static final int media_actions     = 0x7f0a0658; // id
    /**
     * Names ending in tag sit in the same sequence as view ids. If one serves as a key for
     * View.setTag(int, Object), it must stay an id of this form, because that method throws
     * IllegalArgumentException for keys whose top byte is below 2.
     */
    public static final int media_controller_compat_view_tag  = 0x7f0a0659; // id
    public static final int medium            = 0x7f0a065a; // id
    public static final int meeting_frequency = 0x7f0a065b; // id
    public static final int menu_crop         = 0x7f0a065c; // id
    public static final int menu_find        = 0x7f0a065d; // id
    public static final int menu_home        = 0x7f0a065e; // id
    public static final int menu_loader      = 0x7f0a065f; // id
    public static final int menu_message     = 0x7f0a0660; // id
    public static final int menu_mine        = 0x7f0a0661; // id
    public static final int menu_tools       = 0x7f0a0662; // id
    public static final int message          = 0x7f0a0663; // id
    public static final int messageHomeFragment       = 0x7f0a0664; // id
    public static final int middle                   = 0x7f0a0665; // id
    public static final int mineCircleFragment        = 0x7f0a0666; // id
    public static final int mineCollegeFragment      = 0x7f0a0667; // id
    public static final int mineCouponFragment       = 0x7f0a0668; // id
    public static final int mineDocFragment         = 0x7f0a0669; // id
    public static final int mineFragment            = 0x7f0a066a; // id
    public static final int mini                    = 0x7f0a066b; // id
    public static final int minute                 = 0x7f0a066c; // id
    public static final int ml                     = 0x7f0a066d; // id
    

    /**
     * The blank lines above do not mark a gap in the sequence: ml holds 0x066d and this name
     * continues at 0x066e.
     */
    public static final int mobileLoginFragment   = 0x7f0a066e; // id
    public static final int mode_all              = 0x7f0a066f; // id
    public static final int mode_fix               = 0x7f0a0670; // id
    public static final int mode_only_current      = 0x7f0a0671; // id
    public static final int mon                    = 0x7f0a0672; // id
    public static final int month                  = 0x7f0a0673; // id
    public static final int month_grid             = 0x7f0a0674; // id
    public static final int month_navigation_bar    = 0x7f0a0675; // id
    public static final int month_navigation_fragment_toggle  = 0x7f0a0676; // id
    public static final int month_navigation_next   = 0x7f0a0677; // id
    public static final int month_navigation_previous = 0x7f0a0678; // id
    public static final int month_title            = 0x7f0a0679; // id
    public static final int motion_base            = 0x7f0a067a; // id
    public static final int msgTipSetFragment      = 0x7f0a067b; // id
    public static final int mtrl_anchor_parent     = 0x7f0a067c; // id
    public static final int mtrl_calendar_day_selector_frame  = 0x7f0a067d; // id
    

    /**
     * Again the sequence runs on across the blank lines, from 0x067d to 0x067e.
     */
    public static final int mtrl_calendar_days_of_week       = 0x7f0a067e; // id
    public static final int mtrl_calendar_frame               = 0x7f0a067f; // id
    public static final int mtrl_calendar_main_pane           = 0x7f0a0680; // id
    public static final int mtrl_calendar_months              = 0x7f0a0681; // id
    public static final int mtrl_calendar_selection_frame     = 0x7f0a0682; // id
    public static final int mtrl_calendar_text_input_frame    = 0x7f0a0683; // id
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0684; // id
    public static final int mtrl_card_checked_layer_id         = 0x7f0a0685; // id
    public static final int mtrl_child_content_container       = 0x7f0a0686; // id
    public static final int mtrl_internal_children_alpha_tag   = 0x7f0a0687; // id
    public static final int mtrl_motion_snapshot_view          = 0x7f0a0688; // id
    public static final int mtrl_picker_fullscreen            = 0x7f0a0689; // id
    public static final int mtrl_picker_header                = 0x7f0a068a; // id
    public static final int mtrl_picker_header_selection_text = 0x7f0a068b; // id
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a068c; // id
    public static final int mtrl_picker_header_toggle         = 0x7f0a068d; // id
    public static final int mtrl_picker_text_input_date       = 0x7f0a068e; // id
    public static final int mtrl_picker_text_input_range_end   = 0x7f0a068f; // id
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0690; // id
    public static final int mtrl_picker_title_text            = 0x7f0a0691; // id
    public static final int mtrl_view_tag_bottom_padding       = 0x7f0a0692; // id
    public static final int multiBindFragment                 = 0x7f0a0693; // id
    public static final int multi_mode                        = 0x7f0a0694; // id
    public static final int multiply                          = 0x7f0a0695; // id
    public static final int myProjectFragment                 = 0x7f0a0696; // id
    public static final int myPublishActivityFragment          = 0x7f0a0697; // id
    public static final int mySubscribeActivityFragment       = 0x7f0a0698; // id
    public static final int myWebFragment                     = 0x7f0a0699; // id
    public static final int name                              = 0x7f0a069a; // id
    public static final int nav                               = 0x7f0a069b; // id
    public static final int nav_controller_view_tag           = 0x7f0a069c; // id
    public static final int nav_host_fragment_container        = 0x7f0a069d; // id
    public static final int navigation_bar_item_active_indicator_view = 0x7f0a069e; // id
    public static final int navigation_bar_item_icon_container        = 0x7f0a069f; // id
    public static final int navigation_bar_item_icon_view             = 0x7f0a06a0; // id
    public static final int navigation_bar_item_labels_group          = 0x7f0a06a1; // id
    public static final int navigation_bar_item_large_label_view     = 0x7f0a06a2; // id
    public static final int navigation_bar_item_small_label_view     = 0x7f0a06a3; // id
    public static final int navigation_header_container    = 0x7f0a06a4; // id
    public static final int never                         = 0x7f0a06a5; // id
    public static final int neverCompleteToEnd            = 0x7f0a06a6; // id
    public static final int neverCompleteToStart          = 0x7f0a06a7; // id
    public static final int noIdentificationFragment      = 0x7f0a06a8; // id
    public static final int noScroll                      = 0x7f0a06a9; // id
    public static final int noState                       = 0x7f0a06aa; // id
    public static final int no_lead_ethic                 = 0x7f0a06ab; // id
    public static final int none                          = 0x7f0a06ac; // id
    public static final int normal                        = 0x7f0a06ad; // id
    public static final int north                         = 0x7f0a06ae; // id
    public static final int noticeText                    = 0x7f0a06af; // id
    public static final int notification_background       = 0x7f0a06b0; // id
    

    /**
     * The numbering runs on unbroken here as well, from 0x06b0 to 0x06b1.
     */
    public static final int notification_main_column            = 0x7f0a06b1; // id
    public static final int notification_main_column_container  = 0x7f0a06b2; // id
    public static final int nowrap                               = 0x7f0a06b3; // id
    public static final int nsc_content                          = 0x7f0a06b4; // id
    public static final int nscrl                                = 0x7f0a06b5; // id
    public static final int nscrl_identity                       = 0x7f0a06b6; // id
    public static final int nscrl_location_content               = 0x7f0a06b7; // id
    public static final int nscrl_question                       = 0x7f0a06b8; // id
    public static final int nscrollView                         = 0x7f0a06b9; // id
    public static final int nsl_collegeHome                     = 0x7f0a06ba; // id
    public static final int nsl_content                         = 0x7f0a06bb; // id
    public static final int nsl_docHome                        = 0x7f0a06bc; // id
    public static final int nsl_info                            = 0x7f0a06bd; // id
    public static final int nsl_ssu                             = 0x7f0a06be; // id
    public static final int number                              = 0x7f0a06bf; // id
    public static final int numberDecimal                       = 0x7f0a06c0; // id
    public static final int numberPassword                      = 0x7f0a06c1; // id
    public static final int numberSigned                        = 0x7f0a06c2; // id
    public static final int nv_content                          = 0x7f0a06c3; // id
    public static final int off                                  = 0x7f0a06c4; // id
    /**
     * The last value is 0x06c5. Counting from 0x0507, that gives 0x06c5 − 0x0507 + 1 = 447 names,
     * which matches the 447 fields declared, so no number is skipped or used twice.
     */
    public static final int officeDetailFragment                = 0x7f0a06c5; // id
}
