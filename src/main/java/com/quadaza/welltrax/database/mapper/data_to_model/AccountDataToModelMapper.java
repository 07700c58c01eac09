/*
 * Converts an account between its stored form, AccountData, and the CRM Account model, in both
 * directions. Nested objects such as the contact, district list, ticket sequence list and
 * last-modified time are kept in the stored form as JSON strings, written and read by the gson
 * instance inherited from Mapper. Pick-ups and drop-offs are handed to their own mappers, so each
 * nested site follows the same rules. Scalar flags and text are copied across directly, though
 * getter and setter names differ between the two sides, for example getActive feeding setIsActive.
 */
package com.quadaza.welltrax.database.mapper.data_to_model;

import com.google.gson.reflect.TypeToken;
import com.quadaza.local_data.models.AccountData;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.utils.DateTime;

public class AccountDataToModelMapper extends Mapper<AccountData, Account> {

    /**
     * The child mappers are created once per account mapper and reused for every account. Each is
     * given a whole stored list rather than single items.
     */
    private PickupDataToModelMapper pickupDataToModelMapper = new PickupDataToModelMapper();
    private DropOffDataModelMapper dropOffDataModelMapper = new DropOffDataModelMapper();

    /**
     * A null input yields null rather than an empty Account, so callers must check the result.
     */
    @Override
    public Account map(AccountData from) {
        if (from != null) {
            Account to = new Account();
            to.setId(from.getId());
            to.setContact(gson.fromJson(from.getContact(),Contact.class));
            to.setPickUpList(pickupDataToModelMapper.map(from.getPickUpList()));
            to.setDropOffList(dropOffDataModelMapper.map(from.getDropOffList()));
            to.setIsActive(from.getActive());
            // The anonymous TypeToken keeps the full type ArrayList<AccountDistrict> past erasure,
            // so gson builds AccountDistrict elements instead of untyped ones.
            to.setAccountDistrictList((ArrayList<AccountDistrict>) gson.fromJson(
                    from.getAccountDistrictList(),new TypeToken<ArrayList<AccountDistrict>>(){}.getType()));
            // Copies the stored commodity list into a new ArrayList, so the model does not share
            // it. A null list is skipped, which leaves the model with whatever value a new Account
            // holds.
            if (from.getCommodityList() != null) to.setCommodityList(new ArrayList<>(from.getCommodityList()));
            to.setIsManualConfirmationNumber(from.getIsManualConfirmationNumber());
            to.setCustomTicketHeader(from.getCustomTicketHeader());
            to.setIsShortHandTicketNumber(from.isShortHandTicketNumber());
            to.setShortHandTktSequenceList((ArrayList<String>) gson.fromJson(
                    from.getShortHandTktSequenceList(),new TypeToken<ArrayList<String>>(){}.getType()));
            to.setLastModifiedDateTime(gson.fromJson(from.getLastModifiedDateTime(),DateTime.class));
            return to;
        } else {
            return null;
        }
    }

    /**
     * Builds the stored form from the model. Nested objects are serialized with gson.toJson, and
     * the pick-up and drop-off lists go through the child mappers' reverseMap.
     */
    @Override
    public AccountData reverseMap(Account from) {
        if (from != null) {
            AccountData to = new AccountData();
            to.setId(from.getId());
            to.setContact(gson.toJson(from.getContact()));
            to.setPickUpList(pickupDataToModelMapper.reverseMap(from.getPickUpList()));
            to.setDropOffList(dropOffDataModelMapper.reverseMap(from.getDropOffList()));
            to.setActive(from.getIsActive());
            to.setAccountDistrictList(gson.toJson(from.getAccountDistrictList()));
            // Unlike map, the commodity list is passed on here without being copied.
            to.setCommodityList(from.getCommodityList());
            to.setIsManualConfirmationNumber(from.getIsManualConfirmationNumber());
            to.setCustomTicketHeader(from.getCustomTicketHeader());
            to.setShortHandTicketNumber(from.getIsShortHandTicketNumber());
            to.setShortHandTktSequenceList(gson.toJson(from.getShortHandTktSequenceList()));
            to.setLastModifiedDateTime(gson.toJson(from.getLastModifiedDateTime()));
            return to;
        } else {
            return null;
        }
    }
}
