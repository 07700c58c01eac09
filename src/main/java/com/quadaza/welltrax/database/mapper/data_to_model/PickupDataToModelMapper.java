/*
 * Converts a pick-up site between its stored form, PickUpData, and the PickUp model, in both
 * directions. Structured values are kept in the stored form as JSON strings and turned back into
 * objects by the inherited gson instance. These are the contact, operator, H2S hazard, oil field
 * name, default product type, account district, entry-point geocode, default gauge type and phone
 * book list. Tanks are delegated to a TankDataToModelMapper, and the remaining flags, identifiers,
 * directions, mileage and CF values are copied directly. AccountDataToModelMapper calls this class
 * for an account's pick-up list.
 */
package com.quadaza.welltrax.database.mapper.data_to_model;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.PickUpData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.mobile.model.GaugeType;

public class PickupDataToModelMapper extends Mapper<PickUpData, PickUp> {

    /**
     * Used by both directions for the tank list. It in turn stores each tank's strap data as JSON.
     */
    private TankDataToModelMapper tankMapper = new TankDataToModelMapper();

    /**
     * A null input returns null. Otherwise a fresh PickUp is filled field by field, so any model
     * field not set here keeps the value PickUp's constructor gives it.
     */
    @Override
    public PickUp map(PickUpData from) {
        if (from != null) {
            PickUp to = new PickUp();
            to.setId(from.getId());
            to.setContact(gson.fromJson(from.getContact(),Contact.class));
            to.setIsActive(from.getActive());
            to.setLeaseNumberAlphaNumeric(from.getLeaseNumberAlphaNumeric());
            to.setOperator(gson.fromJson(from.getOperator(), Operator.class));
            to.setIsReceiptImageRequired(from.getReceiptImageRequired());
            to.setSiteInstruction(from.getSiteInstruction());
            to.setLockCombination(from.getLockCombination());
            // The H2S hazard, oil field name and default product type are each deserialized as one
            // CodeTypes object from their own JSON string.
            to.setH2sHazard(gson.fromJson(from.getH2sHazard(), CodeTypes.class));
            to.setDryHaul(from.getDryHaul());
            to.setFederalPickUpId(from.getFederalPickUpId());
            to.setLegalDescription(from.getLegalDescription());
            to.setOilFieldName(gson.fromJson(from.getOilFieldName(),CodeTypes.class));
            to.setRrcNo(from.getRrcNo());
            to.setIsBobTailLoad(from.getBobTailLoad());
            to.setTanksList(tankMapper.map(from.getTanksList()));
            // Phone book entries need the TypeToken for ArrayList<PhoneBookEntry>. A Class
            // argument cannot name the element type, so the elements would not come back as
            // PhoneBookEntry.
            to.setPhoneBookList((ArrayList<PhoneBookEntry>) gson.fromJson(
                    from.getPhoneBookList(),
                    new TypeToken<ArrayList<PhoneBookEntry>>(){}.getType()));
            to.setDefaultProductType(gson.fromJson(from.getDefaultProductType(), CodeTypes.class));
            to.setAccountDistrict(gson.fromJson(from.getAccountDistrict(), AccountDistrict.class));
            to.setHasEntryPoint(from.getHasEntryPoint());
            to.setEntryPointGeocode(gson.fromJson(from.getEntryPointGeocode(),GeoCode.class));
            to.setPostEntryPointDirections(from.getPostEntryPointDirections());
            to.setPostEntryPointMiles(from.getPostEntryPointMiles());
            to.setWrittenDirections(from.getWrittenDirections());
            to.setCommodityId(from.getCommodityId());
            to.setLayoutId(from.getLayoutId());
            // The model side uses setConfirmationNumer and getConfirmationNumer, while the stored
            // side uses confirmationNumber. Both directions must keep that pairing.
            to.setConfirmationNumer(from.getConfirmationNumber());
            to.setDefaultCF(from.getDefaultCF());
            to.setLockCF(from.getLockCF());
            // The default gauge type is stored as JSON and rebuilt as a GaugeType, while the lock
            // flags beside it are plain values.
            to.setDefaultGaugeType(gson.fromJson(from.getDefaultGaugeType(), GaugeType.class));
            to.setIsLockDefaultGaugeType(from.getLockDefaultGaugeType());
            to.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());
            return to;
        } else {
            return null;
        }
    }

    /**
     * Writes each field back in the same order as map. Nested objects become JSON strings through
     * gson.toJson, and the tank list goes through the tank mapper's reverseMap.
     */
    @Override
    public PickUpData reverseMap(PickUp from) {
        if (from != null) {
            PickUpData to = new PickUpData();
            to.setId(from.getId());
            to.setContact(gson.toJson(from.getContact()));
            to.setActive(from.getIsActive());
            to.setLeaseNumberAlphaNumeric(from.getLeaseNumberAlphaNumeric());
            to.setOperator(gson.toJson(from.getOperator()));
            to.setReceiptImageRequired(from.getIsReceiptImageRequired());
            to.setSiteInstruction(from.getSiteInstruction());
            to.setLockCombination(from.getLockCombination());
            to.setH2sHazard(gson.toJson(from.getH2sHazard()));
            to.setDryHaul(from.getDryHaul());
            to.setFederalPickUpId(from.getFederalPickUpId());
            to.setLegalDescription(from.getLegalDescription());
            to.setOilFieldName(gson.toJson(from.getOilFieldName()));
            to.setRrcNo(from.getRrcNo());
            to.setBobTailLoad(from.getIsBobTailLoad());
            to.setTanksList(tankMapper.reverseMap(from.getTanksList()));
            to.setPhoneBookList(gson.toJson(from.getPhoneBookList()));
            to.setDefaultProductType(gson.toJson(from.getDefaultProductType()));
            to.setAccountDistrict(gson.toJson(from.getAccountDistrict()));
            to.setHasEntryPoint(from.getHasEntryPoint());
            to.setEntryPointGeocode(gson.toJson(from.getEntryPointGeocode()));
            to.setPostEntryPointDirections(from.getPostEntryPointDirections());
            to.setPostEntryPointMiles(from.getPostEntryPointMiles());
            to.setWrittenDirections(from.getWrittenDirections());
            to.setCommodityId(from.getCommodityId());
            to.setLayoutId(from.getLayoutId());
            to.setConfirmationNumber(from.getConfirmationNumer());
            to.setDefaultCF(from.getDefaultCF());
            // The model reads this flag with getIsLockCF, while map sets it with setLockCF, so the
            // two directions use different accessor names for one value.
            to.setLockCF(from.getIsLockCF());
            to.setDefaultGaugeType(gson.toJson(from.getDefaultGaugeType()));
            to.setLockDefaultGaugeType(from.getIsLockDefaultGaugeType());
            to.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());
            return to;
        } else {
            return null;
        }
    }
}
