/*
 * Off-screen share card holding a name, an address, a picture and a QR code built from a URL,
 * which it renders into a bitmap. The constructor inflates the layout and binds the views. setInfo
 * fills them, and createImage then measures and lays the view out at the display size and draws it
 * onto a new bitmap. setInfo must be called before createImage for the bitmap to carry content.
 */
package com.example.devil.sdyzs.groupbuying.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class ShareView extends FrameLayout {

    private TextView daily_name;
    private TextView daily_address;
    private ImageView daily_image;
    private ImageView daily_image_code;
    private RelativeLayout share_view_rl;

    private final int IMAGE_WIDTH = 720;
    private final int IMAGE_HEIGHT = 1280;

    public ShareView(Context context) {
        super(context);
        init();
    }

    //初始化分享布局
    private void init() {
        View layout = inflate(getContext(), R.layout.share_view_layout, this);
        daily_name = (TextView) layout.findViewById(R.id.daily_name);
        daily_address = (TextView) layout.findViewById(R.id.daily_address);
        daily_image = (ImageView) layout.findViewById(R.id.daily_image);
        daily_image_code = (ImageView) layout.findViewById(R.id.daily_image_code);
        share_view_rl = (RelativeLayout) layout.findViewById(R.id.share_view_rl);
    }

    //设置内容
    public void setInfo(String name, String location, String url, Drawable image) {
        share_view_rl.setBackgroundColor(Color.parseColor("#FF333C"));
        daily_name.setText(name);
        daily_address.setText(location);
        daily_image.setImageDrawable(image);
        // The QR bitmap is generated at the width and height from the code image's layout params,
        // so these must be fixed pixel sizes in the layout, since MATCH_PARENT and WRAP_CONTENT
        // are negative constants.
        ViewGroup.LayoutParams layoutParams = daily_image_code.getLayoutParams();
        daily_image_code.setImageBitmap(CodeCreator.createQRCode(url, layoutParams.width, layoutParams.height, null));
    }

    public Bitmap createImage() {
        // The view is not attached to a window here, so it is measured and laid out by hand before
        // drawing.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // EXACTLY specs force the card to the full display size, e.g. 1080x1920 on such a screen,
        // whatever size the layout asks for.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        // ARGB_8888 uses four bytes per pixel, so a 1080x1920 image takes about 8.3 MB.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Draws the whole view tree onto the bitmap through the canvas; the caller receives that
        // bitmap.
        this.draw(canvas);
        return bmp;
    }
}
