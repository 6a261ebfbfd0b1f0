/*
 * The tab at index i pairs with the fragment at index i, so both arrays must keep the same order
 * and length. Fragments are tagged page0 to page3, and onCreate finds restored ones by those tags.
 * showPage is the one place that sets both the tab backgrounds and which fragment is visible.
 */
package com.syvolin.poerty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syvolin.poerty.Fragment.ClassicalFragment;
import com.syvolin.poerty.Fragment.MyFragment;
import com.syvolin.poerty.Fragment.NoteFragment;
import com.syvolin.poerty.Fragment.PoetryFragment;

/**
 * 首页：四个页面各加入一次（重建时沿用恢复的页面），由底部四个标签切换显示，各页保留自己的视图和状态。
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView[] mTabs;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{
                findViewById(R.id.id_tab_poetry),
                findViewById(R.id.id_tab_classical),
                findViewById(R.id.id_tab_note),
                findViewById(R.id.id_tab_my)};
        // Fresh instances are built on every create; any that a restored fragment replaces below
        // is simply dropped.
        mFragments = new Fragment[]{
                new PoetryFragment(this),
                new ClassicalFragment(this),
                new NoteFragment(this),
                new MyFragment(this)};
        // All adds go into one transaction that is committed once, so the pages attach together.
        FragmentTransaction add = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setOnClickListener(this);
            // 系统重建本页时各页已由 FragmentManager 恢复，沿用它们，不再重复加入。
            Fragment restored = getSupportFragmentManager().findFragmentByTag("page" + i);
            if (restored != null) {
                mFragments[i] = restored;
            } else {
                add.add(R.id.id_content, mFragments[i], "page" + i);
            }
        }
        add.commit();
        // Page 0 is shown first, also after recreation, so the previously selected tab is not
        // kept.
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the tabs; a click from any other view
        // changes nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab gets bg_gray and the others bg; index 2, for example, gives bg, bg,
            // bg_gray, bg.
            mTabs[i].setBackgroundResource(i == index ? R.drawable.bg_gray : R.drawable.bg);
        }
        FragmentTransaction show = getSupportFragmentManager().beginTransaction();
        // Every fragment is shown or hidden explicitly, so after this transaction exactly one is
        // visible.
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                show.show(mFragments[i]);
            } else {
                show.hide(mFragments[i]);
            }
        }
        show.commit();
    }
}
