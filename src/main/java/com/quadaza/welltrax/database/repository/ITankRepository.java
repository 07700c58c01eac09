/*
 * Declares the tank store contract: bulk insert and delete, lookup by id, and listing tanks at a
 * pickup or drop-off location.
 */
package com.quadaza.welltrax.database.repository;

import java.util.List;

import quadaza.com.globalutilities.maintenance.model.Tank;

public interface ITankRepository {
    void insertTank(Tank tank);

    void insertTanks(List<Tank> tanks);

    Tank getTankById(int id);

    List<Tank> getTanks();

    List<Tank> getTanksByLocationId(int locationId, boolean isPickup);

    void deleteAll();
}
