/*
 * Builds a share submenu for an action bar item from the activities that can handle a share
 * intent. setShareIntent queries the package manager, moves activities named in preferredNames to
 * the front in that order, and drops those named in excludedNames. onPrepareSubMenu then shows the
 * first listLength entries, plus a nested menu listing all of them when there are more.
 * onMenuItemClick maps a clicked item id back to a list index and starts the chosen activity with
 * a copy of the intent. The preference and exclusion lists are applied only inside setShareIntent,
 * so they must be filled before it is called.
 */
package com.velvoto.bree.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShareActionProvider extends ActionProvider implements MenuItem.OnMenuItemClickListener {
    private Context context;
    private PackageManager packageManager;

    private final Object lock = new Object();
    private Intent shareIntent;
    /**
     * Number of entries shown directly in the submenu. It is also used as the id and order of the
     * overflow submenu item.
     */
    private int listLength = 4;

    /**
     * Ordered resolved activities. Menu item ids are indexes into this list, so onMenuItemClick
     * acts on whatever entry sits at that index when the click happens.
     */
    private List<ResolveInfo> intentActivities = new ArrayList<>();

    /**
     * Activity class names, compared with ActivityInfo.name, to move to the front in this order.
     */
    public List<String> preferredNames = new ArrayList<>();

    /**
     * Activity class names removed from the list after the preferred ones have been moved.
     */
    public List<String> excludedNames = new ArrayList<>();

    public enum DataType {
        TYPE_TEXT("text/plain"),
        TYPE_IMAGE("image/*");

        private String mimeType;

        DataType(String mimeType) {
            this.mimeType = mimeType;
        }

        public final String getMimeType() {
            return mimeType;
        }
    }


    public ShareActionProvider(Context context) {
        super(context);

        this.context = context;
        packageManager = context.getPackageManager();
    }

    public void setListLength(int listLength){
        this.listLength = listLength;
    }

    /**
     * With a null intent the previous list is kept, and only the reorder and exclusion passes run
     * on it.
     */
    public void setShareIntent(Intent shareIntent){
        this.shareIntent = shareIntent;
        if (this.shareIntent != null) {
            synchronized (lock) {
                intentActivities.clear();
                // MATCH_DEFAULT_ONLY limits results to activities that accept the default
                // category, which startActivity requires.
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (queryIntentActivities != null) {
                    intentActivities.clear();
                    intentActivities.addAll(queryIntentActivities);
                }
            }
        }

        // Move the preferred activities to the front of the list
        if(preferredNames.size() > 0){
            int location;
            List<ResolveInfo> preferredActivities = new ArrayList<>();
            // Each preferred name pulls out its first match in turn. For example, preferring B
            // then A in the list A,B,C collects [B,A] and leaves C, and inserting at index 0 gives
            // B,A,C.
            for(String name : preferredNames){
                synchronized (lock) {
                    location = findActivityIndex(name);
                    if(location >= 0) {
                        ResolveInfo resolveInfo = intentActivities.remove(location);
                        if(resolveInfo != null) {
                            preferredActivities.add(resolveInfo);
                        }
                    }
                }
            }

            if(preferredActivities.size() > 0) {
                synchronized (lock) {
                    intentActivities.addAll(0, preferredActivities);
                }
            }
        }

        // Drop the excluded activities
        if(excludedNames.size() > 0){
            int location = -1;
            // Removes one entry per excluded name, namely the first match findActivityIndex finds.
            for(String name : excludedNames){
                synchronized (lock) {
                    location = findActivityIndex(name);
                    if (location >= 0){
                        intentActivities.remove(location);
                    }
                }
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later reorders.
     */
    public List<ResolveInfo> getIntentActivities(){
        return intentActivities;
    }

    // Index of the activity with the given class name, or -1 if there is none
    private int findActivityIndex(String activityName){

        int length = intentActivities.size();
        for(int i=0; i<length; i++){
            ActivityInfo activityInfo = intentActivities.get(i).activityInfo;
            if(activityInfo != null){
                if(activityName.equals(activityInfo.name)){
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * Returns no custom action view, so the item relies on its submenu instead.
     */
    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        return super.onPerformDefaultAction();
    }

    /**
     * Returning true makes the menu call onPrepareSubMenu before it shows this item's submenu.
     */
    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so that repeated preparations don't stack duplicate entries.
        subMenu.clear();

        int i = 0;
        // Item id and order equal the list index, which onMenuItemClick relies on to find the
        // activity.
        for (i = 0; i < Math.min(listLength, intentActivities.size()); i++) {
            ResolveInfo ri = intentActivities.get(i);
            subMenu.add(0, i, i, ri.loadLabel(packageManager))
                    .setIcon(ri.loadIcon(packageManager))
                    .setOnMenuItemClickListener(this);
        }

        // The overflow menu appears only when there are more activities than listLength. For
        // example, with a listLength of 4 and 6 activities, 4 show directly and all 6 appear in
        // the nested menu with ids 0 to 5.
        if (listLength < intentActivities.size()) {
            SubMenu otherAppsMenu = subMenu.addSubMenu(0, listLength, listLength, "See all…");
            for (i = 0; i < intentActivities.size(); i++) {
                ResolveInfo ri = intentActivities.get(i);
                otherAppsMenu.add(0, i, i, ri.loadLabel(packageManager))
                        .setIcon(ri.loadIcon(packageManager))
                        .setOnMenuItemClickListener(this);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The item id is the list index set in onPrepareSubMenu. Items in the nested menu reuse
        // the same ids, so both menus resolve to the same entries.
        int reqID = menuItem.getItemId();
        ResolveInfo resolveInfo = intentActivities.get(reqID);

        // When activityInfo is null, the component stays null and the intent is started without an
        // explicit target.
        ComponentName name = null;
        if(resolveInfo.activityInfo != null){
            name = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }

        // A copy is made so the stored share intent never carries a component from an earlier
        // click.
        Intent intent = new Intent(shareIntent);
        intent.setComponent(name);
        context.startActivity(intent);

        return true;
    }
}
