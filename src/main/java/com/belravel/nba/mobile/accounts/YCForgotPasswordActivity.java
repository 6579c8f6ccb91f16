/*
 * Hosts the recovery steps in one frame. On a fresh start it adds EnterPinFragment with the config
 * from the launching intent, and it closes with RESULT_OK once onStepCompleted hands it the data.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.ru.bb.R;

/**
 * Hosts the password recovery steps. When the last step completes, the collected data is returned to
 * the caller.
 */
public class YCForgotPasswordActivity extends YinzMenuActivity
{
    /**
     * Keys for the config this screen is started with and the data it returns.
     */
    public static final String EXTRA_CONFIG = "YCForgotPasswordActivity config";
    public static final String EXTRA_DATA = "YCForgotPasswordActivity data";

    public enum RecoveryState
    {
        ENTER_RECOVERY_PIN
    }

    public static Intent buildIntent(Context context, LoyaltyConfigData config)
    {
        return new Intent(context, YCForgotPasswordActivity.class).putExtra(EXTRA_CONFIG, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_forgot_password_activity);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second one.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.forgot_password_frame,
                    EnterPinFragment.newInstance((LoyaltyConfigData) getIntent().getSerializableExtra(EXTRA_CONFIG))).commit();
        }
    }

    /**
     * state is not read: any completed step ends the screen.
     */
    public void onStepCompleted(RecoveryState state, ForgotPasswordData data)
    {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA, data));
        finish();
    }
}
