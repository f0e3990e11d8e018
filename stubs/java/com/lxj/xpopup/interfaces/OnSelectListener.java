// Replacement, for this project, of the com.lxj.xpopup library's OnSelectListener: gets the
// position and text of the entry tapped in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
