/*
 * Builds a dialog fragment whose title, message and two labels come from the strings given to
 * newInstance, and sends a tap on either label to the listener after dismissing. The strings and
 * the listener sit in plain fields filled by newInstance, not in fragment arguments, so
 * onCreateView reads them from that same instance.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrerix.sports_dv.databinding.DialogPrivacyPolicyAgreementContentBinding;

/**
 * First-run consent dialog. Each label closes the dialog and calls its listener method.
 */
public class PrivacyPolicyAgreementDialog extends DialogFragment {

    public interface Listener {
        void onYes();

        void onNo();
    }

    private String sTitle;
    private String sContent;
    private String sAgree;
    private String sDisagree;
    private Listener mListener;

    public static PrivacyPolicyAgreementDialog newInstance(Context context, String title, String content, String agree, String disagree, Listener listener) {
        PrivacyPolicyAgreementDialog dialog = new PrivacyPolicyAgreementDialog();
        dialog.sTitle = title;
        dialog.sContent = content;
        dialog.sAgree = agree;
        dialog.sDisagree = disagree;
        dialog.mListener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root to the dialog
        // itself.
        DialogPrivacyPolicyAgreementContentBinding binding = DialogPrivacyPolicyAgreementContentBinding.inflate(inflater, container, false);
        binding.dialogTitle.setText(sTitle);
        binding.extraMsg.setText(sContent);
        binding.positiveLabel.setText(sAgree);
        binding.negativeLabel.setText(sDisagree);
        // Dismissing first means the dialog is already closing when onYes runs, whatever the
        // listener then starts.
        binding.positiveLabel.setOnClickListener(v -> {
            dismiss();
            mListener.onYes();
        });
        // The same order holds for the negative label: dismiss, then onNo.
        binding.negativeLabel.setOnClickListener(v -> {
            dismiss();
            mListener.onNo();
        });
        return binding.getRoot();
    }
}
