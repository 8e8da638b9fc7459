/*
 * Click handler for the subscription record screen that forwards each click, with the record and
 * activity it was built with, to one of two static overloads chosen by which constructor created
 * it.
 */
package accountui;

import android.view.View;

import com.tools.pay.entity.SubscribeRecord;
import com.tools.pay.ui.SubRecordActivity;

/**
 * SubRecordActivity 中的点击事件委托。
 */
public final class SubRecordClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor: 0 when built as (activity, record), 1 when built as (record,
     * activity).
     */
    public final int mode;
    public final SubscribeRecord record;
    public final SubRecordActivity activity;

    public SubRecordClickListener(SubscribeRecord record, SubRecordActivity activity) {
        this.mode = 1;
        this.record = record;
        this.activity = activity;
    }

    public SubRecordClickListener(SubRecordActivity activity, SubscribeRecord record) {
        this.mode = 0;
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // 构造函数的参数顺序决定 mode，按 mode 路由
        switch (mode) {
            case 0:
                SubRecordActivity.c_2.a(activity, record, v);
                break;
            default:
                SubRecordActivity.c_2.a(record, activity, v);
                break;
        }
    }
}
