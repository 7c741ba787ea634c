/*
 * Defines distinct int view-type codes for a chat message list and one RecyclerView.ViewHolder
 * subclass per row layout. Outgoing rows use 101–108, incoming rows and the time divider use 0–7,
 * and the retracted-message row uses 201, so no two codes collide. Each holder runs all its
 * findViewById lookups once in its constructor and keeps the views in public fields for binding
 * code to fill, which avoids repeated tree searches when rows are recycled. The two audio holders
 * also create an AudioPlayer from the Activity they are given and return their voice animation to
 * its first frame whenever playback stops.
 */
package com.fenlenor.shop.Yunxin.viewHolder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.fenlenor.shop.R;

/**
 * Holds only static constants and static nested classes, so a holder is created without an outer
 * instance, e.g. new ChatViewHolder.SendTextViewHolder(view).
 */
public class ChatViewHolder {


    /**
     * This int constant and the nested class RetractMessage below share one name; Java keeps field
     * and type names apart, so ChatViewHolder.RetractMessage means the int in an expression and
     * the class in a type or new position.
     */
    public static final int RetractMessage = 201;

    /**
     * For text through sku each send code is its receive code plus 100 (101/1 up to 106/6), but
     * the pairing stops there: SendOrders 107 has no receive code at 7, and SendIMCARD is 108
     * while ReceiveIMCARD is 7, so code that switches direction by adding or subtracting 100 must
     * special-case these two.
     */
    public static final int SendText = 101;
    public static final int SendImage = 102;
    public static final int SendVideo = 103;
    public static final int SendAudio = 104;
    public static final int SendFile = 105;
    public static final int SendSku = 106;
    public static final int SendOrders = 107;
    public static final int SendIMCARD = 108;


    /**
     * TypeTime shares the low range with the receive codes, so a check such as viewType < 100 is
     * true for the time row as well as for incoming messages.
     */
    public static final int TypeTime = 0;
    public static final int ReceiveText = 1;
    public static final int ReceiveImage = 2;
    public static final int ReceiveVideo = 3;
    public static final int ReceiveAudio = 4;
    public static final int ReceiveFile = 5;
    public static final int ReceiveSku = 6;
    /**
     * Same name as the nested class ReceiveIMCARD below; which one is meant depends on whether it
     * is used as a value or as a type.
     */
    public static final int ReceiveIMCARD = 7;


    /**
     * Row holding a single TextView; the lookup uses a receive-prefixed id, so the inflated layout
     * must contain that id or mTvTime is null.
     */
    public static class TypeTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTime;

