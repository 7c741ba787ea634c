/*
 * Gives screens a common base that inflates the layout, binds views, and registers with the
 * activity stack, status-bar styling and an event bus. It also offers shared helpers for a loading
 * dialog, keyboard control, full-screen layout and analytics timing. Subclasses supply a layout id
 * and two setup hooks, which onCreate calls in a fixed order. A HeadEvent on the bus can raise a
 * full-screen password prompt or dismiss it, and both the prompt and the loading dialog live in
 * fields that all helpers share. Bus registration made in onCreate is undone in onDestroy.
 */
package com.fenlenor.shop.Base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.fenlenor.shop.Home.SetLoginPassActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.StatusBarUtil;

import com.fenlenor.shop.Utils.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class Baseacivity extends FragmentActivity {
    public TjMainListener mainListener;
    /**
     * Self-reference assigned in onCreate, so it is null before that point.
     */
    public Baseacivity baseacivity;
   /**
    * Created lazily and shared by the three show*loading helpers and loadDiss.
    */
   public LoadingDialog loading;
    /**
     * Non-null once FirstPass has run, which is what the HeadEvent handler checks to avoid
     * building a second prompt.
     */
    public PopupWindow popupWindowHead;
    public interface TjMainListener{
        void TjMain(String string);
    }


    /**
     * The returned layout id goes to setContentView before views are bound, so it must be valid by
     * onCreate.
     */
    public abstract int setLayout();

    /**
     * Called from onCreate after view binding and before EventBus registration; initDatas always
     * runs before processLogic.
     */
    public abstract void initDatas();

    public abstract void processLogic();

    /**
     * Holds a single listener: each getTjRefresh call overwrites the previous one.
     */
    public TjRefreshListener tjRefreshListener;

    public void getTjRefresh(TjRefreshListener tjRefreshListener) {
        this.tjRefreshListener = tjRefreshListener;
    }
    public interface TjRefreshListener{
        void TjRefresh();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content must be set before ButterKnife.bind, because binding looks up views in the
        // inflated layout. Reversing the two leaves binding nothing to find.
        setContentView(setLayout());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this); // map堆栈
        StatusBarUtil.StatusBarLightMode(this);

        baseacivity = this;
        if (loading==null){
            loading = new LoadingDialog(this);
        }
        initDatas();
        processLogic();
        // Registered last, after both setup hooks, so this activity receives no bus events while
        // they run.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Only drops the reference; a dialog that is still showing is not dismissed here.
        if (loading !=null)
            loading = null;
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    public PopupWindow getPopupWindowHead() {
        return popupWindowHead;
    }

    public void setPopupWindowHead(PopupWindow popupWindowHead) {
        this.popupWindowHead = popupWindowHead;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HeadEvent event) {
        // Code "1" builds the prompt only when the stored firsthead preference is "1" and no
        // prompt exists yet. Code "3" dismisses a prompt that is showing, and any other code is
        // ignored.
        if (event.isHead().equals("1")){
            if (MyApplication.tjhdshop.getString("firsthead","").equals("1")){
                // ThreadMode.MAIN already delivers this on the main thread, so runOnUiThread runs
                // the Runnable immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindowHead==null){
                            FirstPass();
                        }
                    }
                });
            }
        }else if (event.isHead().equals("3")){
            // The field stays set after dismissal, so a later "1" event will not build a new
            // prompt in this activity.
            if (popupWindowHead!=null){
                if (popupWindowHead.isShowing()){
                    popupWindowHead.dismiss();
                }
            }
        }
    }
    /**
     * Builds the prompt but shows it only after a delay. Because the field is assigned at once, a
     * repeat request during that delay finds it non-null and is skipped.
     */
    public void FirstPass() {
        View popupViewHead = LayoutInflater.from(this).inflate(R.layout.popu_password_first, null, false);
        popupWindowHead = new PopupWindow(popupViewHead,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowHead.setContentView(popupViewHead);
        LinearLayout back=popupViewHead.findViewById(R.id.lin_set_password);
        popupWindowHead.setOutsideTouchable(false);

        WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
        // Dims the whole window to 0.5 alpha while the prompt is up. The dismiss listener restores
        // 1.0 through the same params object.
        layoutParams1.alpha=0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams1);
        popupWindowHead.setOnDismissListener(() -> {
            layoutParams1.alpha=1.0f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(layoutParams1);
        });
        // Tapping opens SetLoginPassActivity without dismissing the prompt; dismissal comes only
        // from a code "3" event or a direct dismiss call.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Baseacivity.this, SetLoginPassActivity.class);
                startActivity(intent);
            }
        });

        final View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // A no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, so the show runs on the UI thread 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                popupWindowHead.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        }, 500);
    }

    //显示等待加载
    public void showloading (){
        // Creates the dialog on first use; otherwise it shows the dialog only if hidden, so
        // repeated calls never stack. The show call itself goes through runOnUiThread.
        if (loading==null){
            loading= new LoadingDialog(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("加载中，请稍后");
                }
            });
        }else if (!loading.isShowing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("加载中，请稍后");
                }
            });
        }
    }

    /**
     * Same logic as showloading, with only the message text changed.
     */
    public void showSaveLoading (){
        if (loading==null){
            loading= new LoadingDialog(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("保存中，请稍后");
                }
            });
        }else if (!loading.isShowing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("保存中，请稍后");
                }
            });
        }
    }
    /**
     * Same logic as showloading, with only the message text changed.
     */
    public void showUpdataloading (){
        if (loading==null){
            loading= new LoadingDialog(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("文件下载中，请稍后");
                }
            });
        }else if (!loading.isShowing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.show("文件下载中，请稍后");
                }
            });
        }
    }
    //销毁等待加载

    public void loadDiss (){
        // The checks run inside the posted Runnable, so they see the dialog state at run time
        // rather than at call time. A null or hidden dialog is left alone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading!=null){
                    if (loading.isShowing()){
                        loading.dismiss();
                    }
                }

            }
        });
    }
    /**
     * Holds a single listener: each call replaces the previous mainListener.
     */
    public void getTjMain(TjMainListener mainListener) {
        this.mainListener = mainListener;
    }

    /**
     * 显示软键盘
     *
     * @param ev 需要显示软键盘的EditText
     */
    public void showKeyboard(View ev) {
        // Returns silently for a null view or when no input method service is available.
        if (ev == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ev.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(ev, InputMethodManager.SHOW_FORCED);

    }

    /**
     * 隐藏软键盘
     *
     * @param ev 需要隐藏软键盘的EditText
     */
    public void hideKeyboard(View ev) {
        if (ev == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ev.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Uses the view's window token, so a view not attached to a window provides no token and
        // the keyboard is not hidden.
        imm.hideSoftInputFromWindow(ev.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    public void fullScreen() {
        Window window = getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 30 (R) and later, fitting to system windows is turned off and the light status
        // bar is set through the insets controller. Older versions use the legacy system UI flags
        // instead.
        if (sdkInt >= Build.VERSION_CODES.R) {
            WindowFitUtil.disableFitsSystemWindows(window);
        }

        // Layout drawn under the transparent status bar shows through.
        window.setStatusBarColor(Color.TRANSPARENT);
        // 沉浸状态栏

        if (sdkInt >= Build.VERSION_CODES.R) {
            WindowInsetsController w = window.getInsetsController();
            // getInsetsController can return null, and in that case the status-bar appearance is
            // left unchanged.
            if (w != null) {
                WindowAppearanceUtil.setLightStatusBar(w);
            }
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
    public String getTvText(TextView tvText){
        return tvText.getText().toString();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the concrete subclass name, so each screen is timed separately; onPause closes
        // the pair.
        StatisticsBase.onResume(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsBase.onPause();
    }
}
