package cn.dalnedex.android.library;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;

/**
 * An activity whose layout holds the toolbar (R.id.toolbar, from lib_toolbar); a layout without
 * one is put under the library's toolbar. The toolbar is the action bar, with back navigation.
 */
public class ToolbarActivity extends BaseActivity {
    protected Toolbar toolbar;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            super.setContentView(R.layout.lib_act_toolbar);
            getLayoutInflater().inflate(layoutResID, findViewById(R.id.lib_toolbar_content));
            toolbar = findViewById(R.id.toolbar);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
