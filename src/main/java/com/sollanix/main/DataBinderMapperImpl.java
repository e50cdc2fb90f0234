/*
 * Data-binding mapper for this module. Its layout table is empty, so it resolves no layouts of its
 * own and returns no binding objects. It maps binding-resource ids 0 to 52 to variable names, and
 * lists three other mappers as its dependencies.
 */
package com.sollanix.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries. SparseIntArray.get returns 0 for a missing key, so the check below is false
   * for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty table this branch never runs, and the method returns null for any layout id.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
          return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every non-null tag also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 52 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollanix.application.DataBinderMapperImpl());
    result.add(new com.sollanix.lylib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Dense table of binding-resource ids to variable names: ids 0 to 52, with 0 reserved for
   * "_all". The initial capacity of 53 equals the entry count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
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
      sKeys.put(52, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * An empty table with capacity 0, which is why getLayoutId finds no tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
