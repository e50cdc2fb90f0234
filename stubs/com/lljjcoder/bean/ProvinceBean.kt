// Stand-in for lljjcoder citypicker (the library is not served here): a province, with its cities.
package com.lljjcoder.bean

open class ProvinceBean(
    var id: String = "",
    var name: String = "",
    var cityList: MutableList<CityBean> = mutableListOf()
) {
    override fun toString(): String = name
}
