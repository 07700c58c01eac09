/*
 * Converts a tank in both directions between TankDTO and Tank by copying each of its properties
 * directly. These are the id and sequence number, the site id, the flags, dimensions such as
 * barrels per inch, capacity, height and minimum bottom gauge, and the notes and strap data. It
 * has no child mappers or fields. The drop-off and pickup mappers call it through the inherited
 * list form of map for their tank lists. A null argument returns null.
 */
package com.quadaza.welltrax.database.mapper.dto_to_model;

import com.quadaza.welltrax.database.mapper.Mapper;

import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankDTO;

public class TankDtoToModelMapper extends Mapper<TankDTO, Tank> {

    @Override
    public Tank map(TankDTO source) {
        if (source != null) {
            Tank destination = new Tank();
            destination.setId(source.getId());
            destination.setSequenceNo(source.getSequenceNo());
            destination.setSiteId(source.getSiteId());
            destination.setTankIsActive(source.getTankIsActive());
            destination.setTankNumber(source.getTankNumber());
            destination.setIsCallDispatch(source.getIsCallDispatch());
            destination.setIsDriverSelect(source.getIsDriverSelect());
            destination.setIsToBeReviewed(source.getIsToBeReviewed());
            destination.setBarrelsPerInch(source.getBarrelsPerInch());
            destination.setCapacity(source.getCapacity());
            destination.setHeight(source.getHeight());
            destination.setMinBottomGauge(source.getMinBottomGauge());
            destination.setTankNotes(source.getTankNotes());
            // The strap list is handed to the setter without a mapper, unlike the tank list that
            // holds this tank, so its elements are not converted between DTO and model types here.
            destination.setTankStrapList(source.getTankStrapList());
            destination.setTankStrapType(source.getTankStrapType());
            return destination;
        }
        return null;
    }

    @Override
    public TankDTO reverseMap(Tank destination) {
        if (destination != null) {
            TankDTO source = new TankDTO();
            // Mirrors map property for property; keep both methods in step when adding a tank
            // property, or it is lost on a round trip.
            source.setId(destination.getId());
            source.setSequenceNo(destination.getSequenceNo());
            source.setSiteId(destination.getSiteId());
            source.setTankIsActive(destination.getTankIsActive());
            source.setTankNumber(destination.getTankNumber());
            source.setIsCallDispatch(destination.getIsCallDispatch());
            source.setIsDriverSelect(destination.getIsDriverSelect());
            source.setIsToBeReviewed(destination.getIsToBeReviewed());
            source.setBarrelsPerInch(destination.getBarrelsPerInch());
            source.setCapacity(destination.getCapacity());
            source.setHeight(destination.getHeight());
            source.setMinBottomGauge(destination.getMinBottomGauge());
            source.setTankNotes(destination.getTankNotes());
            source.setTankStrapList(destination.getTankStrapList());
            source.setTankStrapType(destination.getTankStrapType());
            return source;
        }
        return null;
    }
}
