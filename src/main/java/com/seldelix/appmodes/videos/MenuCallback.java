/*
 * Menu provider that inflates viewer_menu into the host menu and handles no items itself.
 * onMenuItemSelected always returns false, so a selection falls through to other handlers such as
 * the activity's onOptionsItemSelected.
 */
package com.seldelix.appmodes.videos;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import niamoro.coiffures_hommes.R;

public final class MenuCallback implements MenuProvider {
    MenuCallback() {
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.viewer_menu, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        return false;
    }
}
