/*
 * Renders a chat conversation in a RecyclerView, one row per ChatData entry, with the entry's type
 * code choosing a received-side or sent-side layout (text, image, video, voice, file, product,
 * order, agent card) or a time or recall row. Binding decodes each entry's JSON content into views
 * and click targets, and a long-press popup sends copy, delete, multi-select and recall actions to
 * NIMClient's MsgService, removing rows from the shared list. Multi-select state lives in the
 * public isMultipleChoices flag and deleteMessageList, which showMultipleChoices reads on every
 * bind and toggles on tap. upDataList must supply the list before rows are laid out, and
 * setOnItemClickListener must be called before multi-select or recall is used.
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.BusinessShopDetailsActivity;
import com.fenlenor.shop.Business.StandardOrderDetailsActivity;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Customized.CustOrderDetailsActivity;
import com.fenlenor.shop.Home.ShoppingDetailsActivity;
import com.fenlenor.shop.Mine.BuyOrderDetailsActivity;
import com.fenlenor.shop.Mine.OrderPhotoActivity;
import com.fenlenor.shop.Mine.OrderVideoActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.ChatListActivity;
import com.fenlenor.shop.Yunxin.data.ChatData;
import com.fenlenor.shop.Yunxin.util.ImUtils;
import com.fenlenor.shop.Yunxin.util.PictureVideoFilesLoadingUtil;
import com.fenlenor.shop.Yunxin.util.PopupList;
import com.fenlenor.shop.Yunxin.util.SpannableUtils;
import com.fenlenor.shop.Yunxin.util.TimeUtils;
import com.fenlenor.shop.Yunxin.util.file.FileLoadingDialog;
import com.fenlenor.shop.Yunxin.viewHolder.ChatViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.fenlenor.shop.Utils.ToastUtil;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list object, stored by reference in upDataList; delete and recall remove
     * entries from it in place, so the caller sees those removals too.
     */
    private ArrayList<ChatData> mData;

    /**
     * Avatar load options reused for every avatar and agent icon: centre-cropped, not animated,
     * decoded as RGB_565 (2 bytes per pixel instead of 4), with a default head image while
     * loading.
     */
    private RequestOptions mOptionsAvatar;
    /**
     * True while the checkboxes are shown on every row; set only by the "多选" popup action and read
     * on each bind by showMultipleChoices.
     */
    public boolean isMultipleChoices = false;
    /**
     * Messages ticked in multi-select mode, added and removed by the checkbox click handler; it is
     * cleared each time multi-select mode is entered.
     */
    public List<IMMessage> deleteMessageList = new ArrayList<>();

    /**
     * Host activity, used for inflation context, Glide, resources, the clipboard and starting
     * detail screens; the agent-card click casts it to ChatListActivity.
     */
    private Activity act;

    private String friendAvatar;
    private String friendName;
    private String selfAvatar;
    private String accId;
    private String egoutype;

    private OnItemClickListener mListener;

    /**
     * The image size bounds are converted once from dp to pixels using the activity's display
     * density, so LoadImage can size media bubbles without recomputing them.
     */
    public ChatListAdapter(Activity act, String friendAvatar, String friendName, String selfAvatar, String accId, String egoutype) {
        mOptionsAvatar = new RequestOptions().centerCrop().dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.adapter_chat_list_head);
        this.act = act;
        this.friendAvatar = friendAvatar;
        this.friendName = friendName;
        this.selfAvatar = selfAvatar;
        this.accId = accId;
        this.egoutype = egoutype;
        imageMaxWidth = dp2px(act, 180);
        imageMaxHeight = dp2px(act, 200);
        imageMinWidth = dp2px(act, 90);
        imageMinHeight = dp2px(act, 90);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type code selects the layout in onCreateViewHolder; mData must already be
        // set, since there is no null check here.
        return mData.get(position).getType();
    }

    /**
     * Pixel bounds for image and video bubbles, filled in by the constructor (for example 360,
     * 400, 180, 180 at density 2.0) and used by LoadImage.
     */
    int imageMaxWidth;
    int imageMaxHeight;
    int imageMinWidth;
    int imageMinHeight;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type codes: 0 is a time row, 201 a recalled-message notice, 1 to 7 received kinds and
        // 101 to 108 sent kinds; for 1 to 6 the sent code is the received code plus 100, while the
        // sent agent card is 108 and 107 is the sent order, which has no received counterpart.
        if (viewType == 0) { //显示时间
            return new ChatViewHolder.TypeTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_time, parent, false));
        } else if (viewType == 201) { //撤回消息
            // A recalled-message notice reuses the time-row layout; only the text and its colour
            // differ at bind time.
            return new ChatViewHolder.RetractMessage(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_time, parent, false));
        } else if (viewType == 1) { //文字
            return new ChatViewHolder.ReceiveTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_text, parent, false));
        } else if (viewType == 2) { //图片
            return new ChatViewHolder.ReceiveImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_image, parent, false));
        } else if (viewType == 3) { //视频
            return new ChatViewHolder.ReceiveVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_video, parent, false));
        } else if (viewType == 4) { //语音
            // Voice holders also get the activity, which they receive in addition to the inflated
            // view.
            return new ChatViewHolder.ReceiveAudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_audio, parent, false), act);
        } else if (viewType == 5) { //文件消息
            return new ChatViewHolder.ReceiveFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_file, parent, false));
        } else if (viewType == 6) { //接收商品
            return new ChatViewHolder.ReceiveSkuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_sku, parent, false));
        } else if (viewType == 7) { //坐席消息
            return new ChatViewHolder.ReceiveIMCARD(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_receive_imcard, parent, false));
        } else if (viewType == 101) { //文字
            return new ChatViewHolder.SendTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_text, parent, false));
        } else if (viewType == 102) { //图片
            return new ChatViewHolder.SendImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_image, parent, false));
        } else if (viewType == 103) { //视频
            return new ChatViewHolder.SendVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_video, parent, false));
        } else if (viewType == 104) { //语音
            return new ChatViewHolder.SendAudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_audio, parent, false), act);
        } else if (viewType == 105) { //文件消息
            return new ChatViewHolder.SendFileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_file, parent, false));
        } else if (viewType == 106) { //发送商品
            return new ChatViewHolder.SendSkuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_sku, parent, false));
        } else if (viewType == 107) { //发送订单
            return new ChatViewHolder.SendOrdersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_order, parent, false));
        } else if (viewType == 108) { //发送坐席链接
            return new ChatViewHolder.SendIMCARDViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_list_send_imcard, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by type code, so each branch depends on
        // onCreateViewHolder having created the matching holder class for that entry's type.
        if (holder instanceof ChatViewHolder.TypeTimeViewHolder) { //显示时间
            ((ChatViewHolder.TypeTimeViewHolder) holder).mTvTime.setText(TimeUtils.getTimeAgo(mData.get(position).getMessage().getTime()));
        } else if (holder instanceof ChatViewHolder.RetractMessage) { //撤回消息
            ChatViewHolder.RetractMessage retractMessageHolder = (ChatViewHolder.RetractMessage) holder;
            retractMessageHolder.mTvContent.setText(mData.get(position).getContent());
            retractMessageHolder.mTvContent.setTextColor(act.getResources().getColor(R.color.cCCCCCC));
        } else if (holder instanceof ChatViewHolder.ReceiveTextViewHolder) { //文字
            ChatViewHolder.ReceiveTextViewHolder receiveHolder = (ChatViewHolder.ReceiveTextViewHolder) holder;

            // Both sizes are the TextView's current text size in pixels, passed to
            // SpannableUtils.getSpanString to build the styled text.
            int textSize = (int) receiveHolder.mTvContent.getTextSize();
            int imageSize = (int) receiveHolder.mTvContent.getTextSize();

            SpannableStringBuilder spanString = SpannableUtils.getSpanString(mData.get(position).getContent(), act, textSize, imageSize);
            receiveHolder.mTvContent.setText(spanString);
            // Received rows take the avatar and display name from the entry itself, while sent
            // rows always use selfAvatar.
            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(receiveHolder.mImage);
            receiveHolder.mTvName.setText(mData.get(position).getName());

            showMultipleChoices(receiveHolder.mImageChoose, true, mData.get(position).getMessage());

            // Each bind builds a fresh popup for the row; the TextView is passed so "复制" can read
            // the displayed text, and the message captured here is the one the popup acts on.
            setOnLongClickListener(receiveHolder.mRelative, new String[]{"复制", "删除", "多选"}, receiveHolder.mTvContent, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendTextViewHolder) { //文字
            ChatViewHolder.SendTextViewHolder sendHolder = (ChatViewHolder.SendTextViewHolder) holder;

            int textSize = (int) sendHolder.mTvContent.getTextSize();
            int imageSize = (int) sendHolder.mTvContent.getTextSize();

            SpannableStringBuilder spanString = SpannableUtils.getSpanString(mData.get(position).getContent(), act, textSize, imageSize);
            sendHolder.mTvContent.setText(spanString);

            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(sendHolder.mImage);

            showMultipleChoices(sendHolder.mImageChoose, false, mData.get(position).getMessage());

            // Only sent rows offer "撤回"; received text rows get copy, delete and multi-select.
            setOnLongClickListener(sendHolder.mRelative, new String[]{"复制", "删除", "多选", "撤回"}, sendHolder.mTvContent, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendImageViewHolder) { //图片
            ChatViewHolder.SendImageViewHolder sendHolder = (ChatViewHolder.SendImageViewHolder) holder;
            LoadImage(sendHolder.mImageContent, mData.get(position).getContent(), "图片", sendHolder.mCardView);
            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(sendHolder.mImageAvatar);


            showMultipleChoices(sendHolder.mImageChoose, false, mData.get(position).getMessage());
            // The spinner follows the entry's isShowProgress flag, so the owner must rebind the
            // row (for example with a notify call) after changing that flag.
            sendHolder.mProgressBar.setVisibility(mData.get(position).isShowProgress() ? View.VISIBLE : View.GONE);

            // Media rows pass no TextView, which is safe only because their menus never contain
            // "复制".
            setOnLongClickListener(sendHolder.mImageContent, new String[]{"删除", "多选", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.ReceiveImageViewHolder) { //图片
            ChatViewHolder.ReceiveImageViewHolder receiveHolder = (ChatViewHolder.ReceiveImageViewHolder) holder;

            String content;
            // A custom-type image message keeps the image fields inside its "params" object, which
            // is re-serialised so LoadImage can parse it like a plain image body; if parsing fails
            // the empty string leaves both path and url empty.
            if (mData.get(position).getMessage().getMsgType() == MsgTypeEnum.custom) {
                try {
                    content = new JSONObject(mData.get(position).getContent()).getJSONObject("params").toString();
                } catch (JSONException e) {
                    content = "";
                }
            } else {
                content = mData.get(position).getContent();
            }

            LoadImage(receiveHolder.mImageContent, content, "图片", receiveHolder.mCardView);

            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(receiveHolder.mImageAvatar);

            receiveHolder.mTvName.setText(mData.get(position).getName());

            showMultipleChoices(receiveHolder.mImageChoose, true, mData.get(position).getMessage());

            // Received media offers only delete and multi-select; recall stays limited to sent
            // messages.
            setOnLongClickListener(receiveHolder.mImageContent, new String[]{"删除", "多选"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendVideoViewHolder) { //视频
            ChatViewHolder.SendVideoViewHolder sendHolder = (ChatViewHolder.SendVideoViewHolder) holder;
            LoadImage(sendHolder.mImageContent, mData.get(position).getContent(), "视频", sendHolder.mCardView);
            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(sendHolder.mImageAvatar);

            sendHolder.mProgressBar.setVisibility(mData.get(position).isShowProgress() ? View.VISIBLE : View.GONE);

            showMultipleChoices(sendHolder.mImageChoose, false, mData.get(position).getMessage());

            setOnLongClickListener(sendHolder.mImageContent, new String[]{"删除", "多选", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.ReceiveVideoViewHolder) { //视频
            ChatViewHolder.ReceiveVideoViewHolder receiveHolder = (ChatViewHolder.ReceiveVideoViewHolder) holder;
            LoadImage(receiveHolder.mImageContent, mData.get(position).getContent(), "视频", receiveHolder.mCardView);

            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(receiveHolder.mImageAvatar);

            receiveHolder.mTvName.setText(mData.get(position).getName());

            showMultipleChoices(receiveHolder.mImageChoose, true, mData.get(position).getMessage());

            setOnLongClickListener(receiveHolder.mImageContent, new String[]{"删除", "多选"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.ReceiveAudioViewHolder) { //语音
            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(((ChatViewHolder.ReceiveAudioViewHolder) holder).mImageAvatar);
            ((ChatViewHolder.ReceiveAudioViewHolder) holder).mTvName.setText(mData.get(position).getName());

            showMultipleChoices(((ChatViewHolder.ReceiveAudioViewHolder) holder).mImageChoose, true, mData.get(position).getMessage());

            // Defaults keep the row bindable when the body is not valid JSON or lacks "url" or
            // "dur": an empty source and a zero-second label.
            String downloadUrl = "";
            int dur = 0;
            try {
                JSONObject object = new JSONObject(mData.get(position).getContent());
                downloadUrl = object.getString("url");
                // "dur" is in milliseconds and is truncated to whole seconds, for example 4600
                // becomes 4.
                dur = convertMillisecondsToSeconds(object.getLong("dur"));
            } catch (JSONException ignored) {
            }

            ((ChatViewHolder.ReceiveAudioViewHolder) holder).mTvLength.setText("" + dur);

            ViewGroup.LayoutParams layoutParams = ((ChatViewHolder.ReceiveAudioViewHolder) holder).mView.getLayoutParams();
            // Bubble width in pixels grows with duration: 4 seconds gives 140 + 80 = 220.
            layoutParams.width = ReceiveDur(dur);
            ((ChatViewHolder.ReceiveAudioViewHolder) holder).mView.setLayoutParams(layoutParams);

            ((ChatViewHolder.ReceiveAudioViewHolder) holder).player.setDataSource(downloadUrl);

            ((ChatViewHolder.ReceiveAudioViewHolder) holder).mRelative.setOnClickListener(v -> {
                // Tapping toggles playback, and the animation drawable is started and stopped
                // together with the player so the icon animates only while audio plays.
                if (((ChatViewHolder.ReceiveAudioViewHolder) holder).player.isPlaying()) {
                    ((ChatViewHolder.ReceiveAudioViewHolder) holder).player.stop();
                    ((ChatViewHolder.ReceiveAudioViewHolder) holder).drawable.stop();
                } else {
                    ((ChatViewHolder.ReceiveAudioViewHolder) holder).player.start(AudioManager.STREAM_MUSIC);
                    ((ChatViewHolder.ReceiveAudioViewHolder) holder).drawable.start();
                }
            });

            setOnLongClickListener(((ChatViewHolder.ReceiveAudioViewHolder) holder).mRelative, new String[]{"删除", "多选"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendAudioViewHolder) {  //语音
            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(((ChatViewHolder.SendAudioViewHolder) holder).mImageAvatar);
            showMultipleChoices(((ChatViewHolder.SendAudioViewHolder) holder).mImageChoose, false, mData.get(position).getMessage());

            String downloadUrl = "";
            int dur = 0;
            try {
                JSONObject object = new JSONObject(mData.get(position).getContent());
                downloadUrl = object.getString("url");
                dur = convertMillisecondsToSeconds(object.getLong("dur"));
            } catch (JSONException ignored) {
            }

            ((ChatViewHolder.SendAudioViewHolder) holder).mTvLength.setText("" + dur);

            ViewGroup.LayoutParams layoutParams = ((ChatViewHolder.SendAudioViewHolder) holder).mLinear.getLayoutParams();
            // Sent bubbles use a different width rule from received ones: 1 to 3 seconds fix the
            // width at 80 pixels, and any other value, 0 included, becomes 20 pixels per second.
            layoutParams.width = SendDur(dur);
            ((ChatViewHolder.SendAudioViewHolder) holder).mLinear.setLayoutParams(layoutParams);

            ((ChatViewHolder.SendAudioViewHolder) holder).player.setDataSource(downloadUrl);

            ((ChatViewHolder.SendAudioViewHolder) holder).mRelative.setOnClickListener(v -> {
                if (((ChatViewHolder.SendAudioViewHolder) holder).player.isPlaying()) {
                    ((ChatViewHolder.SendAudioViewHolder) holder).player.stop();
                    ((ChatViewHolder.SendAudioViewHolder) holder).drawable.stop();
                } else {
                    ((ChatViewHolder.SendAudioViewHolder) holder).player.start(AudioManager.STREAM_MUSIC);
                    ((ChatViewHolder.SendAudioViewHolder) holder).drawable.start();
                }
            });

            setOnLongClickListener(((ChatViewHolder.SendAudioViewHolder) holder).mRelative, new String[]{"删除", "多选", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.ReceiveFileViewHolder) { //文件消息
            ChatViewHolder.ReceiveFileViewHolder receiveHolder = (ChatViewHolder.ReceiveFileViewHolder) holder;

            showMultipleChoices(receiveHolder.mImageChoose, true, mData.get(position).getMessage());

            String url = "";
            String name = "";
            // Size defaults to "0" so ImUtils.ConvertFileSize always gets a string even when the
            // body cannot be parsed.
            String size = "0";
            try {
                JSONObject object = new JSONObject(mData.get(position).getContent());
                url = object.getString("url");
                name = object.getString("name");
                size = object.getString("size");
            } catch (JSONException ignored) {
            }

            receiveHolder.mTvName.setText(mData.get(position).getName());
            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(receiveHolder.mImageAvatar);

            receiveHolder.mTvFileName.setText(name);
            receiveHolder.mTvFileSize.setText(ImUtils.ConvertFileSize(size));  //文件大小

            String finalUrl = url;
            String finalName = name;

            // Opening downloads or opens the file through PictureVideoFilesLoadingUtil using the
            // parsed url and name.
            receiveHolder.mLinear.setOnClickListener(v -> PictureVideoFilesLoadingUtil.FileLoading(act, finalUrl, finalName));

            setOnLongClickListener(receiveHolder.mLinear, new String[]{"删除", "多选"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendFileViewHolder) { //文件消息
            ChatViewHolder.SendFileViewHolder sendHolder = (ChatViewHolder.SendFileViewHolder) holder;

            showMultipleChoices(sendHolder.mImageChoose, false, mData.get(position).getMessage());

            // An upload still in progress may have only a local "path"; path is read only when
            // "url" is missing, and a missing "name" or "size" aborts the whole parse, leaving
            // both url and path empty.
            String url = "", size = "0", name = "", path = "";
            try {
                JSONObject object = new JSONObject(mData.get(position).getContent());
                name = object.getString("name");
                size = object.getString("size");
                try {
                    url = object.getString("url");
                } catch (JSONException e) {
                    path = object.getString("path");
                }
            } catch (JSONException ignored) {
            }

            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(sendHolder.mImageAvatar);

            sendHolder.mTvFileName.setText(name);
            sendHolder.mTvFileSize.setText(ImUtils.ConvertFileSize(size));  //文件大小

            sendHolder.mProgressBar.setVisibility(mData.get(position).isShowProgress() ? View.VISIBLE : View.GONE);

            String finalUrl = url;
            String finalPath = path;
            String finalName = name;

            // 尚未上传的文件直接打开本地路径
            sendHolder.mLinear.setOnClickListener(v -> {
                if (finalUrl.equals("")) {
                    FileLoadingDialog.OpenFile(act, finalPath);
                } else {
                    PictureVideoFilesLoadingUtil.FileLoading(act, finalUrl, finalName);
                }
            });

            setOnLongClickListener(sendHolder.mLinear, new String[]{"删除", "多选", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendSkuViewHolder) { //发送商品
            // Product and order cards keep "title" on the outer object and the item fields inside
            // "params"; if either parse step fails the remaining object stays null and
            // ImUtils.getStrVal is handed that null.
            JSONObject jsonMsg = null;
            JSONObject jsonObj = null;
            try {
                jsonMsg = new JSONObject(mData.get(position).getContent());
                jsonObj = jsonMsg.getJSONObject("params");
            } catch (JSONException ignored) {
            }

            String title = ImUtils.getStrVal(jsonMsg, "title");
            String img = ImUtils.getStrVal(jsonObj, "img");
            String name = ImUtils.getStrVal(jsonObj, "name");
            String sale_price = ImUtils.getStrVal(jsonObj, "sale_price");
            String goodUuCode = ImUtils.getStrVal(jsonObj, "uu_code");
            String skuUuCode = ImUtils.getStrVal(jsonObj, "sku_uu_code");
            String productId = ImUtils.getStrVal(jsonObj, "id");
            String shopId = ImUtils.getStrVal(jsonObj, "product_id");

            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(((ChatViewHolder.SendSkuViewHolder) holder).mImageAvatar);

            ((ChatViewHolder.SendSkuViewHolder) holder).mTvSkuTitle.setText(title);

            // The product "img" value is a path relative to BaseUrl.PictureURL and is concatenated
            // onto it.
            Glide.with(act).load(BaseUrl.PictureURL + img).apply(ImUtils.mOptions).into(((ChatViewHolder.SendSkuViewHolder) holder).mSkuImage);

            ((ChatViewHolder.SendSkuViewHolder) holder).mTvSkuName.setText(name);

            // A price that converts to 0 shows "暂无金额"; otherwise the sent card prefixes "￥", while
            // the received card further down shows the raw value without it.
            if (ImUtils.convertDouble(sale_price) == 0) {
                ((ChatViewHolder.SendSkuViewHolder) holder).mTvSkuPrice.setText("暂无金额");
            } else {
                ((ChatViewHolder.SendSkuViewHolder) holder).mTvSkuPrice.setText("￥" + sale_price);
            }

            ((ChatViewHolder.SendSkuViewHolder) holder).mLinear.setOnClickListener(v -> {
                // Each tap is recorded with StatisticsBase before navigation.
                StatisticsBase.insertData("查看商品");
                // The target screen and its ids depend on the stored "SHOPTYPE": "1" opens
                // BusinessShopDetailsActivity with product_id as "id" and id as "sku_id"; "2" and
                // "3" open ShoppingDetailsActivity with the uu codes, and "3" also passes the
                // "brand" user type and the stored brand address; any other value does nothing.
                String shopType = MyApplication.tjhdshop.getString("SHOPTYPE", "");
                if (shopType.equals("1")) {
                    Intent intent = new Intent(act, BusinessShopDetailsActivity.class);
                    intent.putExtra("id", shopId);
                    intent.putExtra("sku_id", productId);
                    act.startActivity(intent);
                } else if (shopType.equals("2")) {
                    Intent intent = new Intent(act, ShoppingDetailsActivity.class);
                    intent.putExtra("id", goodUuCode);
                    intent.putExtra("sku_id", skuUuCode);
                    act.startActivity(intent);
                } else if (shopType.equals("3")) {
                    Intent intent = new Intent(act, ShoppingDetailsActivity.class);
                    intent.putExtra("id", goodUuCode);
                    intent.putExtra("sku_id", skuUuCode);
                    intent.putExtra("usertype", "brand");
                    String address = MyApplication.mkvData.decodeString("im_brand_address");
                    String address_id = MyApplication.mkvData.decodeString("im_brand_address_id");
                    intent.putExtra("address", address);
                    intent.putExtra("address_id", address_id);
                    act.startActivity(intent);
                }
            });

            // Sent product cards offer delete and recall but not multi-select, so no checkbox
            // wiring is done for them.
            setOnLongClickListener(((ChatViewHolder.SendSkuViewHolder) holder).mLinear, new String[]{"删除", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.ReceiveSkuViewHolder) { //接收商品
            JSONObject jsonMsg = null;
            JSONObject jsonObj = null;
            try {
                jsonMsg = new JSONObject(mData.get(position).getContent());
                jsonObj = jsonMsg.getJSONObject("params");
            } catch (JSONException ignored) {
            }

            String title = ImUtils.getStrVal(jsonMsg, "title");
            String img = ImUtils.getStrVal(jsonObj, "img");
            String name = ImUtils.getStrVal(jsonObj, "name");
            String sale_price = ImUtils.getStrVal(jsonObj, "sale_price");

            String goodUuCode = ImUtils.getStrVal(jsonObj, "uu_code");
            String skuUuCode = ImUtils.getStrVal(jsonObj, "sku_uu_code");
            String productId = ImUtils.getStrVal(jsonObj, "id");
            String shopId = ImUtils.getStrVal(jsonObj, "product_id");

            ((ChatViewHolder.ReceiveSkuViewHolder) holder).mTvName.setText(mData.get(position).getName());
            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(((ChatViewHolder.ReceiveSkuViewHolder) holder).mImageAvatar);

            ((ChatViewHolder.ReceiveSkuViewHolder) holder).mSkuTitle.setText(title);

            Glide.with(act).load(BaseUrl.PictureURL + img).apply(ImUtils.mOptions).into(((ChatViewHolder.ReceiveSkuViewHolder) holder).mSkuImage);

            ((ChatViewHolder.ReceiveSkuViewHolder) holder).mSkuName.setText(name);
            if (ImUtils.convertDouble(sale_price) == 0) {
                ((ChatViewHolder.ReceiveSkuViewHolder) holder).mSkuPrice.setText("暂无金额");
            } else {
                ((ChatViewHolder.ReceiveSkuViewHolder) holder).mSkuPrice.setText(sale_price);
            }

            ((ChatViewHolder.ReceiveSkuViewHolder) holder).mLinear.setOnClickListener(v -> {
                StatisticsBase.insertData("查看商品");
                String shopType = MyApplication.tjhdshop.getString("SHOPTYPE", "");
                if (shopType.equals("1")) {
                    Intent intent = new Intent(act, BusinessShopDetailsActivity.class);
                    intent.putExtra("id", shopId);
                    intent.putExtra("sku_id", productId);
                    act.startActivity(intent);
                } else if (shopType.equals("2")) {
                    Intent intent = new Intent(act, ShoppingDetailsActivity.class);
                    intent.putExtra("id", goodUuCode);
                    intent.putExtra("sku_id", skuUuCode);
                    act.startActivity(intent);
                } else if (shopType.equals("3")) {
                    Intent intent = new Intent(act, ShoppingDetailsActivity.class);
                    intent.putExtra("id", goodUuCode);
                    intent.putExtra("sku_id", skuUuCode);
                    intent.putExtra("usertype", "brand");
                    String address = MyApplication.mkvData.decodeString("im_brand_address");
                    String address_id = MyApplication.mkvData.decodeString("im_brand_address_id");
                    intent.putExtra("address", address);
                    intent.putExtra("address_id", address_id);
                    act.startActivity(intent);
                }
            });

            // Received product cards offer only delete.
            setOnLongClickListener(((ChatViewHolder.ReceiveSkuViewHolder) holder).mLinear, new String[]{"删除"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendOrdersViewHolder) {//订单
            JSONObject jsonMsg = null;
            JSONObject jsonObj = null;
            try {
                jsonMsg = new JSONObject(mData.get(position).getContent());
                jsonObj = jsonMsg.getJSONObject("params");
            } catch (JSONException ignored) {
            }

            // "custom_type" decides which family of order screens a tap opens.
            String type = ImUtils.getStrVal(jsonMsg, "custom_type");
            String title = ImUtils.getStrVal(jsonMsg, "title");

            String img = ImUtils.getStrVal(jsonObj, "cover");
            String name = ImUtils.getStrVal(jsonObj, "sku");
            String sale_price = ImUtils.getStrVal(jsonObj, "total_actual_amount");

            String state1 = ImUtils.getStrVal(jsonObj, "state");
            String number = ImUtils.getStrVal(jsonObj, "ordersn");
            String time = ImUtils.getStrVal(jsonObj, "ctime");

            Glide.with(act).load(selfAvatar).apply(mOptionsAvatar).into(((ChatViewHolder.SendOrdersViewHolder) holder).mImageAvatar);

            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuTitle.setText(title);

            Glide.with(act).load(BaseUrl.PictureURL + img).apply(ImUtils.mOptions).into(((ChatViewHolder.SendOrdersViewHolder) holder).mSkuImage);

            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuName.setText(name);
            // A zero total leaves the price line blank instead of showing a placeholder.
            if (ImUtils.convertDouble(sale_price) == 0) {
                ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuPrice.setText("");
            } else {
                ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuPrice.setText("订单总金额￥" + sale_price);
            }

            // State colour: "已取消" is light grey, "已完成" is mid grey, and any other state text is
            // orange.
            int ctext;
            if (state1.equals("已取消")) {
                ctext = R.color.cCCCCCC;
            } else if (state1.equals("已完成")) {
                ctext = R.color.c666666;
            } else {
                ctext = R.color.cFFa200;
            }

            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuState.setTextColor(act.getResources().getColor(ctext));
            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvSkuState.setText(state1);

            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvNumber.setText(number);
            ((ChatViewHolder.SendOrdersViewHolder) holder).mTvTime.setText(time);

            ((ChatViewHolder.SendOrdersViewHolder) holder).mLinear.setOnClickListener(v -> {
                StatisticsBase.insertData("查看订单");
                // Four destinations come from custom_type ("mall_order" or "customized_order")
                // crossed with egoutype ("1" or "2"), each receiving the order number as
                // "ordersn"; any other combination leaves the tap with no effect.
                if (type.equals("mall_order")) {
                    if (egoutype.equals("1")) {
                        Intent intent = new Intent(act, StandardOrderDetailsActivity.class);
                        intent.putExtra("ordersn", number);
                        act.startActivity(intent);
                    } else if (egoutype.equals("2")) {
                        Intent it = new Intent(act, BuyOrderDetailsActivity.class);
                        it.putExtra("ordersn", number);
                        act.startActivity(it);
                    }
                } else if (type.equals("customized_order")) {
                    if (egoutype.equals("1")) {
                        Intent intent = new Intent(act, BusCustOrderDetailsActivity.class);
                        intent.putExtra("ordersn", number);
                        act.startActivity(intent);
                    } else if (egoutype.equals("2")) {
                        Intent i = new Intent(act, CustOrderDetailsActivity.class);
                        i.putExtra("ordersn", number);
                        act.startActivity(i);
                    }
                }
            });

            setOnLongClickListener(((ChatViewHolder.SendOrdersViewHolder) holder).mLinear, new String[]{"删除", "撤回"}, null, mData.get(holder.getAdapterPosition()).getMessage());

        } else if (holder instanceof ChatViewHolder.SendIMCARDViewHolder) { // 发送坐席链接卡片

            JSONObject jsonMsg = null;
            JSONObject jsonObj = null;
            String title = "";
            try {
                jsonMsg = new JSONObject(mData.get(position).getContent());
                jsonObj = jsonMsg.getJSONObject("params");
                title = jsonMsg.getString("title");
            } catch (JSONException ignored) {
            }

            String accId = ImUtils.getStrVal(jsonObj, "kf_consult_scode");
            String name = ImUtils.getStrVal(jsonObj, "name");
            String icon = ImUtils.getStrVal(jsonObj, "icon");
            String message = ImUtils.getStrVal(jsonObj, "message");

            // Unlike other sent rows, this card loads the entry's avatar rather than selfAvatar.
            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(((ChatViewHolder.SendIMCARDViewHolder) holder).mImageAvatar);

            ((ChatViewHolder.SendIMCARDViewHolder) holder).mImcardname.setText(name);
            Glide.with(act).load(icon).apply(mOptionsAvatar).into(((ChatViewHolder.SendIMCARDViewHolder) holder).mImcard);

            // The chat button is hidden when egoutype is "1" and shown for any other value.
            if (egoutype.equals("1")){
                ((ChatViewHolder.SendIMCARDViewHolder) holder).mButChat.setVisibility(View.GONE);
            }else {
                ((ChatViewHolder.SendIMCARDViewHolder) holder).mButChat.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ChatViewHolder.ReceiveIMCARD) { //接收坐席链接

            // Only "params" is read from a received agent card; a parse failure leaves it null,
            // handled by ImUtils.getStrVal.
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(mData.get(position).getContent()).getJSONObject("params");
            } catch (JSONException ignored) {
            }

            String accid = ImUtils.getStrVal(jsonObj, "accid");
            String kbid = ImUtils.getStrVal(jsonObj, "kf_consult_scode");
            String name = ImUtils.getStrVal(jsonObj, "name");
            String icon = ImUtils.getStrVal(jsonObj, "icon");
            String message = ImUtils.getStrVal(jsonObj, "message");

            Glide.with(act).load(mData.get(position).getAvatar()).apply(mOptionsAvatar).into(((ChatViewHolder.ReceiveIMCARD) holder).mImageAvatar);

            ((ChatViewHolder.ReceiveIMCARD) holder).mImcardname.setText(mData.get(position).getName());
            ((ChatViewHolder.ReceiveIMCARD) holder).mTvcard.setText(name);
            Glide.with(act).load(icon).apply(mOptionsAvatar).into(((ChatViewHolder.ReceiveIMCARD) holder).mImcard);

            ((ChatViewHolder.ReceiveIMCARD) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsBase.insertData("点击进入聊天");
                    ((ChatListActivity) act).onConsult(kbid, name, icon, message);
                }
            });

        }
    }

    /**
     * 接收语音条的宽度，根据消息的时长动态设置
     */
    private int ReceiveDur(int dur) {
        // Pixel width is 140 plus 20 per second, for example 10 seconds gives 340; there is no
        // upper cap.
        dur = 20 * dur;
        dur = 140 + dur;
        return dur;
    }

    /**
     * 发送语音条的宽度，根据消息的时长动态设置
     */
    private int SendDur(int dur) {
        // Very short clips (1 to 3 seconds) get a fixed 80-pixel width; otherwise 20 pixels per
        // second, so 5 seconds gives 100.
        if (dur == 1 || dur == 2 || dur == 3) {
            dur = 80;
        } else {
            dur = 20 * dur;
        }

        return dur;
    }

    public static int dp2px(Context ctx, float dp) {
        // Multiplies by the display density and rounds to the nearest pixel: 180 dp at density 2.0
        // gives 360.5, which becomes 360.
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        // Before the first upDataList call the list is empty rather than failing.
        if (mData == null) return 0;
        return mData.size();
    }

    public void upDataList(ArrayList<ChatData> chatDatas) {
        // A null argument becomes an empty list, so mData is non-null after this call; any other
        // list is kept by reference, not copied.
        if (chatDatas == null) mData = new ArrayList<>();
        else mData = chatDatas;
        // A full refresh, since the list may be an entirely different object.
        notifyDataSetChanged();
    }


    /*
    长按弹出框
     */
    private void setOnLongClickListener(View view, String[] item_arr, final TextView mTextView, IMMessage message) {
        // Menu labels are matched as text in the click handler below, so each label in an item
        // array must equal one of the four strings checked there exactly.
        PopupList mPopupList = new PopupList();
        final List<String> items = Arrays.asList(item_arr);
        mPopupList.init(act, view, items, new PopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                String s = items.get(position);
                if (s.equals("复制")) {
                    // Requires a non-null TextView, which only the text rows supply together with
                    // "复制".
                    copyText(mTextView.getText().toString().trim());
                } else if (s.equals("删除")) {
                    deleteMessageItem(message);
                } else if (s.equals("多选")) {
                    multipleChoicesMessageItem();
                } else if (s.equals("撤回")) {
                    revocationMessage(message);
                }
            }
        });
        // Adds a dark grey pointer, 16 by 8 dp, under the popup.
        mPopupList.setIndicatorView(mPopupList.getDefaultIndicatorView(mPopupList.dp2px(16), mPopupList.dp2px(8), Color.DKGRAY));
    }

    /**
     * 多选消息
     */
    private void multipleChoicesMessageItem() {
        // Entering the mode clears the old selection, rebinds every row so checkboxes appear, then
        // notifies the listener; a second "多选" while already active does nothing.
        if (!isMultipleChoices) {
            deleteMessageList.clear();
            isMultipleChoices = true;
            notifyDataSetChanged();
            mListener.onMultipleChoicesClick();
        }
    }

    /**
     * 删除消息
     */
    private void deleteMessageItem(IMMessage message) {
        // Deletes the message locally via the SDK, then removes its row from the list.
        NIMClient.getService(MsgService.class).deleteMsgSelf(message, "");

        String uuid = message.getUuid();
        // Removes only the first entry whose message uuid matches; every entry must carry a
        // message, since each one's uuid is read.
        for (int i = 0; i < mData.size(); i++) {
            if (!uuid.equals(mData.get(i).getMessage().getUuid()))
                continue;
            mData.remove(i);
            notifyItemRemoved(i);
            break;
        }
    }


    /**
     * 复制文字
     */
    private void copyText(String content) {
        ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // Places the text on the system clipboard as plain text under the fixed label "label",
        // then confirms with a toast.
        ClipData mClipData = ClipData.newPlainText("label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(act, "复制成功");
    }

    /**
     * 图片，视频加载
     */
    private void LoadImage(ImageView mImageContent, String content, String type, CardView cardView) {
        // Parses "path" and "url" separately so that either may be missing; if the whole body is
        // not JSON, jo stays null and both strings stay empty.
        JSONObject jo = null;
        String path = "";
        String url = "";
        try {
            jo = new JSONObject(content);
            try {
                path = jo.getString("path");
            } catch (JSONException ignored) {
            }

            try {
                url = jo.getString("url");
                // A url without "http" is treated as a server-relative key and prefixed with
                // BaseUrl.PictureURL.
                if (!url.contains("http")) {
                    url = BaseUrl.PictureURL + url;
                }
            } catch (JSONException ignored) {
            }

        } catch (JSONException ignored) {
        }

        // Original pixel size of the media, read from "w" and "h".
        int w = ImUtils.convertInt(ImUtils.getStrVal(jo, "w"));
        int h = ImUtils.convertInt(ImUtils.getStrVal(jo, "h"));

        // Fits within the maximum box, then enlarges to the minimum: at density 2.0, 1080x1920
        // gives scale min(0.333, 0.208) = 0.208 and a 225x400 bubble; 2000x200 first gets 0.18,
        // but its height of 36 is below 180, so scale becomes 0.9 and the bubble is 1800x180.
        float scale = Math.min((float) imageMaxWidth / w, (float) imageMaxHeight / h);
        if (w * scale < imageMinWidth)
            scale = (float) imageMinWidth / w;
        if (h * scale < imageMinHeight)
            scale = (float) imageMinHeight / h;
        int resultWidth = (int) (w * scale);
        int resultHeight = (int) (h * scale);

        // Changes the existing layout params in place; the new size applies on the next layout
        // pass.
        cardView.getLayoutParams().height = resultHeight;
        cardView.getLayoutParams().width = resultWidth;

        // A local path is preferred over the remote url, so a freshly sent item shows from disk.
        Glide.with(act).load(path.equals("") ? url : path).apply(ImUtils.mOptions).into(mImageContent);

        String finalUrl = url;
        String finalPath = path;

        mImageContent.setOnClickListener(v -> {
            if (type.equals("图片")) {
                ArrayList<String> photos = new ArrayList<String>();
                photos.add(finalUrl.equals("") ? "file://" + finalPath : finalUrl);

                Intent intent = new Intent(act, OrderPhotoActivity.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("photo", photos);
                intent.putExtra("total", 1);
                act.startActivity(intent);
            } else if (type.equals("视频")) {
                Intent intent = new Intent(act, OrderVideoActivity.class);
                // The video player gets the remote url when present, otherwise the local path
                // without a scheme.
                intent.putExtra("videoUrl", finalUrl.equals("") ? finalPath : finalUrl);
                act.startActivity(intent);
            }
        });
    }

    /**
     * 点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private void revocationMessage(IMMessage message) {
        // Asks the SDK to recall the message; the row is removed only after a success result.
        NIMClient.getService(MsgService.class).revokeMessage(message, null, null, true, "", "")
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // 200 is the success code; on success the first row whose message uuid
                        // matches is removed and the listener is told, and any other code shows a
                        // "cannot recall, too late" toast.
                        if (code == 200) {
                            String uuid = message.getUuid();
                            for (int i = 0; i < mData.size(); i++) {
                                if (!uuid.equals(mData.get(i).getMessage().getUuid()))
                                    continue;
                                mData.remove(i);
                                notifyItemRemoved(i);
                                mListener.onRevokeClick();
                                break;
                            }
                        } else {
                            ToastUtil.show(act, "超时无法撤回");
                        }
                    }
                });
    }

    /**
     * Callbacks to the host: entering multi-select mode, and a successful recall.
     */
    public interface OnItemClickListener {
        void onMultipleChoicesClick();

        void onRevokeClick();
    }

    private void textRemoteRead(TextView tv, boolean isRemoteRead) {
        // Sets a read-receipt label: "已读" in grey when the peer has read it, otherwise "未读" in
        // yellow.
        if (isRemoteRead) {
            tv.setText("已读");
            tv.setTextColor(Color.parseColor("#BCBCBC"));
        } else {
            tv.setText("未读");
            tv.setTextColor(Color.parseColor("#FFC700"));
        }
    }

    private void showMultipleChoices(ImageView imageView, boolean isLeft, IMMessage message) {
        // The icon reflects whether this message is in deleteMessageList, so ticks survive row
        // recycling.
        imageView.setImageResource(deleteMessageList.contains(message) ? R.mipmap.adapter_chat_list_receive_icon_true : R.mipmap.adapter_chat_list_receive_icon_false);
        if (isMultipleChoices) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Outside multi-select mode a received row's checkbox is GONE, freeing its space,
            // while a sent row's is INVISIBLE and keeps its space.
            imageView.setVisibility(isLeft ? View.GONE : View.INVISIBLE);
        }
        // Tapping toggles membership and swaps the icon directly, without a rebind.
        imageView.setOnClickListener(v -> {
            if (deleteMessageList.contains(message)) {
                deleteMessageList.remove(message);
                imageView.setImageResource(R.mipmap.adapter_chat_list_receive_icon_false);
            } else {
                deleteMessageList.add(message);
                imageView.setImageResource(R.mipmap.adapter_chat_list_receive_icon_true);
            }
        });
    }

    public static int convertMillisecondsToSeconds(long milliseconds) {
        // Integer division truncates toward zero: 999 ms gives 0 and 61500 ms gives 61.
        int seconds = (int) (milliseconds / 1000);
        return seconds;
    }

}
