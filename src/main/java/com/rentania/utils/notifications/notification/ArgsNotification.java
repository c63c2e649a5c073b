/*
 * A Notification2 whose JSON data is a list of SoPayload objects, parsed whenever data is set and,
 * failing that, on the first getArgs call.
 */
package com.rentania.utils.notifications.notification;

import app.json.GsonProvider;
import app.puzzle.model.Notification2;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArgsNotification extends Notification2 {

    List<SoPayload> args;

    private List<SoPayload> parseArgs(String data)
    {
        Type type = new TypeToken<List<SoPayload>>() {}.getType();
        // Null data makes Gson return null, so getArgs then re-parses on every call.
        return (ArrayList<SoPayload>) GsonProvider.getGson().fromJson(data, type);
    }

    public List<SoPayload> getArgs() {
        if (args == null)
        {
            args = parseArgs(getData());
        }
        return args;
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // Re-parsing here keeps args in step with the stored string.
        args = parseArgs(data);
    }
}
