/*
 * Static table of Android resource ids that other code reads by field name. The first sixty-four
 * fields hold numeric literals, while the last forty-four copy R.string constants when the class
 * initializes. Every field is public, static and non-final, so an assignment anywhere changes the
 * value every reader sees.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

/**
 * Abstract, so new AppResourceIds() does not compile; all its members are static fields.
 */
public abstract class AppResourceIds {
    /**
     * Literal ids do not follow the generated resource table. If resources are renumbered, these
     * keep their values while the R-based fields below take the new ones.
     */
    public static int resourceId01 = 2131886410;
    public static int resourceId02 = 2131886411;
    public static int resourceId03 = 2131886439;
    public static int resourceId04 = 2131886440;
    public static int resourceId05 = 2131886441;
    public static int resourceId06 = 2131886442;
    public static int resourceId07 = 2131886447;
    public static int resourceId08 = 2131886448;
    public static int resourceId09 = 2131886449;
    public static int resourceId10 = 2131886450;
    public static int resourceId11 = 2131886451;
    public static int resourceId12 = 2131886454;
    public static int resourceId13 = 2131886457;
    public static int resourceId14 = 2131886458;
    public static int resourceId15 = 2131886459;
    public static int resourceId16 = 2131886460;
    public static int resourceId17 = 2131886461;
    public static int resourceId18 = 2131886462;
    public static int resourceId19 = 2131886463;
    public static int resourceId20 = 2131886464;
    public static int resourceId21 = 2131886465;
    public static int resourceId22 = 2131886466;
    public static int resourceId23 = 2131886467;
    public static int resourceId24 = 2131886468;
    public static int resourceId25 = 2131886469;
    public static int resourceId26 = 2131886470;
    /**
     * The literals are not in ascending order, since this one is smaller than resourceId26, so
     * field order tells nothing about id order.
     */
    public static int resourceId27 = 2131886115;
    public static int resourceId28 = 2131886471;
    public static int resourceId29 = 2131886118;
    public static int resourceId30 = 2131886473;
    public static int resourceId31 = 2131886134;
    public static int resourceId32 = 2131886477;
    public static int resourceId33 = 2131886139;
    public static int resourceId34 = 2131886478;
    public static int resourceId35 = 2131886171;
    public static int resourceId36 = 2131886479;
    public static int resourceId37 = 2131886176;
    public static int resourceId38 = 2131886482;
    public static int resourceId39 = 2131886187;
    public static int resourceId40 = 2131886483;
    public static int resourceId41 = 2131886189;
    public static int resourceId42 = 2131886484;
    public static int resourceId43 = 2131886193;
    public static int resourceId44 = 2131886487;
    public static int resourceId45 = 2131886194;
    public static int resourceId46 = 2131886488;
    public static int resourceId47 = 2131886199;
    public static int resourceId48 = 2131886489;
    public static int resourceId49 = 2131886200;
    public static int resourceId50 = 2131886492;
    public static int resourceId51 = 2131886263;
    public static int resourceId52 = 2131886264;
    public static int resourceId53 = 2131886265;
    public static int resourceId54 = 2131886305;
    public static int resourceId55 = 2131886372;
    public static int resourceId56 = 2131886374;
    public static int resourceId57 = 2131886375;
    public static int resourceId58 = 2131886392;
    public static int resourceId59 = 2131886395;
    public static int resourceId60 = 2131886396;
    public static int resourceId61 = 2131886398;
    public static int resourceId62 = 2131886399;
    public static int resourceId63 = 2131886400;
    public static int resourceId64 = 2131886401;
    /**
     * From here, each field copies the R.string entry of the same name once at class
     * initialization; reassigning a field does not alter R.
     */
    public static int permissionRationale = R.string.permission_rationale;
    public static int storagePermissionNote = R.string.storage_permission_note;
    public static int storageAccessText = R.string.storage_access_text;
    public static int storageRetryMessage = R.string.storage_retry_message;
    public static int openSettingsMessage = R.string.open_settings_message;
    /**
     * cancelLabel and cancelButtonLabel point at different entries, cancel_label and
     * cancel_button_label, so editing one resource leaves the other text unchanged.
     */
    public static int cancelLabel = R.string.cancel_label;
    /**
     * forceUpdateMessage and updateMessage are likewise separate entries, as are convertDoneText
     * and conversionCompleteMsg, and convertErrorText and conversionFailedMsg.
     */
    public static int forceUpdateMessage = R.string.force_update_message;
    public static int updateMessage = R.string.update_message;
    public static int updateQuestion = R.string.update_question;
    public static int skipUpdate = R.string.skip_update;
    public static int updateTitle = R.string.update_title;
    public static int progressText = R.string.progress_text;
    public static int notificationTitle = R.string.notification_title;
    public static int convertErrorText = R.string.convert_error_text;
    public static int convertCancelledText = R.string.convert_cancelled_text;
    public static int convertDoneText = R.string.convert_done_text;
    public static int savedToText = R.string.saved_to_text;
    public static int conversionCompleteMsg = R.string.conversion_complete_msg;
    public static int conversionFailedMsg = R.string.conversion_failed_msg;
    public static int conversionCanceledMsg = R.string.conversion_canceled_msg;
    /**
     * Each field holds an int id, not text; getting the string needs a Resources or Context lookup
     * such as getString.
     */
    public static int retryingMsg = R.string.retrying_msg;
    public static int accessDeniedMsg = R.string.access_denied_msg;
    public static int permissionDeniedMsg = R.string.permission_denied_msg;
    public static int noSpaceMsg = R.string.no_space_msg;
    public static int notFoundMsg = R.string.not_found_msg;
    public static int noStreamMsg = R.string.no_stream_msg;
    public static int atomNotFoundMsg = R.string.atom_not_found_msg;
    public static int framesLeftMsg = R.string.frames_left_msg;
    public static int webmMismatchMsg = R.string.webm_mismatch_msg;
    public static int notSupportedMsg = R.string.not_supported_msg;
    public static int genericErrorMsg = R.string.generic_error_msg;
    public static int linkErrorMsg = R.string.link_error_msg;
    public static int consentDialogText = R.string.consent_dialog_text;
    public static int deleteConfirmMessage = R.string.delete_confirm_message;
    public static int deleteButtonLabel = R.string.delete_button_label;
    public static int deleteFailed = R.string.delete_failed;
    public static int cancelButtonLabel = R.string.cancel_button_label;
    /**
     * The ringtone texts come from three distinct entries, ringtone_set, ringtone_unset and
     * ringtone_already_set_note, so each state has its own string.
     */
    public static int setRingtoneMessage = R.string.set_ringtone_message;
    public static int ringtoneAlreadySetNote = R.string.ringtone_already_set_note;
    public static int ringtoneSet = R.string.ringtone_set;
    public static int ringtoneUnset = R.string.ringtone_unset;
    public static int unsetRingtoneLabel = R.string.unset_ringtone_label;
    public static int writeSettingsPermissionMessage = R.string.write_settings_permission_message;
    /**
     * Since the field is not final, Java does not inline it as a compile-time constant. Readers
     * see the value held at run time, not one fixed when they were compiled.
     */
    public static int settingsActivityNotFound = R.string.settings_activity_not_found;
}
