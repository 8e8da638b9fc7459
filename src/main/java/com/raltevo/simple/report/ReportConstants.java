/*
 * Keeps the report failure messages read from string resources; the upper-case fields are aliases
 * holding the same strings.
 */
package com.raltevo.simple.report;

import com.zenletia.ycfy.R;
import com.raltevo.simple.utils.ApplicationUtils;

public final class ReportConstants {
    /**
     * Private constructor, since the class only namespaces Value.
     */
    private ReportConstants() {
    }

    /**
     * Each string is resolved once, when the interface is first accessed, so ApplicationUtils must be
     * ready by then.
     */
    public interface Value {
        String transContentNullMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_trans_content_null);
        String netExceptionMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_net_exception);
        String unknownErrorMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_unknown);
        String netErrorMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_net_error);

        /**
         * Interface fields are implicitly static final, so each alias keeps the message in the
         * locale active at first access.
         */
        String TRANS_CONTENT_NULL = transContentNullMessage;
        String NET_EXCEPTION = netExceptionMessage;
        String UNKNOWN = unknownErrorMessage;
        String NET_ERROR = netErrorMessage;
    }
}
