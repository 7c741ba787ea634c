/*
 * Shows the user's saved addresses; each row holds the address text, the recipient name, a phone
 * and a default marker, and row actions go back to the hosting screen. Its context must be an
 * AdressMangerActivity, because the delete, edit and row click handlers cast it and call
 * DeleteAdress, ChangeAdress or Adress with the row position. Delete also passes that row's
 * address id. Remove drops a row from the shared list and redraws every row.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Mine.AdressMangerActivity;
import com.fenlenor.shop.Mine.Bean.AdressInfoBean;
import com.fenlenor.shop.R;

import java.util.List;

public class AdressMangerAdapter extends RecyclerView.Adapter<AdressMangerAdapter.ViewHolder> {

    private Context context;
    private List<AdressInfoBean> list;
    /**
     * When this is -1, no row shows the default marker; any other value lets each row's is_default
     * flag decide.
     */
    private int defaultadress;

    public AdressMangerAdapter(Context context, List<AdressInfoBean> list,int defaultadress) {
        this.context = context;
        this.list = list;
        this.defaultadress=defaultadress;
    }

    //删除
    public void Remove(int i){
        //移除指定位置
        list.remove(i);
        //通知更新
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


//创建新View，被LayoutManager所调用

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_adress_manger, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.txAdress.setText(list.get(i).getInfo());
        viewHolder.txUserName.setText(list.get(i).getName());
        viewHolder.txPhone.setText(list.get(i).getMobile_true());
        // Example: with defaultadress 0 and is_default "1" the marker is VISIBLE, while is_default
        // "0" or defaultadress -1 gives GONE. Every branch sets visibility, so a reused holder
        // never keeps an old marker.
        if (defaultadress != -1) {
            if (list.get(i).getIs_default().equals("1")) {
                viewHolder.imaDefaultAdress.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imaDefaultAdress.setVisibility(View.GONE);
            }
        }else {
            viewHolder.imaDefaultAdress.setVisibility(View.GONE);
        }

        // The id is read from the list at the bound position when the label is tapped. After
        // Remove, notifyDataSetChanged rebinds the rows, so the captured positions shift to match.
        viewHolder.txAdressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdressMangerActivity)context).DeleteAdress(i,list.get(i).getId());

            }
        });
        viewHolder.txAdressManger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdressMangerActivity)context).ChangeAdress(i);
            }
        });
        viewHolder.relaAdressManger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AdressMangerActivity)context).Adress(i);
            }
        });
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_adress) TextView txAdress;
        @BindView(R.id.tx_user_name) TextView txUserName;
        @BindView(R.id.tx_phone) TextView txPhone;
        @BindView(R.id.tx_adress_delete) TextView txAdressDelete;
        @BindView(R.id.tx_adress_manger) TextView txAdressManger;
        @BindView(R.id.rela_adress_manger) RelativeLayout relaAdressManger;
        @BindView(R.id.ima_default_adress) ImageView imaDefaultAdress;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
