/*
 * Sets the container layout and places a new CTPoetryFragment, given this activity, into
 * id_content.
 */
package com.syvolin.poerty.HomeActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.poerty.Fragment.CTPoetryFragment;
import com.syvolin.poerty.R;

/**
 * 藏头诗页面的容器。
 */
public class CTPoetryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctpoetry);
        // replace rather than add, so any fragment already in id_content is swapped out instead of
        // stacked.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_content, new CTPoetryFragment(this))
                .commit();
    }
}
