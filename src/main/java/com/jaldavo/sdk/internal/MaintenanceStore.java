/*
 * Persists a single Maintenance object as JSON in GameSettings under the "maintenance" key and
 * reads it back. Setting null stores a null string instead of JSON. get returns null whenever no
 * string is stored, and otherwise parses the JSON with the Gson built by GsonFactory.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.google.gson.Gson;
import com.evrito.api.maintenanceserver.Maintenance;

public class MaintenanceStore implements DataSource {

    private Gson gson;
    private GameSettings prefs;

    public MaintenanceStore() {
        gson = GsonFactory.createGson();
        prefs = GameSettings.getInstance();
    }

    @Override
    public void setMaintenance(Maintenance maintenance) {
        String maintenanceStr = null;
        if (maintenance != null) {
            maintenanceStr = gson.toJson(maintenance);
        }
        prefs.putString("maintenance", maintenanceStr);
    }

    @Override
    public Maintenance get() {
        String maintenanceStr = prefs.getString("maintenance", null);
        if (maintenanceStr == null) {
            return null;
        }
        return gson.fromJson(maintenanceStr, Maintenance.class);
    }
}
