package com.velvoto.bree.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.loopj.android.http.RequestParams;
import com.velvoto.bree.App;
import com.velvoto.bree.beans.MobileContactBean;
import com.velvoto.bree.beans.MobileContactListAndMap;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.instances.SyncApiClient;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.tools.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * 上传手机通讯录: the contacts added since the last upload (raw contact id above the
 * `last_raw_contact_Id` preference), as form field `contacts`, a JSON list of {name, phones}.
 */
public class UploadContactService extends IntentService {
    /**
     * The highest raw contact id read; stored once the server has taken the list.
     */
    long lastRawContactId;

    public UploadContactService() {
        super("UploadContactService");
    }

    public static void startUpload() {
        Context context = App.getContext();
        context.startService(new Intent(context, UploadContactService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        lastRawContactId = Preferences.getInstance().prefs.getLong("last_raw_contact_Id", 0);
        MobileContactListAndMap contacts = readContacts();
        if (contacts.getList().isEmpty()) {
            return;
        }
        Collections.sort(contacts.getList(), new PinyinComparator());

        RequestParams params = new RequestParams();
        params.put("contacts", JSON.toJSONString(contacts.getList(), new SimplePropertyPreFilter(MobileContactBean.class, "name", "phones")));
        SyncApiClient.getInstance().post(ApiUrlHelper.buildUrl("v1/contact/upload"), params, new UploadContactCallback(this));
    }

    /**
     * One bean per contact, holding all its numbers; the map is keyed by contact id.
     */
    private MobileContactListAndMap readContacts() {
        MobileContactListAndMap contacts = new MobileContactListAndMap();
        contacts.setList(new ArrayList<MobileContactBean>());
        contacts.setMap(new HashMap<String, MobileContactBean>());

        String[] projection = {ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " > ?", new String[]{String.valueOf(lastRawContactId)},
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                lastRawContactId = Math.max(lastRawContactId, cursor.getLong(0));
                String contactId = cursor.getString(1);
                String name = cursor.getString(2);
                String number = cursor.getString(3);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                MobileContactBean contact = contacts.getMap().get(contactId);
                if (contact == null) {
                    contact = new MobileContactBean();
                    contact.setName(name);
                    // Latin initials sort A-Z; anything else goes under #.
                    String letter = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.US);
                    contact.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
                    contacts.getMap().put(contactId, contact);
                    contacts.getList().add(contact);
                }
                contact.addPhone(number);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
