/*
 * Binds conversation history entries into rows. Each row shows an avatar and name from the entry's
 * user info, a time status line, and a preview that is either text or an image depending on the
 * message. Custom messages are sorted by the custom_type in their attachment JSON: sku,
 * customized_order, mall_order, revoke, img, im_card, addService or endChat. When that field is
 * absent, the type is fetched asynchronously from the message service and applied only if the row
 * still holds the same message. Image messages and img customs load a picture with Glide, file
 * messages show a fixed icon, and every other type shows its text. updataList replaces the data
 * and redraws every row.
 */
package com.fenlenor.shop.Yunxin.adapter;



import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.Utils;
import com.fenlenor.shop.Yunxin.data.HistorySeachBean;
import com.fenlenor.shop.Yunxin.util.ImUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {
    private Activity context;
    /**
     * Null until updataList runs; getItemCount treats that as an empty list.
     */
    private ArrayList<HistorySeachBean> items;
    private OnItemClickListener mOnItemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ima_historyim;
        private RoundImageView ima_historyim_shopping;
        private TextView tx_historyim;
        private TextView tx_historyim_content;
        private TextView tx_historyim_state;

        public ViewHolder(View view) {
            super(view);
            this.ima_historyim = view.findViewById(R.id.ima_historyim);
            this.tx_historyim = view.findViewById(R.id.tx_historyim);
            this.tx_historyim_state = view.findViewById(R.id.tx_historyim_state);
            this.tx_historyim_content = view.findViewById(R.id.tx_historyim_content);
            this.ima_historyim_shopping = view.findViewById(R.id.ima_historyim_shopping);
        }
    }

    public interface OnItemClickListener {
    }

    public HistoryListAdapter(Activity activity) {
        this.context = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ArrayList<HistorySeachBean> items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void updataList(ArrayList<HistorySeachBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.items = list;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        JSONException e;
        // The message is stored as the row's tag. The async callback below can then tell whether
        // this holder still shows the same message after it has been recycled for another
        // position.
        viewHolder.itemView.setTag(R.id.tx_historyim_content, this.items.get(position).getMessage());
        if (this.items.get(position).getUserInfo() != null) {
            // The avatar is loaded with corner radius 15 and R.mipmap.logo as the default image.
            Glide.with(this.context).load(this.items.get(position).getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).override(0, 0).placeholder(R.mipmap.logo)).into(viewHolder.ima_historyim);
            viewHolder.tx_historyim.setText(this.items.get(position).getUserInfo().getName());
        } else {
            // Without user info, the avatar shows the default image and the name is empty.
            Glide.with(this.context).clear(viewHolder.ima_historyim);
            // Clearing first cancels any Glide load still pending from the row this holder showed
            // before, which could otherwise replace the logo later.
            viewHolder.ima_historyim.setImageResource(R.mipmap.logo);
            viewHolder.tx_historyim.setText("");
        }
        // The status text comes from Utils.minutesBetween, given the message time and the current
        // time in milliseconds.
        viewHolder.tx_historyim_state.setText(Utils.minutesBetween(this.items.get(position).getMessage().getTime(), System.currentTimeMillis()));
        if (this.items.get(position).getMessage().getMsgType() == MsgTypeEnum.custom) {
            final IMMessage message = this.items.get(position).getMessage();
            // A one-element array lets the anonymous callback write the label, because locals
            // captured by an inner class must be effectively final.
            final String[] content = {""};
            JSONObject attachJson = null;
            JSONObject paramsJson = null;
            try {
                // If the attachment string is not valid JSON, attachJson stays null. If it only
                // lacks a params object, paramsJson alone stays null. Both failures are swallowed
                // and the custom_type lookup still runs.
                attachJson = new JSONObject(message.getAttachStr());
                try {
                    paramsJson = attachJson.getJSONObject("params");
                } catch (JSONException e1) {
                }
            } catch (JSONException e1) {
            }
            String customType = Utils.getStrVal(attachJson, "custom_type");
            // With no custom_type in this attachment, the type comes from a queried message.
            // Otherwise the labels are built right away in the else branch below.
            if (customType.isEmpty()) {
                final JSONObject finalParams = paramsJson;
                // The query passes this message as anchor and 1 as the limit; only the first
                // message in the result is read. Failure and exception callbacks do nothing, so
                // the preview keeps whatever the holder last showed.
                NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.custom, message, 1).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onException(Throwable throwable) {
                    }

                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onFailed(int code) {
                    }

                    @Override // com.netease.nimlib.sdk.RequestCallback
                    public void onSuccess(List<IMMessage> list) {
                        // Identity comparison with the stored tag skips holders that were rebound
                        // to another message while the query ran, and an empty result changes
                        // nothing.
                        if (viewHolder.itemView.getTag(R.id.tx_historyim_content) != message || list.isEmpty()) {
                            return;
                        }
                        JSONObject resultJson = null;
                        try {
                            // Only the fetched message's attachment supplies the type, and for
                            // addService and endChat also the text. The sku, order, image and card
                            // fields still come from this message's own params.
                            resultJson = new JSONObject(list.get(0).getAttachStr());
                        } catch (JSONException e2) {
                        }
                        String resultType = ImUtils.getStrVal(resultJson, "custom_type");
                        if (resultType.equals("sku")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[商品消息 " + ImUtils.getStrVal(finalParams, "sku_uu_code") + "]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        } else if (resultType.equals("customized_order") || resultType.equals("mall_order")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[订单消息" + ImUtils.getStrVal(finalParams, "ordersn") + "]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        } else if (resultType.equals("revoke")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[撤回消息]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        } else if (resultType.equals("img")) {
                            viewHolder.tx_historyim_content.setVisibility(View.GONE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.VISIBLE);
                            String path = "";
                            try {
                                // A non-empty path in the fetched attachment wins over url when
                                // choosing what Glide loads.
                                path = resultJson.getString("path");
                            } catch (JSONException e2) {
                            }
                            try {
                                // A missing params object is swapped for an empty one, so
                                // getString throws JSONException and the load is skipped rather
                                // than failing on null.
                                String url = (finalParams != null ? finalParams : new JSONObject()).getString("url");
                                if (!url.contains("http")) {
                                    // Any url not containing http gets the PictureURL prefix. For
                                    // example, "img/a.png" becomes PictureURL followed by
                                    // "img/a.png", while a url with http anywhere in it is used
                                    // unchanged.
                                    url = BaseUrl.PictureURL + url;
                                }
                                Glide.with(HistoryListAdapter.this.context).load(path.equals("") ? url : path).apply(ImUtils.mOptions).into(viewHolder.ima_historyim_shopping);
                            } catch (JSONException e2) {
                            }
                        } else if (resultType.equals("im_card")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[" + ImUtils.getStrVal(finalParams, "name") + "]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        } else if (resultType.equals("addService")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[已为您转接" + ImUtils.getStrVal(resultJson, "to_nickName") + "]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        } else if (resultType.equals("endChat")) {
                            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                            content[0] = "[" + ImUtils.getStrVal(resultJson, "describe") + "]";
                            viewHolder.tx_historyim_content.setText(content[0]);
                        }
                    }
                });
            } else {
                // Same label rules as in the callback, but applied at once and with every field
                // read from this message's own attachment and params.
                if (customType.equals("sku")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    viewHolder.tx_historyim_content.setText("[商品消息 " + ImUtils.getStrVal(paramsJson, "sku_uu_code") + "]");
                } else if (customType.equals("customized_order") || customType.equals("mall_order")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    viewHolder.tx_historyim_content.setText("[订单消息" + ImUtils.getStrVal(paramsJson, "ordersn") + "]");
                } else if (customType.equals("revoke")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    viewHolder.tx_historyim_content.setText("[撤回消息]");
                } else if (customType.equals("img")) {
                    // Only one of the text preview and the image preview is ever shown.
                    viewHolder.tx_historyim_content.setVisibility(View.GONE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.VISIBLE);
                    String path = "";
                    try {
                        path = attachJson.getString("path");
                    } catch (JSONException e1) {
                    }
                    try {
                        // As in the callback, a null params object becomes an empty one, so a
                        // missing url ends in the catch and nothing is loaded.
                        String url = (paramsJson != null ? paramsJson : new JSONObject()).getString("url");
                        if (!url.contains("http")) {
                            url = BaseUrl.PictureURL + url;
                        }
                        Glide.with(this.context).load(path.equals("") ? url : path).apply(ImUtils.mOptions).into(viewHolder.ima_historyim_shopping);
                    } catch (JSONException e1) {
                        e = e1;
                    }
                } else if (customType.equals("im_card")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    viewHolder.tx_historyim_content.setText("[" + ImUtils.getStrVal(paramsJson, "name") + "]");
                } else if (customType.equals("addService")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    // addService and endChat read their text from the top-level attachment, not
                    // from params.
                    viewHolder.tx_historyim_content.setText("[已为您转接" + ImUtils.getStrVal(attachJson, "to_nickName") + "]");
                } else if (customType.equals("endChat")) {
                    viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
                    viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
                    viewHolder.tx_historyim_content.setText("[" + ImUtils.getStrVal(attachJson, "describe") + "]");
                }
            }
        } else if (this.items.get(position).getMessage().getMsgType() == MsgTypeEnum.image) {
            viewHolder.tx_historyim_content.setVisibility(View.GONE);
            viewHolder.ima_historyim_shopping.setVisibility(View.VISIBLE);
            // Image messages take path and url from the attachment serialised to JSON. A missing
            // url throws and skips the load, while a missing path just stays empty so the url is
            // used.
            String json = this.items.get(position).getMessage().getAttachment().toJson(false);
            try {
                JSONObject imageJson = new JSONObject(json);
                String path = "";
                try {
                    path = imageJson.getString("path");
                } catch (JSONException e1) {
                }
                String url = imageJson.getString("url");
                if (!url.contains("http")) {
                    url = BaseUrl.PictureURL + url;
                }
                // The same precedence as for custom images applies: a non-empty local path is
                // loaded before the possibly prefixed url.
                Glide.with(this.context).load(path.equals("") ? url : path).apply(ImUtils.mOptions).into(viewHolder.ima_historyim_shopping);
            } catch (JSONException e1) {
                e = e1;
            }
        } else if (this.items.get(position).getMessage().getMsgType() == MsgTypeEnum.file) {
            viewHolder.tx_historyim_content.setVisibility(View.GONE);
            viewHolder.ima_historyim_shopping.setVisibility(View.VISIBLE);
            // File messages show one fixed icon and no preview of the file itself.
            Glide.with(this.context).load(R.mipmap.fragment_data_list_item_excel).apply(ImUtils.mOptions).into(viewHolder.ima_historyim_shopping);
        } else {
            viewHolder.tx_historyim_content.setVisibility(View.VISIBLE);
            viewHolder.ima_historyim_shopping.setVisibility(View.GONE);
            // Every remaining message type shows its plain text content in the text view, with the
            // image view hidden.
            viewHolder.tx_historyim_content.setText(this.items.get(position).getMessage().getContent());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row is inflated from item_historyim_list with the adapter's activity, whatever the
        // position.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_historyim_list, viewGroup, false));
    }
}
