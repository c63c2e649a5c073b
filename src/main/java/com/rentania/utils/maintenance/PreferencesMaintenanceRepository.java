/*
 * Keeps one Maintenance value as Gson JSON under a fixed key in the GameSettings singleton and
 * decodes it again on read. Both the Gson instance and the settings object are fetched once, when
 * the repository is constructed.
 */
package com.rentania.utils.maintenance;

import androidx.annotation.Nullable;

import app.json.GsonProvider;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.google.gson.Gson;
import com.evrito.api.maintenanceserver.Maintenance;

public class PreferencesMaintenanceRepository implements MaintenanceRepository {

    private static final String KEY_MAINTENANCE = "maintenance";

    private Gson gson = GsonProvider.getGson();
    private GameSettings preferences;

    public PreferencesMaintenanceRepository() {
        this.preferences = GameSettings.getInstance();
    }

    @Nullable
    @Override
    public Maintenance get() {
        // A missing entry loads as null, so get returns null without calling Gson.
        String maintenanceJson = preferences.load(KEY_MAINTENANCE, null);
        return maintenanceJson == null ? null : gson.fromJson(maintenanceJson, Maintenance.class);
    }

    @Override
    public void save(@Nullable Maintenance maintenance) {
        // A null Maintenance is passed to GameSettings as a null string instead of being
        // serialised.
        String maintenanceJson = maintenance == null ? null : gson.toJson(maintenance);
        preferences.save(KEY_MAINTENANCE, maintenanceJson);
    }
}
