// Replacement, for this project, of the q.rorbin.badgeview library's QBadgeView (no registry
// serves it), written from the app's callers: a round badge showing a number at the top right
// of the view it is bound to (the target is wrapped, in its place, in a frame that holds both).
// A number of 0 or less hides the badge; above 99 it shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private View mTarget;

    public QBadgeView(Context context) {
        super(context);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        mBackground.setColor(0xFFE84E40);
        setBackground(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    public QBadgeView bindTarget(View target) {
        if (target == mTarget) {
            return this;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            frame.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            parent.addView(frame, index, params);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }
}
