/*
 * Shows the consent dialog for the privacy policy and the user agreement. onCreate inflates the
 * layout and finds the content, agree and reject views. onStart runs after onCreate each time the
 * dialog is shown. It formats the consent text with both bracketed titles, puts a tap span over
 * each title and gives each button its own ButtonClickListener. onStart needs the views found in
 * onCreate, and it rebuilds the text and listeners on every show.
 */
package com.raltevo.simple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import listener.ButtonClickListener;

import com.zenletia.ycfy.R;

/**
 * 隐私协议弹窗
 * 核心作用：承载隐私政策/用户协议文本的点击跳转逻辑，管理弹窗的渲染和交互事件
 */
public class PrivacyDialog extends Dialog {

    public AppCompatTextView contentView;
    public AppCompatTextView agreeView;
    public AppCompatTextView rejectView;
    public OnClickListener clickListener;

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnClickListener {

        void onAgree();

        void onReject();
    }

    /**
     * Dialog 创建生命周期，绑定布局并初始化 View 组件
     * @param savedInstanceState 状态保存Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because findViewById searches it, so the three lookups
        // below would find nothing if this order were swapped.
        setContentView(R.layout.dialog_privacy_layout);
        contentView = findViewById(R.id.content);
        agreeView = findViewById(R.id.agree);
        rejectView = findViewById(R.id.reject);
    }

    /**
     * 弹窗显示出来的生命周期，渲染文本、绑定跳转效果、设置点击事件
     */
    @Override
    public final void onStart() {
        super.onStart();

        // 拼接隐私政策和用户协议的标题文本，用书名号做文字标记
        String privacyPolicyTitle = "《" + getContext().getString(R.string.ts_privacy_policy) + "》";
        // Both titles keep the 《》 marks, so the search below and the link range include the marks.
        String userAgreementTitle = "《" + getContext().getString(R.string.ts_user_protocol_str) + "》";

        // 拼接完整的隐私内容文本
        String privacyContents = getContext().getString(R.string.ts_privacy_content, privacyPolicyTitle, userAgreementTitle);

        // 创建可添加富文本样式的 SpannableString
        SpannableString spannableString = new SpannableString(privacyContents);

        // 查找指定文本在总文本中的起始位置
        int intPrivacyPolicyIndex = privacyContents.indexOf(privacyPolicyTitle);
        // indexOf returns the first match, so the formatted text must contain each title. For a
        // title at index 10 with length 6, the span below covers 10 up to 16, with the end
        // excluded.
        int intUserAgreementIndex = privacyContents.indexOf(userAgreementTitle);

        // 实例化隐私政策、用户协议的富文本点击跳转处理器
        PrivacyPolicySpan privacyPolicy = new PrivacyPolicySpan(this);
        UserAgreementSpan userAgreement = new UserAgreementSpan(this);

        // 为指定文本范围设置富文本点击事件（实现网页跳转）
        spannableString.setSpan(privacyPolicy, intPrivacyPolicyIndex, intPrivacyPolicyIndex + privacyPolicyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(userAgreement, intUserAgreementIndex, intUserAgreementIndex + userAgreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 清除文本点击的高亮背景色（避免点击后出现默认的选中蓝底）
        contentView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
        contentView.setText(spannableString);
        // Without LinkMovementMethod, taps on the text would not reach the spans' onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // 给同意、拒绝按钮绑定点击传递事件
        agreeView.setOnClickListener(new ButtonClickListener(this, 0));
        // One listener class serves both buttons, and the code tells them apart: 0 for agree, 1
        // for reject.
        rejectView.setOnClickListener(new ButtonClickListener(this, 1));
    }
}
