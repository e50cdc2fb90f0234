// Stand-in for lljjcoder citypicker (the library is not served here): told the picked province,
// city and district, or that the picker was cancelled.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** With a wheel type without districts the district is an empty DistrictBean. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
