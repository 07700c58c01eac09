/*
 * Converts an account between its stored form and its transfer form. Contact, district and
 * sequence data are JSON text in the stored form and objects in the transfer form, converted with
 * the inherited Gson. Pickup and drop-off lists go to the mappers built in the constructor, and
 * those mappers handle tanks in turn.
 */
package com.quadaza.welltrax.database.mapper.data_to_dto;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.AccountData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.AccountDTO;
import quadaza.com.globalutilities.crm.model.AccountDistrictDTO;
import quadaza.com.globalutilities.crm.model.ContactDTO;
import quadaza.com.globalutilities.utils.DateTime;

public class AccounDataToDtoMapper extends Mapper<AccountData, AccountDTO> {

    private PickupDataToDtoMapper pickupDataToDtoMapper;
    private DropOffDataToDtoMapper dropOffDataToDtoMapper;

    public AccounDataToDtoMapper() {
        pickupDataToDtoMapper = new PickupDataToDtoMapper();
        dropOffDataToDtoMapper = new DropOffDataToDtoMapper();
    }

    @Override
    public AccountDTO map(AccountData from) {
        if(from != null){
            AccountDTO accountDTO = new AccountDTO();

            accountDTO.setId(from.getId());
            // Gson returns null for null JSON text, so an account stored without a contact maps to
            // a DTO whose contact is null.
            accountDTO.setContactDTO(gson.fromJson(from.getContact(), ContactDTO.class));
            accountDTO.setPickUpList(pickupDataToDtoMapper.map(from.getPickUpList()));
            accountDTO.setDropOffList(dropOffDataToDtoMapper.map(from.getDropOffList()));
            accountDTO.setIsActive(from.getActive());
            // The ArrayList copy constructor needs a non-null commodity list; a null one throws
            // NullPointerException.
            accountDTO.setCommodityList(new ArrayList<>(from.getCommodityList()));
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AccountDistrictDTO items rather than generic maps.
            accountDTO.setAccountDistrictList(gson.fromJson(from.getAccountDistrictList(), new TypeToken<ArrayList<AccountDistrictDTO>>(){}.getType()));
            accountDTO.setCustomTicketHeader(from.getCustomTicketHeader());
            accountDTO.setIsManualConfirmationNumber(from.getIsManualConfirmationNumber());
            accountDTO.setIsShortHandTicketNumber(from.isShortHandTicketNumber());
            accountDTO.setShortHandTktSequenceList(gson.fromJson(from.getShortHandTktSequenceList(), new TypeToken<ArrayList<String>>(){}.getType()));
            accountDTO.setLastModifiedDateTime(new DateTime(from.getLastModifiedDateTime()));

            return accountDTO;
        }

        return null;
    }

    @Override
    public AccountData reverseMap(AccountDTO to) {
        if(to != null){
            AccountData accountData = new AccountData();

            accountData.setId(to.getId());
            // Gson writes a null contact as the text null, and map reads that back as null, so a
            // round trip keeps nulls.
            accountData.setContact(gson.toJson(to.getContactDTO()));
            // The nested reverseMap returns null for a null list, and copying null into an
            // ArrayList throws, so the DTO must carry pickup and drop-off lists.
            accountData.setPickUpList(new ArrayList<>(pickupDataToDtoMapper.reverseMap(to.getPickUpList())));
            accountData.setDropOffList(new ArrayList<>(dropOffDataToDtoMapper.reverseMap(to.getDropOffList())));
            accountData.setActive(to.getIsActive());
            accountData.setAccountDistrictList(gson.toJson(to.getAccountDistrictList()));
            accountData.setCommodityList(to.getCommodityList());
            accountData.setCustomTicketHeader(to.getCustomTicketHeader());
            accountData.setIsManualConfirmationNumber(to.getIsManualConfirmationNumber());
            accountData.setShortHandTicketNumber(to.getIsShortHandTicketNumber());
            accountData.setShortHandTktSequenceList(gson.toJson(to.getShortHandTktSequenceList()));
            // The DTO's last-modified value must be non-null; it is stored as its toString text,
            // which map passes to the DateTime constructor.
            accountData.setLastModifiedDateTime(to.getLastModifiedDateTime().toString());

            return accountData;
        }

        return null;
    }
}
