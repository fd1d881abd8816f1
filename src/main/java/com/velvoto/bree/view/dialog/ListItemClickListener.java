/*
 * Forwards a click on a DialogListBuilder row to an optional listener as the clicked position,
 * then dismisses the dialog.
 */
package com.velvoto.bree.view.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    final DialogListBuilder builder;
    final DialogInterface.OnClickListener listener;

    ListItemClickListener(DialogListBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null) {
            listener.onClick(builder.dialog, position);
        }

        // Dismissal happens even when there is no listener, so any row click closes the list.
        builder.dialog.dismiss();
    }
}
