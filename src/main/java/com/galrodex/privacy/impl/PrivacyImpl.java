/*
 * Shows a one-time consent dialog before the game starts and remembers the answer in the
 * "isPrivacy" preferences under "isAgreement". Init stores the activity and callback, then on the
 * UI thread checks that flag. If it is not "yes", the title, body and two link URLs are loaded
 * from the PrivacyConfig.json asset into static fields and a dialog is built from them; otherwise
 * agree() is called at once. Agreeing stores "yes", closes the dialog and calls agree(); declining
 * stores "no", calls cancel() and ends the process. Init must run before the preference methods,
 * which use the stored activity.
 */
package com.galrodex.privacy.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrodex.privacy.DodPrivacyCallback;
import com.galrodex.privacy.IDodPrivacy;
import com.galrodex.privacy.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class PrivacyImpl implements IDodPrivacy{

    DodPrivacyCallback mDodPrivacyCallback;
    SharedPreferences preferences;
    private static final String SP_IS_FIRST_ENTER_APP = "SP_IS_FIRST_ENTER_APP";
    private AlertDialog dialog;
    private Activity mActivity;
    private String TAG = "PrivacyImpl";
    private String mCallbackGoName;
    private boolean isFirstUse = true;
    private boolean showDialog = true;

    /**
     * Filled by getPrivacyConfigUrl and read by startDialog and the link click handlers; each
     * stays null if its key was never read.
     */
    public static String privacyUrl;
    public static String serverUrl;
    public static String privacyTitle;
    public static String privacyContent;
    @Override
    public void Init(Activity activity,DodPrivacyCallback callback)
    {
        mActivity = activity;
        mDodPrivacyCallback = callback;

        // The UI thread is needed because handleFirstEnterApp may create and show a dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                handleFirstEnterApp();
            }
        });
    }
    private void handleFirstEnterApp() {
        if(isFirstEnterApp())
        {
            // Runs synchronously before startDialog, because the dialog reads the static title,
            // content and URLs this call fills in.
            getPrivacyConfigUrl(mActivity);
            Log.e(TAG, "首次进入游戏");
            startDialog();
        }else {
            Log.e(TAG, "非首次进入游戏");
            //进入游戏
            mDodPrivacyCallback.agree();
        }
    }
    private static void getPrivacyConfigUrl(Context actContext) {
        try {
            String filename = "PrivacyConfig.json";
            //获取assets资源管理器
            AssetManager assetManager = actContext.getResources().getAssets();
            // The asset is copied one byte at a time, and ByteArrayOutputStream.toString() decodes
            // the bytes with the platform default charset.
            InputStream in = assetManager.open(filename);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int readByte = -1;
            try {
                while ((readByte = in.read()) != -1) {
                    outputStream.write(readByte);
                }
            } finally {
                in.close();
            }
            String jsonString = outputStream.toString();

            if (jsonString != null && jsonString != "") {
                JSONObject object = new JSONObject(jsonString);

                 // getString throws JSONException for a missing key, and the catch below swallows
                 // it. Fields assigned before the missing key keep their new values, and the rest
                 // keep their old ones.
                 privacyTitle = object.getString("PrivacyTitle");    //标题
                 privacyContent = object.getString("PrivacyContent");    //内容
                 privacyUrl = object.getString("Privacyrl");    //社区用户协议url
                 serverUrl = object.getString("serviceUrl");    //客户服务条款url
            } else {
                Log.e("PrivacyImpl", "读取 PrivacyConfig.json error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查是否是第一次进入游戏
    public boolean isFirstEnterApp(){
        // Any value other than exactly "yes" counts as a first entry, including the default "no"
        // when nothing was saved. The dialog therefore returns after a decline or after a link
        // click.
        SharedPreferences preferences = mActivity.getSharedPreferences("isPrivacy", Context.MODE_PRIVATE);
        String state = preferences.getString("isAgreement", "no");
        if(state == null || !state.equals("yes"))
        {
            //首次进入游戏
            return true;
        }
        return false;
    }

    //保存用户协议的同意状态
    public void saveFirstEnterApp(String state)
    {
        SharedPreferences preferences = mActivity.getSharedPreferences("isPrivacy",Context.MODE_PRIVATE);
       SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isAgreement",state);
        // commit() writes synchronously, so the state is stored before startFinish reaches
        // System.exit.
        editor.commit();
    }
    private void startDialog() {

        //  自定义的Dialog
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        // Non-cancelable, so the back key and outside taps cannot dismiss it; only the two buttons
        // close it.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default AlertDialog content with the dod_privacy layout, which provides
            // the title, content and button views looked up below.
            window.setContentView(R.layout.dod_privacy);
        } else {
           return;
        }

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置屏幕属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Assigning rather than OR-ing leaves FLAG_DIM_BEHIND as the only window flag, with the
        // background dimmed to half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        TextView title = window.findViewById(R.id.tv_title);
        TextView contentView = window.findViewById(R.id.tv_1);
        TextView btnCancel = window.findViewById(R.id.tv_cancel);
        TextView btnOk = window.findViewById(R.id.tv_agree);
        //取消点击
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出游戏
                startFinish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });

        String text = privacyContent;
        contentView.setText(text);
        title.setText(privacyTitle);
        SpannableStringBuilder styledText = new SpannableStringBuilder();

        // 原文本
        styledText.append(text);
        // 设置clickableSpan及点击事件

        //内容有二处需要设置不同的超链接,1《用户协议的url》  2《客户服务条款url》
        int startIndex = text.indexOf("《");

        // 设置需要设置点击事件的文本位置
        styledText.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                //需要去掉下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View textView) {
                // Opening a link records "no", so consent is not treated as given. The dialog
                // stays open while the URL opens in a new task via ACTION_VIEW.
                saveFirstEnterApp("no");

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(privacyUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(content_url);
                mActivity.startActivity(intent);
            }
        },startIndex,startIndex+6,0);
        int endIndex = text.lastIndexOf("《");
        styledText.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                //需要去掉下划线
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View textView) {
                saveFirstEnterApp("no");

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(serverUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(content_url);
                mActivity.startActivity(intent);
            }
        },endIndex,endIndex+6,0);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // This replaces the plain text set earlier. LinkMovementMethod, set just above, is what
        // makes the ClickableSpans respond to taps.
        contentView.setText(styledText, TextView.BufferType.SPANNABLE);
    }
    //点击同意并继续 退出dialog,进入游戏
    private void enterApp() {
        // The dialog is closed and "yes" persisted before agree() runs, so the next launch skips
        // the dialog.
        dialog.cancel();
        saveFirstEnterApp("yes");
        mDodPrivacyCallback.agree();
    }
    private void startFinish()
    {
      // cancel() runs first, then "no" is saved and the dialog is dismissed. System.exit(0) then
      // terminates the process, so nothing after it runs.
      mDodPrivacyCallback.cancel();
        saveFirstEnterApp("no");
        dialog.cancel();
        System.exit(0);
   }
}
