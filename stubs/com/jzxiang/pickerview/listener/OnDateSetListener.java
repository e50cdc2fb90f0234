// Stand-in for jzxiang TimePickerDialog (the library is not served here): told the picked time when
// the user confirms.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
