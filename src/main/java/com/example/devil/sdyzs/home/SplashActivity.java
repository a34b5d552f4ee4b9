/*
 * Shows the first-launch agreement screen, checks the server for a newer app version, and then
 * sends the user to MainActivity or to an update. onCreate starts the update request. getMessage
 * stores the answer in forceFlag and then sets checked, which the splash button or, for users who
 * already accepted, a 500 ms timer reads to decide whether MainActivity opens. An accepted update
 * downloads the APK through Aria to external storage and reports progress through running.
 * taskComplete installs the file only when isSignedLikeThisApp confirms that the package name and
 * signatures match this app. The agreement texts are reflowed by documentFormatting, which breaks
 * lines before numbered items and parentheses.
 */
package com.example.devil.sdyzs.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.bean.Result;
import com.example.devil.sdyzs.bean.UpDateBean;
import com.example.devil.sdyzs.utils.AlertDialog;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.example.devil.sdyzs.utils.GlobalConfig;
import com.example.devil.sdyzs.utils.HttpUtil;
import com.example.devil.sdyzs.utils.UpDateUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class SplashActivity extends BaseActivity {

    private FrameLayout frameLayout;
    private LinearLayout alltext;
    private TextView title;
    private ImageView splash_button;
    private Button out,bein;
    private ProgressDialog progressDialog;
    /**
     * Set by the update dialog's positive button; running matches download tasks against url, and
     * taskComplete checks and installs the file at path.
     */
    private String url,path;
    /**
     * 1 means a forced update and 0 an optional one; it stays 0 unless the server reports a
     * version code above the installed one, and then it takes the server's flag.
     */
    private int forceFlag = 0;
    /** Set once the update check has answered, so forceFlag holds its result. */
    private volatile boolean checked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The boolean "first" in these preferences becomes true once the user taps the confirm
        // button on the agreement panel.
        final SharedPreferences sp=getSharedPreferences("iffirst",MODE_PRIVATE);

        alltext = (LinearLayout) findViewById(R.id.alltext);
        frameLayout=(FrameLayout)findViewById(R.id.frametext);
        //延迟切换页面
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs every 500 ms until the update check answers; a forced update keeps the user
                // on the splash.
                if (checked || isDestroyed()) {
                    // Cancelling stops the repeat, so this task starts MainActivity at most once;
                    // a destroyed activity stops polling without navigating.
                    cancel();
                    if (checked && forceFlag != 1) {
                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                    }
                }
            }
        };
        Timer timer = new Timer();

        // Returning users skip the agreement and reach MainActivity once 500 ms have passed and
        // the update check has answered without a forced update. The splash itself is not
        // finished on this path.
        if(sp.getBoolean("first",false)){
            timer.schedule(task,500,500);
        }else{
            // New users see the agreement panel and must tap confirm, then the splash button, to
            // continue.
            frameLayout.setVisibility(View.VISIBLE);
        }




        //声明标题
        title = (TextView) findViewById(R.id.confirmtitle);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the alltext layout visible; nothing in this class hides it again.
                alltext.setVisibility(View.VISIBLE);
            }
        });
        splash_button = (ImageView) findViewById(R.id.splash_button);
        // Fills the seven agreement TextViews, so it has to run after setContentView.
        initView();



        out = (Button) findViewById(R.id.out);
        bein = (Button) findViewById(R.id.confirmin);

        bein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splash_button.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                // commit writes synchronously, so the flag is stored at once; from the next launch
                // the timer path replaces this panel.
                sp.edit().putBoolean("first",true).commit();
            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registers this activity for the @Download callbacks running and taskComplete; onDestroy
        // unregisters it.
        Aria.download(this).register();
        // Any forceFlag other than 0 or 1 makes a tap do nothing.
        splash_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //强制更新
                if(forceFlag == 1){
                    // Repeats the version check instead of reopening the dialog directly; the
                    // reply shows the dialog again if the server still reports a newer version.
                    update();
            //非强制更新
                }else if(forceFlag == 0){
                    // Unlike the timer path, this one finishes the splash, so back does not return
                    // to it.
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        });
        //更新检查返回前不可点击
        splash_button.setClickable(false);

        // The APK download writes under external storage, which needs these permissions.
        getPermission();
        update();
    }

    //获得内存权限
    private void getPermission() {
        // Runtime permissions exist only from API 23; any denied permission triggers a request for
        // both.
        if (Build.VERSION.SDK_INT >= 23) {
            String perssions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            for (String str : perssions) {
                if (this.checkSelfPermission(str) == PackageManager.PERMISSION_DENIED) {
                   requestPermissions(perssions,0);
                }
            }
        }
    }

    //检查更新
    private void update() {
        HttpUtil http = new HttpUtil();
        String url = GlobalConfig.getGlobalConfig().checkUpdate;
        Type type = new TypeToken<Result<UpDateBean>>(){}.getType();
        // Request code 1 is the what value that getMessage handles; the reply is parsed as
        // Result<UpDateBean> through the TypeToken above, with the key AppType sent alongside.
        http.callJson(handler, 1, this, url, type,"AppType", GlobalConfig.AppType);
    }

    @Override
    protected void getMessage(Message msg) {
        super.getMessage(msg);
        // Any message re-enables the splash button, which onCreate disabled until a reply arrives.
        splash_button.setClickable(true);
        switch (msg.what){
            case 1:{
                Result mess = (Result) msg.obj;
                if(mess != null && mess.isResult()){
                    UpDateBean dateBean = (UpDateBean) mess.getData();
                    if(dateBean != null) {
                        UpDateBean.AppInfoBean updateApp = dateBean.getAppInfo();
                        // Example: installed version code 5 and server code 6 open the dialog with
                        // the server's force flag; equal codes leave forceFlag at 0 and show
                        // nothing.
                        if(updateApp != null && updateApp.getCurrentVersionCode() > UpDateUtils.newInstance().getVersionCode(this)){
                            forceFlag = updateApp.getForceFlag();
                            showUpdateDialog(updateApp);
                        }
                        UpDateBean.SystemInfoBean infoBean = dateBean.getSystemInfo();
                        if(infoBean != null){
                            // Saved to the app_default preferences whether or not an update was
                            // offered.
                            SharedPreferences.Editor editor =
                                    getSharedPreferences("app_default", Context.MODE_PRIVATE).edit();
                            editor.putInt("freezerFlag", infoBean.getFreezerFlag());
                            editor.putInt("grouponFlag", infoBean.getGrouponFlag());
                            editor.apply();
                        }
                    }
                }else if(mess != null) {
                    // A failed result shows the server notice; a null result shows nothing but
                    // still counts as checked.
                    Toast.makeText(this, mess.getNotice(), Toast.LENGTH_SHORT).show();
                }
                // Set last: checked is volatile, so the timer thread that sees it true also sees
                // the forceFlag written above.
                checked = true;
                break;
            }
        }
    }

    //显示更新消息
    private void showUpdateDialog(final UpDateBean.AppInfoBean updateApp) {
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle(updateApp.getTitle());
        dialog.setMsg(updateApp.getUpdateContent());
        String positive = null, nagative = null;
        // Button labels and outside-touch behaviour follow forceFlag; a forced dialog cannot be
        // dismissed by touching outside it.
        if(forceFlag == 1){
            positive = "立即更新";
            nagative = "稍后更新";
            dialog.setOutCancelable(false);
        }else if(forceFlag == 0){
            positive = "确定";
            nagative = "取消";
            dialog.setOutCancelable(true);
        }
        dialog.setPositiveButton(positive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = updateApp.getDownloadURL();
                String name = getString(R.string.file_path_u);
                // Example: with file_path_u "X" and version name "1.2", the path is
                // <external>/X/download/X_1.2.apk, so each version name has one file.
                path = Environment.getExternalStorageDirectory().getPath()
                        +"/"+name+"/download/"+name + "_"+ updateApp.getCurrentVersionName() + ".apk";
                File file = new File(path);
                // A file left from an earlier download is reused only if it passes the package and
                // signature check; otherwise it is deleted so the download starts fresh.
                if(file.exists() && isSignedLikeThisApp(file)){
                    UpDateUtils.newInstance().installAPK(SplashActivity.this, file);
                }else{
                    if(file.exists()){
                        file.delete();
                    }
                    //开始下载，并指定保存地址
                    Aria.download(SplashActivity.this)
                            .load(url)     //读取下载地址
                            .setFilePath(path) //设置文件保存的完整路径
                            .start();   //启动下载

                    progressDialog = new ProgressDialog(SplashActivity.this, R.style.CustomDialog);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setTitle("正在下载中");
                    progressDialog.setProgress(0);
                    progressDialog.setMax(100);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    // Cancelling the progress dialog with back removes every Aria download task,
                    // not only this one.
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Aria.download(SplashActivity.this).removeAllTask(true);
                        }
                    });
                    progressDialog.show();
                }
            }
        });
        dialog.setNegativeButton(nagative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update closes the splash; declining an optional one does
                // nothing here, and the splash button or timer then goes on to MainActivity.
                if (forceFlag == 1) {
                    finish();
                } else if (forceFlag == 0) {

                }
            }
        });
        // The reply can arrive after the activity started finishing, and the dialog is not shown
        // then.
        if(!isFinishing()){
            dialog.show();
        }
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // Only progress from the task whose key equals the current download url moves the bar.
        if(task.getKey().equals(url)){
            int p = task.getPercent();  //任务进度百分比
            progressDialog.setProgress(p);
        }
    }
    //关闭更新弹窗
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Dismisses the progress bar, then checks the downloaded file again before installing; a
        // mismatch deletes it.
        if(progressDialog != null)
        progressDialog.dismiss();
        File file = new File(path);
        if(isSignedLikeThisApp(file)){
            UpDateUtils.newInstance().installAPK(this, file);
        }else{
            file.delete();
            Toast.makeText(this, "安装包校验失败", Toast.LENGTH_SHORT).show();
        }
    }

    //安装包须与当前应用包名、签名一致
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        // Reads the archive's package name and signatures without installing it; the result is
        // null when the file cannot be parsed as an APK.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if(archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)){
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, so a signing set of a
            // different size fails.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this app's own package counts as a mismatch.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }
    @Override
    protected void initView() {
        super.initView();
        // i runs from 0 to 6 and assumes six ids follow R.id.text_1 consecutively, and six strings
        // follow R.string.text_1 in the same order.
        for (int i =0;i<=6;i++){
            TextView textView= (TextView) findViewById(R.id.text_1+i);
            textView.setText(documentFormatting(R.string.text_1+i));
            textView.setTextSize(15);
            textView.setTextColor(Color.rgb(0x35,0x33,0x33));
        }
    }
    String documentFormatting(int id){
        // Formats first, then turns the ~# and ~@ markers back into '.' and '(' once every break
        // is placed.
        return  documentFormatting(new StringBuffer(getResources().getText(id).toString())).toString().replaceAll("~#","\u002E").replaceAll("~@","(");
    }
    /**
     * Each call handles the first '.' or, when none is left, the first '('. It swaps that
     * character for a marker so that indexOf finds the next one, then recurses, so recursion depth
     * equals the number of such characters. Text shorter than 3 characters comes back untouched.
     */
    public StringBuffer documentFormatting(StringBuffer tem){
        int wz1=tem.indexOf(".");
        int wz2=tem.indexOf("(");
        if(tem.length()<3) {
            return tem;
        }else if(wz1>-1){
            String regex=new String("^[1-9]\\d*$");
            // A dot at either end of the text has no digit on that side.
            String s1 =wz1>0?tem.substring(wz1-1,wz1):"";
            String s2=wz1+1<tem.length()?tem.substring(wz1+1,wz1+2):"";
            // A dot with a digit 1-9 on each side gets a newline and two tabs inserted before the
            // digit in front of it, which shifts the dot by 3: "a1.2b" becomes "a\n\t\t1~#2b".
            // Other dots are only marked.
            if(Pattern.matches(regex,s1)&&Pattern.matches(regex,s2)){
                tem=tem.insert(wz1-1,"\n"+"\t\t");
                tem= tem.replace(wz1+3,wz1+4, "~#");
            }else{
                tem=tem.replace(wz1,wz1+1, "~#");
            }
            return documentFormatting(tem);
        }else if(wz2>-1){
            // The 4 inserted characters move '(' from wz2 to wz2+4: "ab(c" becomes
            // "a\n\t\t\tb~@c". A '(' at the start gets the break in front of it.
            tem=tem.insert(Math.max(wz2-1,0),"\n"+"\t\t\t");
            tem= tem.replace(wz2+4,wz2+5, "~@");
            return tem =documentFormatting(tem);
        }else{

            return tem;
        }

    }
}
