/*
 * Lists one FilterBean per FilterType for a RecyclerView, pairing each type with the name at the
 * same index in the filter_name string array. Binding sets the name, its selected state and the
 * thumbnail, and attaches a click action that forwards the bean to the listener given at
 * construction. selectFilter marks the matching type as selected, clears the selection on all the
 * others, and refreshes the whole list.
 */
package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.FilterBean;
import com.velvoto.bree.recycler.holder.FilterViewHolder;

import li.etc.imagefilter.FilterManager.FilterType;

public class FilterAdapter extends BaseRecyclerAdapter<FilterBean, RecyclerView.ViewHolder>{
    /**
     * Package-visible so that FilterClickAction can call it on a click.
     */
    final FilterClickListener clickListener;

    public FilterAdapter(FilterClickListener clickListener) {
        this.clickListener = clickListener;

        FilterType[] filterTypes = FilterType.values();
        // Names are matched to types by position, so the array order must follow the order in
        // which FilterType values are declared.
        String[] filterNames = App.getContext().getResources().getStringArray(R.array.filter_name);

        int filterNameLength = filterNames.length;
        int filterTypeLength = filterTypes.length;
        for (int i = 0; i < filterTypeLength; i++) {
            FilterType filterType = filterTypes[i];
            String filterName = "";
            // Types past the end of the name array get an empty name instead of causing an index
            // error.
            if(i < filterNameLength){
                filterName = filterNames[i];
            }

            FilterBean bean = new FilterBean(filterType, filterName);
            // The NORMAL entry starts selected, which matches EditorBean's default filter.
            if(filterType == FilterType.NORMAL){
                bean.setSelected(true);
            }

            items.add(bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        FilterBean bean = items.get(position);
        filterViewHolder.nameView.setText(bean.getFilterName());
        filterViewHolder.nameView.setSelected(bean.isSelected());

        // Clears the image when there is no bitmap, so a recycled view doesn't keep another
        // filter's thumbnail.
        if(bean.getBitmap() != null){
            filterViewHolder.thumbView.setImageBitmap(bean.getBitmap());
        }else{
            filterViewHolder.thumbView.setImageBitmap(null);
        }

        // A new action is created on each bind, which ties the click to the bean currently at this
        // position.
        FilterClickAction action = new FilterClickAction(FilterAdapter.this, bean);
        filterViewHolder.rootView.setOnClickListener(action);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface FilterClickListener {
        void onFilterClick(FilterBean bean);
    }

    /**
     * Returns the index of the selected type, or -1 if no item has that type. In the -1 case every
     * item ends up unselected.
     */
    public final int selectFilter(FilterType selected){
        int position = - 1;
        int length = items.size();
        for(int i=0; i<length; i++){
            FilterBean bean = items.get(i);
            if(bean.getFilterType() == selected){
                bean.setSelected(true);
                position = i;
            }else{
                bean.setSelected(false);
            }
        }

        notifyDataSetChanged();
        return position;
    }
}
