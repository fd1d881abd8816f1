package com.velvoto.bree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 基本的单选adapter
 */
public class SingleChoiceAdapter extends AbstractAdapter<String> {
    /**
     * This defaults to 0, so the first row shows as checked until another position is set.
     */
    private int checkedPosition;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * This does not redraw anything; call notifyDataSetChanged afterwards to update the icons.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only when a view is inflated; recycled views bring it along in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2130968627, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(android.R.id.checkbox);

            convertView.setTag(viewHolder);
        }

        String text = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Text and icon are set on every bind because a recycled row still shows its previous
        // state.
        holder.text.setText(text);
        // 选中和未选中的图标
        holder.checkIcon.setImageResource(position == checkedPosition ? 2130837611 : 2130837610);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
        ImageView checkIcon;
    }
}
