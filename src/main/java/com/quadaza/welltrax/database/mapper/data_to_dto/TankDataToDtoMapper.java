/*
 * Converts a tank between its stored and transfer forms by copying each scalar field across. The
 * only nested value, the strap list, is JSON text in the stored form and is rebuilt into TankStrap
 * objects when mapping forward. Both directions return null for null input.
 */
package com.quadaza.welltrax.database.mapper.data_to_dto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.TankData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.TankDTO;
import quadaza.com.globalutilities.maintenance.model.TankStrap;

public class TankDataToDtoMapper extends Mapper<TankData, TankDTO> {

    /**
     * This private Gson hides the inherited public one, so both methods here use this instance.
     */
    private Gson gson = new Gson();

    @Override
    public TankDTO map(TankData from) {
        if(from != null){
            TankDTO tankDTO = new TankDTO();

            tankDTO.setId(from.getId());
            tankDTO.setSequenceNo(from.getSequenceNo());
            tankDTO.setSiteId(from.getSiteId());
            tankDTO.setTankIsActive(from.getTankIsActive());
            tankDTO.setTankNumber(from.getTankNumber());
            tankDTO.setIsCallDispatch(from.getCallDispatch());
            tankDTO.setIsDriverSelect(from.getDriverSelect());
            tankDTO.setIsToBeReviewed(from.getToBeReviewed());
            tankDTO.setBarrelsPerInch(from.getBarrelsPerInch());
            tankDTO.setCapacity(from.getCapacity());
            tankDTO.setHeight(from.getHeight());
            tankDTO.setMinBottomGauge(from.getMinBottomGauge());
            tankDTO.setTankNotes(from.getTankNotes());

            String strapListString = from.getTankStrapList();
            // The TypeToken subclass keeps the element type, so Gson builds TankStrap items; null
            // text gives a null list, and malformed text makes Gson throw.
            List<TankStrap> tankStrapList = gson.fromJson(strapListString, new TypeToken<ArrayList<TankStrap>>(){}.getType());
            tankDTO.setTankStrapList(tankStrapList);

            return tankDTO;
        }

        return null;
    }

    @Override
    public TankData reverseMap(TankDTO to) {
        if(to != null){
            TankData tankData = new TankData();

            tankData.setId(to.getId());
            tankData.setSequenceNo(to.getSequenceNo());
            tankData.setSiteId(to.getSiteId());
            tankData.setTankIsActive(to.getTankIsActive());
            tankData.setTankNumber(to.getTankNumber());
            tankData.setCallDispatch(to.getIsCallDispatch());
            tankData.setDriverSelect(to.getIsDriverSelect());
            tankData.setToBeReviewed(to.getIsToBeReviewed());
            tankData.setBarrelsPerInch(to.getBarrelsPerInch());
            tankData.setCapacity(to.getCapacity());
            tankData.setHeight(to.getHeight());
            tankData.setMinBottomGauge(to.getMinBottomGauge());
            tankData.setTankNotes(to.getTankNotes());
            // A null strap list is written as the text null, and map reads that back as a null
            // list, so a missing list stays missing after a round trip.
            tankData.setTankStrapList(gson.toJson(to.getTankStrapList()));

            return tankData;
        }

        return null;
    }
}
