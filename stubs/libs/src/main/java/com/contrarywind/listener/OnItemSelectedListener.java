// Stand-in for the unserved library com.contrarywind:wheelview: only the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
