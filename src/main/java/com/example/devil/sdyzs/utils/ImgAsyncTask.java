/*
 * Downloads a bitmap through AsyncTask and passes it to the subclass's run on the UI thread. A
 * subclass must supply doInBackground as well as run. getImg starts the task or, for a blank or
 * undefined URL, passes the default icon to run at once. showMessage and showToast are empty
 * hooks, called before the download and on failure.
 */
package com.example.devil.sdyzs.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.example.devil.sdyzs.R;

public abstract class ImgAsyncTask extends AsyncTask<String,Integer,Bitmap>
{

	private static final String TAG = "ImgAsyncTask";

	//进度条
	ProgressDialog progressDialog = null;
	//上下文
	Context context = null;
	//是否显示消息
	final boolean message = false;
	private Object object = null;

	public ImgAsyncTask(Context context)
	{
		this.context = context;
	}

	public ImgAsyncTask(Context context, Object object)
	{
		this.context = context;
		this.object = object;
	}

	public Object getObject()
	{
		return object;
	}

	@Override
	protected void onPreExecute()
	{
		showMessage("正在下载网络图片,请稍等。。。");
	}
	
	/**
	 * Center-crop: scales by the larger of the two ratios so the image covers the whole area, then
	 * shifts it to the center. Example: a 540x540 bitmap in 1080x1920 gives sx=2, sy≈3.56, s≈3.56,
	 * so a 1920x1920 image offset by (-420, 0).
	 */
	public static void setImageBackground(Bitmap bitmap, ImageView ImageView, int screenWidth, int screenHeight) {
		
        //获取放大或缩小的比例  
        float sx = (float) screenWidth/bitmap.getWidth();  
        float sy = (float) screenHeight/bitmap.getHeight();  
        float s;
        if (sx > sy) {  
        	s = sx;
        } else {  
        	s = sy;
        }
        //居中偏移量
        float sx2 = ((float) screenWidth - (float) bitmap.getWidth() * s)/2;
        float sy2 = ((float) screenHeight - (float) bitmap.getHeight() * s)/2;
        Matrix mt = new Matrix();
        ImageView.setScaleType(ScaleType.MATRIX);
        mt.postScale(s, s);
        mt.postTranslate(sx2, sy2);
        ImageView.setImageMatrix(mt);
        ImageView.setImageBitmap(bitmap);
	}
	
	/**
	 * 执行解码图片
	 * @param strUrl
	 */
	public void getDeImg(String strUrl) {
		// An AsyncTask runs only once, so a second call on the same instance throws
		// IllegalStateException; a blank or undefined URL does nothing.
		if(Gadget.isNotNull(strUrl)&&!strUrl.equals("undefined")) {
			this.execute(strUrl);
		}
	}
	/**
	 * 执行下载图片
	 * @param strUrl
	 */
	public ImgAsyncTask getImg(String strUrl) {
		if(Gadget.isNotNull(strUrl)&&!strUrl.equals("undefined")) {
			this.execute(strUrl);
		} else {
			run(((BitmapDrawable)context.getResources().getDrawable(R.drawable.default_icon)).getBitmap());
		}
		return this;
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		// A null result from doInBackground counts as a failed download.
		if (result != null)
		{
			run(result);
		}
		else
		{
			showToast("网络图片下载失败",1);
		}
	}

	public abstract void run(Bitmap result);

	//显示吐丝
	public void showToast(String text, int duration){
	}

	//显示消息
	public void showMessage(String text){
	}

}
