/*
 * Creates the row binders for the actor tree. View types 0, 1 and 2 each get an ActorTreeBinder
 * that shares the same group-to-actors map and name-to-ID map, and any other view type yields
 * null.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.view.View;

import com.sysafen.anywher.ui.document.bean.DocumentNextActor;

import java.util.List;
import java.util.Map;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

public class ActorItemFactory extends BaseNodeViewFactory {
    /**
     * Every binder is handed this same map reference, so changes the caller makes to it are seen
     * by rows bound later.
     */
    Map<String, List<DocumentNextActor.NextActors>> sortMap;
    Map<String, String> organMap;

    public ActorItemFactory(Map<String, List<DocumentNextActor.NextActors>> sortMap, Map<String, String> organMap) {
        this.sortMap = sortMap;
        this.organMap = organMap;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
        switch (viewType) {
            case 0:
                return new ActorTreeBinder(view, sortMap, organMap);
            case 1:
                return new ActorTreeBinder(view, sortMap, organMap);
            case 2:
                return new ActorTreeBinder(view, sortMap, organMap);
        }
        return null;
    }
}
