/*
 * Shows a daily-pick share card for a group leader: a remote picture, a name and address line, a
 * QR code and a round avatar, plus a save flow that renders the card to a JPEG. onCreate starts a
 * blocking Glide load of the same picture on a worker thread and stores the result in drawable.
 * The save button does nothing until that field is set. Save swaps the card for a confirmation
 * panel and refuse swaps it back. Allow draws a ShareView from the drawable and the same text,
 * writes it with saveBitmap and reports the path or a failure in a toast.
 */
package com.example.devil.sdyzs.groupbuying.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.groupbuying.view.ShareView;
import com.example.devil.sdyzs.utils.BaseActivity;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DailySelectActivity extends BaseActivity {

    private ImageView img_re;
    private ImageView daily_image_code, daily_user_image;
    private TextView daily_save, daily_refuse, daily_allow;
    private RelativeLayout daily_card_rl, daily_card_save_rl;
    private LinearLayout daily_card_save_ll;


    /**
     * The worker thread in onCreate fills this once the load succeeds. If the load fails it stays
     * null, which keeps the save button inert; it is also what ShareView receives on allow.
     */
    private Drawable drawable;
    /**
     * Glide future for the full picture, kept as a field so the worker thread started in onCreate
     * can call get on it.
     */
    private FutureTarget<Drawable> submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_dailyselect);

        img_re = findViewById(R.id.img_re);

        TextView title_re = findViewById(R.id.title_re);
        ImageView daily_image = findViewById(R.id.daily_image);
        TextView daily_name = findViewById(R.id.daily_name);
        TextView daily_address = findViewById(R.id.daily_address);
        daily_image_code = findViewById(R.id.daily_image_code);
        daily_save = findViewById(R.id.daily_save);
        daily_user_image = findViewById(R.id.daily_user_image);
        daily_card_rl = findViewById(R.id.daily_card_rl);
        daily_card_save_rl = findViewById(R.id.daily_card_save_rl);
        daily_card_save_ll = findViewById(R.id.daily_card_save_ll);
        daily_refuse = findViewById(R.id.daily_refuse);
        daily_allow = findViewById(R.id.daily_allow);

        title_re.setText("每日精选");

        setListener();

        String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1564576543859&di=529c951b04218ad93a0d01804c10e9e7&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201504%2F27%2F201504270412_cyndt.jpeg";
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().error(R.drawable.default_icon))
                .into(daily_image);
        String leaderName = "团长:张麻子";
        daily_name.setText(leaderName);
        String address = "地址: 我大法术风机房和房户人家ui风的方式防守打法撒的发生格大牛股的附近那个as你说的";
        daily_address.setText(address);

        // The QR bitmap is sized from the ImageView's layout params, because the measured size is
        // not known yet in onCreate; its width and height follow whatever the layout sets.
        ViewGroup.LayoutParams layoutParams = daily_image_code.getLayoutParams();
        daily_image_code.setImageBitmap(CodeCreator.createQRCode("794306801", layoutParams.width, layoutParams.height, null));


        // The same picture is loaded again, cropped to a circle, for the avatar slot.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(daily_user_image);


        // submit() starts the load with no view target and returns a future whose get() blocks
        // until the load ends, so the waiting is moved to the thread below.
        submit = Glide.with(this)
                .asDrawable()
                .load(url)
                .submit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure here, such as a load error or an interruption, is only printed,
                    // which leaves drawable null.
                    drawable = submit.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void setListener() {
        img_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        daily_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareView needs the loaded picture, so the tap is ignored until the worker
                // thread has stored it.
                if (drawable == null) return;
                // Hides the card and the save button and shows the confirmation panel;
                // daily_refuse restores exactly these four visibilities.
                daily_save.setVisibility(View.GONE);
                daily_card_rl.setVisibility(View.GONE);
                daily_card_save_rl.setVisibility(View.VISIBLE);
                daily_card_save_ll.setVisibility(View.VISIBLE);
            }
        });

        daily_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daily_save.setVisibility(View.VISIBLE);
                daily_card_rl.setVisibility(View.VISIBLE);
                daily_card_save_rl.setVisibility(View.GONE);
                daily_card_save_ll.setVisibility(View.GONE);
            }
        });

        daily_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareView is rendered on each tap with the same leader text, address and
                // QR content as the card, so every tap writes a new file.
                ShareView shareView=new ShareView(DailySelectActivity.this);
                shareView.setInfo("团长:张麻子", "地址: 我大法术风机房和房户人家ui风的方式防守打法撒的发生格大牛股的附近那个as你说的", "794306801", drawable);
                Bitmap bitmap=shareView.createImage();
                String path = saveBitmap(bitmap);
                Toast.makeText(DailySelectActivity.this, path != null ? "保存成功:" + path : "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Writes the bitmap as a JPEG named after the current time in milliseconds under SDYZS/Cache
     * on external storage, inserts it into MediaStore, asks the media scanner to index it and
     * returns the absolute path, or null when the file could not be written.
     */
    private String saveBitmap(Bitmap bitmap) {

        // 1.获取当前时间，用来保存照片名字使用
        long currentTime = System.currentTimeMillis();
        // The name is the millisecond timestamp, so two saves get different files unless they land
        // in the same millisecond; in that case the earlier file is deleted below and replaced.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/SDYZS/Cache/" + currentTime + ".jpeg";

        // 2.创建file文件
        File file = new File(fileName);
        // Creates SDYZS/Cache and any missing parents; for an existing directory this changes
        // nothing.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(file);

            // 3.格式化为jpg格式
            // compress answers false when writing fails, e.g. on a full storage.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Flush and close run before the compress result is checked, so the stream is released
            // on the failure path too.
            out.flush();
            out.close();
            if (!written) return null;
            // 4.保存到图库
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), currentTime + ".jpeg", null);
        } catch (FileNotFoundException e) {
            // Reached when the file cannot be opened for writing; the null result makes the allow
            // handler show the failure toast.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 5.通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName));
        sendBroadcast(intent);

        return file.getAbsolutePath();

    }


}
