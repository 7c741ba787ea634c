/*
 * Dialog with a title, up to two option labels and a close control; tapping an option hands its
 * label to the OnMyClickListener and then dismisses the dialog. The constructor only stores the
 * texts. onCreate inflates modify_phone_dialog, looks up the views, applies the labels and then
 * calls initViewOpter, which needs those views already found. An empty label hides both its row
 * and its divider view.
 */
package com.fenlenor.shop.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlenor.shop.R;

public class Modify_phone_Dialog extends AlertDialog{
    private Context mContext;
    private String str_1,str_2,mTitle;
    private TextView mTv_yes, mTv_no,mTv_title,mTv_finish;
    private View mView_yes,mView_no;
    private OnMyClickListener mListener;

    public Modify_phone_Dialog(Context context, String str_1,String str_2, String mTitle) {
        super(context);
        this.mContext = context;
        this.str_1 = str_1;

        this.str_2 = str_2;
        this.mTitle = mTitle;
    }
    private void initViewOpter() {

       mTv_yes.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The listener is called without a null check, so setOnMyClickListener must run
               // before the user can tap an option.
               mListener.onMyClick(str_1);
               if (null != Modify_phone_Dialog.this && Modify_phone_Dialog.this.isShowing()) {
                   Modify_phone_Dialog.this.dismiss();
               }
           }
       });
       mTv_no.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mListener.onMyClick(str_2);
               if (null != Modify_phone_Dialog.this && Modify_phone_Dialog.this.isShowing()) {
                   Modify_phone_Dialog.this.dismiss();
               }
           }
       });
        // The close control only dismisses, so callers receive no label when the user closes the
        // dialog this way.
        mTv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != Modify_phone_Dialog.this && Modify_phone_Dialog.this.isShowing()) {
                    Modify_phone_Dialog.this.dismiss();
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone_dialog);
        mTv_title = findViewById(R.id.modify_phone_dialog_title);
        mTv_yes = findViewById(R.id.modify_phone_dialog_yes);
        mView_yes = findViewById(R.id.modify_phone_dialog_yes_view);
        mTv_no = findViewById(R.id.modify_phone_dialog_no);
        mView_no = findViewById(R.id.modify_phone_dialog_no_view);
        mTv_finish = findViewById(R.id.modify_phone_dialog_finish);
        // str_1 and str_2 must be non-null because equals is called on them directly; "" is the
        // signal to hide that option.
        if (str_1.equals("")) {
            mTv_yes.setVisibility(View.GONE);
            mView_yes.setVisibility(View.GONE);
        }else {
            mTv_yes.setVisibility(View.VISIBLE);
            mView_yes.setVisibility(View.VISIBLE);
            mTv_yes.setText(str_1);
        }

        if (str_2.equals("")) {
            mTv_no.setVisibility(View.GONE);
            mView_no.setVisibility(View.GONE);
        }else {
            mTv_no.setVisibility(View.VISIBLE);
            mView_no.setVisibility(View.VISIBLE);
            mTv_no.setText(str_2);
        }

        mTv_title.setText(mTitle);

        // 允许弹窗内弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        initViewOpter();
    }

    public interface  OnMyClickListener{
        void onMyClick(String str);
    }

    /**
     * Replaces any earlier listener, so only one listener receives the chosen label.
     */
    public void setOnMyClickListener(OnMyClickListener listner){
        this.mListener = listner;
    }
}
