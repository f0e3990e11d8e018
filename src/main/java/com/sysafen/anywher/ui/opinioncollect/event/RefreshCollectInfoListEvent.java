/*
 * Empty EventBus message that CollectInfoFragment posts after each successful server action.
 */
package com.sysafen.anywher.ui.opinioncollect.event;

public class RefreshCollectInfoListEvent {

}
