package com.raltevo.simple.report;

import com.zenletia.ycfy.R;
import com.raltevo.simple.utils.ApplicationUtils;

/**
 * Each string is resolved once, when the interface is first accessed, so ApplicationUtils must be
 * ready by then.
 */
public interface ReportConstants$Value {
    String transContentNullMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_trans_content_null);
    String netExceptionMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_net_exception);
    String unknownErrorMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_unknown);
    String netErrorMessage = ApplicationUtils.getString(R.string.app_str_report_failed_msg_net_error);
}
