// Stand-in for lljjcoder citypicker (the library is not served here): a district (county) of a city.
package com.lljjcoder.bean

open class DistrictBean(var id: String = "", var name: String = "") {
    override fun toString(): String = name
}
