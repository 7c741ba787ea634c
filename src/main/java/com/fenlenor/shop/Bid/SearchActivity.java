/*
 * Search screen that pre-fills the box from the launching Intent and lists past searches as
 * tappable tags. History is a JSON array of strings stored through KvDataUtil under the phone
 * value joined with encodeKey, so each encodeKey keeps its own list. Submitting with the button or
 * tapping a tag moves that term to the front of the history. The term is then returned to the
 * caller as the "content" extra with RESULT_OK, and the activity finishes. initDatas sets the
 * views that processLogic's listeners use, so it has to run first.
 */
package com.fenlenor.shop.Bid;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.BaseEditText_two;
import com.fenlenor.shop.Utils.KvDataUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

public class SearchActivity extends Baseacivity {
    private List<String> mFlowData = new ArrayList<>();
    private ImageView mFinish;
    private BaseEditText_two mEditText;
    private Button mButton;
    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;
    private ImageView mImageDelete;
    private LinearLayout mLinear;
    private LinearLayout mRecyclerNodata;
    private RecyclerView mRecycler;
    /**
     * Suffix of the history key. It is replaced by the "encodeKey" extra, which is null when the
     * extra is absent.
     */
    private String encodeKey="";
    private String project_id;

    @Override
    public int setLayout() {
        return R.layout.activity_search;
  }
    @Override
    public void initDatas() {
        mInflater = LayoutInflater.from(this);

        mFinish = findViewById(R.id.ima_search_finish);
        mEditText = findViewById(R.id.edi_search);
        mButton = findViewById(R.id.but_search);
        mLinear = findViewById(R.id.lin_search);
        mImageDelete = findViewById(R.id.ima_search);
        mFlowLayout = findViewById(R.id.flow_search);
        Intent intent=getIntent();

        String content= intent.getStringExtra("content");
        String hint= intent.getStringExtra("hint");
        encodeKey= intent.getStringExtra("encodeKey");

        mEditText.setHint(hint);
        mEditText.setText(content);

        // History is loaded only after mInflater and mFlowLayout are set, since refreshHistoryTv
        // uses both.
        refreshHistoryTv();
    }

    @Override
    public void processLogic() {
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete action is attached to the confirm-labelled button, which is passed as
                // the negative button. The cancel-labelled button gets a null listener.
                new com.fenlenor.shop.Utils.DialogUtil(SearchActivity.this).builder().setGone().
                        setTitle("确定删除全部历史记录？")
                        .setCancelable(false)
                        .setNegativeButton("确认", R.color.blue_3171F2, false,
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The stored list is removed, so refreshHistoryTv then
                                        // finds nothing and hides the history block.
                                        KvDataUtil.RemoveSearchData(KvDataUtil.GetPhone()+encodeKey);

                                        refreshHistoryTv();


                                    }
                                }).setPositiveButton("取消", R.color.blue_3171F2, false, null)
                        .show();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String seartext=mEditText.getText().toString().trim();
                // Only non-empty text is saved to history, but an empty search is still returned
                // to the caller.
                if(!seartext.equals("")){
                    addSharedPF(seartext);
                }

                setResult(seartext);


            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {

                    // Clearing the box redraws the tags from storage.
                    refreshHistoryTv();

                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout)
            {

               // Tag text is used as stored, without trimming.
               String seartext= mFlowData.get(i);
                addSharedPF(seartext);

               setResult(seartext);

                return true;
            }
        });


        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });


    }
    //添加历史记录
    private void addSharedPF(String content) {

        List<String> bean= new ArrayList<String>();
        bean.add(content);

        // Drops an existing copy so a repeated term moves to the front instead of appearing twice;
        // for example, history [a, b, c] searched with b becomes [b, a, c].
        for (int i = 0; i < mFlowData.size(); i++) {
            if (content.equals(mFlowData.get(i))) {
                mFlowData.remove(i);
                break;
            }
        }
        // Keeps at most 9 older terms, so with the new one in front the saved list has at most 10
        // entries.
        if (mFlowData.size() > 9) {
            mFlowData = mFlowData.subList(0, 9);
        }
        bean.addAll(mFlowData);
        Gson converter = new Gson();

        String strSearch =
                converter.toJson(bean);

        // The on-screen tags are not redrawn here, because both callers finish the activity right
        // after.
        KvDataUtil.PutSearchData(KvDataUtil.GetPhone()+encodeKey,strSearch);

    }
    //查看历史记录
    private void refreshHistoryTv() {
        mFlowData.clear();

        String strSearch = KvDataUtil.GetSearchData(KvDataUtil.GetPhone()+encodeKey);

        // No stored history (null before the first search, or "") hides the whole history block.
        if (strSearch == null || strSearch.equals("")) {
            mLinear.setVisibility(View.GONE);

        } else {

            mLinear.setVisibility(View.VISIBLE);
            try {
                // Each array element becomes one tag. Malformed JSON is ignored, leaving the
                // entries read so far and the block visible.
                JSONArray jsonarr = new JSONArray(strSearch);
                for (int i = 0; i < jsonarr.length(); i++) {
                    String json = jsonarr.getString(i);
                    mFlowData.add(json);
                }
            } catch (JSONException e) {
            }

            // A new TagAdapter over mFlowData is set on each refresh. getView casts the inflated
            // search_history_tv root to TextView, so that layout's root must be a TextView.
            mFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mFlowData) {


                @Override
                public View getView(FlowLayout parent, int position,String content) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.search_history_tv,
                            mFlowLayout, false);
                    tv.setText(content);
                    return tv;
                }
            });
        }

    }

    /**
     * Overloads Activity.setResult with a String. The call inside passes an int and an Intent, so
     * it reaches the platform method, not this one.
     */
    private void setResult(String seartext){
        Intent intent = new Intent();
        intent.putExtra("content", seartext);
        //返回搜索内容给上一个Activity
        setResult(RESULT_OK, intent);
        //完成上面的操作后销毁当前Activity
        finish();




    }

}
