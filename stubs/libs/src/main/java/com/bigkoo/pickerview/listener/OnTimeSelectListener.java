// Stand-in for the unserved library com.contrarywind:Android-PickerView (package com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view that confirmed, or null. */
    void onTimeSelect(Date date, View v);
}
