/*
 * Converts a drop-off site between its stored and transfer forms, field by field. Contact,
 * operator, phone book and account district are JSON text in the stored form, and map rebuilds
 * them with the inherited Gson. Tanks go through a TankDataToDtoMapper owned by this mapper. Both
 * directions return null for a null input and otherwise build a new object.
 */
package com.quadaza.welltrax.database.mapper.data_to_dto;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;
import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.maintenance.model.DropOffDTO;
import quadaza.com.globalutilities.maintenance.model.OperatorDTO;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntryDTO;

public class DropOffDataToDtoMapper extends Mapper<DropOffData, DropOffDTO> {

    /**
     * Created once in the constructor and reused for every tank list this mapper converts.
     */
    private TankDataToDtoMapper tankDataToDtoMapper;

    public DropOffDataToDtoMapper() {
        tankDataToDtoMapper = new TankDataToDtoMapper();
    }

    @Override
    public DropOffDTO map(DropOffData from) {
        if(from != null){
            DropOffDTO dropOffDTO = new DropOffDTO();

            dropOffDTO.setId(from.getId());
            dropOffDTO.setIsActive(from.getActive());
            // Gson gives null for null contact text, so a missing contact stays null instead of
            // failing.
            dropOffDTO.setContactDTO(gson.fromJson(from.getContact(), ContactDTO.class));
            dropOffDTO.setDropOffNumberAlphaNumeric(from.getDropOffNumberAlphaNumeric());
            dropOffDTO.setOperatorDTO(gson.fromJson(from.getOperator(), OperatorDTO.class));
            dropOffDTO.setIsReceiptImageRequired(from.getReceiptImageRequired());
            dropOffDTO.setSiteInstruction(from.getSiteInstruction());
            dropOffDTO.setLockCombination(from.getLockCombination());
            // The TypeToken subclass keeps the list's element type, so Gson builds
            // PhoneBookEntryDTO items rather than generic maps; null text yields a null list, not
            // an empty one.
            dropOffDTO.setPhoneBookList(gson.fromJson(from.getPhoneBookList(), new TypeToken<ArrayList<PhoneBookEntryDTO>>(){}.getType()));
            dropOffDTO.setAccountDistrictDTO(gson.fromJson(from.getAccountDistrict(), AccountDistrictDTO.class));
            dropOffDTO.setWrittenDirections(from.getWrittenDirections());
            dropOffDTO.setHasEntryPoint(from.getHasEntryPoint());
            dropOffDTO.setPostEntryPointDirections(from.getPostEntryPointDirections());
            dropOffDTO.setLayoutId(from.getLayoutId());
            dropOffDTO.setCommodityId(from.getCommodityId());
            // Tanks are mapped one by one in order, and a null tank list passes through as null.
            dropOffDTO.setTanksList(tankDataToDtoMapper.map(from.getTanksList()));
            dropOffDTO.setIsSkipLocationOnTablet(from.getIsSkipLocationOnTablet());

            return dropOffDTO;
        }

        return null;
    }

    @Override
    public DropOffData reverseMap(DropOffDTO to) {
        if(to != null){
            DropOffData dropOffData = new DropOffData();

            dropOffData.setId(to.getId());
            dropOffData.setActive(to.getIsActive());
            dropOffData.setContact(gson.toJson(to.getContactDTO()));
            dropOffData.setDropOffNumberAlphaNumeric(to.getDropOffNumberAlphaNumeric());
            // toJson writes a null operator as the text null, and map turns that back into null.
            dropOffData.setOperator(gson.toJson(to.getOperatorDTO()));
            dropOffData.setReceiptImageRequired(to.getIsReceiptImageRequired());
            dropOffData.setSiteInstruction(to.getSiteInstruction());
            dropOffData.setLockCombination(to.getLockCombination());
            dropOffData.setPhoneBookList(gson.toJson(to.getPhoneBookList()));
            dropOffData.setAccountDistrict(gson.toJson(to.getAccountDistrict()));
            dropOffData.setWrittenDirections(to.getWrittenDirections());
            dropOffData.setHasEntryPoint(to.getHasEntryPoint());
            dropOffData.setPostEntryPointDirections(to.getPostEntryPointDirections());
            dropOffData.setLayoutId(to.getLayoutId());
            dropOffData.setCommodityId(to.getCommodityId());
            // The tank reverseMap returns null for a null list, and the ArrayList copy then
            // throws, so the DTO's tank list must be present, even if empty.
            dropOffData.setTanksList(new ArrayList<>(tankDataToDtoMapper.reverseMap(to.getTanksList())));
            dropOffData.setIsSkipLocationOnTablet(to.getIsSkipLocationOnTablet());

            return dropOffData;
        }

        return null;
    }
}
