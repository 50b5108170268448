package com.seldelix.appmodes.favories_viewer

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.layout.bindings.ViewerActivityBinding
import niamoro.coiffures_hommes.R

/**
 * Pages through the favourites from the one tapped in the grid: the position the list puts in the
 * intent is handed to FavoritesFragment as its argument.
 */
class FavoritesActivity : Hilt_FavoritesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ViewerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FavoritesFragment's menu provider adds no items: the actions come from this menu.
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.viewer_menu, menu)
            }

            // Returning false lets item selections fall through to onOptionsItemSelected.
            override fun onMenuItemSelected(item: MenuItem) = false
        })
        setSupportActionBar(binding.contentView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // a second replace would throw away its state.
        if (savedInstanceState == null) {
            val fragment = FavoritesFragment()
            fragment.arguments = Bundle().apply {
                // The position defaults to 0, the first favourite, when the intent carries none.
                putInt(SELECTED_MODEL_FAVORITES, intent.getIntExtra(SELECTED_MODEL_FAVORITES, 0))
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // Up only finishes, returning to whatever screen started this one.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        const val SELECTED_MODEL_FAVORITES = "seldelix.modeafrique.viewer.SELECTED_MODEL_FAVORITES"
    }
}
