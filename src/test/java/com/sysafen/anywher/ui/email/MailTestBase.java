package com.sysafen.anywher.ui.email;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.schedule.ScheduleTestBase;

import org.robolectric.RuntimeEnvironment;

/** Mail opened as a user opens it (log in, workbench, 邮件管理), with the schedule tests' screen helpers. */
public abstract class MailTestBase extends ScheduleTestBase {

    protected static EmailActivity openMail(String user, String password) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens of an earlier login started is no longer looked at
        }
        return open(user, password, "邮件管理");
    }

    /** Shows a box (0 inbox, 1 sent, 2 drafts) and returns its list once it shows the mail. */
    protected static View box(EmailActivity mail, int index, String title) {
        ((ViewPager) mail.findViewById(R.id.viewpager)).setCurrentItem(index);
        View list = mail.fragments.get(index).getView();
        waitFor(() -> texts(list).contains(title));
        return list;
    }

    protected JsonObject mail(String title) {
        return record(server, "mails", "title", title);
    }

    protected static JsonObject party(JsonObject mail, String organId) {
        for (JsonElement e : mail.getAsJsonArray("receivers")) {
            if (organId.equals(e.getAsJsonObject().get("partyId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
