/*
 * Logs in as zhangsan, then builds the exchange hub straight from its own intent instead of
 * through the main screen's tab. It checks both of the hub's rows: the receive row opens
 * DocumentReceiveActivity, whose first page fills with one document, and the post row starts
 * HdDocumentPostActivity.
 */
package com.sysafen.anywher.ui.docexchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DocExchangeActivityTest extends ExchangeTestBase {

    @Test
    public void opensFromItsIntentAndItsRowsOpenReceivingAndSending() {
        loginTo("zhangsan", "123456");
        Activity exchange = Robolectric.buildActivity(DocExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocExchangeActivity.class)).setup().get();
        // A wait whose condition is already true is used only to let the new screen settle before
        // its rows are clicked.
        waitFor(() -> true);
        exchange.findViewById(R.id.rl_receive).performClick();
        DocumentReceiveActivity receive = next(exchange);
        waitFor(() -> rows(list(receive, 0)).size() == 1);
        exchange.findViewById(R.id.rl_post).performClick();
        // The second start is read straight off the hub's shadow without a wait, so only the
        // launched class name is compared.
        assertEquals(HdDocumentPostActivity.class.getName(),
                shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }
}
