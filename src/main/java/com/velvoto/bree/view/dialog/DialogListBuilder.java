/*
 * Builds a dialog that shows a title and a list of strings from a resource array. The constructor
 * loads the list layout and finds its views; setTitle and setItems fill them in, and
 * ListItemClickListener reports the clicked position through the public dialog field and then
 * dismisses it.
 */
package com.velvoto.bree.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class DialogListBuilder {
    private TextView titleView;
    private ListView listView;
    private final View titleDivider;
    public final FixableDialog dialog;

    public DialogListBuilder(Context context) {
        dialog = new FixableDialog(context, R.style.containerDialog);
        dialog.setContentView(R.layout.widget_dialog_list_content);

        //设置窗口宽度占屏幕的80%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Same 80%-of-screen width as DialogBuilder; a 720-pixel screen gives 576.
        params.width = (int) (App.getScreenWidth() * 0.8F);
        dialog.getWindow().setAttributes(params);

        // Looked up after setContentView; the title and its divider are revealed together by
        // setTitle.
        titleView = (TextView) dialog.findViewById(R.id.dialog_title_textview);
        titleDivider = dialog.findViewById(R.id.dialog_title_divider);
        listView = (ListView) dialog.findViewById(R.id.dialog_listview);
    }

    /**
     * Reveals the divider with the title, so a list without a title has neither.
     */
    public final DialogListBuilder setTitle(int titleRes) {
        String title = App.getContext().getString(titleRes);
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Without an array the items are the report reasons, R.array.reason_array.
     */
    public final DialogListBuilder setItems(DialogInterface.OnClickListener listener) {
        return setItems(R.array.reason_array, listener);
    }

    /**
     * Items come from the given string array. The listener gets the clicked position as which,
     * and the dialog then dismisses.
     */
    public final DialogListBuilder setItems(int itemsRes, DialogInterface.OnClickListener listener) {
        // The adapter is given the application context, not the dialog's context, to inflate its
        // rows.
        String[] items = App.getContext().getResources().getStringArray(itemsRes);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setAdapter(new ArrayAdapter<>(App.getContext(), R.layout.dialog_list_item, items));
        // A new listener replaces any earlier one, so only the most recent setItems call takes
        // effect.
        this.listView.setOnItemClickListener(new ListItemClickListener(this, listener));
        return this;
    }
}
