// Stand-in for lljjcoder citypicker (the library is not served here): a city of a province, with
// its districts.
package com.lljjcoder.bean

open class CityBean(
    var id: String = "",
    var name: String = "",
    var cityList: MutableList<DistrictBean> = mutableListOf()
) {
    override fun toString(): String = name
}
