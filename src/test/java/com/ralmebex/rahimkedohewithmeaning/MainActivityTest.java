/*
 * Checks MainActivity's list against the pages array and what a tap starts. The adapter must hold
 * nine rows, each showing its title and the doha drawable, and a tap on the third row must start
 * Other with "val" set to "2". Robolectric shadows report the resource each image was made from
 * and the intent the activity started.
 */
package com.ralmebex.rahimkedohewithmeaning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheNinePagesAndOpensTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list);
        String[] titles = main.getResources().getStringArray(R.array.pages);
        // Nine is fixed here, so a change to the pages array must change this count and the loop
        // bound.
        assertEquals(9, list.getAdapter().getCount());
        for (int n = 0; n < 9; n++) {
            View row = list.getAdapter().getView(n, null, list);
            assertEquals(titles[n], ((TextView) row.findViewById(R.id.txt)).getText().toString());
            ImageView image = (ImageView) row.findViewById(R.id.img);
            assertEquals(R.drawable.doha, shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // The position is zero-based, and the activity sends it as text unchanged.
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Other.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("val"));
    }
}
