/*
 * Template for screens built in a fixed order, so initData can rely on views that initViews found.
 * initToolbarBase runs only when a subclass calls it.
 */
package com.sysafen.anywher.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sysafen.anywher.R;

/**
 * Base screen: setContentView(getLayoutId()), then initViews, then initData.
 */
public abstract class NewBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
    }

    protected void initToolbarBase() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's navigation icon closes the screen.
                    finish();
                }
            });
        }
    }
}
