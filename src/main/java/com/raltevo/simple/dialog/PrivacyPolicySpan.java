/*
 * Makes the privacy-policy title in PrivacyDialog tappable. A tap opens WebClientActivity with a
 * Bundle that holds the policy URL under "url" and the policy name under "title", both read from
 * string resources.
 */
package com.raltevo.simple.dialog;

import android.os.Bundle;
import android.view.View;

import com.zenletia.ycfy.R;
import com.raltevo.simple.module.setting.WebClientActivity;
import com.raltevo.simple.widget.BlueLinkSpan;

/**
 * Privacy policy
 */
class PrivacyPolicySpan extends BlueLinkSpan {

    /**
     * Kept only to reach a Context when the span is tapped.
     */
    public final PrivacyDialog dialog;

    public PrivacyPolicySpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("url", dialog.getContext().getResources().getString(R.string.ts_privacy_policy_url));
        bundle.putString("title", dialog.getContext().getString(R.string.ts_privacy_policy));
        WebClientActivity.Companion.start(dialog.getContext(), bundle);
    }
}
