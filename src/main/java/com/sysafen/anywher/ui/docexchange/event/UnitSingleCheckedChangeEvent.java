/*
 * Event passing a whole TreeNode by reference rather than values copied out of it.
 */
package com.sysafen.anywher.ui.docexchange.event;

import com.unnamed.b.atv.model.TreeNode;

public class UnitSingleCheckedChangeEvent {
    public TreeNode node;

    public UnitSingleCheckedChangeEvent(TreeNode node) {
        this.node = node;
    }
}
