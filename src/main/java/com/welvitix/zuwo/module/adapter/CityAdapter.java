/*
 * Lists cities by chinese_name in a RecyclerView and narrows them by substring through the
 * Filterable contract. mSourceList holds the full list from setList, and mFilterList is the list
 * rows are bound from. Filtering builds a new list from the source, and publishResults swaps it in
 * and refreshes. A row tap passes the CityModel shown at that position to the OnItemClick
 * listener.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.TitleHolder> implements Filterable {


    private List<CityModel> mSourceList = new ArrayList<>();
    private List<CityModel> mFilterList = new ArrayList<>();

    private Context mContext;

    public CityAdapter(Context context) {
        mContext = context;
    }


    public void setList(List<CityModel> list) {
        // Both fields point to the same list until a filter runs; no refresh is triggered here.
        mSourceList = list;
        mFilterList = list;
    }


    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textview_view, parent, false);
        return new TitleHolder(view);
    }


    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {
        holder.tv.setText(mFilterList.get(position).chinese_name);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnItemClick to have been called before any tap.
                onItemClick.onItemClick(mFilterList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }


    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so the list is handed over in the results and replaced
                // only in publishResults. An empty query restores the full source list.
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = mSourceList;
                } else {
                    List<CityModel> filteredList = new ArrayList<>();
                    for (CityModel city : mSourceList) {
                        // Case-sensitive substring match: with cities "北京" and "南京", the query "京"
                        // keeps both and "北" keeps only the first.
                        if (city.chinese_name.contains(charString)) {
                            filteredList.add(city);
                        }
                    }
                    filterResults.values = filteredList;

                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<CityModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public TitleHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_city);
        }
    }


    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {

        void onItemClick(CityModel model);
    }
}
