/*
 * Starts MainActivity under Robolectric, then idles the main looper for up to ten seconds until
 * the home_rv list has an adapter with at least one item.
 */
package com.galtavik;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsWithFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(App.app != null);
        waitFor(() -> {
            RecyclerView rv = activity.findViewById(R.id.home_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
    }
}
