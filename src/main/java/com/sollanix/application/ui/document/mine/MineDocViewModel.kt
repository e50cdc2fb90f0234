/*
 * Loads the document library's "mine" data from DocumentRepository and publishes each response
 * through a MutableResult field for observers. Each getter starts a request inside launch and
 * assigns the repository result to its field, so callers trigger loading and receive data only by
 * observing. Paged methods turn a page index into a skip count and tag the result with the
 * load-more flag. Four document queries share docList, so its value is whichever of them finished
 * last.
 */
package com.sollanix.application.ui.document.mine

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.BaseListBean
import com.sollanix.application.bean.DocCouponBean
import com.sollanix.application.bean.DocTaskBean
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.MineDocCouponBean
import com.sollanix.lylib.base.BaseViewModel
import repository.DocumentRepository

/**
*文档库-我的
*/
class MineDocViewModel: BaseViewModel() {

   /**
    * Created on the first request, not when the view model is built.
    */
   private val repository by lazy { DocumentRepository() }
   private val pageSize:Int = 20

   val mineDocCoupon = MutableResult<MineDocCouponBean>()//我的优惠券
   fun getMineDocCoupon(){
      launch{
         mineDocCoupon.value = repository.getMineDocCoupon()
      }
   }

   val couponList = MutableResult<BaseListBean<DocCouponBean>>()//优惠券列表
   /**
    * currentPage starts at zero: page 2 with the default size of 20 skips 40 and takes 20.
    */
   fun getCouponList(currentPage:Int,isLoadMore: Boolean,maxResultCount:Int=pageSize){
      launch {
         // 第一个参数为跳过的条数
         couponList.value = repository.getCouponList(currentPage * maxResultCount, maxResultCount).apply {
            // The flag is set on the bean before assignment, so observers receive the data and
            // isLoadMore in one value.
            setLoadMore(isLoadMore)
         }
      }
   }

   val docList = MutableResult<BaseListBean<DocumentBean>>()//文档列表
   fun getDocUploadList(currentPage:Int,isLoadMore: Boolean,maxResultCount:Int=pageSize){
      launch {
         docList.value = repository.getDocUploadList(currentPage * maxResultCount, maxResultCount).apply {
            setLoadMore(isLoadMore)
         }
      }
   }

   /**
    * Pages the same way as getDocUploadList and overwrites the same docList.
    */
   fun getDocReadList(currentPage:Int,isLoadMore: Boolean,maxResultCount:Int=pageSize){
      launch {
         docList.value = repository.getDocReadList(currentPage * maxResultCount, maxResultCount).apply {
            setLoadMore(isLoadMore)
         }
      }
   }

   fun getDocMarkList(currentPage:Int,isLoadMore: Boolean,maxResultCount:Int=pageSize){
      launch {
         docList.value = repository.getDocMarkList(currentPage * maxResultCount, maxResultCount).apply {
            setLoadMore(isLoadMore)
         }
      }
   }

   fun getDocDownloadList(currentPage:Int,isLoadMore: Boolean,maxResultCount:Int=pageSize){
      launch {
         docList.value = repository.getDocDownloadList(currentPage * maxResultCount, maxResultCount).apply {
            setLoadMore(isLoadMore)
         }
      }
   }


   /**
    * Unpaged: the whole task list arrives in one response.
    */
   val taskList = MutableResult<List<DocTaskBean>>()//任务列表
   fun getDocTaskList(){
      launch {
         taskList.value = repository.getDocTaskList()
      }
   }


}
