/*
 * Turns a view inflated from one of this module's layouts into its typed binding object, and
 * answers the reverse lookups a data binding mapper provides. A layout resource id is narrowed
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 80. The root view's tag must then
 * equal that layout's one expected string before its BindingImpl is built. InnerLayoutIdLookup
 * holds the same 80 layouts keyed from tag string to resource id, and InnerBrLookup turns variable
 * ids 0 to 52 into names. All tables are static, filled once in static initializers and then only
 * read, and unknown ids and tags yield null or 0.
 */
package com.sollanix.application;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanix.application.databinding.AllSearchResultBindingImpl;
import com.sollanix.application.databinding.AnswerAuthorAreaBindingImpl;
import com.sollanix.application.databinding.AnswerDetailContentAreaBindingImpl;
import com.sollanix.application.databinding.AnswerDetailQuestionAreaBindingImpl;
import com.sollanix.application.databinding.ContentSearchResultBindingImpl;
import com.sollanix.application.databinding.DynamicTopDetailBindingImpl;
import com.sollanix.application.databinding.FragmentActivityDetailBindingImpl;
import com.sollanix.application.databinding.FragmentAnswerDetailBindingImpl;
import com.sollanix.application.databinding.FragmentArticleDetailBindingImpl;
import com.sollanix.application.databinding.FragmentColleagueResultBindingImpl;
import com.sollanix.application.databinding.FragmentColleagueSeekBindingImpl;
import com.sollanix.application.databinding.FragmentCollegeDetailBindingImpl;
import com.sollanix.application.databinding.FragmentCollegeHomeBindingImpl;
import com.sollanix.application.databinding.FragmentZenvoRixFriendBindingImpl;
import com.sollanix.application.databinding.FragmentZenvoRixWebBindingImpl;
import com.sollanix.application.databinding.FragmentDalreZaBindingImpl;
import com.sollanix.application.databinding.FragmentCompanySelectBindingImpl;
import com.sollanix.application.databinding.FragmentContentFullShowBindingImpl;
import com.sollanix.application.databinding.FragmentBrinetorDetailBindingImpl;
import com.sollanix.application.databinding.FragmentBrinetorListBindingImpl;
import com.sollanix.application.databinding.FragmentBrinetorMarkBindingImpl;
import com.sollanix.application.databinding.FragmentDocDetailBindingImpl;
import com.sollanix.application.databinding.FragmentDocumentHomeBindingImpl;
import com.sollanix.application.databinding.FragmentDynamicDetailBindingImpl;
import com.sollanix.application.databinding.FragmentIdentitySelectBindingImpl;
import com.sollanix.application.databinding.FragmentLoginBindingImpl;
import com.sollanix.application.databinding.FragmentMainBindingImpl;
import com.sollanix.application.databinding.FragmentMineCouponBindingImpl;
import com.sollanix.application.databinding.FragmentMineDocBindingImpl;
import com.sollanix.application.databinding.FragmentMineDocListBindingImpl;
import com.sollanix.application.databinding.FragmentMobileLoginBindingImpl;
import com.sollanix.application.databinding.FragmentMsgTipSetBindingImpl;
import com.sollanix.application.databinding.FragmentOrgCricleBindingImpl;
import com.sollanix.application.databinding.FragmentOrgDetailHomeBindingImpl;
import com.sollanix.application.databinding.FragmentOrgPublishArticlesBindingImpl;
import com.sollanix.application.databinding.FragmentPartnerBindingImpl;
import com.sollanix.application.databinding.FragmentPipelineBindingImpl;
import com.sollanix.application.databinding.FragmentQuestionDetailBindingImpl;
import com.sollanix.application.databinding.FragmentQuestionPublishBindingImpl;
import com.sollanix.application.databinding.FragmentResearchProductBindingImpl;
import com.sollanix.application.databinding.FragmentTherapyAreaBindingImpl;
import com.sollanix.application.databinding.FragmentTopicContentBindingImpl;
import com.sollanix.application.databinding.FragmentUserHomePageBindingImpl;
import com.sollanix.application.databinding.ItemAnswerContentBindingImpl;
import com.sollanix.application.databinding.ItemAnswerContentInQuestionDetailBindingImpl;
import com.sollanix.application.databinding.ItemArticleContent2BindingImpl;
import com.sollanix.application.databinding.ItemArticleContentBindingImpl;
import com.sollanix.application.databinding.ItemCompanyBindingImpl;
import com.sollanix.application.databinding.ItemCreatorBottomHandlerBindingImpl;
import com.sollanix.application.databinding.ItemMyAnswerBindingImpl;
import com.sollanix.application.databinding.ItemMyArticleBindingImpl;
import com.sollanix.application.databinding.ItemMyDynamicContentBindingImpl;
import com.sollanix.application.databinding.ItemMyQuestionBindingImpl;
import com.sollanix.application.databinding.ItemOrgRankBindingImpl;
import com.sollanix.application.databinding.ItemOrgVoteBindingImpl;
import com.sollanix.application.databinding.ItemQuestionAnswerBindingImpl;
import com.sollanix.application.databinding.ItemQuestionBindingImpl;
import com.sollanix.application.databinding.ItemRecommendArticleBindingImpl;
import com.sollanix.application.databinding.ItemRecommendCompanyBindingImpl;
import com.sollanix.application.databinding.ItemRecommendContent1BindingImpl;
import com.sollanix.application.databinding.ItemRecommendContentBindingImpl;
import com.sollanix.application.databinding.ItemRecommendOrgBindingImpl;
import com.sollanix.application.databinding.ItemRecommendQuestionBindingImpl;
import com.sollanix.application.databinding.ItemRecommendUserBindingImpl;
import com.sollanix.application.databinding.ItemResearcherRankBindingImpl;
import com.sollanix.application.databinding.ItemSearchAnswerContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchArticleContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchCompanyContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchDynamicContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchOrgContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchQuestionContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchResearcherContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchTrialContentBindingImpl;
import com.sollanix.application.databinding.ItemSearchUserBindingImpl;
import com.sollanix.application.databinding.ItemSearchUserContentBindingImpl;
import com.sollanix.application.databinding.ItemTrialBindingImpl;
import com.sollanix.application.databinding.ItemUserInfoPartBindingImpl;
import com.sollanix.application.databinding.LayoutOrgCircleBindingImpl;
import com.sollanix.application.databinding.QuestionTopDetailBindingImpl;
import com.sollanix.application.databinding.RecommendListLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every method reads only the static tables, so separate instances
 * behave the same and can be created freely. A layout is fully supported only when it has a local
 * constant, a put in the static block, a case in getDataBinder and a key in InnerLayoutIdLookup.
 * If the put, the case or the key is left out, the lookups disagree for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 and never use 0, because SparseIntArray.get answers 0 for a key that
     * was never put. getDataBinder relies on that to tell a layout outside this table from a real
     * entry.
     */
    private static final int LAYOUT_ALLSEARCHRESULT = 1;

    private static final int LAYOUT_ANSWERAUTHORAREA = 2;

    private static final int LAYOUT_ANSWERDETAILCONTENTAREA = 3;

    private static final int LAYOUT_ANSWERDETAILQUESTIONAREA = 4;

    private static final int LAYOUT_CONTENTSEARCHRESULT = 5;

    private static final int LAYOUT_DYNAMICTOPDETAIL = 6;

    /**
     * Values are handed out in the order the layouts are listed. The switch and the table only
     * need them to be distinct and positive, so their order carries no meaning.
     */
    private static final int LAYOUT_FRAGMENTACTIVITYDETAIL = 7;

    private static final int LAYOUT_FRAGMENTANSWERDETAIL = 8;

    private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 9;

    private static final int LAYOUT_FRAGMENTCOLLEAGUERESULT = 10;

    private static final int LAYOUT_FRAGMENTCOLLEAGUESEEK = 11;

    private static final int LAYOUT_FRAGMENTCOLLEGEDETAIL = 12;

    private static final int LAYOUT_FRAGMENTCOLLEGEHOME = 13;

    /**
     * Despite the invite-friend name, the case for value 14 builds
     * FragmentZenvoRixFriendBindingImpl from the fragment_college_invite_friend layout. Only the
     * value 14 links the table entry to that case.
     */
    private static final int LAYOUT_FRAGMENTCOLLEGEINVITEFRIEND = 14;

    /**
     * Value 15 pairs R.layout.fragment_college_invite_web with FragmentZenvoRixWebBindingImpl in
     * the same way, so the case has to be found by its number.
     */
    private static final int LAYOUT_FRAGMENTCOLLEGEINVITEWEB = 15;

    /**
     * Value 16 pairs R.layout.fragment_college_store with FragmentDalreZaBindingImpl. The binding
     * class name and the layout name differ, so search by value, not by name, to find the case.
     */
    private static final int LAYOUT_FRAGMENTCOLLEGESTORE = 16;

    private static final int LAYOUT_FRAGMENTCOMPANYSELECT = 17;

    private static final int LAYOUT_FRAGMENTCONTENTFULLSHOW = 18;

    /**
     * Values 19 to 21 carry CTCAE in their names, yet they are put under the
     * fragment_brinetor_detail, list and mark layouts and build the Brinetor binding classes.
     * Renaming these constants would change nothing at run time.
     */
    private static final int LAYOUT_FRAGMENTCTCAEDETAIL = 19;

    private static final int LAYOUT_FRAGMENTCTCAELIST = 20;

    private static final int LAYOUT_FRAGMENTCTCAEMARK = 21;

    private static final int LAYOUT_FRAGMENTDOCDETAIL = 22;

    private static final int LAYOUT_FRAGMENTDOCUMENTHOME = 23;

    private static final int LAYOUT_FRAGMENTDYNAMICDETAIL = 24;

    private static final int LAYOUT_FRAGMENTIDENTITYSELECT = 25;

    private static final int LAYOUT_FRAGMENTLOGIN = 26;

    private static final int LAYOUT_FRAGMENTMAIN = 27;

    private static final int LAYOUT_FRAGMENTMINECOUPON = 28;

    private static final int LAYOUT_FRAGMENTMINEDOC = 29;

    private static final int LAYOUT_FRAGMENTMINEDOCLIST = 30;

    /**
     * fragment_mobile_login is separate from LAYOUT_FRAGMENTLOGIN, with its own tag and binding
     * class. A view of one layout is rejected by the other's case.
     */
    private static final int LAYOUT_FRAGMENTMOBILELOGIN = 31;

    private static final int LAYOUT_FRAGMENTMSGTIPSET = 32;

    private static final int LAYOUT_FRAGMENTORGCRICLE = 33;

    private static final int LAYOUT_FRAGMENTORGDETAILHOME = 34;

    private static final int LAYOUT_FRAGMENTORGPUBLISHARTICLES = 35;

    private static final int LAYOUT_FRAGMENTPARTNER = 36;

    private static final int LAYOUT_FRAGMENTPIPELINE = 37;

    private static final int LAYOUT_FRAGMENTQUESTIONDETAIL = 38;

    private static final int LAYOUT_FRAGMENTQUESTIONPUBLISH = 39;

    private static final int LAYOUT_FRAGMENTRESEARCHPRODUCT = 40;

    private static final int LAYOUT_FRAGMENTTHERAPYAREA = 41;

    private static final int LAYOUT_FRAGMENTTOPICCONTENT = 42;

    private static final int LAYOUT_FRAGMENTUSERHOMEPAGE = 43;

    private static final int LAYOUT_ITEMANSWERCONTENT = 44;

    private static final int LAYOUT_ITEMANSWERCONTENTINQUESTIONDETAIL = 45;

    private static final int LAYOUT_ITEMARTICLECONTENT = 46;

    private static final int LAYOUT_ITEMARTICLECONTENT2 = 47;

    private static final int LAYOUT_ITEMCOMPANY = 48;

    private static final int LAYOUT_ITEMCREATORBOTTOMHANDLER = 49;

    private static final int LAYOUT_ITEMMYANSWER = 50;

    private static final int LAYOUT_ITEMMYARTICLE = 51;

    private static final int LAYOUT_ITEMMYDYNAMICCONTENT = 52;

    private static final int LAYOUT_ITEMMYQUESTION = 53;

    private static final int LAYOUT_ITEMORGRANK = 54;

    private static final int LAYOUT_ITEMORGVOTE = 55;

    private static final int LAYOUT_ITEMQUESTION = 56;

    /**
     * item_question at 56 and item_question_answer at 57 are separate layouts. A shared name
     * prefix gives no match, because tags are compared whole.
     */
    private static final int LAYOUT_ITEMQUESTIONANSWER = 57;

    private static final int LAYOUT_ITEMRECOMMENDARTICLE = 58;

    private static final int LAYOUT_ITEMRECOMMENDCOMPANY = 59;

    private static final int LAYOUT_ITEMRECOMMENDCONTENT = 60;

    /**
     * item_recommend_content1 at 61 is its own layout beside item_recommend_content at 60, with
     * its own tag and ItemRecommendContent1BindingImpl.
     */
    private static final int LAYOUT_ITEMRECOMMENDCONTENT1 = 61;

    private static final int LAYOUT_ITEMRECOMMENDORG = 62;

    private static final int LAYOUT_ITEMRECOMMENDQUESTION = 63;

    private static final int LAYOUT_ITEMRECOMMENDUSER = 64;

    private static final int LAYOUT_ITEMRESEARCHERRANK = 65;

    private static final int LAYOUT_ITEMSEARCHANSWERCONTENT = 66;

    private static final int LAYOUT_ITEMSEARCHARTICLECONTENT = 67;

    private static final int LAYOUT_ITEMSEARCHCOMPANYCONTENT = 68;

    private static final int LAYOUT_ITEMSEARCHDYNAMICCONTENT = 69;

    private static final int LAYOUT_ITEMSEARCHORGCONTENT = 70;

    private static final int LAYOUT_ITEMSEARCHQUESTIONCONTENT = 71;

    private static final int LAYOUT_ITEMSEARCHRESEARCHERCONTENT = 72;

    private static final int LAYOUT_ITEMSEARCHTRIALCONTENT = 73;

    private static final int LAYOUT_ITEMSEARCHUSER = 74;

    /**
     * item_search_user at 74 and item_search_user_content at 75 are separate layouts. Each case
     * accepts only its own full tag.
     */
    private static final int LAYOUT_ITEMSEARCHUSERCONTENT = 75;

    private static final int LAYOUT_ITEMTRIAL = 76;

    private static final int LAYOUT_ITEMUSERINFOPART = 77;

    /**
     * Local id 78 stands for layout_org_circle, whose name itself begins with layout_. It is a
     * different layout from fragment_org_cricle at local id 33.
     */
    private static final int LAYOUT_LAYOUTORGCIRCLE = 78;

    private static final int LAYOUT_QUESTIONTOPDETAIL = 79;

    /**
     * 80 is both the highest local id and the number of layouts, matching the capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 81 and
     * would need a put in both tables and a new switch case.
     */
    private static final int LAYOUT_RECOMMENDLISTLAYOUT = 80;

    /**
     * Forward table from R.layout id to the local constants above. SparseIntArray keeps its int
     * keys sorted and finds them by binary search, so a lookup among 80 entries costs about seven
     * comparisons and no boxing. The capacity presizes storage and does not cap the entry count.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

    static {
        // Resource ids are the keys, so a layout put twice would keep only the later mapping. Two
        // layouts given one local constant would both reach the same switch case and the same
        // binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.all_search_result, LAYOUT_ALLSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.answer_author_area, LAYOUT_ANSWERAUTHORAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.answer_detail_content_area, LAYOUT_ANSWERDETAILCONTENTAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.answer_detail_question_area, LAYOUT_ANSWERDETAILQUESTIONAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.content_search_result, LAYOUT_CONTENTSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.dynamic_top_detail, LAYOUT_DYNAMICTOPDETAIL);
        // fragment_activity_detail at 7 opens the run of fragment layouts, which ends with
        // fragment_user_home_page at 43.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_activity_detail, LAYOUT_FRAGMENTACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_answer_detail, LAYOUT_FRAGMENTANSWERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_colleague_result, LAYOUT_FRAGMENTCOLLEAGUERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_colleague_seek, LAYOUT_FRAGMENTCOLLEAGUESEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_college_detail, LAYOUT_FRAGMENTCOLLEGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_college_home, LAYOUT_FRAGMENTCOLLEGEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_college_invite_friend, LAYOUT_FRAGMENTCOLLEGEINVITEFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_college_invite_web, LAYOUT_FRAGMENTCOLLEGEINVITEWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_college_store, LAYOUT_FRAGMENTCOLLEGESTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_company_select, LAYOUT_FRAGMENTCOMPANYSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_content_full_show, LAYOUT_FRAGMENTCONTENTFULLSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_brinetor_detail, LAYOUT_FRAGMENTCTCAEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_brinetor_list, LAYOUT_FRAGMENTCTCAELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_brinetor_mark, LAYOUT_FRAGMENTCTCAEMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_doc_detail, LAYOUT_FRAGMENTDOCDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_document_home, LAYOUT_FRAGMENTDOCUMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_dynamic_detail, LAYOUT_FRAGMENTDYNAMICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_identity_select, LAYOUT_FRAGMENTIDENTITYSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_mine_coupon, LAYOUT_FRAGMENTMINECOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_mine_doc, LAYOUT_FRAGMENTMINEDOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_mine_doc_list, LAYOUT_FRAGMENTMINEDOCLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_mobile_login, LAYOUT_FRAGMENTMOBILELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_msg_tip_set, LAYOUT_FRAGMENTMSGTIPSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_org_cricle, LAYOUT_FRAGMENTORGCRICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_org_detail_home, LAYOUT_FRAGMENTORGDETAILHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_org_publish_articles, LAYOUT_FRAGMENTORGPUBLISHARTICLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_partner, LAYOUT_FRAGMENTPARTNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_pipeline, LAYOUT_FRAGMENTPIPELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_question_detail, LAYOUT_FRAGMENTQUESTIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_question_publish, LAYOUT_FRAGMENTQUESTIONPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_research_product, LAYOUT_FRAGMENTRESEARCHPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_therapy_area, LAYOUT_FRAGMENTTHERAPYAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_topic_content, LAYOUT_FRAGMENTTOPICCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.fragment_user_home_page, LAYOUT_FRAGMENTUSERHOMEPAGE);
        // From here the item layouts map to 44 through 77, and each still needs its own case. A
        // row inflated from an unlisted layout gets 0 from this table and null from getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_answer_content, LAYOUT_ITEMANSWERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_answer_content_in_question_detail, LAYOUT_ITEMANSWERCONTENTINQUESTIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_article_content, LAYOUT_ITEMARTICLECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_article_content2, LAYOUT_ITEMARTICLECONTENT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_company, LAYOUT_ITEMCOMPANY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_creator_bottom_handler, LAYOUT_ITEMCREATORBOTTOMHANDLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_my_answer, LAYOUT_ITEMMYANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_my_article, LAYOUT_ITEMMYARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_my_dynamic_content, LAYOUT_ITEMMYDYNAMICCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_my_question, LAYOUT_ITEMMYQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_org_rank, LAYOUT_ITEMORGRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_org_vote, LAYOUT_ITEMORGVOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_question, LAYOUT_ITEMQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_question_answer, LAYOUT_ITEMQUESTIONANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_article, LAYOUT_ITEMRECOMMENDARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_company, LAYOUT_ITEMRECOMMENDCOMPANY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_content, LAYOUT_ITEMRECOMMENDCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_content1, LAYOUT_ITEMRECOMMENDCONTENT1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_org, LAYOUT_ITEMRECOMMENDORG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_question, LAYOUT_ITEMRECOMMENDQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_recommend_user, LAYOUT_ITEMRECOMMENDUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_researcher_rank, LAYOUT_ITEMRESEARCHERRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_answer_content, LAYOUT_ITEMSEARCHANSWERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_article_content, LAYOUT_ITEMSEARCHARTICLECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_company_content, LAYOUT_ITEMSEARCHCOMPANYCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_dynamic_content, LAYOUT_ITEMSEARCHDYNAMICCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_org_content, LAYOUT_ITEMSEARCHORGCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_question_content, LAYOUT_ITEMSEARCHQUESTIONCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_researcher_content, LAYOUT_ITEMSEARCHRESEARCHERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_trial_content, LAYOUT_ITEMSEARCHTRIALCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_search_user_content, LAYOUT_ITEMSEARCHUSERCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_trial, LAYOUT_ITEMTRIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.item_user_info_part, LAYOUT_ITEMUSERINFOPART);
        // The last three layouts map to 78, 79 and 80, closing the range that the switch covers.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.layout_org_circle, LAYOUT_LAYOUTORGCIRCLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.question_top_detail, LAYOUT_QUESTIONTOPDETAIL);
        // With this put the block holds 80 entries, one per constant. Every local id the switch
        // handles can therefore be reached from exactly one resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanix.application.R.layout.recommend_list_layout, LAYOUT_RECOMMENDLISTLAYOUT);
    }

    /**
     * Names the mappers to consult besides this one: the base adapters mapper shipped with the
     * androidx data binding library, and the mapper of com.sollanix.lylib. A new list with new
     * mapper instances is built on each call, so a caller may keep or change the list it gets
     * without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity 2 matches the two adds that follow. A third dependency only needs another
        // add, since ArrayList grows past its initial capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Fully qualified because this class shares its simple name DataBinderMapperImpl with both
        // dependencies, and an import of either would clash with the class being declared.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This is the mapper generated for the com.sollanix.lylib module. If that dependency is
        // dropped from this list, layouts defined only in that module get no binding from this
        // class.
        result.add(new com.sollanix.lylib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view inflated from layoutId: the resource id is
     * narrowed to a local id, a view without a tag is refused, and the case for that id accepts
     * only its exact tag string. Example: R.layout.fragment_main gives 27, and the tag must equal
     * "layout/fragment_main_0". The method then returns a FragmentMainBindingImpl over component
     * and view. Any other tag throws IllegalArgumentException naming fragment_main and the tag
     * received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layoutId that was never put. A layout from another
        // module, or one with no binding here, therefore comes back as 0 rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only local ids 1 to 80 reach the tag check. For 0 the method goes straight to returning
        // null without reading the view, so an untagged view of an unlisted layout does not throw.
        if(localizedLayoutId > 0) {
            // The tag on the root view is what shows which layout the view came from. It is read
            // once and kept as an Object, since getTag may hold any type.
            final Object tag = view.getTag();
            // A missing tag fails before the switch with a plain RuntimeException, while a present
            // but wrong tag fails inside its case with IllegalArgumentException. The two failures
            // can therefore be told apart by type.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 80 cases either returns a binding or throws, so no case falls through to
            // the next. The switch also covers every value the table can produce.
            switch(localizedLayoutId) {
                case  LAYOUT_ALLSEARCHRESULT: {
                    // equals is called on the string literal, not on tag, so a tag holding some
                    // other type, such as an Integer, just fails the test instead of raising an
                    // exception.
                    if ("layout/all_search_result_0".equals(tag)) {
                        // component is handed to the binding untouched; this mapper neither reads
                        // nor checks it.
                        return new AllSearchResultBindingImpl(component, view);
                    }
                    // The message names the expected layout and shows the tag actually found.
                    // Passing the fragment_main view with the all_search_result id would report
                    // "Received: layout/fragment_main_0" from this case.
                    throw new IllegalArgumentException("The tag for all_search_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ANSWERAUTHORAREA: {
                    if ("layout/answer_author_area_0".equals(tag)) {
                        return new AnswerAuthorAreaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_author_area is invalid. Received: " + tag);
                }
                // The three answer layouts share the answer_ prefix, but each case checks its own
                // full tag, so one can never stand in for another.
                case  LAYOUT_ANSWERDETAILCONTENTAREA: {
                    if ("layout/answer_detail_content_area_0".equals(tag)) {
                        return new AnswerDetailContentAreaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_detail_content_area is invalid. Received: " + tag);
                }
                case  LAYOUT_ANSWERDETAILQUESTIONAREA: {
                    if ("layout/answer_detail_question_area_0".equals(tag)) {
                        return new AnswerDetailQuestionAreaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for answer_detail_question_area is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTSEARCHRESULT: {
                    if ("layout/content_search_result_0".equals(tag)) {
                        return new ContentSearchResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_search_result is invalid. Received: " + tag);
                }
                case  LAYOUT_DYNAMICTOPDETAIL: {
                    if ("layout/dynamic_top_detail_0".equals(tag)) {
                        return new DynamicTopDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dynamic_top_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACTIVITYDETAIL: {
                    // Because the check is plain equality, any code that calls setTag on the root
                    // view before the binding is created makes this case throw.
                    if ("layout/fragment_activity_detail_0".equals(tag)) {
                        return new FragmentActivityDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTANSWERDETAIL: {
                    if ("layout/fragment_answer_detail_0".equals(tag)) {
                        return new FragmentAnswerDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_answer_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTARTICLEDETAIL: {
                    if ("layout/fragment_article_detail_0".equals(tag)) {
                        return new FragmentArticleDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEAGUERESULT: {
                    if ("layout/fragment_colleague_result_0".equals(tag)) {
                        return new FragmentColleagueResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_colleague_result is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEAGUESEEK: {
                    if ("layout/fragment_colleague_seek_0".equals(tag)) {
                        return new FragmentColleagueSeekBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_colleague_seek is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEGEDETAIL: {
                    if ("layout/fragment_college_detail_0".equals(tag)) {
                        return new FragmentCollegeDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_college_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEGEHOME: {
                    if ("layout/fragment_college_home_0".equals(tag)) {
                        return new FragmentCollegeHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_college_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEGEINVITEFRIEND: {
                    // The tag accepted here still spells fragment_college_invite_friend, the same
                    // key stored in InnerLayoutIdLookup. getLayoutId and this check therefore
                    // agree, even though the class built bears a different name.
                    if ("layout/fragment_college_invite_friend_0".equals(tag)) {
                        return new FragmentZenvoRixFriendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_college_invite_friend is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEGEINVITEWEB: {
                    if ("layout/fragment_college_invite_web_0".equals(tag)) {
                        return new FragmentZenvoRixWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_college_invite_web is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOLLEGESTORE: {
                    // As with invite friend and invite web, the tag follows the layout name
                    // fragment_college_store, while the object built is a
                    // FragmentDalreZaBindingImpl.
                    if ("layout/fragment_college_store_0".equals(tag)) {
                        return new FragmentDalreZaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_college_store is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMPANYSELECT: {
                    if ("layout/fragment_company_select_0".equals(tag)) {
                        return new FragmentCompanySelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_company_select is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTENTFULLSHOW: {
                    if ("layout/fragment_content_full_show_0".equals(tag)) {
                        return new FragmentContentFullShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_full_show is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCTCAEDETAIL: {
                    // The tag compared here is built from the brinetor layout name, the same text
                    // keyed in InnerLayoutIdLookup, so both lookups agree on this layout.
                    if ("layout/fragment_brinetor_detail_0".equals(tag)) {
                        return new FragmentBrinetorDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_brinetor_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCTCAELIST: {
                    if ("layout/fragment_brinetor_list_0".equals(tag)) {
                        return new FragmentBrinetorListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_brinetor_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCTCAEMARK: {
                    if ("layout/fragment_brinetor_mark_0".equals(tag)) {
                        return new FragmentBrinetorMarkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_brinetor_mark is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOCDETAIL: {
                    if ("layout/fragment_doc_detail_0".equals(tag)) {
                        return new FragmentDocDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_doc_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDOCUMENTHOME: {
                    if ("layout/fragment_document_home_0".equals(tag)) {
                        return new FragmentDocumentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_document_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDYNAMICDETAIL: {
                    if ("layout/fragment_dynamic_detail_0".equals(tag)) {
                        return new FragmentDynamicDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dynamic_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIDENTITYSELECT: {
                    if ("layout/fragment_identity_select_0".equals(tag)) {
                        return new FragmentIdentitySelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_identity_select is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINECOUPON: {
                    if ("layout/fragment_mine_coupon_0".equals(tag)) {
                        return new FragmentMineCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_coupon is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINEDOC: {
                    if ("layout/fragment_mine_doc_0".equals(tag)) {
                        return new FragmentMineDocBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_doc is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMINEDOCLIST: {
                    if ("layout/fragment_mine_doc_list_0".equals(tag)) {
                        return new FragmentMineDocListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_doc_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMOBILELOGIN: {
                    if ("layout/fragment_mobile_login_0".equals(tag)) {
                        return new FragmentMobileLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mobile_login is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMSGTIPSET: {
                    if ("layout/fragment_msg_tip_set_0".equals(tag)) {
                        return new FragmentMsgTipSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_msg_tip_set is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGCRICLE: {
                    // The tag repeats the spelling cricle from the layout name. A string spelled
                    // "layout/fragment_org_circle_0" would not match here and would throw.
                    if ("layout/fragment_org_cricle_0".equals(tag)) {
                        return new FragmentOrgCricleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_cricle is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGDETAILHOME: {
                    if ("layout/fragment_org_detail_home_0".equals(tag)) {
                        return new FragmentOrgDetailHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_detail_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGPUBLISHARTICLES: {
                    if ("layout/fragment_org_publish_articles_0".equals(tag)) {
                        return new FragmentOrgPublishArticlesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_publish_articles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPARTNER: {
                    if ("layout/fragment_partner_0".equals(tag)) {
                        return new FragmentPartnerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_partner is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPIPELINE: {
                    if ("layout/fragment_pipeline_0".equals(tag)) {
                        return new FragmentPipelineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pipeline is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTQUESTIONDETAIL: {
                    if ("layout/fragment_question_detail_0".equals(tag)) {
                        return new FragmentQuestionDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTQUESTIONPUBLISH: {
                    if ("layout/fragment_question_publish_0".equals(tag)) {
                        return new FragmentQuestionPublishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_question_publish is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRESEARCHPRODUCT: {
                    if ("layout/fragment_research_product_0".equals(tag)) {
                        return new FragmentResearchProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_research_product is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTHERAPYAREA: {
                    if ("layout/fragment_therapy_area_0".equals(tag)) {
                        return new FragmentTherapyAreaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_therapy_area is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOPICCONTENT: {
                    if ("layout/fragment_topic_content_0".equals(tag)) {
                        return new FragmentTopicContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_topic_content is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERHOMEPAGE: {
                    if ("layout/fragment_user_home_page_0".equals(tag)) {
                        return new FragmentUserHomePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_home_page is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMANSWERCONTENT: {
                    if ("layout/item_answer_content_0".equals(tag)) {
                        return new ItemAnswerContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_answer_content is invalid. Received: " + tag);
                }
                // item_answer_content_in_question_detail begins with the same text as
                // item_answer_content. Since the whole tag is compared, each view reaches only the
                // case for its own layout id.
                case  LAYOUT_ITEMANSWERCONTENTINQUESTIONDETAIL: {
                    if ("layout/item_answer_content_in_question_detail_0".equals(tag)) {
                        return new ItemAnswerContentInQuestionDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_answer_content_in_question_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMARTICLECONTENT: {
                    if ("layout/item_article_content_0".equals(tag)) {
                        return new ItemArticleContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_article_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMARTICLECONTENT2: {
                    // The tag ends in 2_0. Without the 2, the string is item_article_content's
                    // tag, which this case rejects.
                    if ("layout/item_article_content2_0".equals(tag)) {
                        return new ItemArticleContent2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_article_content2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMPANY: {
                    if ("layout/item_company_0".equals(tag)) {
                        return new ItemCompanyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_company is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCREATORBOTTOMHANDLER: {
                    if ("layout/item_creator_bottom_handler_0".equals(tag)) {
                        return new ItemCreatorBottomHandlerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_creator_bottom_handler is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYANSWER: {
                    if ("layout/item_my_answer_0".equals(tag)) {
                        return new ItemMyAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYARTICLE: {
                    if ("layout/item_my_article_0".equals(tag)) {
                        return new ItemMyArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_article is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYDYNAMICCONTENT: {
                    if ("layout/item_my_dynamic_content_0".equals(tag)) {
                        return new ItemMyDynamicContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_dynamic_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYQUESTION: {
                    if ("layout/item_my_question_0".equals(tag)) {
                        return new ItemMyQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_question is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORGRANK: {
                    if ("layout/item_org_rank_0".equals(tag)) {
                        return new ItemOrgRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_org_rank is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORGVOTE: {
                    if ("layout/item_org_vote_0".equals(tag)) {
                        return new ItemOrgVoteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_org_vote is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMQUESTION: {
                    if ("layout/item_question_0".equals(tag)) {
                        return new ItemQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMQUESTIONANSWER: {
                    if ("layout/item_question_answer_0".equals(tag)) {
                        return new ItemQuestionAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDARTICLE: {
                    if ("layout/item_recommend_article_0".equals(tag)) {
                        return new ItemRecommendArticleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_article is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDCOMPANY: {
                    if ("layout/item_recommend_company_0".equals(tag)) {
                        return new ItemRecommendCompanyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_company is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDCONTENT: {
                    if ("layout/item_recommend_content_0".equals(tag)) {
                        return new ItemRecommendContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDCONTENT1: {
                    if ("layout/item_recommend_content1_0".equals(tag)) {
                        return new ItemRecommendContent1BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_content1 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDORG: {
                    if ("layout/item_recommend_org_0".equals(tag)) {
                        return new ItemRecommendOrgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_org is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDQUESTION: {
                    if ("layout/item_recommend_question_0".equals(tag)) {
                        return new ItemRecommendQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_question is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDUSER: {
                    if ("layout/item_recommend_user_0".equals(tag)) {
                        return new ItemRecommendUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_user is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRESEARCHERRANK: {
                    if ("layout/item_researcher_rank_0".equals(tag)) {
                        return new ItemResearcherRankBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_researcher_rank is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHANSWERCONTENT: {
                    if ("layout/item_search_answer_content_0".equals(tag)) {
                        return new ItemSearchAnswerContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_answer_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHARTICLECONTENT: {
                    if ("layout/item_search_article_content_0".equals(tag)) {
                        return new ItemSearchArticleContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_article_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHCOMPANYCONTENT: {
                    if ("layout/item_search_company_content_0".equals(tag)) {
                        return new ItemSearchCompanyContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_company_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHDYNAMICCONTENT: {
                    if ("layout/item_search_dynamic_content_0".equals(tag)) {
                        return new ItemSearchDynamicContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_dynamic_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHORGCONTENT: {
                    if ("layout/item_search_org_content_0".equals(tag)) {
                        return new ItemSearchOrgContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_org_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHQUESTIONCONTENT: {
                    if ("layout/item_search_question_content_0".equals(tag)) {
                        return new ItemSearchQuestionContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_question_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHRESEARCHERCONTENT: {
                    if ("layout/item_search_researcher_content_0".equals(tag)) {
                        return new ItemSearchResearcherContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_researcher_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHTRIALCONTENT: {
                    if ("layout/item_search_trial_content_0".equals(tag)) {
                        return new ItemSearchTrialContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_trial_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHUSER: {
                    if ("layout/item_search_user_0".equals(tag)) {
                        return new ItemSearchUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHUSERCONTENT: {
                    // The content variant's message names item_search_user_content, so a mix-up
                    // between the two user layouts can be read off the exception text.
                    if ("layout/item_search_user_content_0".equals(tag)) {
                        return new ItemSearchUserContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_user_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTRIAL: {
                    // item_trial at 76 and item_search_trial_content at 73 have different tags and
                    // binding classes, and are built by separate cases.
                    if ("layout/item_trial_0".equals(tag)) {
                        return new ItemTrialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_trial is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUSERINFOPART: {
                    if ("layout/item_user_info_part_0".equals(tag)) {
                        return new ItemUserInfoPartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_info_part is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORGCIRCLE: {
                    // The layout_ prefix is part of the layout name here, so the tag reads
                    // "layout/layout_org_circle_0" with the word layout twice. Dropping either
                    // copy makes the check fail.
                    if ("layout/layout_org_circle_0".equals(tag)) {
                        return new LayoutOrgCircleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_org_circle is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONTOPDETAIL: {
                    if ("layout/question_top_detail_0".equals(tag)) {
                        return new QuestionTopDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for question_top_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_RECOMMENDLISTLAYOUT: {
                    // Last case. A layout added after recommend_list_layout needs its case inside
                    // this switch; without one, its local id would pass through the switch and
                    // reach the null return.
                    if ("layout/recommend_list_layout_0".equals(tag)) {
                        return new RecommendListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recommend_list_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for local id 0, since each case returns or throws. null here means this
        // mapper holds no binding for layoutId.
        return null;
    }

    /**
     * Overload for a layout whose root is an array of views. It returns null for a null or empty
     * array and for an unlisted layoutId. For a listed one it requires a tag on the first view and
     * still returns null, since no branch here builds a binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length tests run before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload, with 0 for a layoutId the table does not
        // hold.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unlike the single-view overload, a listed id here leads only to the tag test and never
        // to a switch.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the rest of the array is never inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // An untagged first view of a listed layout throws, even though every other path
                // of this method returns null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, whether the layout is listed or not.
        return null;
    }

    /**
     * Reverse of the tag check: given a root tag, returns the R.layout id it names, using
     * InnerLayoutIdLookup. For example "layout/item_trial_0" yields R.layout.item_trial, while
     * "layout/item_trial_1" or any unlisted string yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get would accept null and find nothing, giving the same 0; the early return just
        // skips the lookup.
        if (tag == null) {
            return 0;
        }
        // The boxed Integer is null whenever tag is not one of the 80 keys, including a tag that
        // differs only in letter case or suffix.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing waits until after the null test, so an unknown tag gives 0 instead of a
        // NullPointerException. Android never assigns 0 as a resource id, so 0 cannot be mistaken
        // for a real layout.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name through InnerBrLookup. For example, 13 gives
     * "eventHandler" and 52 gives "vm".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, such as 53 or -1, and that null is
        // passed back unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Variable-id table for convertBrIdToString, covering ids 0 through 52 with no gaps. As a
     * nested static class, it is initialized and its block run on first use of sKeys, not when the
     * outer class loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 53 is exactly the count of ids 0 through 52. Putting more names would grow the
         * array rather than fail.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(53);

        static {
            // Id 0 maps to "_all", and each other id maps to one variable name; no name appears
            // twice in the table.
            sKeys.put(0, "_all");
            sKeys.put(1, "adoptEventHandler");
            sKeys.put(2, "answerBean");
            sKeys.put(3, "answerDetail");
            sKeys.put(4, "answerItem");
            sKeys.put(5, "articleBean");
            sKeys.put(6, "articleDetail");
            sKeys.put(7, "articleListBean");
            sKeys.put(8, "author");
            sKeys.put(9, "baseBean");
            sKeys.put(10, "baseSearchBean");
            sKeys.put(11, "count");
            sKeys.put(12, "dynamicItem");
            sKeys.put(13, "eventHandler");
            // "eventHandler" at 13, "eventHandler1" at 14 and "eventlistener" at 15 are three
            // separate names. The lookup returns each exactly as stored, including its letter
            // case.
            sKeys.put(14, "eventHandler1");
            sKeys.put(15, "eventlistener");
            sKeys.put(16, "calroNexCompany");
            sKeys.put(17, "filterString");
            sKeys.put(18, "foucusLikeData");
            sKeys.put(19, "fragment");
            sKeys.put(20, "fragmentContext");
            sKeys.put(21, "hasAccept");
            sKeys.put(22, "hideMore");
            sKeys.put(23, "isAlwaysHide");
            sKeys.put(24, "isAnonymous");
            sKeys.put(25, "isAnswerAuthor");
            sKeys.put(26, "isAuthor");
            sKeys.put(27, "isBind");
            sKeys.put(28, "isCircleView");
            sKeys.put(29, "isColleague");
            sKeys.put(30, "isDraftBox");
            sKeys.put(31, "isExpand");
            sKeys.put(32, "isHideCircle");
            sKeys.put(33, "isHomeFragment");
            sKeys.put(34, "isQuestionAuthor");
            sKeys.put(35, "isRecommendItem");
            sKeys.put(36, "isSearch");
            sKeys.put(37, "orgId");
            sKeys.put(38, "orgVoteBean");
            sKeys.put(39, "questionDetail");
            sKeys.put(40, "questionItem");
            sKeys.put(41, "questionTitle");
            sKeys.put(42, "recommendBean");
            sKeys.put(43, "recommendCompany");
            sKeys.put(44, "recommendOrg");
            sKeys.put(45, "recommendQustion");
            sKeys.put(46, "recommendUser");
            sKeys.put(47, "searchBean");
            sKeys.put(48, "searchEventHandler");
            sKeys.put(49, "sources");
            sKeys.put(50, "stringUtil");
            sKeys.put(51, "studysiteCircle");
            // "vm" at 52 is the highest id, so any id above it returns null from
            // convertBrIdToString.
            sKeys.put(52, "vm");
        }
    }

    /**
     * Tag-to-resource table for getLayoutId. It holds the same 80 layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings the getDataBinder cases accept. A
     * tag added to a case but not here, or the reverse, would make getLayoutId and getDataBinder
     * disagree about the same view.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the capacity 80 up to 128 slots. With the default 0.75 load factor its
         * resize threshold is 96, so all 80 entries fit without a resize.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

        static {
            // Each key joins "layout/", the layout name and "_0", the same literal that layout's
            // getDataBinder case compares. Each value is the resource id that
            // INTERNAL_LAYOUT_ID_LOOKUP maps to that layout's local id.
            sKeys.put("layout/all_search_result_0", com.sollanix.application.R.layout.all_search_result);
            sKeys.put("layout/answer_author_area_0", com.sollanix.application.R.layout.answer_author_area);
            sKeys.put("layout/answer_detail_content_area_0", com.sollanix.application.R.layout.answer_detail_content_area);
            sKeys.put("layout/answer_detail_question_area_0", com.sollanix.application.R.layout.answer_detail_question_area);
            sKeys.put("layout/content_search_result_0", com.sollanix.application.R.layout.content_search_result);
            sKeys.put("layout/dynamic_top_detail_0", com.sollanix.application.R.layout.dynamic_top_detail);
            sKeys.put("layout/fragment_activity_detail_0", com.sollanix.application.R.layout.fragment_activity_detail);
            sKeys.put("layout/fragment_answer_detail_0", com.sollanix.application.R.layout.fragment_answer_detail);
            sKeys.put("layout/fragment_article_detail_0", com.sollanix.application.R.layout.fragment_article_detail);
            sKeys.put("layout/fragment_colleague_result_0", com.sollanix.application.R.layout.fragment_colleague_result);
            sKeys.put("layout/fragment_colleague_seek_0", com.sollanix.application.R.layout.fragment_colleague_seek);
            sKeys.put("layout/fragment_college_detail_0", com.sollanix.application.R.layout.fragment_college_detail);
            sKeys.put("layout/fragment_college_home_0", com.sollanix.application.R.layout.fragment_college_home);
            sKeys.put("layout/fragment_college_invite_friend_0", com.sollanix.application.R.layout.fragment_college_invite_friend);
            sKeys.put("layout/fragment_college_invite_web_0", com.sollanix.application.R.layout.fragment_college_invite_web);
            sKeys.put("layout/fragment_college_store_0", com.sollanix.application.R.layout.fragment_college_store);
            sKeys.put("layout/fragment_company_select_0", com.sollanix.application.R.layout.fragment_company_select);
            sKeys.put("layout/fragment_content_full_show_0", com.sollanix.application.R.layout.fragment_content_full_show);
            sKeys.put("layout/fragment_brinetor_detail_0", com.sollanix.application.R.layout.fragment_brinetor_detail);
            sKeys.put("layout/fragment_brinetor_list_0", com.sollanix.application.R.layout.fragment_brinetor_list);
            sKeys.put("layout/fragment_brinetor_mark_0", com.sollanix.application.R.layout.fragment_brinetor_mark);
            sKeys.put("layout/fragment_doc_detail_0", com.sollanix.application.R.layout.fragment_doc_detail);
            sKeys.put("layout/fragment_document_home_0", com.sollanix.application.R.layout.fragment_document_home);
            sKeys.put("layout/fragment_dynamic_detail_0", com.sollanix.application.R.layout.fragment_dynamic_detail);
            sKeys.put("layout/fragment_identity_select_0", com.sollanix.application.R.layout.fragment_identity_select);
            sKeys.put("layout/fragment_login_0", com.sollanix.application.R.layout.fragment_login);
            // Round trip example: "layout/fragment_main_0" gives R.layout.fragment_main here, and
            // the forward table turns that into 27, whose case accepts the same tag.
            sKeys.put("layout/fragment_main_0", com.sollanix.application.R.layout.fragment_main);
            sKeys.put("layout/fragment_mine_coupon_0", com.sollanix.application.R.layout.fragment_mine_coupon);
            sKeys.put("layout/fragment_mine_doc_0", com.sollanix.application.R.layout.fragment_mine_doc);
            sKeys.put("layout/fragment_mine_doc_list_0", com.sollanix.application.R.layout.fragment_mine_doc_list);
            sKeys.put("layout/fragment_mobile_login_0", com.sollanix.application.R.layout.fragment_mobile_login);
            sKeys.put("layout/fragment_msg_tip_set_0", com.sollanix.application.R.layout.fragment_msg_tip_set);
            sKeys.put("layout/fragment_org_cricle_0", com.sollanix.application.R.layout.fragment_org_cricle);
            sKeys.put("layout/fragment_org_detail_home_0", com.sollanix.application.R.layout.fragment_org_detail_home);
            sKeys.put("layout/fragment_org_publish_articles_0", com.sollanix.application.R.layout.fragment_org_publish_articles);
            sKeys.put("layout/fragment_partner_0", com.sollanix.application.R.layout.fragment_partner);
            sKeys.put("layout/fragment_pipeline_0", com.sollanix.application.R.layout.fragment_pipeline);
            sKeys.put("layout/fragment_question_detail_0", com.sollanix.application.R.layout.fragment_question_detail);
            sKeys.put("layout/fragment_question_publish_0", com.sollanix.application.R.layout.fragment_question_publish);
            sKeys.put("layout/fragment_research_product_0", com.sollanix.application.R.layout.fragment_research_product);
            sKeys.put("layout/fragment_therapy_area_0", com.sollanix.application.R.layout.fragment_therapy_area);
            sKeys.put("layout/fragment_topic_content_0", com.sollanix.application.R.layout.fragment_topic_content);
            sKeys.put("layout/fragment_user_home_page_0", com.sollanix.application.R.layout.fragment_user_home_page);
            sKeys.put("layout/item_answer_content_0", com.sollanix.application.R.layout.item_answer_content);
            sKeys.put("layout/item_answer_content_in_question_detail_0", com.sollanix.application.R.layout.item_answer_content_in_question_detail);
            sKeys.put("layout/item_article_content_0", com.sollanix.application.R.layout.item_article_content);
            sKeys.put("layout/item_article_content2_0", com.sollanix.application.R.layout.item_article_content2);
            sKeys.put("layout/item_company_0", com.sollanix.application.R.layout.item_company);
            sKeys.put("layout/item_creator_bottom_handler_0", com.sollanix.application.R.layout.item_creator_bottom_handler);
            sKeys.put("layout/item_my_answer_0", com.sollanix.application.R.layout.item_my_answer);
            sKeys.put("layout/item_my_article_0", com.sollanix.application.R.layout.item_my_article);
            sKeys.put("layout/item_my_dynamic_content_0", com.sollanix.application.R.layout.item_my_dynamic_content);
            sKeys.put("layout/item_my_question_0", com.sollanix.application.R.layout.item_my_question);
            sKeys.put("layout/item_org_rank_0", com.sollanix.application.R.layout.item_org_rank);
            sKeys.put("layout/item_org_vote_0", com.sollanix.application.R.layout.item_org_vote);
            sKeys.put("layout/item_question_0", com.sollanix.application.R.layout.item_question);
            sKeys.put("layout/item_question_answer_0", com.sollanix.application.R.layout.item_question_answer);
            sKeys.put("layout/item_recommend_article_0", com.sollanix.application.R.layout.item_recommend_article);
            sKeys.put("layout/item_recommend_company_0", com.sollanix.application.R.layout.item_recommend_company);
            sKeys.put("layout/item_recommend_content_0", com.sollanix.application.R.layout.item_recommend_content);
            sKeys.put("layout/item_recommend_content1_0", com.sollanix.application.R.layout.item_recommend_content1);
            sKeys.put("layout/item_recommend_org_0", com.sollanix.application.R.layout.item_recommend_org);
            sKeys.put("layout/item_recommend_question_0", com.sollanix.application.R.layout.item_recommend_question);
            sKeys.put("layout/item_recommend_user_0", com.sollanix.application.R.layout.item_recommend_user);
            sKeys.put("layout/item_researcher_rank_0", com.sollanix.application.R.layout.item_researcher_rank);
            sKeys.put("layout/item_search_answer_content_0", com.sollanix.application.R.layout.item_search_answer_content);
            sKeys.put("layout/item_search_article_content_0", com.sollanix.application.R.layout.item_search_article_content);
            sKeys.put("layout/item_search_company_content_0", com.sollanix.application.R.layout.item_search_company_content);
            sKeys.put("layout/item_search_dynamic_content_0", com.sollanix.application.R.layout.item_search_dynamic_content);
            sKeys.put("layout/item_search_org_content_0", com.sollanix.application.R.layout.item_search_org_content);
            sKeys.put("layout/item_search_question_content_0", com.sollanix.application.R.layout.item_search_question_content);
            sKeys.put("layout/item_search_researcher_content_0", com.sollanix.application.R.layout.item_search_researcher_content);
            sKeys.put("layout/item_search_trial_content_0", com.sollanix.application.R.layout.item_search_trial_content);
            sKeys.put("layout/item_search_user_0", com.sollanix.application.R.layout.item_search_user);
            sKeys.put("layout/item_search_user_content_0", com.sollanix.application.R.layout.item_search_user_content);
            sKeys.put("layout/item_trial_0", com.sollanix.application.R.layout.item_trial);
            sKeys.put("layout/item_user_info_part_0", com.sollanix.application.R.layout.item_user_info_part);
            sKeys.put("layout/layout_org_circle_0", com.sollanix.application.R.layout.layout_org_circle);
            sKeys.put("layout/question_top_detail_0", com.sollanix.application.R.layout.question_top_detail);
            // Last of the 80 puts, one per layout in the forward table, so every tag getDataBinder
            // accepts resolves here to a nonzero id.
            sKeys.put("layout/recommend_list_layout_0", com.sollanix.application.R.layout.recommend_list_layout);
        }
    }
}
