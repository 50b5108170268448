package com.seldelix.appmodes.videos;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.q0_2;

import niamoro.coiffures_hommes.R;

/**
 * Inflates the viewer menu; returning false leaves item handling to the activity.
 */
public final class MenuCallback implements q0_2 {
    MenuCallback() {
    }

    @Override
    public void c(Menu menu, MenuInflater menuInflater) {
        ha.m_2.f(menu, "menu");
        ha.m_2.f(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.viewer_menu, menu);
    }

    @Override
    public boolean a(MenuItem menuItem) {
        ha.m_2.f(menuItem, "menuItem");
        // Not consumed, so the click falls through to onOptionsItemSelected.
        return false;
    }
}
