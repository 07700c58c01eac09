/*
 * Converts a drop-off site between its stored form, DropOffData, and the DropOff model, in both
 * directions. The contact, operator, phone book, account district and entry-point geocode are
 * stored as JSON strings, which the inherited gson instance writes and rebuilds. The tank list
 * goes through a TankDataToModelMapper, which applies the same scheme to each tank. Other values,
 * such as the alphanumeric number, site instruction, lock combination, directions, layout id and
 * commodity id, are copied as they are. AccountDataToModelMapper uses this class for an account's
 * drop-off list.
 */
package com.quadaza.welltrax.database.mapper.data_to_model;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;

public class DropOffDataModelMapper extends Mapper<DropOffData, DropOff> {

    /**
     * Created once per drop-off mapper and reused for every drop-off's tank list, in both
     * directions.
     */
    private TankDataToModelMapper tankDtoToModelMapper = new TankDataToModelMapper();

    /**
     * Returns null for a null input. Otherwise each field set on the new DropOff comes from the
     * matching stored field.
     */
    @Override
    public DropOff map(DropOffData from) {
        if (from != null) {
            DropOff to = new DropOff();
            to.setId(from.getId());
            to.setIsActive(from.getActive());
            to.setContact(gson.fromJson(from.getContact(), Contact.class));
            to.setDropOffNumberAlphaNumeric(from.getDropOffNumberAlphaNumeric());
            to.setOperator(gson.fromJson(from.getOperator(), Operator.class));
            to.setIsReceiptImageRequired(from.getReceiptImageRequired());
            to.setSiteInstruction(from.getSiteInstruction());
            to.setLockCombination(from.getLockCombination());
            // The TypeToken carries the full generic type ArrayList<PhoneBookEntry>, so gson
            // deserializes each element as a PhoneBookEntry.
            to.setPhoneBookList((ArrayList<PhoneBookEntry>) gson.fromJson(
                    from.getPhoneBookList(),new TypeToken<ArrayList<PhoneBookEntry>>(){}.getType()));
            to.setAccountDistrict(gson.fromJson(from.getAccountDistrict(), AccountDistrict.class));
            to.setWrittenDirections(from.getWrittenDirections());
            to.setHasEntryPoint(from.getHasEntryPoint());
            to.setEntryPointGeocode(gson.fromJson(from.getEntryPointGeocode(), GeoCode.class));
            to.setPostEntryPointDirections(from.getPostEntryPointDirections());
            to.setLayoutId(from.getLayoutId());
            to.setCommodityId(from.getCommodityId());
            to.setTanksList(tankDtoToModelMapper.map(from.getTanksList()));
            to.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());
            return to;
        } else {
            return null;
        }
    }

    /**
     * Mirrors map field for field. A field added to only one direction is lost on a save-and-load
     * round trip.
     */
    @Override
    public DropOffData reverseMap(DropOff from) {
        if (from != null) {
            DropOffData to = new DropOffData();
            to.setId(from.getId());
            to.setActive(from.getIsActive());
            to.setContact(gson.toJson(from.getContact()));
            to.setDropOffNumberAlphaNumeric(from.getDropOffNumberAlphaNumeric());
            to.setOperator(gson.toJson(from.getOperator()));
            to.setReceiptImageRequired(from.getIsReceiptImageRequired());
            to.setSiteInstruction(from.getSiteInstruction());
            to.setLockCombination(from.getLockCombination());
            // The phone book list is written as a single JSON array string, which map reads back
            // with the TypeToken.
            to.setPhoneBookList(gson.toJson(from.getPhoneBookList()));
            to.setAccountDistrict(gson.toJson(from.getAccountDistrict()));
            to.setWrittenDirections(from.getWrittenDirections());
            to.setHasEntryPoint(from.getHasEntryPoint());
            to.setEntryPointGeocode(gson.toJson(from.getEntryPointGeocode()));
            to.setPostEntryPointDirections(from.getPostEntryPointDirections());
            to.setLayoutId(from.getLayoutId());
            to.setCommodityId(from.getCommodityId());
            to.setTanksList(tankDtoToModelMapper.reverseMap(from.getTanksList()));
            to.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());
            return to;
        } else {
            return null;
        }
    }
}
