/*
 * Declares a store for one nullable Maintenance value, read by get and replaced by save.
 */
package com.rentania.utils.maintenance;

import androidx.annotation.Nullable;

import com.evrito.api.maintenanceserver.Maintenance;

public interface MaintenanceRepository {

    @Nullable Maintenance get();

    void save(@Nullable Maintenance maintenance);
}
