/*
 * Inflates one layout with the test application's context and checks that generated resource
 * numbers match what the inflated views and the app's code use.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's layouts, linked by aapt, inflate under Robolectric and carry the ids that R$id numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void layoutInflatesWithTheIdsOfRid() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.activity_address_manager, null);

        // The two id classes must agree, or lookups compiled against either one would miss.
        assertEquals(R$id.add_address, R.id.add_address);
        // A lookup by a literal id; the text check shows that the number reaches the expected
        // label.
        TextView add = root.findViewById(2131296389);
        assertEquals("新增收货地址", add.getText().toString());
        // Proves the layout's RecyclerView class resolves and inflates.
        assertTrue(root.findViewById(R$id.recycler_view) instanceof RecyclerView);
        // SccRoomLiveTuibiFragment plays its background video as "rawresource:///2131689483".
        assertEquals(2131689483, R.raw.tuibi_bg_video);
    }
}
