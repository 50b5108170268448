/*
 * Home screen fragment that hosts a tab bar and swaps the matching content fragment into its own
 * child container. Tab 0 loads RecentModelsFragment, tab 1 NotesFragment and tab 2 starts
 * VideosActivity, while reselecting tab 0 reloads the recent models. Its onResume and onPause set
 * and clear MainActivity.homeResumed, which MainActivity reads to decide what back does.
 */
package com.seldelix.appmodes.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.layout.bindings.TabsLayoutBinding;
import app.recent.RecentModelsFragment;
import notes.NotesFragment;

import com.seldelix.appmodes.videos.VideosActivity;
import com.google.android.material.tabs.TabLayout;

import niamoro.coiffures_hommes.R;

public final class HomeFragment extends Fragment {

  /**
   * Set in onViewCreated from the view inflated by the layout given to the constructor.
   */
  private TabsLayoutBinding binding;
   public HomeFragment() {
    super(R.layout.home_fragment);

  }

      private final void showNotes() {
        // The child manager keeps tab content inside this fragment's main_content container, so it
        // goes away with this fragment.
        FragmentManager fragMan = getChildFragmentManager();
        FragmentTransaction fragTransaction = fragMan.beginTransaction();
        Fragment fragment = new NotesFragment();
        // Replace leaves one content fragment in the container, and each call builds a fresh
        // instance.
        fragTransaction.replace(R.id.main_content, fragment)
          .commit();
      }

     private final void showRecentModels() {
        FragmentManager fragMan = getChildFragmentManager();
        FragmentTransaction fragTransaction = fragMan.beginTransaction();
        Fragment fragment = new RecentModelsFragment();
        fragTransaction.replace(R.id.main_content, fragment)
          .commit();
    }


  /**
   * Clears the home status flag.
   */
  public void onPause() {
    super.onPause();
    MainActivity.homeResumed = false;
  }
  /**
   * Sets the home status flag.
   */

  public void onResume() {
    super.onResume();
    MainActivity.homeResumed = true;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.binding = TabsLayoutBinding.bind(view);

    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      /**
       * Reloads the first tab's content when it is selected again.
       */
      public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          HomeFragment.openRecentModelsTab(HomeFragment.this);
        }
      }

      /**
       * Shows the content matching the selected tab.
       */
      public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          // Tab 0 shows RecentModelsFragment and tab 1 shows NotesFragment.
          case 0:
            HomeFragment.openRecentModelsTab(HomeFragment.this);
            break;
          case 1:
            HomeFragment.openNotesTab(HomeFragment.this);
            break;
          case 2:
            // Tab 2 opens a separate activity; the content area keeps whatever the previous tab
            // put there.
            startActivity(new Intent(getContext(), VideosActivity.class));
            break;
          default:
            HomeFragment.openRecentModelsTab(HomeFragment.this);
        }

      }

      public void onTabUnselected(TabLayout.Tab tab) {
              }
    });
      // Selecting tab 0 fires onTabSelected, or onTabReselected if it is already selected; both
      // load RecentModelsFragment for position 0, so the content is filled on first display.
      this.binding.tabLayout.selectTab(this.binding.tabLayout.getTabAt(0));
  }

  /**
   * Shows the notes in the tab container.
   */
   public static  void openNotesTab(HomeFragment fragment) {
      fragment.showNotes();
  }

  /**
    * Shows the recent models in the tab container.
    */
  public static  void openRecentModelsTab(HomeFragment fragment) {
      fragment.showRecentModels();
  }
}
