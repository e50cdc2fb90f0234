/*
 * Empty view model that only gives MyWebFragment its ViewModel type.
 */
package com.sollanix.application.ui.web

import com.sollanix.lylib.base.BaseViewModel

class MyWebViewModel:BaseViewModel(){
}
