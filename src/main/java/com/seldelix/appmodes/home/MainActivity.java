/*
 * Main activity with a navigation drawer, a toolbar and a bottom banner ad, switching screens by
 * replacing the fragment in R.id.fragment. onCreate sets up the drawer toggle, shows the privacy
 * item only when consent rules require it, registers with EventBus, installs HomeFragment and
 * requests the banner 2000 ms later. Drawer items replace the fragment or open dialogs, and back
 * first closes the drawer, then returns to a new HomeFragment, and falls through to the default
 * back only when HomeFragment has set homeResumed. Other code can change the toolbar title by
 * posting a String to the default EventBus.
 */
package com.seldelix.appmodes.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AppHelper;
import app.favorites.ui.FavoritesFragment;
import app.layout.bindings.MainActivityBinding;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;

import dialogs.ConsentDialog;
import dialogs.ReviewDialog;

import niamoro.coiffures_hommes.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.TuplesKt;
import kotlin.Unit;

import infos.InfoFragment;

public final class MainActivity extends Hilt_MainActivity implements NavigationView.OnNavigationItemSelectedListener {

  public static final MainActivity.Companion companion = new MainActivity.Companion();
  private MainActivityBinding binding;
  // Set by HomeFragment; while false, back navigates to the home fragment.
  public static boolean homeResumed = false;

  /**
   * Returns true if the privacy options entry must be offered to the user.
   */
  private final boolean isPrivacyOptionsRequired() {
    // The status comes from the User Messaging Platform consent information for this activity.
    return UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
  }

  /**
   * Loads the collapsible banner.
   */
  private static final void loadBannerAd(MainActivity activity) {
    // The network extras ask AdMob for a collapsible banner anchored at the bottom.
    activity.binding.appBar.mainContent.adView.loadAd(new AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter.class, BundleKt.bundleOf(TuplesKt.to("collapsible", "bottom")))
            .build());
  }

  /**
   * Shows the consent dialog when the privacy options form reported an error.
   */
  private static final void showConsentDialog(MainActivity activity, FormError loadAndShowError) {
    // A null error means the form closed normally and nothing more is shown; otherwise the dialog
    // offers a no-op choice and one that finishes the activity.
    if (loadAndShowError != null) {
      new ConsentDialog(() -> Unit.INSTANCE, () -> {
        activity.finish();
        return Unit.INSTANCE;
      }).show(activity.getSupportFragmentManager(), "consent_dialog");
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflate the layout for this activity
    this.binding = MainActivityBinding.inflate(this.getLayoutInflater());
    this.setContentView(this.binding.getRoot());

      this.setSupportActionBar(binding.appBar.toolbar);

    DrawerLayout drawerLayout = binding.drawer;
    Toolbar toolbar = binding.appBar.toolbar;

    ActionBarDrawerToggle drawerToggle =
        new ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    // The banner is hidden while the drawer is open and shown again when it closes.
    binding.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        MainActivity.this.binding.appBar.mainContent.adView.setVisibility(View.GONE);
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        MainActivity.this.binding.appBar.mainContent.adView.setVisibility(View.VISIBLE);
      }
    });
    binding.drawer.addDrawerListener(drawerToggle);
    // Syncs the toolbar icon with the drawer's current open or closed state.
    drawerToggle.syncState();

    binding.navView.setNavigationItemSelectedListener(this);

    Menu navMenu = binding.navView.getMenu();
    // Evaluated once here, so the item's visibility reflects the consent status at creation.
    navMenu.findItem(R.id.nav_privacy).setVisible(isPrivacyOptionsRequired());
    FragmentManager fragMan = getSupportFragmentManager();
    FragmentTransaction fragTransaction = fragMan.beginTransaction();

    // Paired with unregister in onDestroy; while registered, setTitre receives String events.
    EventBus.getDefault().register(this);

    // Replace the fragment container frame with an instance of the new
    // fragment and show it.
    fragTransaction.replace(R.id.fragment, new HomeFragment());
    // Runs on every onCreate, including recreation, so a new HomeFragment replaces any fragment
    // the fragment manager restored.
    fragTransaction.commit();

    binding.appBar.mainContent.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
      @Override
      public void onAdLoaded() {
        // The banner becomes visible once an ad has loaded.
        MainActivity.this.binding.appBar.mainContent.adView.setVisibility(View.VISIBLE);
      }
    });

    (new Handler(Looper.getMainLooper())).postDelayed(
        new Runnable() {
          public void run() {
            // Runs on the main looper 2000 ms after onCreate.
            loadBannerAd(MainActivity.this);
          }
        },
        2000L);
  }

  @Subscribe
  public final void setTitre(String titre) {
    ActionBar actionBar = getSupportActionBar();
    // Without an action bar the event is ignored.
    if (actionBar != null) {
      actionBar.setTitle(titre);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }


  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_review) {
      (new ReviewDialog(this)).show();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * No back stack entry is added, so back does not pop these replacements; onBackPressed handles
   * the return to home instead.
   */
  private final void replaceFragment(Fragment newFrag) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment, newFrag);
    transaction.commit();
  }

  public boolean onNavigationItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // The drawer closes for every item, handled or not.
    binding.drawer.closeDrawers();
    switch (itemId) {
      case R.id.nav_favories:
        replaceFragment(new FavoritesFragment());
        return true;
      case R.id.nav_home:
        replaceFragment(new HomeFragment());
        return true;
      case R.id.nav_infos:
        replaceFragment(new InfoFragment());
        return true;
      case R.id.nav_more_apps:
        AppHelper.INSTANCE.openMoreApps(MainActivity.this);
        return true;
      case R.id.nav_reviews:
        (new ReviewDialog(this)).show();
        return true;
      case R.id.nav_privacy:
        // The callback gets the form error, null on success, and passes it on to
        // showConsentDialog.
        UserMessagingPlatform.showPrivacyOptionsForm(this, loadAndShowError ->
            MainActivity.showConsentDialog(MainActivity.this, loadAndShowError));
        return true;
      default:
        binding.drawer.closeDrawers();
        // Returning false leaves the item unselected in the navigation view.
        return false;
    }
  }

  public void onBackPressed() {
    DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      // Back from any other screen returns to a new HomeFragment. The default back runs only while
      // HomeFragment keeps homeResumed true.
      if (!homeResumed) {
        // Example: from Favorites, HomeFragment's onPause left homeResumed false, so back installs
        // HomeFragment; a second back finds it true and runs the default back, which has no
        // fragment back stack entry to pop.
        replaceFragment(new HomeFragment());
      } else {
        super.onBackPressed();
      }
    }

  }

  /**
   * Holder of the shared activity state.
   */
   public static final class Companion {
    private Companion() {
    }
  }

  public final void setCheckedNavItem(int checkedNavItem) {
     // Requires onCreate to have set binding first.
     this.binding.navView.setCheckedItem(checkedNavItem);
  }
}
