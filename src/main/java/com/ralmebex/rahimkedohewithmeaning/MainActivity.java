/*
 * Lists the pages as rows of title and image and opens Other for the tapped row. onCreate reads
 * the titles from the pages array, pairs each with the same drawable, gives both arrays to
 * ImageTextAdapter, and passes the row position to Other as the string extra "val".
 */
package com.ralmebex.rahimkedohewithmeaning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One row a page, each with the same placeholder image.
        String[] pages = getResources().getStringArray(R.array.pages);
        // Sized from pages so each row has one image; an empty pages array gives an empty list.
        Integer[] images = new Integer[pages.length];
        Arrays.fill(images, R.drawable.doha);

        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ImageTextAdapter(this, pages, images));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Other loads doha(N+1).html for the extra "val" = N.
                startActivity(new Intent(MainActivity.this, Other.class).putExtra("val", String.valueOf(position)));
            }
        });
    }
}
