/*
 * Feeds a RecyclerView of zoomable photos. Each row loads the Abbreviation path at its position,
 * joined to BaseUrl.PictureURL, into a PhotoView. When an Original list exists, the row also shows
 * a link that swaps in the image at the same index and then hides itself. Taps on the photo go to
 * the registered OnItemClickListener with the row position. myScale is a separate pinch path: it
 * redraws a plain ImageView from a bitmap fetched synchronously through returnBitMap, and it
 * shares beforeScale and nowScale across all images.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class PhotoDetailsAdapter extends RecyclerView.Adapter<PhotoDetailsAdapter.ViewHolder> {
    /**
     * Written by the worker thread in returnBitMap and read after join. Because it is shared by
     * every call, a failed download leaves the previous call's bitmap here.
     */
    Bitmap bitmap;
    //原始缩放比例
    private float beforeScale = 1.0f;
    //当前的缩放比例
    private float nowScale;
    //拖拉属性
    // 起始点
    private PointF startPoint = new PointF();
    // 变换矩阵
    private Matrix matrix = new Matrix();
    // 当前的变换矩阵
    private Matrix currentMatrix = new Matrix();
    //定义当前模式
    private int mode = 0; // 无
    private static final int DRAG = 1;// 拖拉
    private static final int ZOOM = 2;// 缩放
    //两个点的x或者y的距离
    private float startDis;
    //X、y的中点坐标
    private PointF midPoint;
    private Context context;
    /**
     * Image paths relative to BaseUrl.PictureURL. Its size sets the row count, so Original, when
     * given, needs at least as many entries for the link to load.
     */
    private ArrayList<String> Abbreviation;
    private ArrayList<String> Original;
    private OnItemClickListener mOnItemClickListener;

    public PhotoDetailsAdapter(Context context, ArrayList<String> Abbreviation, ArrayList<String> Original) {
        this.context = context;
        this.Abbreviation = Abbreviation;
        this.Original = Original;
    }

    /**
     * Averages the first two pointers, so the event must carry at least two. For example, pointers
     * at (100,200) and (300,400) give (200,300).
     */
    public static PointF mid(MotionEvent v) {
        float midx = v.getX(1) + v.getX(0);
        float midy = v.getY(1) + v.getY(0);
        return new PointF(midx / 2, midy / 2);
    }

    /**
     * Builds a scale detector for Img and routes every touch on Img to it. The listener consumes
     * all events, so Img receives no other touch handling.
     */
    private void myScale(String params, ImageView Img) {
        final ScaleGestureDetector sgd = new ScaleGestureDetector(
                context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                //每次缩放的修正值
                float f = detector.getScaleFactor();
                //当前的缩放比例
                nowScale = beforeScale  * f;
                // Outside 0.1 to 3.0 nothing is redrawn, yet the value still becomes the base for
                // the next step. For example, 2.8 × 1.2 = 3.36 is kept without a redraw.
                if (nowScale > 3.0f || nowScale < 0.1) {// 缩放极限判断
                    //当前缩放比例值给beforeScale，用于下次缩放
                    beforeScale = nowScale;
                    return true;
                }
                Matrix matrix = new Matrix();
                matrix.setScale(nowScale, nowScale);
                // Each scale step downloads the source image again and waits for it. The matrix is
                // always applied to the unscaled original, not to the last resized bitmap.
                Bitmap bitmapOrg = returnBitMap(params);
                //图片缩放
                Bitmap resizeBmp = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
                Img.setImageBitmap(resizeBmp);
                beforeScale = nowScale;
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            /**
             * 释放的缩放手势时触发。
             */
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
        // 将触摸事件交给缩放手势检测器
        Img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sgd.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Euclidean distance between the first two pointers. For example, dx 3 and dy 4 give 5.
     */
    public float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public PhotoDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_details, parent, false);
        PhotoDetailsAdapter.ViewHolder holder = new PhotoDetailsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoDetailsAdapter.ViewHolder holder, int position) {
        /***启动图片缩放功能**/
        holder.imaPhotoDetails.enable();

        // Every bind starts from the thumbnail, even on a recycled holder that last showed an
        // original.
        Glide.with(context).load(BaseUrl.PictureURL + Abbreviation.get(position))
                .into(holder.imaPhotoDetails);
        // A null Original hides the link on every row. A non-null one shows it again on each bind.
        if (Original == null) {
            holder.linPhotoSee.setVisibility(View.GONE);
        } else {
            holder.linPhotoSee.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures that bind's position. After the
        // original loads, the link stays hidden until the row is bound again.
        holder.linPhotoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).load(BaseUrl.PictureURL + Original.get(position))
                        .into(holder.imaPhotoDetails);
                holder.linPhotoSee.setVisibility(View.GONE);

            }
        });
        holder.imaPhotoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any tap, since the listener
                // is invoked without a null check.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows Abbreviation alone.
        return Abbreviation.size();
    }

    /**
     * Downloads url on a new thread, stores the decoded image in the shared bitmap field and
     * waits for that thread to finish.
     */
    public Bitmap returnBitMap(final String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The decoded result goes into the shared field, not a local, so the calling
                    // thread can read it after join.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // join makes the call synchronous. If the wait is interrupted, the interrupt flag is
            // restored and whatever the field currently holds is returned.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bitmap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;//这个方法将后面的onItemClickListener赋值给了mOnItemClickListener。在调用接口回调时使用
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Both fields are filled by ButterKnife.bind through the generated binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ima_photo_details)
        PhotoView imaPhotoDetails;

        @BindView(R.id.lin_photo_see)
        LinearLayout linPhotoSee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
