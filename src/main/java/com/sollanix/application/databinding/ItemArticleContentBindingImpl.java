/*
 * Binds an ArticleItem, a FocusLikeData and a ContentNavigator onto the views of an article list
 * item. Each setter stores its variable, sets one dirty bit and requests a rebind. executeBindings
 * later takes the bits, derives texts, visibilities and image sources, and pushes only the view
 * groups whose inputs changed. The seven click listeners are built once in the constructor and
 * route through _internalCallbackOnClick, which reads the current variables at click time, so a
 * handler set after the first bind still takes effect.
 */
package com.sollanix.application.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import api.BindingAdapters;
import api.ContentNavigator;

import binding.BR;

import callback.ClickHandler;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleItem;
import com.sollanix.application.bean.Author;
import com.sollanix.application.bean.FocusLikeData;
import com.sollanix.application.bean.OrgRankBean;
import com.sollanix.application.bean.TopicBean;
import com.sollanix.application.view.FocusOnView;
import com.sollanix.application.view.LikeView;
import com.sollanix.application.view.RemarkNickNameView;
import com.sollanix.application.view.TopicView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import java.util.List;

public class ItemArticleContentBindingImpl extends ItemArticleContentBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, mapped to slots 14 to 17 of the bindings
   * array so mapBindings can fill them; the other slots are the bound views whose tags the
   * constructor clears.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_follow, 14);
    sViewsWithIds.put(R.id.ll_name, 15);
    sViewsWithIds.put(R.id.cl_content, 16);
    sViewsWithIds.put(R.id.v_play, 17);
  }

  // Bits 0x1, 0x2 and 0x4 mark the click handler, article and focus data as changed; 0x8 forces a full rebind.
  public long mDirtyFlags = -1L;
  /**
   * Slot 0, the item's root; it carries the whole-item click listener, callback 1.
   */
  @NonNull
  public final com.noober.background.view.BLConstraintLayout mboundView0;
  /**
   * Each listener forwards its id to _internalCallbackOnClick; ids 1 to 7 go to root, avatar,
   * nickname, content, topic, comment and action button, as wired near the end of executeBindings.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback6;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback3;

  public ItemArticleContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated root for 18 slots and hands the filled array to the second
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ItemArticleContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes must match the layout: slot 3 is the follow view, slot 2 the divider, slot 17
    // the play view; a wrong index casts the wrong view and fails with ClassCastException.
    super(bindingComponent, root, 0
      , (com.sollanix.application.view.FocusOnView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
      , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.RelativeLayout) bindings[14]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (com.sollanix.application.view.LikeView) bindings[11]
      , (com.noober.background.view.BLTextView) bindings[12]
      , (android.widget.TextView) bindings[4]
      , (com.sollanix.application.view.RemarkNickNameView) bindings[5]
      , (com.noober.background.view.BLTextView) bindings[13]
      , (android.view.View) bindings[2]
      , (android.view.View) bindings[17]
      , (com.sollanix.application.view.TopicView) bindings[10]
      );
    // Clears the tags mapBindings used to locate each bound view.
    this.focusOnView.setTag(null);
    this.avatarView.setTag(null);
    this.coverImage.setTag(null);
    this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contentText.setTag(null);
    this.titleText.setTag(null);
    this.certificationText.setTag(null);
    this.likeView.setTag(null);
    this.commentText.setTag(null);
    this.categoryText.setTag(null);
    this.nickNameView.setTag(null);
    this.actionButton.setTag(null);
    this.divider.setTag(null);
    this.topicView.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Listeners exist before invalidateAll, so the first full bind can attach them.
    mCallback2 = new ClickHandler(this, 2);
    mCallback5 = new ClickHandler(this, 5);
    mCallback3 = new ClickHandler(this, 3);
    mCallback7 = new ClickHandler(this, 7);
    mCallback6 = new ClickHandler(this, 6);
    mCallback1 = new ClickHandler(this, 1);
    mCallback4 = new ClickHandler(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing: 0x8 alone is enough, because every mask tested in
        // executeBindings (0xa, 0xb, 0xc, 0xe, 0xf and 8) includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including a variable bit whose bind has not run yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.clickHandler == variableId) {
        setClickHandler((ContentNavigator) variable);
      }
      else if (BR.article == variableId) {
        setArticle((ArticleItem) variable);
      }
      else if (BR.focusLike == variableId) {
        setFocusLike((FocusLikeData) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ContentNavigator ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x1 alone only rebinds the more-action binding on categoryText (mask 0xb); listeners
      // need no rebind because they read the handler at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }
  @Override
  public void setFocusLike(@Nullable FocusLikeData FocusLike) {
    this.mFocusLike = FocusLike;
    synchronized(this) {
      // Bit 0x4 reaches masks 0xc and 0xe: follow state, certification visibility, avatar and like
      // view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.focusLike);
    super.requestRebind();
  }
  @Override
  public void setArticle(@Nullable ArticleItem Article) {
    this.mArticle = Article;
    synchronized(this) {
      // Bit 0x2 reaches every view group except listener wiring, which waits for 0x8.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.article);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so a change inside a bean only shows
    // after its setter is called again.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under one lock, so a setter running during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContentNavigator clickHandler = mClickHandler;
    ArticleItem article = mArticle;
    FocusLikeData focusLike = mFocusLike;
    int goneVisibility = 8;
    int creatorType = 0;
    Author author;
    boolean plainContentNull;
    boolean coverUrlNull;
    boolean noComments;
    String creatorId;
    boolean creatorNotUser;
    boolean creatorTypeOne;
    boolean creatorIsUser;
    int topicVisibility;
    String coverUrl;
    int commentCount;
    String latestCertificationInfo;
    String topicName;
    String title;
    String plainContent;
    String articleId;
    // Bits above 0xf are set only on this local copy; each records which branch a derived boolean
    // took, so later blocks fetch only the values that branch needs.
    if ((dirtyFlags & 0xfL) != 0L) {
      long articleDirty = dirtyFlags & 0xaL;
      if (articleDirty != 0L) {
        List<TopicBean> topics;
        if (article != null) {
          author = article.getAuthor();
          topics = article.getTopics();
          plainContent = article.getPlainContent();
          coverUrl = article.getCoverImage();
          commentCount = article.getCommentCount();
        } else {
          // A null article gives defaults: no author, no topics, no content, no cover and zero
          // comments.
          commentCount = 0;
          topics = null;
          plainContent = null;
          author = null;
          coverUrl = null;
        }
        if (author != null) {
          latestCertificationInfo = author.getLatestCertificationInfo();
        } else {
          latestCertificationInfo = null;
        }
        TopicBean firstTopic;
        boolean topicsEmpty;
        if (topics != null) {
          // getFromList returns null for an out-of-range index, so an empty list yields no first
          // topic.
          firstTopic = ViewDataBinding.getFromList(topics, 0);
          topicsEmpty = topics.isEmpty();
        } else {
          // A null list counts as not empty, so topicVisibility stays 0 (visible) with a null
          // name; only an empty list hides the topic view.
          topicsEmpty = false;
          firstTopic = null;
        }
        if (articleDirty != 0L) {
          dirtyFlags |= topicsEmpty ? 32768L : 16384L;
        }
        plainContentNull = plainContent == null;
        coverUrlNull = coverUrl == null;
        noComments = commentCount == 0;
        if ((dirtyFlags & 0xaL) != 0L) {
          // Null plain content sets 0x8000000, which later fetches the article's full content as a
          // fallback.
          if (plainContentNull) {
            dirtyFlags |= 0x8000000L;
          } else {
            dirtyFlags |= 0x4000000L;
          }
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          // Null cover sets 0x80 and later hides the cover outright; a non-null cover sets 0x40 so
          // its emptiness is checked.
          if (coverUrlNull) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
        if ((dirtyFlags & 0xaL) != 0L) {
          // Zero comments sets 0x200 for the fixed label; otherwise 0x100 makes the count itself
          // the label.
          if (noComments) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
        if (firstTopic != null) {
          topicName = firstTopic.getName();
        } else {
          topicName = null;
        }
        if (topicsEmpty) {
          topicVisibility = 8;
        } else {
          topicVisibility = 0;
        }
      } else {
        plainContentNull = false;
        topicVisibility = 0;
        commentCount = 0;
        coverUrlNull = false;
        noComments = false;
        plainContent = null;
        author = null;
        coverUrl = null;
        latestCertificationInfo = null;
        topicName = null;
      }
      if (article != null) {
        // The id is read for any dirty bit because both the like view and the more-action binding
        // use it.
        articleId = article.getId();
      } else {
        articleId = null;
      }
      // Mask 0xb also runs when only the handler changed, because the more-action binding takes
      // title, creatorId and creatorType along with the handler.
      if ((dirtyFlags & 0xbL) != 0L) {
        if (article != null) {
          creatorId = article.getCreatorId();
          creatorType = article.getArticleCreatorType();
          title = article.getTitle();
        } else {
          // creatorType stays 0 for a null article, so that case follows the user-creator branch.
          creatorId = null;
          title = null;
        }
        long creatorDirty = dirtyFlags & 0xaL;
        // The creator booleans are derived only when the article or everything is dirty; otherwise
        // they stay false and the article views are not rebound.
        if (creatorDirty != 0L) {
          creatorNotUser = creatorType != 0;
          creatorTypeOne = creatorType == 1;
          creatorIsUser = creatorType == 0;
          if (creatorDirty != 0L) {
            dirtyFlags |= creatorNotUser ? 8589934592L : 4294967296L;
          }
          if ((dirtyFlags & 0xaL) != 0L) {
            // 0x40000 marks a type other than 1, which lets the later test pick out type 2 without
            // reading the type again.
            if (creatorTypeOne) {
              dirtyFlags |= 0x80000L;
            } else {
              dirtyFlags |= 0x40000L;
            }
          }
          if ((dirtyFlags & 0xaL) != 0L) {
            // Type 0 sets 0x20 for the author's name, 0x2000000000 for the author id and
            // 0x8000000000 for the remark or nickname; any other type sets 0x10, 0x1000000000 and
            // 0x4000000000 to read the organization's name and id instead.
            if (creatorIsUser) {
              dirtyFlags = dirtyFlags | 0x20L | 0x2000000000L | 0x8000000000L;
            } else {
              dirtyFlags = dirtyFlags | 0x10L | 0x1000000000L | 0x4000000000L;
            }
          }
        } else {
          creatorNotUser = false;
          creatorTypeOne = false;
          creatorIsUser = false;
        }
      } else {
        creatorType = 0;
        title = null;
        creatorId = null;
        creatorNotUser = false;
        creatorTypeOne = false;
        creatorIsUser = false;
      }
    } else {
      plainContentNull = false;
      coverUrl = null;
      plainContent = null;
      creatorType = 0;
      title = null;
      articleId = null;
      author = null;
      coverUrlNull = false;
      noComments = false;
      creatorId = null;
      creatorNotUser = false;
      creatorTypeOne = false;
      creatorIsUser = false;
      topicVisibility = 0;
      commentCount = 0;
      latestCertificationInfo = null;
      topicName = null;
    }
    long focusDirty = dirtyFlags & 0xeL;
    boolean reaction;
    String focusType;
    boolean isUserFocus;
    boolean attention;
    String authorId;
    int starCount;
    int certificationVisibility;
    // Mask 0xe runs for article changes too, since the avatar pairs the article's author or
    // organization with the focus type.
    if (focusDirty != 0L) {
      // Follow state and author id are read only when the focus data or everything changed.
      if ((dirtyFlags & 0xcL) != 0L && focusLike != null) {
        attention = focusLike.isAttention();
        authorId = focusLike.getAuthorId();
      } else {
        attention = false;
        authorId = null;
      }
      if (focusLike != null) {
        starCount = focusLike.getStarCount();
        reaction = focusLike.isReaction();
        focusType = focusLike.getFoucusType();
      } else {
        focusType = null;
        starCount = 0;
        reaction = false;
      }
      // Calling equals on the literal treats a null type as not a user.
      isUserFocus = "Users".equals(focusType);
      if (focusDirty != 0L) {
        // User focus sets 0x2000 for the default head and 0x200000 for the author's avatar; any
        // other type sets 0x1000 for a default logo and 0x100000 for the organization's logo.
        if (isUserFocus) {
          dirtyFlags = dirtyFlags | 0x2000L | 0x200000L;
        } else {
          dirtyFlags = dirtyFlags | 0x1000L | 0x100000L;
        }
      }
      if ((dirtyFlags & 0xcL) != 0L) {
        dirtyFlags |= isUserFocus ? 34359738368L : 17179869184L;
      }
      // The text is hidden (8) for any focus type other than "Users", and it is only applied when
      // 0xc is set.
      if ((dirtyFlags & 0xcL) != 0L && !isUserFocus) {
        certificationVisibility = 8;
      } else {
        certificationVisibility = 0;
      }
    } else {
      focusType = null;
      starCount = 0;
      isUserFocus = false;
      certificationVisibility = 0;
      reaction = false;
      attention = false;
      authorId = null;
    }
    // True here only for type 2; type 1 sets 0x80000, fails this test and becomes true at the
    // creatorTypeOne step, so both types end up true.
    boolean creatorTypeOneOrTwo = (dirtyFlags & 0x40000L) != 0L && creatorType == 2;
    String avatar;
    String remarkOrNickName;
    String realName;
    String ownerId;
    // Tests the four author markers; the author is read again because the article block is skipped
    // when only the focus data changed.
    if ((dirtyFlags & 0xa000200020L) != 0L) {
      if (article != null) {
        author = article.getAuthor();
      }
      if ((dirtyFlags & 0x8000000000L) != 0L && author != null) {
        remarkOrNickName = author.getRemarkOrNickName();
      } else {
        remarkOrNickName = null;
      }
      realName = (dirtyFlags & 0x20L) != 0L && author != null ? author.getName() : null;
      ownerId = (dirtyFlags & 0x2000000000L) != 0L && author != null ? author.getId() : null;
      if ((dirtyFlags & 0x200000L) != 0L && author != null) {
        avatar = author.getAvatar();
      } else {
        avatar = null;
      }
    } else {
      remarkOrNickName = null;
      realName = null;
      ownerId = null;
      avatar = null;
    }
    long otherFocusDirty = dirtyFlags & 0x1000L;
    boolean isStudySiteFocus;
    // Only a non-user focus picks between the two default logos: "Studysites" sets 0x80000000 for
    // the organization logo, anything else 0x40000000 for the company logo.
    if (otherFocusDirty != 0L) {
      isStudySiteFocus = "Studysites".equals(focusType);
      if (otherFocusDirty != 0L) {
        if (isStudySiteFocus) {
          dirtyFlags |= 0x80000000L;
        } else {
          dirtyFlags |= 0x40000000L;
        }
      }
    } else {
      isStudySiteFocus = false;
    }
    int userDefaultHead = (dirtyFlags & 0x2000L) != 0L ? R.mipmap.ic_user_default_head : 0;
    boolean coverEmpty;
    // An empty string counts as empty here and null counts through coverUrlNull below; either one
    // hides the cover.
    if ((dirtyFlags & 0x40L) != 0L && coverUrl != null) {
      coverEmpty = coverUrl.isEmpty();
    } else {
      coverEmpty = false;
    }
    String content = (dirtyFlags & 0x8000000L) != 0L && article != null ? article.getContent() : null;
    String orgLogo;
    String orgId;
    boolean approved;
    String displayName;
    // Tests the organization markers: logo for a non-user focus, and id, approval and name for a
    // non-user creator.
    if ((dirtyFlags & 0x5200100010L) != 0L) {
      OrgRankBean organization;
      if (article != null) {
        organization = article.getOrganization();
      } else {
        organization = null;
      }
      orgLogo = (dirtyFlags & 0x100000L) != 0L && organization != null ? organization.getLogo() : null;
      orgId = (dirtyFlags & 0x1000000000L) != 0L && organization != null ? organization.getId() : null;
      if ((dirtyFlags & 0x200000000L) != 0L && organization != null) {
        approved = organization.isApproved();
      } else {
        approved = false;
      }
      if ((dirtyFlags & 0x4000000010L) != 0L && organization != null) {
        displayName = organization.getName();
      } else {
        displayName = null;
      }
    } else {
      displayName = null;
      orgLogo = null;
      orgId = null;
      approved = false;
    }
    String commentLabel;
    if ((dirtyFlags & 0x100L) != 0L) {
      // Concatenation turns the count into text, so 12 becomes "12".
      commentLabel = "" + commentCount;
    } else {
      commentLabel = null;
    }
    long articleBindDirty = dirtyFlags & 0xaL;
    int coverVisibility;
    int focusMargin;
    int categoryVisibility;
    // Merges the branches: a user creator gets remark-or-nickname, the author's name and the
    // author's id; any other creator gets the organization name as both display and real name, and
    // the organization id as owner.
    if (articleBindDirty != 0L) {
      if (!creatorIsUser) {
        realName = displayName;
      }
      if (coverUrlNull) {
        coverEmpty = true;
      }
      if (noComments) {
        // Zero comments shows this fixed label instead of "0".
        commentLabel = "\u8bc4\u8bba";
      }
      if (creatorTypeOne) {
        creatorTypeOneOrTwo = true;
      }
      if (!plainContentNull) {
        content = plainContent;
      }
      // A user creator never shows the settled icon, because approved is forced to false.
      if (!creatorNotUser) {
        approved = false;
      }
      if (!creatorIsUser) {
        ownerId = orgId;
      }
      if (creatorIsUser) {
        displayName = remarkOrNickName;
      }
      if (articleBindDirty != 0L) {
        dirtyFlags |= coverEmpty ? 33554432L : 16777216L;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        long typeFlags;
        long certificationFlag;
        // Types 1 and 2 set 0x20000000; others set 0x10000000, which fetches the author's
        // certification type for the divider.
        if (creatorTypeOneOrTwo) {
          typeFlags = dirtyFlags | 0x800L | 0x800000L;
          certificationFlag = 536870912L;
        } else {
          typeFlags = dirtyFlags | 0x400L | 0x400000L;
          certificationFlag = 268435456L;
        }
        dirtyFlags = typeFlags | certificationFlag;
      }
      if ((dirtyFlags & 0xaL) != 0L) {
        // Approved sets 0x20000, which loads the settled icon drawable below.
        dirtyFlags |= approved ? 131072L : 65536L;
      }
      coverVisibility = coverEmpty ? 8 : 0;
      // Types 1 and 2 give the follow view a right margin of 16 and hide categoryText (8); other
      // types get 0 and show it.
      focusMargin = creatorTypeOneOrTwo ? 16 : 0;
      categoryVisibility = !creatorTypeOneOrTwo ? 0 : goneVisibility;
    } else {
      commentLabel = null;
      coverVisibility = 0;
      focusMargin = 0;
      categoryVisibility = 0;
      content = null;
      creatorTypeOneOrTwo = false;
      approved = false;
      displayName = null;
      realName = null;
      ownerId = null;
    }
    long avatarDirty = dirtyFlags & 0xeL;
    String avatarUrl;
    if (avatarDirty != 0L) {
      // User focus takes the author's avatar, any other the organization logo; a "Studysites"
      // focus, for instance, shows the logo with the organization default as fallback.
      avatarUrl = isUserFocus ? avatar : orgLogo;
    } else {
      avatarUrl = null;
    }
    String certificationType = (dirtyFlags & 0x10000000L) != 0L && author != null ? author.getCertificationType() : null;
    int companyDefaultLogo = (dirtyFlags & 0x40000000L) != 0L ? R.mipmap.ic_default_company_logo : 0;
    int orgDefaultLogo = (dirtyFlags & 0x80000000L) != 0L ? R.mipmap.ic_default_org_logo : 0;
    Drawable settledIcon;
    if ((dirtyFlags & 0x20000L) != 0L) {
      int settledIconRes = R.mipmap.org_settled_icon;
      settledIcon = getRoot().getContext().getDrawable(settledIconRes);
    } else {
      settledIcon = null;
    }
    long articleViewsDirty = dirtyFlags & 0xaL;
    String identityType;
    if (articleViewsDirty != 0L) {
      if (!approved) {
        // The icon is dropped for an unapproved creator even if it was loaded.
        settledIcon = null;
      }
      // Types 1 and 2 pass null here, so the divider gets no certification type for them.
      identityType = creatorTypeOneOrTwo ? null : certificationType;
    } else {
      settledIcon = null;
      identityType = null;
    }
    // Without 0x1000 (user focus, or focus not rebound) the logo default is zero.
    if ((dirtyFlags & 0x1000L) != 0L) {
      if (isStudySiteFocus) {
        companyDefaultLogo = orgDefaultLogo;
      }
    } else {
      companyDefaultLogo = 0;
    }
    // Default image: the user head for a user focus, a logo otherwise, and 0 when the avatar group
    // is not rebound.
    int defaultAvatar = avatarDirty != 0L ? isUserFocus ? userDefaultHead : companyDefaultLogo : 0;
    // Article group, mask 0xa: texts, visibilities, nickname, divider and topic.
    if (articleViewsDirty != 0L) {
      app.binding.BindingAdapters.bindMarginRight(this.focusOnView, focusMargin);
      this.coverImage.setVisibility(coverVisibility);
      app.binding.BindingAdapters.bindImgPath(this.coverImage, coverUrl, null);
      TextViewBindingAdapter.setText(this.contentText, content);
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.certificationText, latestCertificationInfo);
      TextViewBindingAdapter.setText(this.commentText, commentLabel);
      this.categoryText.setVisibility(categoryVisibility);
      TextViewBindingAdapter.setDrawableRight(this.nickNameView, settledIcon);
      BindingAdapters.bindRemarkNickName(this.nickNameView, displayName, realName, ownerId, null, null, null, null);
      BindingAdapters.bindIdentityBackground(this.divider, identityType, null);
      this.topicView.setVisibility(topicVisibility);
      api.BindingAdapters.bindTopicName(this.topicView, topicName);
    }
    // Focus group, mask 0xc: follow button and certification visibility.
    if ((dirtyFlags & 0xcL) != 0L) {
      BindingAdapters.bindFocusOn(this.focusOnView, attention, focusType, authorId, null, null, null, Boolean.TRUE);
      this.certificationText.setVisibility(certificationVisibility);
    }
    // Listeners are fixed objects, so they are attached only on a full rebind.
    if ((8L & dirtyFlags) != 0L) {
      this.avatarView.setOnClickListener(mCallback2);
      this.mboundView0.setOnClickListener(mCallback1);
      this.contentText.setOnClickListener(mCallback4);
      this.commentText.setOnClickListener(mCallback6);
      this.nickNameView.setOnClickListener(mCallback3);
      this.actionButton.setOnClickListener(mCallback7);
      this.topicView.setOnClickListener(mCallback5);
    }
    // Rebinds on article or focus changes; the like view pairs the article id with the focus
    // data's reaction and star count.
    if (avatarDirty != 0L) {
      app.binding.BindingAdapters.bindImgPath(this.avatarView, avatarUrl, defaultAvatar);
      BindingAdapters.bindLike(this.likeView, "Article", articleId, reaction, starCount);
    }
    // Rebinds on handler or article changes, so the more-action button always carries the current
    // handler.
    if ((dirtyFlags & 0xbL) != 0L) {
      BindingAdapters.bindMoreActionWithEdit(this.categoryText, title, articleId, "Article", creatorId, creatorType, clickHandler);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, View view) {
    // Reads the variables at click time; a null handler turns every click into a no-op.
    ContentNavigator clickHandler = mClickHandler;
    ArticleItem article = mArticle;
    FocusLikeData focusLike = mFocusLike;

    switch(callbackId) {
      // The root (1) and the content text (4) both open the detail page.
      case 1: {
        if (clickHandler != null) {
          clickHandler.openDetailByType(view, "Article");
        }
        break;
      }
      case 2: {
        // The avatar (2) and the nickname (3) open a home page chosen by the focus type, so they
        // need focus data.
        if (clickHandler != null && focusLike != null) {
          clickHandler.openCompanyOrUserHome(view, focusLike.getFoucusType());
        }
        break;
      }
      case 3: {
        if (clickHandler != null && focusLike != null) {
          clickHandler.openCompanyOrUserHome(view, focusLike.getFoucusType());
        }
        break;
      }
      case 4: {
        if (clickHandler != null) {
          clickHandler.openDetailByType(view, "Article");
        }
        break;
      }
      case 5: {
        // The topic view (5) passes the first topic, which is null for an empty list.
        if (clickHandler != null && article != null) {
          List<TopicBean> articleTopics = article.getTopics();
          if (articleTopics != null) {
            clickHandler.openTopic(view, ViewDataBinding.getFromList(articleTopics, 0));
          }
        }
        break;
      }
      case 6: {
        if (clickHandler != null) {
          clickHandler.openDetailWithComment(view, "Article");
        }
        break;
      }
      case 7: {
        if (clickHandler != null) {
          // The action button (7) passes the article, which may be null.
          clickHandler.shareToWeChat(view, "Article", article);
        }
        break;
      }
      default:
        break;
    }
  }
}
