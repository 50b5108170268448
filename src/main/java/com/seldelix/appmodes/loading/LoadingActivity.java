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

import androidx.lifecycle.u0_2;

import com.seldelix.appmodes.SeldelixApp;
import com.seldelix.appmodes.home.MainActivity;
import com.seldelix.appmodes.models.responses.CreateUserRS;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.auth.FirebaseUser;

import data.Result;

import ga.l_2;

import ha.n_2;
import ha.x_2;

import u6.f_2;

import u9.w_2;

public final class LoadingActivity extends Hilt_LoadingActivity {
    private SharedPreferences preferences;
    private u6.c_2 consentInformation;
    private LoadingLayoutBinding binding;
    private boolean adsStarted;

    private final u9.h_2 viewModel = new u0_2(
            x_2.b(LoadingActivityViewModel.class),
            new ActivityStoreProvider(this),
            new ActivityFactoryProvider(this),
            new ActivityExtrasProvider(null, this)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b7.g_2.s(this);

        binding = LoadingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final class UserResultHandler extends n_2 implements l_2 {
            UserResultHandler() {
                super(1);
            }

            /**
             * Success continues with the signed-in user, Error shows the retry screen, and any
             * other result just reveals the main content.
             */
            public final void onResult(Result it) {
                if (it instanceof Result.Success) {
                    onSignedIn(
                            (FirebaseUser) ((Result.Success) it).getData()
                    );
                } else if (it instanceof Result.Error) {
                    displayError(
                            ((Result.Error) it).getMessage()
                    );
                } else {
                    showMainContent();
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((Result) o);
                return w_2.a;
            }
        }
        getViewModel().getUser().f(this, new FunctionObserver(new UserResultHandler()));

        final class CreateUserResultHandler extends n_2 implements l_2 {
            CreateUserResultHandler() {
                super(1);
            }

            /**
             * A created user is stored, errors show the retry screen, and other results reveal the
             * main content.
             */
            public final void onResult(Result it) {
                if (it instanceof Result.Success) {
                    saveUser(
                            (CreateUserRS) ((Result.Success) it).getData()
                    );
                } else if (it instanceof Result.Error) {
                    displayError(
                            ((Result.Error) it).getMessage()
                    );
                } else {
                    showMainContent();
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((Result) o);
                return w_2.a;
            }
        }
        getViewModel().getCreateUser().f(this, new FunctionObserver(new CreateUserResultHandler()));
        // Retry repeats the user check and does not repeat the consent steps.
        binding.errorLayout.retryButton.setOnClickListener(view -> onContinueClicked(view));

        preferences = androidx.preference.b_2.a(this);

        requestConsentInfo();
        // Consent may already be known from an earlier launch, so ads can start here without
        // waiting for the consent callbacks.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
    }

    private void onSignedIn(FirebaseUser firebaseUser) {
        AdConfig.INSTANCE.setAdUnitId(
                firebaseUser.l1()
        );

        // Stores the signed-in uid so later code can read it from preferences.
        preferences.edit()
                .putString(PreferenceKeys.INSTANCE.getFirebaseUidKey(), firebaseUser.l1())
                .apply();

        String userId = preferences.getString(
                PreferenceKeys.INSTANCE.getUserIdKey(),
                ""
        );

        AdConfig.INSTANCE.setShareTitle(userId);

        // An empty or missing stored user id means no user has been created yet, so one is
        // requested before proceeding.
        if (userId == null || oa.g_2.r(userId)) {
            getViewModel().createUser();
        } else {
            proceedAfterSetup();
        }
    }

    private void openMainActivity() {
        // Increments the stored launch count; a missing value counts from 0, so the first launch
        // stores 1.
        preferences.edit()
                .putInt(
                        PreferenceKeys.INSTANCE.getLaunchCountKey(),
                        preferences.getInt(PreferenceKeys.INSTANCE.getLaunchCountKey(), 0) + 1
                ).apply();

        startActivity(
                new Intent(this, MainActivity.class)
        );

        // Finishing removes the loading screen from the back stack.
        finish();
    }

    private void initializeAds() {
        if (adsStarted) return;

        adsStarted = true;
        // The adsStarted guard matters because both the consent callbacks and onCreate can reach
        // this method.
        MobileAds.initialize(this, this::onAdsInitialized);

        // Checks the user after a fixed delay, whether or not the ads have finished initializing.
        new Handler(
                Looper.getMainLooper()
        ).postDelayed(() -> onDelayedProceed(), 4000);
    }

    private void onAdsInitialized(InitializationStatus it) {
        Application appCtx = this.getApplication();
        SeldelixApp app;
        if (appCtx instanceof SeldelixApp) app = (SeldelixApp) appCtx;
        else app = null;

        if (app != null) app.onMobileAdsReady(this);
    }

    private void onDelayedProceed() {
        getViewModel().checkUser();
    }

    private void onContinueClicked(View v) {
        getViewModel().checkUser();
    }

    private void requestConsentInfo() {
        u6.d_2 params = new u6.d_2.a_2()
                .b(false)
                .a();

        consentInformation = f_2.a(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> f_2.b(this, this::onConsentFormDismissed),
                this::onConsentInfoFailed
        );
    }

    private void onConsentFormDismissed(u6.e_2 formError) {
        xb.a_2.a_3 loggerInstance = xb.a_2.a;

        // formError is null on success, so both fields are formatted as null.
        String msg = String.format("Consent gathering %s: %s",
                new Object[] {
                        formError != null ? Integer.valueOf(formError.a()) : null,
                        formError != null ? formError.b() : null
                });

        loggerInstance.b(msg);

        // If ads still cannot be requested after the form, the user is offered a retry or exit
        // instead.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        } else {
            showConsentDialog();
        }
    }

    private void onConsentInfoFailed(u6.e_2 formError) {
        xb.a_2.a_3 loggerInstance = xb.a_2.a;

        String msg = String.format(
                "%s: %s",
                new Object[] {
                        Integer.valueOf(formError.a()),
                        formError.b()
                });

        loggerInstance.b(msg);
        // Ads still start when the consent info request fails, so the user check is not blocked by
        // that failure.
        initializeAds();
    }

    private void showConsentDialog() {
        final class RetryConsentAction extends n_2 implements ga.a_2 {
            RetryConsentAction() {
                super(0);
            }

            /**
             * Retrying repeats the whole consent request, which may show the form again.
             */
            public final void retryConsent() {
                requestConsentInfo();
            }

            @Override
            public Object b() {
                retryConsent();
                return w_2.a;
            }
        }
        final class FinishAction extends n_2 implements ga.a_2 {
            FinishAction() {
                super(0);
            }

            public final void finishActivity() {
                LoadingActivity.this.finish();
            }

            @Override
            public Object b() {
                finishActivity();
                return w_2.a;
            }
        }
        new dialogs.ConsentDialog(
                new RetryConsentAction(),
                new FinishAction()
        ).r2(
                b0(),
                "consent"
        );
    }

    private void showMainContent() {
        binding.mainContent.setVisibility(View.VISIBLE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
    }

    private void displayError(String error) {
        // A null message keeps whatever text the error view already holds.
        if (error != null) binding.errorLayout.errorMessage.setText(error);
        binding.mainContent.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void proceedAfterSetup() {
        boolean done = false;
        Application appCtx = this.getApplication();
        SeldelixApp app;
        if (appCtx instanceof SeldelixApp) {
            app = (SeldelixApp) appCtx;
            // Opening the main screen waits until the app reports its mode is ready; without the
            // app class it opens at once.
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

    private void saveUser(CreateUserRS user) {
        preferences.edit()
                .putString(
                        PreferenceKeys.INSTANCE.getUserIdKey(),
                        user.getUserId()
                ).apply();

        AdConfig.INSTANCE.setShareTitle(user.getUserId());
        proceedAfterSetup();
    }

    private LoadingActivityViewModel getViewModel() {
        return (LoadingActivityViewModel) viewModel.getValue();
    }

    public static final class LoadingCompanion {
        public LoadingCompanion(ha.g_2 marker) {
            this();
        }

        private LoadingCompanion() {
        }
    }

    public static final LoadingActivity.LoadingCompanion companion = new LoadingActivity.LoadingCompanion(null);
}
