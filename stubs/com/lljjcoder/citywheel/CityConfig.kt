// Stand-in for lljjcoder citypicker (the library is not served here): which wheels the city picker shows.
package com.lljjcoder.citywheel

class CityConfig private constructor() {

    enum class WheelType {
        /** Province only. */
        PRO,
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    var wheelType = WheelType.PRO_CITY_DIS
        private set

    fun setWheelType(wheelType: WheelType) {
        this.wheelType = wheelType
    }

    class Builder {
        fun build(): CityConfig = CityConfig()
    }
}
