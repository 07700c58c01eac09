/*
 * Converts a tank between its stored form, TankData, and the Tank model, in both directions.
 * Values such as sequence number, site id, barrels per inch, capacity, height and minimum bottom
 * gauge are copied directly. The strap list and strap type are kept in the stored form as JSON
 * strings through the inherited gson instance. PickupDataToModelMapper and DropOffDataModelMapper
 * both use this class for their tank lists.
 */
package com.quadaza.welltrax.database.mapper.data_to_model;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.TankData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrap;
import quadaza.com.globalutilities.maintenance.model.TankStrapType;

public class TankDataToModelMapper extends Mapper<TankData, Tank> {

    /**
     * A null input returns null. Boolean flags change names across the two sides, for example
     * getCallDispatch on TankData feeding setIsCallDispatch on Tank.
     */
    @Override
    public Tank map(TankData from) {
        if (from != null) {
            Tank to = new Tank();
            to.setId(from.getId());
            to.setSequenceNo(from.getSequenceNo());
            to.setSiteId(from.getSiteId());
            to.setTankIsActive(from.getTankIsActive());
            to.setTankNumber(from.getTankNumber());
            to.setIsCallDispatch(from.getCallDispatch());
            to.setIsDriverSelect(from.getDriverSelect());
            to.setIsToBeReviewed(from.getToBeReviewed());
            to.setBarrelsPerInch(from.getBarrelsPerInch());
            to.setCapacity(from.getCapacity());
            to.setHeight(from.getHeight());
            to.setMinBottomGauge(from.getMinBottomGauge());
            to.setTankNotes(from.getTankNotes());
            // The TypeToken names ArrayList<TankStrap> so gson builds TankStrap elements, and the
            // result is then cast to the List type the setter takes.
            to.setTankStrapList((List<TankStrap>) gson.fromJson(
                    from.getTankStrapList(),new TypeToken<ArrayList<TankStrap>>(){}.getType()));
            to.setTankStrapType(gson.fromJson(from.getTankStrapType(), TankStrapType.class));
            return to;
        } else {
            return null;
        }
    }

    /**
     * Mirrors map: every value map reads is written back here, with the flag accessors swapped to
     * their stored-side names.
     */
    @Override
    public TankData reverseMap(Tank from) {
        if (from != null) {
            TankData to = new TankData();
            to.setId(from.getId());
            to.setSequenceNo(from.getSequenceNo());
            to.setSiteId(from.getSiteId());
            to.setTankIsActive(from.getTankIsActive());
            to.setTankNumber(from.getTankNumber());
            to.setCallDispatch(from.getIsCallDispatch());
            to.setDriverSelect(from.getIsDriverSelect());
            to.setToBeReviewed(from.getIsToBeReviewed());
            to.setBarrelsPerInch(from.getBarrelsPerInch());
            to.setCapacity(from.getCapacity());
            to.setHeight(from.getHeight());
            to.setMinBottomGauge(from.getMinBottomGauge());
            to.setTankNotes(from.getTankNotes());
            // The strap list and strap type are written as JSON strings, which map reads back with
            // the TypeToken and the TankStrapType class.
            to.setTankStrapList(gson.toJson(from.getTankStrapList()));
            to.setTankStrapType(gson.toJson(from.getTankStrapType()));
            return to;
        } else {
            return null;
        }
    }
}
