/*
 * Shows a static About screen by inflating its layout, with no state or logic of its own.
 */
package com.ralmebex.rahimkedohewithmeaning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
