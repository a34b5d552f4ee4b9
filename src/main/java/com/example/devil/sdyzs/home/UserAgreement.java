/*
 * Shows the privacy policy screen: it sets the title and fills seven TextViews with resource
 * strings reflowed by documentFormatting. Each formatting pass marks the first '.' or '(' with a
 * placeholder and inserts a line break before a numbered item or before the character ahead of a
 * '('. The int overload restores the placeholders afterwards.
 */
package com.example.devil.sdyzs.home;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.example.devil.sdyzs.R;
import com.example.devil.sdyzs.utils.BaseActivity;

import java.util.regex.Pattern;

public class UserAgreement extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agreement);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        ((TextView)findViewById(R.id.title)).setText("隐私政策");
        // Assumes six ids follow R.id.text_1 consecutively, and six strings follow R.string.text_1
        // in the same order.
        for (int i =0;i<=6;i++){
            TextView textView= (TextView) findViewById(R.id.text_1+i);
            textView.setText(documentFormatting(R.string.text_1+i));
            textView.setTextSize(15);
            textView.setTextColor(Color.rgb(0x35,0x33,0x33));
        }
    }
    String documentFormatting(int id){
       return  documentFormatting(new StringBuffer(getResources().getText(id).toString())).toString().replaceAll("~#","\u002E").replaceAll("~@","(");
    }
    /**
     * Recursion depth equals the count of '.' and '(' characters; text under 3 characters comes
     * back unchanged.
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
            if(Pattern.matches(regex,s1)&&Pattern.matches(regex,s2)){
             // The 3 inserted characters move the dot to wz1+3: "a1.2b" becomes "a\n\t\t1~#2b".
             tem=tem.insert(wz1-1,"\n"+"\t\t");
            tem= tem.replace(wz1+3,wz1+4, "~#");
            }else{
                tem=tem.replace(wz1,wz1+1, "~#");
            }
            return documentFormatting(tem);
        }else if(wz2>-1){
            // A '(' at the start gets the break in front of it.
            tem=tem.insert(Math.max(wz2-1,0),"\n"+"\t\t\t");
            // The 4 inserted characters move '(' to wz2+4: "ab(c" becomes "a\n\t\t\tb~@c".
            tem= tem.replace(wz2+4,wz2+5, "~@");
            return tem =documentFormatting(tem);
        }else{

            return tem;
        }

    }
}
