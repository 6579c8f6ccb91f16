/*
 * Shows the PIN entry step of a password reset. The host must be a YCForgotPasswordActivity:
 * onAttach stores it as the listener and throws otherwise, and onDetach clears it. The config
 * passed to newInstance travels in the arguments and in saved state. When present, its description
 * replaces the default text in onActivityCreated. The request button sends a ForgotPasswordData
 * holding the typed PIN to the host's onStepCompleted under ENTER_RECOVERY_PIN when the entry is
 * six characters long; otherwise it shows an invalid PIN popup.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.ru.bb.R;

/**
 * Collects the recovery PIN for a password reset
 */
public class EnterPinFragment extends Fragment {
    public static boolean DEBUG = false;

    /**
     * The same key is used for both the arguments bundle and the saved state bundle, so onCreate
     * can read the config from either.
     */
    public static final String ARGUMENT_CONFIG = "LoginFragment config";

    private YCForgotPasswordActivity listener;

    private LoyaltyConfigData config;

    private TextView description;
    private EditText pinEdit;
    private View buttonRequest;

    public static EnterPinFragment newInstance(LoyaltyConfigData config) {
        EnterPinFragment fragment = new EnterPinFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_CONFIG, config);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the arguments. Without saved state, the arguments must have been
        // set, as newInstance does.
        if (null != savedInstanceState) {
            config = (LoyaltyConfigData) savedInstanceState.getSerializable(ARGUMENT_CONFIG);
        } else {
            config = (LoyaltyConfigData) getArguments().getSerializable(ARGUMENT_CONFIG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARGUMENT_CONFIG, config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yc_enter_pin_fragment, container, false);

        description = view.findViewById(R.id.description);

        pinEdit = view.findViewById(R.id.input_pin);
        pinEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // With no editor action listener, the keyboard action does not submit; the request button
        // is the only path to onStepCompleted.
        pinEdit.setOnEditorActionListener(null);

        buttonRequest = view.findViewById(R.id.request_button);
        ((TextView) buttonRequest.findViewById(R.id.button_text)).setText("REQUEST PASSWORD RESET");
        buttonRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    requestValidateReset();
                } else {
                    // The host activity serves as the popup's context; it is set in onAttach,
                    // before this view exists.
                    Popup.popup(listener, "Invalid PIN", "Enter a valid 6 digit PIN");
                }
            }
        });

        setButtonEnabled(buttonRequest, true);

        return view;
    }

    /**
     * Enables both the button container and its inner text view, so the text's enabled styling
     * matches the button's.
     */
    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        TextView buttonText = view.findViewById(R.id.button_text);
        buttonText.setEnabled(enabled);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof YCForgotPasswordActivity) {
            listener = (YCForgotPasswordActivity) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement forgot password");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The config's description overrides the default text; the default is used only when no
        // config was passed.
        if (null != config) {
            description.setText(config.description);
        } else {
            description.setText("An email has been sent with your recovery PIN." + "  Enter the PIN here to reset your password.");
        }

        // set input text cursor focus
        pinEdit.requestFocus();
    }

    private void requestValidateReset() {
        String pinEntry = pinEdit.getText().toString();
        ForgotPasswordData data = new ForgotPasswordData();
        data.setUserPinEntry(pinEntry);

        // The host decides the next recovery step from this state and the PIN carried in the data
        // object.
        listener.onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_RECOVERY_PIN, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Checks only the length of the text: "123456" passes and "12345" fails.
     */
    public boolean validate() {
        return pinEdit.getText().toString().length() == 6;
    }
}