        public TypeTimeViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.adapter_chat_list_receive_time_tv);
        }
    }

    /**
     * Despite its name this class is a ViewHolder, not a code; it keeps one TextView for the
     * retracted-message row.
     */
    public static class RetractMessage extends RecyclerView.ViewHolder {
        public TextView mTvContent;


        public RetractMessage(View itemView) {
            super(itemView);
            // Looks up the same id as TypeTimeViewHolder, so whatever layout is inflated for this
            // row must define adapter_chat_list_receive_time_tv, otherwise findViewById returns
            // null and mTvContent stays null.
            mTvContent = itemView.findViewById(R.id.adapter_chat_list_receive_time_tv);
        }
    }


    /**
     * Outgoing text row: avatar, a read TextView, the message text, a choose ImageView and the
     * RelativeLayout that wraps the bubble.
     */
    public static class SendTextViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImage, mImageChoose;
        public TextView mTvRead, mTvContent;
        public RelativeLayout mRelative;

        public SendTextViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.adapter_chat_list_send_text_image);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_text_read);
            mTvContent = itemView.findViewById(R.id.adapter_chat_list_send_text_content);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_send_text_choose);
            mRelative = itemView.findViewById(R.id.adapter_chat_list_send_text_relative);
        }
    }

    /**
     * Incoming counterpart of SendTextViewHolder: it has mTvName where the send side has mTvRead,
     * and its wrapper id ends in content_relative rather than relative.
     */
    public static class ReceiveTextViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImage, mImageChoose;
        public TextView mTvName, mTvContent;
        public RelativeLayout mRelative;


        public ReceiveTextViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.adapter_chat_list_receive_text_image);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_text_name);
            mTvContent = itemView.findViewById(R.id.adapter_chat_list_receive_text_content);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_receive_text_choose);
            mRelative = itemView.findViewById(R.id.adapter_chat_list_receive_text_content_relative);

        }
    }

    /**
     * Outgoing image row; unlike the receive side it carries a ProgressBar and a read TextView
     * next to the image inside a CardView.
     */
    public static class SendImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageContent, mImageChoose;
        public TextView mTvRead;
        public ProgressBar mProgressBar;
        public CardView mCardView;

        public SendImageViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_image_avatar);
            mImageContent = itemView.findViewById(R.id.adapter_chat_list_send_image_content);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_image_read);
            mProgressBar = itemView.findViewById(R.id.adapter_chat_list_send_image_progress);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_send_image_choose);
            // Resource ids are matched exactly, and this one ends in cardView while the receive
            // image row uses cardview, so renaming either id in XML requires the matching change
            // here.
            mCardView = itemView.findViewById(R.id.adapter_chat_list_send_image_cardView);
        }
    }

    /**
     * Incoming image row: the same image, choose and card views as the send row, with a name
     * TextView instead of read and progress views.
     */
    public static class ReceiveImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageContent, mImageChoose;
        public TextView mTvName;
        public CardView mCardView;

        public ReceiveImageViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_receive_image_avatar);
            mImageContent = itemView.findViewById(R.id.adapter_chat_list_receive_image_content);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_image_name);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_receive_image_choose);
            mCardView = itemView.findViewById(R.id.adapter_chat_list_receive_image_cardview);
        }
    }


    /**
     * Same field set as SendImageViewHolder, looked up under send_video ids; the card id ends in
     * card here rather than cardView.
     */
    public static class SendVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageContent, mImageChoose;
        public TextView mTvRead;
        public ProgressBar mProgressBar;
        public CardView mCardView;

        public SendVideoViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_video_avatar);
            mImageContent = itemView.findViewById(R.id.adapter_chat_list_send_video_content);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_video_read);
            mProgressBar = itemView.findViewById(R.id.adapter_chat_list_send_video_progress);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_send_video_choose);
            mCardView = itemView.findViewById(R.id.adapter_chat_list_send_video_card);
        }
    }


    /**
     * Incoming video row mirroring ReceiveImageViewHolder field for field, under receive_video
     * ids.
     */
    public static class ReceiveVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageContent, mImageChoose;
        public TextView mTvName;
        public CardView mCardView;

        public ReceiveVideoViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_receive_video_avatar);
            mImageContent = itemView.findViewById(R.id.adapter_chat_list_receive_video_content);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_video_name);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_receive_video_choose);
            mCardView = itemView.findViewById(R.id.adapter_chat_list_receive_video_card);
        }
    }

    /**
     * Outgoing voice row; besides its views it owns a player and the animation frames shown while
     * audio plays.
     */
    public static class SendAudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageAnim, mImageChoose;
        public RelativeLayout mRelative;
        public LinearLayout mLinear;
        public TextView mTvRead, mTvLength;
        /**
         * One player per holder instance: because RecyclerView reuses holders, the same player
         * serves every message later bound to this holder.
         */
        public AudioPlayer player;
        /**
         * Obtained from mImageAnim in the constructor; the listener below reads this field when a
         * callback fires, not when it is registered, so reassigning it later redirects the reset
         * to the new drawable.
         */
        public AnimationDrawable drawable;

        /**
         * The Activity is used only to construct the AudioPlayer.
         */
        public SendAudioViewHolder(View itemView, Activity action) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_audio_image);
            mRelative = itemView.findViewById(R.id.adapter_chat_list_send_audio_rl);
            mImageAnim = itemView.findViewById(R.id.adapter_chat_list_send_audio_anim);
            mTvLength = itemView.findViewById(R.id.adapter_chat_list_send_audio_leng);
            mLinear = itemView.findViewById(R.id.adapter_chat_list_send_audio_linear);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_audio_read);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_send_audio_choose);
            // The cast requires the ImageView in the layout to have an AnimationDrawable as its
            // drawable; any other drawable type throws ClassCastException here, and no drawable
            // leaves this null so the callbacks below would throw when they run.
            drawable = (AnimationDrawable) mImageAnim.getDrawable();

            player = new AudioPlayer(action);


            // Reset the voice animation to its first frame whenever playback ends
            player.setOnPlayListener(new OnPlayListener() {
                // The prepare and progress callbacks do nothing; this holder never starts the
                // animation or calls play itself, it only stops and rewinds the animation.
                @Override
                public void onPrepared() {

                }

                @Override
                public void onCompletion() {
                    // stop() comes first because a running AnimationDrawable keeps advancing
                    // frames, so selecting frame 0 alone would be overwritten on the next tick.
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                @Override
                public void onInterrupt() {
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                // The error text is ignored; the animation is rewound exactly as on completion, so
                // a failed play does not leave the icon animating.
                @Override
                public void onError(String error) {
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                @Override
                public void onPlaying(long curPosition) {

                }
            });

        }


    }


    /**
     * Incoming voice row: compared with the send side it has mTvName and a plain View mView
     * instead of mTvRead and mLinear, and the same player and animation handling.
     */
    public static class ReceiveAudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageAnim, mImageChoose;
        public RelativeLayout mRelative;
        public TextView mTvName, mTvLength;
        public View mView;
        public AudioPlayer player;
        public AnimationDrawable drawable;

        public ReceiveAudioViewHolder(View itemView, Activity act) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_receive_audio_image);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_audio_name);
            mRelative = itemView.findViewById(R.id.adapter_chat_list_receive_audio_rl);
            mImageAnim = itemView.findViewById(R.id.adapter_chat_list_receive_audio_anim);
            mTvLength = itemView.findViewById(R.id.adapter_chat_list_receive_audio_leng);
            mView = itemView.findViewById(R.id.adapter_chat_list_receive_audio_view);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_receive_audio_choose);
            // Same cast rule as the send side: the receive_audio_anim ImageView must hold an
            // AnimationDrawable.
            drawable = (AnimationDrawable) mImageAnim.getDrawable();

            // Each incoming voice holder gets its own player too, so a send holder and a receive
            // holder can each run one.
            player = new AudioPlayer(act);

            // Reset the voice animation to its first frame whenever playback ends
            player.setOnPlayListener(new OnPlayListener() {
                @Override
                public void onPrepared() {

                }

                // Every end path (completion, interrupt, error) stops the animation and returns it
                // to frame 0, matching the send holder.
                @Override
                public void onCompletion() {
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                @Override
                public void onInterrupt() {
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                @Override
                public void onError(String error) {
                    drawable.stop();
                    drawable.selectDrawable(0);
                }

                @Override
                public void onPlaying(long curPosition) {

                }
            });

        }
    }

    /**
     * Outgoing file row: file name and size texts, an upload ProgressBar and the LinearLayout that
     * wraps the file card.
     */
    public static class SendFileViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageAvatar, mImageChoose;
        public TextView mTvRead, mTvFileName, mTvFileSize;
        public ProgressBar mProgressBar;
        public LinearLayout mLinear;
        public SendFileViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_file_avatar);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_file_read);
            mTvFileName = itemView.findViewById(R.id.adapter_chat_list_send_file_filename);
            mTvFileSize = itemView.findViewById(R.id.adapter_chat_list_send_file_filesize);
            mProgressBar = itemView.findViewById(R.id.adapter_chat_list_send_file_progress);
            mLinear = itemView.findViewById(R.id.adapter_chat_list_send_file_linear);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_send_file_choose);

        }
    }

    /**
     * Incoming file row; it has a sender name TextView and no ProgressBar or read view.
     */
    public static class ReceiveFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageAvatar, mImageChoose;
        public TextView mTvName, mTvFileName, mTvFileSize;
        public LinearLayout mLinear;
        public ReceiveFileViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_receive_file_avatar);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_file_name);
            mTvFileName = itemView.findViewById(R.id.adapter_chat_list_receive_file_filename);
            mTvFileSize = itemView.findViewById(R.id.adapter_chat_list_receive_file_filesize);
            mLinear =itemView.findViewById(R.id.adapter_chat_list_receive_file_linear);
            mImageChoose = itemView.findViewById(R.id.adapter_chat_list_receive_file_choose);
        }
    }


    /**
     * Outgoing sku card row; unlike the text, image, video, audio and file holders it looks up no
     * choose view.
     */
    public static class SendSkuViewHolder extends RecyclerView.ViewHolder{

        public ImageView mImageAvatar, mSkuImage;
        public TextView mTvRead, mTvSkuTitle, mTvSkuName, mTvSkuPrice;
        public LinearLayout mLinear;

        public SendSkuViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_sku_avatar);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_sku_read);
            mTvSkuTitle = itemView.findViewById(R.id.adapter_chat_list_send_sku_title);
            mSkuImage = itemView.findViewById(R.id.adapter_chat_list_send_sku_image);
            mTvSkuName = itemView.findViewById(R.id.adapter_chat_list_send_sku_name);
            mTvSkuPrice = itemView.findViewById(R.id.adapter_chat_list_send_sku_price);
            mLinear = itemView.findViewById(R.id.adapter_chat_list_send_sku_linear);
        }
    }


    /**
     * Incoming sku card row; its TextView fields drop the mTv prefix, and the name and price ids
     * carry a doubled sku_sku segment that must match the layout exactly.
     */
    public static class ReceiveSkuViewHolder extends RecyclerView.ViewHolder{

        public ImageView mImageAvatar, mSkuImage;
        public TextView mTvName, mSkuTitle, mSkuName, mSkuPrice;
        public LinearLayout mLinear;

        public ReceiveSkuViewHolder(View itemView) {
            super(itemView);
            mImageAvatar =  itemView.findViewById(R.id.adapter_chat_list_receive_sku_avatar);
            mTvName = itemView.findViewById(R.id.adapter_chat_list_receive_sku_name);
            mSkuTitle = itemView.findViewById(R.id.adapter_chat_list_receive_sku_title);
            mSkuImage =  itemView.findViewById(R.id.adapter_chat_list_receive_sku_image);
            mSkuName =  itemView.findViewById(R.id.adapter_chat_list_receive_sku_sku_name);
            mSkuPrice = itemView.findViewById(R.id.adapter_chat_list_receive_sku_sku_price);
            mLinear = itemView.findViewById(R.id.adapter_chat_list_receive_sku_linear);
        }
    }



    /**
     * Outgoing order card row: product image, title, name, price, state, number and time texts
     * plus the wrapping LinearLayout.
     */
    public static class SendOrdersViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageAvatar, mSkuImage;
        public TextView mTvRead, mTvSkuTitle, mTvSkuName, mTvSkuPrice, mTvSkuState, mTvNumber, mTvTime, mTvSkuPriceHead;
        public LinearLayout mLinear;

        public SendOrdersViewHolder(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_order_avatar);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_order_read);
            mTvSkuTitle = itemView.findViewById(R.id.adapter_chat_list_send_order_title);
            mSkuImage = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_image);
            mTvSkuName = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_name);
            mTvSkuPrice = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_price);
            mTvSkuState = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_state);
            mTvNumber = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_number);
            mTvTime = itemView.findViewById(R.id.adapter_chat_list_send_order_sku_time);
            mLinear = itemView.findViewById(R.id.adapter_chat_list_send_order_linear);
        }
    }


    /**
     * Incoming card row holding an avatar, an image and two TextViews; here mImcardname reads the
     * _name id and mTvcard reads the _tx id.
     */
    public static class ReceiveIMCARD extends RecyclerView.ViewHolder {

        public ImageView mImageAvatar, mImcard;
        public TextView mImcardname, mTvcard;

        public ReceiveIMCARD(View itemView) {
            super(itemView);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_receive_imcard_avatar);
            mImcardname = itemView.findViewById(R.id.adapter_chat_list_receive_imcard_name);
            mImcard = itemView.findViewById(R.id.adapter_chat_list_receive_imcard_ima);
            mTvcard = itemView.findViewById(R.id.adapter_chat_list_receive_imcard_tx);
        }
    }

    /**
     * Outgoing card row; mImcardname is bound to the _tx id, unlike the receive row, and the
     * holder also keeps a Button.
     */
    public static class SendIMCARDViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageAvatar, mImcard;
        public TextView mImcardname, mTvRead;
        public Button mButChat;

        public SendIMCARDViewHolder(View itemView) {
            super(itemView);
            mTvRead = itemView.findViewById(R.id.adapter_chat_list_send_imcard_read);
            mImcard = itemView.findViewById(R.id.adapter_chat_list_send_imcard_ima);
            mImcardname = itemView.findViewById(R.id.adapter_chat_list_send_imcard_tx);
            mImageAvatar = itemView.findViewById(R.id.adapter_chat_list_send_imcard_avatar);
            // This id does not follow the adapter_chat_list_ prefix, but findViewById searches
            // only inside itemView, so a view with this id elsewhere in the screen is never
            // returned.
            mButChat = itemView.findViewById(R.id.but_imcard_chat);
        }
    }
}
