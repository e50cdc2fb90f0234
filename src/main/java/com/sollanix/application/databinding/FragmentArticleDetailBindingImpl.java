/*
 * Binds an ArticleDetailBean to the article detail screen: 24 views are looked up from the root
 * once, most go to the parent binding, and each binding pass writes a page title and an IP-region
 * line into two text views. setArticleDetail and invalidateAll record changes in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those flags, and
 * reads the bean only when bit 0x2 or 0x4 is set.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sollanix.application.R;
import com.sollanix.application.bean.ArticleDetailBean;

import app.navigation.PageNavigator;

import binding.BR;

public class FragmentArticleDetailBindingImpl extends FragmentArticleDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 24-slot array that mapBindings fills; slots 0 to 3
        // have no entry here, and the constructor reads them directly, with the root layout at 0
        // and titleText2 at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_publisher_info, 4);
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.ibt_back, 6);
        sViewsWithIds.put(R.id.ibt_more1, 7);
        sViewsWithIds.put(R.id.ll_article_detail, 8);
        sViewsWithIds.put(R.id.tv_article_title, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.rl_article_content, 11);
        sViewsWithIds.put(R.id.re_article_content, 12);
        sViewsWithIds.put(R.id.v_topic, 13);
        sViewsWithIds.put(R.id.v_cut_line, 14);
        sViewsWithIds.put(R.id.comment_view, 15);
        sViewsWithIds.put(R.id.v_cut_line1, 16);
        sViewsWithIds.put(R.id.tv_other_recommend, 17);
        sViewsWithIds.put(R.id.rv_other_recommend, 18);
        sViewsWithIds.put(R.id.ll_input, 19);
        sViewsWithIds.put(R.id.tv_input_comment, 20);
        sViewsWithIds.put(R.id.tv_like_num, 21);
        sViewsWithIds.put(R.id.tv_share, 22);
        sViewsWithIds.put(R.id.tv_collect, 23);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    @NonNull
    public final android.widget.TextView titleText2;

    // 0x2: article detail changed, 0x4: full rebind
    public long mDirtyFlags = -1;
    public FragmentArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 24-slot view array guided by sViewsWithIds;
        // that array then goes to the second constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional casts must follow the parent constructor's parameter order; slot 4 is
        // wrapped in its own binding only when that view exists, otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.sollanix.application.view.CommentView) bindings[15]
            , (com.sollanix.lylib.view.NavigatorArrow) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (com.sollanix.richeditor.RichEditor) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , bindings[4] != null ? PublisherUserInfoBinding.bind((View) bindings[4]) : null
            , (com.sollanix.application.view.TitleRelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.sollanix.application.view.CollectView) bindings[23]
            , (com.noober.background.view.BLTextView) bindings[20]
            , (com.sollanix.application.view.LikeView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (com.sollanix.application.view.TopicView) bindings[13]
            );
        this.rootbottom.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[1];
        this.titleText2.setTag(null);
        this.tvAnswerCount.setTag(null);
        setRootTag(root);
        // With no bean set yet, the first pass still fills both views: a null bean leaves creator
        // type 0, which selects the first fixed title, and a null region, which selects the
        // unknown fallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the full-rebind bit; 0x4 lies inside the 0x6 mask
                // tested by executeBindings, so both views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the value was
        // ignored; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.extra == variableId) {
            setExtra((PageNavigator) variable);
        }
        else if (BR.articleDetail == variableId) {
            setArticleDetail((ArticleDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExtra(@Nullable PageNavigator Extra) {
        // Only stores the navigator: no bit is raised, no rebind is requested, and executeBindings
        // never reads it.
        this.mExtra = Extra;
    }
    @Override
    public void setArticleDetail(@Nullable ArticleDetailBean ArticleDetail) {
        // The bean is stored before the flag is raised, so a pass that sees bit 0x2 also sees the
        // new bean; null is accepted and then behaves like creator type 0 with no region.
        this.mArticleDetail = ArticleDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.articleDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the parent, so there is nothing whose change could
        // trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter that runs during this pass raises
        // bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean articleCreatorTypeIsZero = false;
        boolean ipRegionNull = false;
        boolean ipRegionUnknown = false;
        int articleCreatorType = 0;
        java.lang.String articleIpRegion = null;
        java.lang.String pageTitle = null;
        java.lang.String ipRegionText = null;
        ArticleDetailBean articleDetail = mArticleDetail;

        if ((dirtyFlags & 0x6L) != 0) {
                if (articleDetail != null) {
                    articleCreatorType = articleDetail.getArticleCreatorType();
                    articleIpRegion = articleDetail.getIpRegion();
                }

                // Example: creator type 0 picks the first of the two fixed titles below; any other
                // value, such as 2, picks the second.
                articleCreatorTypeIsZero = (articleCreatorType) == (0);
                ipRegionNull = (articleIpRegion) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(articleCreatorTypeIsZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(ipRegionNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            pageTitle = ((articleCreatorTypeIsZero) ? ("\u6587\u7ae0\u8be6\u60c5") : ("\u901a\u77e5"));
        }
        // 0x20 is only set while the region is not null
        boolean ipRegionEmpty = (dirtyFlags & 0x20L) != 0
                && (articleIpRegion != null ? articleIpRegion.length() : 0) == 0;
        if ((dirtyFlags & 0x6L) != 0) {
                // Worked cases: a null region is unknown; region "" sets 0x20 and has length 0, so
                // it is unknown too; region "North" is kept as is.
                ipRegionUnknown = ipRegionNull || ipRegionEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(ipRegionUnknown) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A fixed prefix is joined with the region, or with a fixed fallback when the region
            // is unknown; when neither 0x2 nor 0x4 was set, nothing is written and both views keep
            // their text.
            ipRegionText = "\u6765\u81ea" + ((ipRegionUnknown) ? ("\u672a\u77e5") : (articleIpRegion));
            TextViewBindingAdapter.setText(this.titleText2, pageTitle);
            // titleText2 gets the page title and tvAnswerCount gets the region line.
            TextViewBindingAdapter.setText(this.tvAnswerCount, ipRegionText);
        }
    }
}
