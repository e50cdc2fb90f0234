/*
 * Gives each bindable name a fixed int, the form in which bindings and observable objects pass
 * property ids; for example, notifyPropertyChanged(BR.title) sends 119. The ids run without gaps
 * from 0 to 125, 126 in all. Because each is a static final int constant, Java copies the number
 * into every class that uses it, so a renumbering takes effect only once those classes are
 * compiled again.
 */
package binding;

/**
 * Ids of the data-binding variables and observable properties, as the binding compiler numbers
 * them. Ids 0 to 52 are the ones listed in the mappers' InnerBrLookup and keep those numbers, so
 * convertBrIdToString names them; the variables the later layouts added follow from 53 on.
 * 0 ({@link #_all}) is not a variable: it means "every property changed".
 */
public class BR {
  /**
   * Passing 0 to notifyPropertyChanged is what BaseObservable's notifyChange does.
   */
  public static final int _all = 0;

  public static final int adoptEventHandler = 1;

  public static final int answerBean = 2;

  public static final int answerDetail = 3;

  public static final int answerItem = 4;

  public static final int articleBean = 5;

  public static final int articleDetail = 6;

  public static final int articleListBean = 7;

  public static final int author = 8;

  public static final int baseBean = 9;

  public static final int baseSearchBean = 10;

  public static final int count = 11;

  public static final int dynamicItem = 12;

  /**
   * eventHandler, adoptEventHandler (1), searchEventHandler (48) and attentionHandler (59) are
   * each their own id.
   */
  public static final int eventHandler = 13;

  /**
   * This is its own id, apart from eventHandler (13): a layout that declares one name is not set
   * by code that uses the other.
   */
  public static final int eventHandler1 = 14;

  public static final int eventlistener = 15;

  /**
   * This entry sits between eventlistener and filterString, so the first block does not follow
   * alphabetical order the way ids from 53 on do.
   */
  public static final int calroNexCompany = 16;

  public static final int filterString = 17;

  /**
   * This is a separate id from focusLikeData (79), so a change notified under one name does not
   * refresh expressions bound to the other.
   */
  public static final int foucusLikeData = 18;

  public static final int fragment = 19;

  public static final int fragmentContext = 20;

  public static final int hasAccept = 21;

  public static final int hideMore = 22;

  public static final int isAlwaysHide = 23;

  public static final int isAnonymous = 24;

  public static final int isAnswerAuthor = 25;

  public static final int isAuthor = 26;

  public static final int isBind = 27;

  public static final int isCircleView = 28;

  public static final int isColleague = 29;

  public static final int isDraftBox = 30;

  /**
   * This is not the same as isExpanded (85) or expanded (72); each is its own property to the
   * binding.
   */
  public static final int isExpand = 31;

  public static final int isHideCircle = 32;

  public static final int isHomeFragment = 33;

  public static final int isQuestionAuthor = 34;

  public static final int isRecommendItem = 35;

  public static final int isSearch = 36;

  public static final int orgId = 37;

  public static final int orgVoteBean = 38;

  public static final int questionDetail = 39;

  public static final int questionItem = 40;

  public static final int questionTitle = 41;

  public static final int recommendBean = 42;

  public static final int recommendCompany = 43;

  public static final int recommendOrg = 44;

  public static final int recommendQustion = 45;

  public static final int recommendUser = 46;

  public static final int searchBean = 47;

  public static final int searchEventHandler = 48;

  public static final int sources = 49;

  public static final int stringUtil = 50;

  public static final int studysiteCircle = 51;

  /**
   * This is distinct from viewModel (124): setVariable with one id does not set a layout variable
   * declared under the other.
   */
  public static final int vm = 52;

  /**
   * From here to the end, the names are in alphabetical order and the ids rise by one.
   */
  public static final int accepted = 53;

  public static final int adapterListener = 54;

  public static final int answer = 55;

  public static final int article = 56;

  public static final int articleList = 57;

  public static final int attention = 58;

  public static final int attentionHandler = 59;

  public static final int bean = 60;

  public static final int bound = 61;

  public static final int callback = 62;

  public static final int checked = 63;

  public static final int clickHandler = 64;

  public static final int collected = 65;

  public static final int company = 66;

  public static final int companyDetail = 67;

  public static final int detail = 68;

  public static final int dynamicDetail = 69;

  public static final int editable = 70;

  public static final int enabled = 71;

  public static final int expanded = 72;

  public static final int extra = 73;

  public static final int extraData = 74;

  public static final int filter = 75;

  /**
   * flag, showFlag (111) and topFlag (120) are three ids, each set or notified on its own.
   */
  public static final int flag = 76;

  public static final int focusEnabled = 77;

  public static final int focusLike = 78;

  public static final int focusLikeData = 79;

  public static final int followed = 80;

  public static final int fromSearch = 81;

  public static final int handler = 82;

  /**
   * fragment (19), fragmentContext (20) and hostFragment are three separate ids.
   */
  public static final int hostFragment = 83;

  /**
   * isCollected and collected (65) are two ids, and isExpanded and expanded are likewise two.
   */
  public static final int isCollected = 84;

  public static final int isExpanded = 85;

  public static final int isOther = 86;

  public static final int isTopEnabled = 87;

  public static final int item = 88;

  public static final int keyword = 89;

  public static final int label = 90;

  public static final int liked = 91;

  public static final int listener = 92;

  public static final int navigationHelper = 93;

  public static final int navigator = 94;

  public static final int orgCircle = 95;

  public static final int orgRank = 96;

  public static final int presenter = 97;

  public static final int query = 98;

  public static final int question = 99;

  public static final int recommendList = 100;

  public static final int recommendVote = 101;

  public static final int remarkName = 102;

  public static final int researcher = 103;

  public static final int searchList = 104;

  public static final int searchText = 105;

  public static final int selected = 106;

  public static final int self = 107;

  public static final int showAll = 108;

  public static final int showAttention = 109;

  public static final int showCertification = 110;

  public static final int showFlag = 111;

  public static final int showFocus = 112;

  public static final int showFollowButton = 113;

  public static final int showLike = 114;

  public static final int showNickName = 115;

  public static final int sourceType = 116;

  public static final int subtitle = 117;

  public static final int tag = 118;

  public static final int title = 119;

  public static final int topFlag = 120;

  public static final int trial = 121;

  public static final int user = 122;

  public static final int userInfo = 123;

  public static final int viewModel = 124;

  /**
   * This is the highest id, so a table indexed by these ids needs 126 slots.
   */
  public static final int viewState = 125;
}
