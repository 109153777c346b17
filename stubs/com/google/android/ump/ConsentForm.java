// Stand-in for the UMP SDK's ConsentForm (com.google.android.ump, not served): only its dismissal callback, as no form is shown here.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
