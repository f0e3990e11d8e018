// Replacement, for this project, of the com.lxj.xpopup library's XPopup builder (no registry
// serves it): makes the popups that the app's dialog utilities show.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingPopupView asLoading() {
            return new LoadingPopupView(context);
        }

        public CenterListPopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            return new CenterListPopupView(context, title, data, listener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
