/*
 * Notification whose JSON data holds a list of SoMessageArgs. Gson parses it when data is set, or
 * on the first getArgs call if it is still unparsed.
 */
package com.rentania.utils.notifications.notification;

import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.social.objects.SoMessageArgs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SoNotification extends Notification {

    List<SoMessageArgs> mArgs;

    @Override
    public void setData(String data) {
        super.setData(data);
        mArgs = parseArgs(data);
    }

    private List<SoMessageArgs> parseArgs(String data) {
        Type listType = new TypeToken<List<SoMessageArgs>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    public List<SoMessageArgs> getArgs() {
        // Parses on demand when setData has not filled mArgs. Null data gives null args.
        if (mArgs == null) {
            mArgs = parseArgs(getData());
        }
        return mArgs;
    }
}
