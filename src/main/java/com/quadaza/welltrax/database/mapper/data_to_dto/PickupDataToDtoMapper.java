/*
 * Converts a pickup site between its stored and transfer forms, copying each field across.
 * Contact, operator, phone book and account district are JSON text in the stored form, and map
 * rebuilds them with the inherited Gson. Tanks go to a TankDataToDtoMapper created in the
 * constructor, which uses Mapper's list overloads. Each direction returns null for null input and
 * otherwise fills a new object.
 */
package com.quadaza.welltrax.database.mapper.data_to_dto;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.PickUpData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;
import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.maintenance.model.OperatorDTO;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntryDTO;
import quadaza.com.globalutilities.maintenance.model.PickUpDTO;

public class PickupDataToDtoMapper extends Mapper<PickUpData, PickUpDTO> {

    /**
     * One tank mapper per pickup mapper, built in the constructor and reused for every call.
     */
    private TankDataToDtoMapper tankDataToDtoMapper;

    public PickupDataToDtoMapper() {
        tankDataToDtoMapper = new TankDataToDtoMapper();
    }

    @Override
    public PickUpDTO map(PickUpData from) {
        if(from != null){
            PickUpDTO pickUpDTO = new PickUpDTO();

            pickUpDTO.setId(from.getId());
            // A null contact string becomes a null ContactDTO because Gson returns null for null
            // input.
            pickUpDTO.setContactDTO(gson.fromJson(from.getContact(), ContactDTO.class));
            pickUpDTO.setIsActive(from.getActive());
            pickUpDTO.setLeaseNumberAlphaNumeric(from.getLeaseNumberAlphaNumeric());
            // The operator is decoded the same way; malformed text makes Gson throw, which stops
            // the whole pickup conversion.
            pickUpDTO.setOperatorDTO(gson.fromJson(from.getOperator(), OperatorDTO.class));
            pickUpDTO.setIsReceiptImageRequired(from.getReceiptImageRequired());
            pickUpDTO.setSiteInstruction(from.getSiteInstruction());
            pickUpDTO.setLockCombination(from.getLockCombination());
            pickUpDTO.setDryHaul(from.getDryHaul());
            pickUpDTO.setFederalPickUpId(from.getFederalPickUpId());
            pickUpDTO.setLegalDescription(from.getLegalDescription());
            pickUpDTO.setRrcNo(from.getRrcNo());
            pickUpDTO.setIsBobTailLoad(from.getBobTailLoad());
            // Tanks go through the tank mapper item by item and keep their order; a null list
            // stays null.
            pickUpDTO.setTanksList(tankDataToDtoMapper.map(from.getTanksList()));
            // The TypeToken subclass gives Gson the ArrayList<PhoneBookEntryDTO> element type, so
            // list items are built as PhoneBookEntryDTO objects.
            pickUpDTO.setPhoneBookList(gson.fromJson(from.getPhoneBookList(), new TypeToken<ArrayList<PhoneBookEntryDTO>>(){}.getType()));
            pickUpDTO.setAccountDistrictDTO(gson.fromJson(from.getAccountDistrict(), AccountDistrictDTO.class));
            pickUpDTO.setHasEntryPoint(from.getHasEntryPoint());
            pickUpDTO.setPostEntryPointDirections(from.getPostEntryPointDirections());
            pickUpDTO.setPostEntryPointMiles(from.getPostEntryPointMiles());
            pickUpDTO.setWrittenDirections(from.getWrittenDirections());
            pickUpDTO.setCommodityId(from.getCommodityId());
            pickUpDTO.setLayoutId(from.getLayoutId());
            // The confirmation value goes into the DTO through setConfirmationNumer, and
            // reverseMap reads it back through getConfirmationNumer.
            pickUpDTO.setConfirmationNumer(from.getConfirmationNumber());
            pickUpDTO.setDefaultCF(from.getDefaultCF());
            pickUpDTO.setLockCF(from.getLockCF());
            pickUpDTO.setIsLockDefaultGaugeType(from.getLockDefaultGaugeType());
            pickUpDTO.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());

            return  pickUpDTO;

        }

        return null;
    }

    @Override
    public PickUpData reverseMap(PickUpDTO to) {
        if(to != null){
            PickUpData pickUpData = new PickUpData();

            pickUpData.setId(to.getId());
            // toJson turns a null contact into the text null, and map reads that back as null, so
            // nulls survive a round trip.
            pickUpData.setContact(gson.toJson(to.getContactDTO()));
            pickUpData.setActive(to.getIsActive());
            pickUpData.setLeaseNumberAlphaNumeric(to.getLeaseNumberAlphaNumeric());
            pickUpData.setOperator(gson.toJson(to.getOperatorDTO()));
            pickUpData.setReceiptImageRequired(to.getIsReceiptImageRequired());
            pickUpData.setSiteInstruction(to.getSiteInstruction());
            pickUpData.setLockCombination(to.getLockCombination());
            pickUpData.setDryHaul(to.getDryHaul());
            pickUpData.setFederalPickUpId(to.getFederalPickUpId());
            pickUpData.setLegalDescription(to.getLegalDescription());
            pickUpData.setRrcNo(to.getRrcNo());
            pickUpData.setBobTailLoad(to.getIsBobTailLoad());
            // The tank reverseMap yields null for a null list, and the ArrayList copy constructor
            // rejects null, so a PickUpDTO without a tank list fails here.
            pickUpData.setTanksList(new ArrayList<>(tankDataToDtoMapper.reverseMap(to.getTanksList())));
            pickUpData.setPhoneBookList(gson.toJson(to.getPhoneBookList()));
            pickUpData.setAccountDistrict(gson.toJson(to.getAccountDistrictDTO()));
            pickUpData.setHasEntryPoint(to.getHasEntryPoint());
            pickUpData.setPostEntryPointDirections(to.getPostEntryPointDirections());
            pickUpData.setPostEntryPointMiles(to.getPostEntryPointMiles());
            pickUpData.setWrittenDirections(to.getWrittenDirections());
            pickUpData.setCommodityId(to.getCommodityId());
            pickUpData.setLayoutId(to.getLayoutId());
            pickUpData.setConfirmationNumber(to.getConfirmationNumer());
            pickUpData.setDefaultCF(to.getDefaultCF());
            pickUpData.setLockCF(to.getIsLockCF());
            pickUpData.setLockDefaultGaugeType(to.getIsLockDefaultGaugeType());
            pickUpData.setIsSkipLocationOnTablet(to.getIsSkipLocationOnTablet());

            return pickUpData;
        }

        return null;
    }
}
