/*
 * Startup screen that gathers ad consent, starts mobile ads, checks the signed-in user and makes
 * sure a stored user id exists before opening MainActivity. onCreate subscribes to two view model
 * streams, the user check and user creation, then asks for consent. Ads start once consent allows
 * it or the request fails, and 4000 ms after that a user check runs. Any error swaps the content
 * for an error view whose retry button reruns the user check.
 */
package com.seldelix.appmodes.loading;

import app.ads.AdConfig;
import config.PreferenceKeys;
import app.layout.bindings.LoadingLayoutBinding;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.seldelix.appmodes.SeldelixApp;
import com.seldelix.appmodes.home.MainActivity;
import com.seldelix.appmodes.models.responses.CreateUserRS;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.auth.FirebaseUser;

import data.Result;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;

public final class LoadingActivity extends Hilt_LoadingActivity {
    private SharedPreferences preferences;
    private com.google.android.ump.ConsentInformation consentInformation;
    private LoadingLayoutBinding binding;
    /**
     * Guards initializeAds so ads start and the delayed user check is scheduled at most once, even
     * though several consent paths call it.
     */
    private boolean adsStarted;

    /**
     * Built on the first getViewModel call from the activity's store, Hilt-aware factory and
     * default extras, so both observers in onCreate share one instance.
     */
    private final kotlin.Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoadingActivityViewModel.class),
            new ActivityStoreProvider(this),
            new ActivityFactoryProvider(this),
            new ActivityExtrasProvider(null, this)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.firebase.FirebaseApp.initializeApp(this);

        binding = LoadingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final class UserResultHandler extends Lambda implements Function1 {
            UserResultHandler() {
                super(1);
            }

            /**
             * Success carries the FirebaseUser; any result that is neither success nor error just
             * shows the main content again and hides the error view.
             */
            public final void onResult(Result result) {
                if (result instanceof Result.Success) {
                    onSignedIn(
                            (FirebaseUser) ((Result.Success) result).getData()
                    );
                } else if (result instanceof Result.Error) {
                    displayError(
                            ((Result.Error) result).getMessage()
                    );
                } else {
                    showMainContent();
                }
            }

            @Override
            public Object invoke(Object result) {
                onResult((Result) result);
                return Unit.INSTANCE;
            }
        }
        // The observer is bound to this activity's lifecycle, so it only delivers while the
        // activity is started and is removed when it is destroyed.
        getViewModel().getUser().observe(this, new FunctionObserver(new UserResultHandler()));

        final class CreateUserResultHandler extends Lambda implements Function1 {
            CreateUserResultHandler() {
                super(1);
            }

            /**
             * A created user's id is persisted and then the normal flow continues; errors go to
             * the same error view as the user check.
             */
            public final void onResult(Result result) {
                if (result instanceof Result.Success) {
                    saveUser(
                            (CreateUserRS) ((Result.Success) result).getData()
                    );
                } else if (result instanceof Result.Error) {
                    displayError(
                            ((Result.Error) result).getMessage()
                    );
                } else {
                    showMainContent();
                }
            }

            @Override
            public Object invoke(Object result) {
                onResult((Result) result);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getCreateUser().observe(this, new FunctionObserver(new CreateUserResultHandler()));
        // Retry only reruns the user check; it does not redo consent or ad setup.
        binding.errorLayout.btnRetry.setOnClickListener(view -> onRetryClicked(view));

        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // The push token that NotificationsService stored goes with the user that is created.
        AdConfig.INSTANCE.setPushToken(preferences.getString(PreferenceKeys.INSTANCE.getTokenKey(), null));

        // Consent info is requested on every launch. Ads may start right here if consent state
        // kept from an earlier session already allows them, and the adsStarted flag keeps the
        // later consent callbacks from starting them twice.
        requestConsentInfo();
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
    }

    /**
     * Records the Firebase uid in AdConfig and preferences, then decides the next step: a missing
     * or blank stored user id triggers user creation, whose result arrives through the create-user
     * observer; otherwise setup continues directly.
     */
    private void onSignedIn(FirebaseUser firebaseUser) {
        AdConfig.INSTANCE.setFirebaseUid(
                firebaseUser.getUid()
        );

        preferences.edit()
                .putString(PreferenceKeys.INSTANCE.getFirebaseUidKey(), firebaseUser.getUid())
                .apply();

        String userId = preferences.getString(
                PreferenceKeys.INSTANCE.getUserIdKey(),
                ""
        );

        AdConfig.INSTANCE.setUserId(userId);

        if (userId == null || kotlin.text.StringsKt.isBlank(userId)) {
            getViewModel().createUser();
        } else {
            proceedAfterSetup();
        }
    }

    private void openMainActivity() {
        // Counts launches by bumping the stored value, starting from 0 when it is absent, so the
        // first open stores 1.
        preferences.edit()
                .putInt(
                        PreferenceKeys.INSTANCE.getLaunchCountKey(),
                        preferences.getInt(PreferenceKeys.INSTANCE.getLaunchCountKey(), 0) + 1
                ).apply();

        startActivity(
                new Intent(this, MainActivity.class)
        );

        // Finishing removes the loading screen from the back stack, so going back from
        // MainActivity does not return here.
        finish();
    }

    private void initializeAds() {
        if (adsStarted) return;

        adsStarted = true;
        // Completion is passed to the application through onAdsInitialized; it does not gate the
        // user check scheduled below.
        MobileAds.initialize(this, this::onAdsInitialized);

        // Checks the user after a fixed delay, whether or not the ads have finished initializing.
        new Handler(
                Looper.getMainLooper()
        ).postDelayed(() -> onDelayedProceed(), 4000);
    }

    /**
     * Notifies the application that mobile ads are ready, but only when the application is a
     * SeldelixApp; otherwise nothing happens.
     */
    private void onAdsInitialized(InitializationStatus status) {
        Application appCtx = this.getApplication();
        SeldelixApp app;
        if (appCtx instanceof SeldelixApp) app = (SeldelixApp) appCtx;
        else app = null;

        if (app != null) app.onMobileAdsReady(this);
    }

    private void onDelayedProceed() {
        getViewModel().checkUser();
    }

    private void onRetryClicked(View view) {
        getViewModel().checkUser();
    }

    private void requestConsentInfo() {
        com.google.android.ump.ConsentRequestParameters params = new com.google.android.ump.ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // On a successful update the consent form is loaded and shown only if required, and its
        // dismissal, with or without an error, goes to onConsentFormDismissed; a failed update
        // goes to onConsentInfoFailed.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentFormDismissed),
                this::onConsentInfoFailed
        );
    }

    /**
     * The message is logged at error level in every case, with null parts when the form closed
     * without an error.
     */
    private void onConsentFormDismissed(com.google.android.ump.FormError formError) {
        String msg = String.format("Consent gathering %s: %s",
                formError != null ? formError.getErrorCode() : null,
                formError != null ? formError.getMessage() : null);

        timber.log.Timber.Forest.e(msg);

        // If ads are still not allowed after the form, a dialog offers to retry the consent
        // request or to close the activity.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        } else {
            showConsentDialog();
        }
    }

    /**
     * A failed consent update is logged, then ads start anyway.
     */
    private void onConsentInfoFailed(com.google.android.ump.FormError formError) {
        String msg = String.format(
                "%s: %s",
                formError.getErrorCode(),
                formError.getMessage());

        timber.log.Timber.Forest.e(msg);
        initializeAds();
    }

    /**
     * The retry action re-enters requestConsentInfo, and the finish action closes this activity;
     * the dialog is shown under the tag consent.
     */
    private void showConsentDialog() {
        final class RetryConsentAction extends Lambda implements kotlin.jvm.functions.Function0 {
            RetryConsentAction() {
                super(0);
            }

            public final void retryConsent() {
                requestConsentInfo();
            }

            @Override
            public Object invoke() {
                retryConsent();
                return Unit.INSTANCE;
            }
        }
        final class FinishAction extends Lambda implements kotlin.jvm.functions.Function0 {
            FinishAction() {
                super(0);
            }

            public final void finishActivity() {
                LoadingActivity.this.finish();
            }

            @Override
            public Object invoke() {
                finishActivity();
                return Unit.INSTANCE;
            }
        }
        new dialogs.ConsentDialog(
                new RetryConsentAction(),
                new FinishAction()
        ).show(
                getSupportFragmentManager(),
                "consent"
        );
    }

    /**
     * Shows the main content and hides the error view, the inverse of displayError.
     */
    private void showMainContent() {
        binding.mainContent.setVisibility(View.VISIBLE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
    }

    private void displayError(String error) {
        // A null message keeps whatever text the error view already shows.
        if (error != null) binding.errorLayout.txtError.setText(error);
        binding.mainContent.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * With a SeldelixApp, MainActivity opens only once runWhenReady reports the app mode ready;
     * with any other application class it opens at once.
     */
    private void proceedAfterSetup() {
        boolean done = false;
        Application appCtx = this.getApplication();
        SeldelixApp app;
        if (appCtx instanceof SeldelixApp) {
            app = (SeldelixApp) appCtx;
            app.runWhenReady(this, new SeldelixApp.AppModeListener() {
                @Override
                public void onAppModeReady() {
                    openMainActivity();
                }
            });
            done = true;
        }

        if (!done) {
            openMainActivity();
        }
    }

    /**
     * The new id goes into preferences, so later launches skip creation, and into AdConfig before
     * setup continues.
     */
    private void saveUser(CreateUserRS user) {
        preferences.edit()
                .putString(
                        PreferenceKeys.INSTANCE.getUserIdKey(),
                        user.getUserId()
                ).apply();

        AdConfig.INSTANCE.setUserId(user.getUserId());
        proceedAfterSetup();
    }

    private LoadingActivityViewModel getViewModel() {
        return (LoadingActivityViewModel) viewModel.getValue();
    }

    public static final class LoadingCompanion {
        public LoadingCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private LoadingCompanion() {
        }
    }

    public static final LoadingActivity.LoadingCompanion companion = new LoadingActivity.LoadingCompanion(null);
}
